/*
 * Wraps a single BaseDataInfo in Info with Code and Message; getCode and getMessage return those
 * two fields unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class TaoCodeBeans implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public BaseDataInfo Info;
    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
