package com.evlaza.library_comres.adminBean;

/**
 * A row of the admin's manager and user lists.
 */
public class AdminManagerBean {

    private String ID;

    public AdminManagerBean(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }
}
