/*
 * Carries AliPay_Result and Order_Num strings with a code and message, and serves as the Info
 * payload of both AliPayInfo and AliSignInfo.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class AliPayBean implements IResponseResult, Serializable {
    public int Code;
    public String Message;
    public String AliPay_Result;
    public String Order_Num;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
