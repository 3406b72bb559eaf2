/*
 * Same shape as PhoneAllBean except that its Info list holds PhoneBean2 records; getCode and
 * getMessage return the stored Code and Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class PhoneBeanAllBean2 implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public List<PhoneBean2> Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
