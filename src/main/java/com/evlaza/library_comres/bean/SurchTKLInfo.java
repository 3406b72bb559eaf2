/*
 * Wraps one TKLSearchResultInfo with a Code and Message. Code and Message are private and reached
 * only through their getters and setters, while Info is public yet also has a getter and setter,
 * so it can be set either way.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class SurchTKLInfo implements IResponseResult ,DisplayItemable{
    public TKLSearchResultInfo Info;
    private int Code;
    private String Message;

    public TKLSearchResultInfo getInfo() {
        return Info;
    }

    public void setInfo(TKLSearchResultInfo info) {
        Info = info;
    }

    @Override
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
