/*
 * Wraps a whole AddressAllBean, itself carrying a code, message and address list, inside a second
 * code and message pair at the outer level.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class AddressAllNewBean implements IResponseResult, Serializable {
    public int Code;
    public String Message;
    public AddressAllBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
