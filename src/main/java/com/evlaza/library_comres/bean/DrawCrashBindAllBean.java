/*
 * Wraps one DrawCrashBindBean in Info under a code and message that getCode and getMessage return
 * as stored.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class DrawCrashBindAllBean implements IResponseResult, Serializable {

    public int Code;
    public String Message;
    public DrawCrashBindBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
