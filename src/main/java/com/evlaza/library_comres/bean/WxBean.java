/*
 * Holds a result with a Code, a Message and four string fields, exposing Code and Message through
 * IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class WxBean  implements IResponseResult,Serializable {
    public int Code;
    public String Message;

    /**
     * Sign, Nostr, Time and Order_Num are all plain Strings with no format checks.
     */
    public String Sign;
    public String Nostr;
    public String Time;
    public String Order_Num;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
