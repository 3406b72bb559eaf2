/*
 * Pairs a Code and Message with a list of PhoneBean items in Info; the two interface methods
 * return those stored fields unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PhoneAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public List<PhoneBean> Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
