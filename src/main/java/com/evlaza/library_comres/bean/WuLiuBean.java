package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A step of a parcel's tracking: what happened and when.
 */
public class WuLiuBean implements Serializable {

    private String context;
    private String time;

    public WuLiuBean(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
