/*
 * Holds a feedback reason whose title is fixed at construction; check starts false until setCheck
 * changes it.
 */
package com.evlaza.library_comres.bean;

/**
 * A feedback reason the user can tick.
 */
public class FeedBackBean {

    private String title;
    private boolean check;

    public FeedBackBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
