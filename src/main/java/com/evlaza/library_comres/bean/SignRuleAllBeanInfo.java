/*
 * Nested payload that has its own Code and Message: five ActivityInfoBean slots (Today, Seven,
 * Thirty, Commdity_Five, Commdity_Thirty) plus a list of SignRuleBean records in Detail; the
 * interface methods return its own Code and Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class SignRuleAllBeanInfo implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public ActivityInfoBean Today;
    public ActivityInfoBean Seven;
    public ActivityInfoBean Thirty;
    public ActivityInfoBean Commdity_Five;
    public ActivityInfoBean Commdity_Thirty;
    public List<SignRuleBean> Detail;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
