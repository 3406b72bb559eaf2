package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Where a phone number belongs (province, city, carrier); DaoHelper keeps the user's own.
 */
public class AttributionBean implements Serializable {

    public String Province;
    public String City;
    public String ISP;
    public String vertyCode;
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
