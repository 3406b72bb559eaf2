/*
 * Carries the logged-in user's whole profile in one object: ids, balances and invitation codes as
 * strings, login flags, and nested beans for attribution, bound accounts and banners. Most fields
 * are public. The editable profile fields (picture, name, address, email, gender) sit behind
 * getters and setters.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as the server sends it (Gson: JSON keys = field names); DaoHelper keeps it
 * in SharedPreferences.
 */
public class LoginBean implements Serializable, DisplayItemable {

    public String ID;
    public String Mobile;
    public String Agent_ID;
    public String ParentId;
    /**
     * Blance, Money and Commission are strings, so any arithmetic has to parse them first.
     */
    public String Blance;
    public String Money;
    public String Commission;
    public String Day;
    public String O_Month;
    public String Invitation_Code;
    public String Su_Invitation_Code;
    public String Superior_Mobile;
    /** 0 and 3 are not VIP. */
    public int Level;
    public String MerchantCA;
    public String Shop_ID;
    public String App_Store;
    public String ShopDate;
    public String PersonPic;
    public String Ali_Avatar;
    public String Ali_Type;
    public String Ali_User_ID;
    /**
     * A real boolean, unlike the three string login flags below.
     */
    public boolean AliPay;
    public String Discount;
    /** "true" / "false", like WechatLogin and QQLogin. */
    public String TaobaoLogin;
    /**
     * Compare these two with the string "true", as with TaobaoLogin.
     */
    public String WechatLogin;
    public String QQLogin;
    public List<DialBannerBean> Adversiment;
    public List<StartBean> Start;
    public AttributionBean Attrbution;
    public TaobaoBean TaobaoLogin_Info;
    public QQBean QQ;
    public WeXinBean Wechat_Info;
    public AliAccount Withdrawals_Account;

    /**
     * Private fields still come from the same data; only the access path differs.
     */
    private String Pic;
    private String UserName;
    private String Address;
    private String Email;
    /** "0" unknown, "1" male, "2" female. */
    private String Gender;

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }
}
