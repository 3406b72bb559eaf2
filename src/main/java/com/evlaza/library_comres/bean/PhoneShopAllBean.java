/*
 * Bundles several lists in one result: two CategoryBean lists (Cate, New), two PhoneBean lists
 * (Info, rm) and a single AllCateBean, with getCode and getMessage returning the stored Code and
 * Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PhoneShopAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public List<CategoryBean> Cate;
    public List<CategoryBean> New;
    public List<PhoneBean> Info;
    public List<PhoneBean> rm;
    public AllCateBean AllCate;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
