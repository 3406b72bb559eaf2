/*
 * Holds a result with a Code, a Message and a Num string, exposing Code and Message through
 * IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

/**
 * Unlike the other result beans here it also implements DisplayItemable and is not Serializable.
 */
public class VerificationBean implements IResponseResult, DisplayItemable {
    public int Code;
    public String Message;
    public String Num;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
