/*
 * Wraps an AliPayBean in Info next to public Code and Message fields; its getCode returns the
 * constant 0 and getMessage returns null.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class AliPayInfo implements IResponseResult, Serializable {
    public int Code;
    public String Message;
    public AliPayBean Info;
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
