/*
 * Wraps a single ShopAllInfoBean in Info with a Code and Message, and is both an IResponseResult
 * and a DisplayItemable; unlike most beans here it is not Serializable.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class ShopAllBean implements IResponseResult ,DisplayItemable {
    public int Code;
    public String Message;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

    public ShopAllInfoBean Info;
}
