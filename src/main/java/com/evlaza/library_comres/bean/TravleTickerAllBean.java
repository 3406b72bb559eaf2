/*
 * Holds a result with a Code, a Message and a TravleTickerBean list in Info, exposing Code and
 * Message through the IResponseResult getters.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TravleTickerAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public List<TravleTickerBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
