/*
 * Holds a result with a Code, a Message and a nested list of TickerPriceBean lists; the two
 * getters return the public fields for IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TickerPriceAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;

    /**
     * A list of lists, so each outer element is itself a list of TickerPriceBean, not a single
     * price.
     */
    public List<List<TickerPriceBean>> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
