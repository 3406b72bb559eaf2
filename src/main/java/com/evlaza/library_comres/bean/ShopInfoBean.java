/*
 * Holds the shop's id and user name behind getters and setters; both stay null until set or filled
 * from data.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The shop (agent) a user belongs to.
 */
public class ShopInfoBean implements Serializable {

    private String ID;
    private String UserName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
