/*
 * Holds a mall category as received, plus a checked flag that stays false until setChecked changes
 * it.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A category of the proxy mall.
 */
public class FxhCategoryBean implements Serializable {

    public String _ID;
    public String Name;
    public String Pic;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
