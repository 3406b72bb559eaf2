package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A phone-book entry of the device: contact name and number (Util.getPhoneContacts).
 */
public class MailistModel implements Serializable {

    public String name;
    public String phone;

    public MailistModel(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
