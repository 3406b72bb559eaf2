/*
 * Holds a result with a Code, a Message and a BaseDataInfo payload in Info, exposing Code and
 * Message through IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class YiDiBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public BaseDataInfo Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
