/*
 * Pairs Code and Message with a list of ShopNewsBean items in Info; getCode and getMessage return
 * those stored fields without any change.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class ShopNewsAllBean implements IResponseResult,Serializable {
       public int Code;
       public String Message;
       public List<ShopNewsBean> Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
