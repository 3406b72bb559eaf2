/*
 * Holds details tied to a number: prefix, section number, postal number, province, city, operator
 * and area code, plus the Number itself and vertyCode, beside its own code and message. Like its
 * wrapper, getMessage returns an empty string instead of null when Message is null or empty.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class AttributionBeanInfoInfo implements IResponseResult, DisplayItemable {

    public int Code;
    public String Message;
    private String phone;

    public String ID;
    public String Prefix;
    public String SectionNo;
    public String PostNum;
    public String Province;
    public String City;
    public String Operator;
    public String AreaCode;
    public String Number;
    public String vertyCode;
    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return TextUtils.isEmpty(Message)?"":Message;
    }

}
