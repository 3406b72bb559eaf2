package com.torrevo.org;

/**
 * EventBus event: the sort order picked in the phone list (1 or 2).
 */
public class EventPrefixModel {

    private int prefix;

    public EventPrefixModel(int prefix) {
        this.prefix = prefix;
    }

    public int getPrefix() {
        return prefix;
    }
}
