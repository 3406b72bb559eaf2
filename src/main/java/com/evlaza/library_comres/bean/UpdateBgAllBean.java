/*
 * Holds a result with a Code, a Message and a single LoginBean payload in Info, exposing Code and
 * Message through IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class UpdateBgAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public LoginBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
