package com.evlaza.library_comres.adminBean;

/**
 * A figure of the admin home shown as a ring: value, colour and title.
 */
public class AdminPercentBean {

    private int data;
    private int color;
    private String title;

    public AdminPercentBean(int data, int color, String title) {
        this.data = data;
        this.color = color;
        this.title = title;
    }

    public int getData() {
        return data;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }
}
