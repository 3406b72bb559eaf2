/*
 * Pairs an int resource id with a check flag; the constructor overrides the false default.
 */
package com.evlaza.library_comres.bean;

public class PosteBean {
    public int resourceId;
    public boolean isCheck = false;
    public PosteBean(int resourceId, boolean isCheck) {
        this.resourceId = resourceId;
        this.isCheck = isCheck;
    }
}
