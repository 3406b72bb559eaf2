package com.torrevo.org.telebook;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A phone-book contact, indexed by the pinyin of its name.
 */
public class GroupMemberBean extends BaseIndexPinyinBean {

    private String Name;
    private String Phone;
    private int Contact_id;

    public GroupMemberBean() {
    }

    /**
     * A row of a single number (the contact detail lists).
     */
    public GroupMemberBean(String phone) {
        Phone = phone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getContact_id() {
        return Contact_id;
    }

    public void setContact_id(int contact_id) {
        Contact_id = contact_id;
    }

    @Override
    public String getTarget() {
        return Name;
    }
}
