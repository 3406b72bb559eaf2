/*
 * Same shape as AliPayInfo, an AliPayBean in Info under a code and message, except that getCode
 * and getMessage return the stored fields.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class AliSignInfo implements IResponseResult, Serializable {
    public int Code;
    public String Message;
    public AliPayBean Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
