/*
 * Like AddressAllBean but with a single AddressBean in Info instead of a list, under a code and
 * message returned as stored.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class DefaultAddressAllBean implements IResponseResult, Serializable {

    public int Code;
    public String Message;
    public AddressBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
