/*
 * Nested payload with its own Code and Message, four String fields (Blance, Commission,
 * Coupon_Url, Detail_Url) and an ArrayList of CommdityExModel items; the interface methods return
 * the stored Code and Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class TaobaoFirstBuyGoodsInfo implements IResponseResult ,Serializable {
    public int Code;
    public String Message;
    public String Blance;
    public String Commission;
    public String Coupon_Url;
    public ArrayList<CommdityExModel> CommList;
    public String Detail_Url;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
