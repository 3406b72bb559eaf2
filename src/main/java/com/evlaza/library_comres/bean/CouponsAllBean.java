/*
 * Tops a four-level coupon chain: Data holds a CouponsBean, whose data holds a CouponsBean2, whose
 * result holds the CouponsResultBean.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class CouponsAllBean implements IResponseResult, Serializable {
   public int Code;
    public String Message;
    public CouponsBean Data;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
