/*
 * Wraps a single TaobaoFirstBuyGoodsInfo in Info with Code and Message, which getCode and
 * getMessage return unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class TaobaoFirstBuyGoodsAllBean implements IResponseResult ,Serializable{
    public int Code;
    public String Message;
    public TaobaoFirstBuyGoodsInfo Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
