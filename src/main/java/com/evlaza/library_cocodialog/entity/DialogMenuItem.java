package com.evlaza.library_cocodialog.entity;

/**
 * One entry of a menu: its text and its icon.
 */
public class DialogMenuItem {

    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
