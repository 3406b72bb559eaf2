/*
 * Wraps an AliBeanInfo in Info beneath a code and message; read the code from this outer object,
 * since the inner one always reports 0.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class AliBeanLogin implements IResponseResult, Serializable {
    public int Code;
    public String Message;
    public AliBeanInfo Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
