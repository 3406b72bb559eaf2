/*
 * Holds a result with a Code, a Message and one WuLiuListBean payload in Info, exposing Code and
 * Message through IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class WuLiuAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public WuLiuListBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
