/*
 * Wraps an AttributionBeanInfo in Info; getMessage returns Message unless it is null or empty,
 * then Mess, which may itself be null.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class CheckAccountBeanInfo implements IResponseResult,DisplayItemable {
    public int Code;
    public String Message;
    public AttributionBeanInfo Info;
    public String Mess;
    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return TextUtils.isEmpty(Message)?Mess:Message;
    }

}
