package com.evlaza.library_comres.adminBean;

/**
 * A tile of the admin home: icon and title.
 */
public class AdminBean {

    private int imgId;
    private String title;

    public AdminBean(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
