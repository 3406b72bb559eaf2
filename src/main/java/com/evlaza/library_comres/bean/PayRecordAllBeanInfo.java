/*
 * Holds a Code, a Message and a list of PayRecordBean entries in Info; getCode and getMessage
 * simply return the stored Code and Message fields.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PayRecordAllBeanInfo implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public List<PayRecordBean> Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
