/*
 * Carries Code and Message plus two separate PhoneCategoryBean lists, c and c1; either list stays
 * null unless assigned, and the interface methods return the stored Code and Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PhoneCateAllBean implements IResponseResult ,Serializable {
    public int Code;
    public String Message;
    public List<PhoneCategoryBean> c;
    public List<PhoneCategoryBean> c1;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
