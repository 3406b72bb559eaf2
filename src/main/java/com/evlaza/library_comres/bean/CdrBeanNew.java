/*
 * Wraps a CdrBean in Info under a code and two message fields.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class CdrBeanNew implements IResponseResult, Serializable {
    public int Code;
    public String Message;
    public String Mess;
    public CdrBean Info;


    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        // Falls back to Mess when Message is null or empty, e.g. Message "" and Mess "x" gives
        // "x"; the result is null if both are unset.
        return TextUtils.isEmpty(Message)? Mess:Message;
    }

}
