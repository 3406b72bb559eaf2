package com.torrevo.org;

/**
 * EventBus event: true once the home scroll view has faded its toolbar in fully.
 */
public class EventAlphaModel {

    private boolean isVisable;

    public EventAlphaModel(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isVisable() {
        return isVisable;
    }
}
