/*
 * Wraps one SignRuleAllBeanInfo in Info alongside Code and Message, which getCode and getMessage
 * return unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class SignRuleAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public SignRuleAllBeanInfo Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
