package com.torrevo.org;

/**
 * EventBus event: posted by the WeChat pay callback with the pay's outcome.
 */
public class EventPaySuccessModel {

    private boolean isSuccess;

    public EventPaySuccessModel(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
