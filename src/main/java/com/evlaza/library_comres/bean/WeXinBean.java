/*
 * Holds account and profile strings as plain public fields, with no methods and no checks.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class WeXinBean implements Serializable {

    /**
     * accessToken and access_token are separate fields, and nothing here copies one into the
     * other.
     */
    public String accessToken;
    public String refreshToken;
    public String openid;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    public String expiress_in;
    public String access_token;
    public String unionid;
    public String ID;
    public String UserID;

    public String country;
    public String province;
    public String city;
    public String language;


    public String uid;
    public String name;
    public String iconurl;//简单信息里的 头像地址
    public String gender;
    public String profile_image_url;
    public String expiration;
    public String screen_name;
}
