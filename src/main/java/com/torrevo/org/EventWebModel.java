package com.torrevo.org;

/**
 * EventBus event: a web page finished loading (posted with true at progress 100).
 */
public class EventWebModel {

    private boolean isVisable;

    public EventWebModel(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isVisable() {
        return isVisable;
    }
}
