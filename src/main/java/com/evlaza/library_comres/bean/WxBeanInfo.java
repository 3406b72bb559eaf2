/*
 * Wraps a WxBean in Info alongside its own Code and Message, so the outer and inner codes are two
 * distinct values.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class WxBeanInfo implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public WxBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
