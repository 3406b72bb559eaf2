/*
 * Holds one address entry with its id, owner id, address text, phone and recipient name behind
 * getters and setters, plus an IsActivity flag. The private fields keep their capitalized names
 * while the accessors use camel case, so setUserID writes UserID and setActivity writes
 * IsActivity.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String ID;
    private String UserID;
    private String Address;
    private String Tel;
    private String UserName;
    private boolean IsActivity;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public boolean isActivity() {
        return IsActivity;
    }

    public void setActivity(boolean activity) {
        IsActivity = activity;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
