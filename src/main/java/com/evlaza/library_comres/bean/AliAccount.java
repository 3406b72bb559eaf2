/*
 * Describes an Ali-linked account: user id and type, Ali_User_ID, status, avatar, nickname,
 * province, city, gender and the two certification flags, all kept as strings.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class AliAccount implements Serializable, DisplayItemable {
    public String ID;
    public String User_ID;
    public String User_Type;
    public String Ali_User_ID;
    public String User_Status;
    public String Avatar;
    public String Nick_name;

    public String Province;
    public String City;
    public String Gender;
    public String Is_Student_Certified;
    public String Is_certified;
}
