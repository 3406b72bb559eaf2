/*
 * Pairs a result code and message with the list of addresses in Info; getCode and getMessage
 * return the two fields unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class AddressAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Message;
public List<AddressBean> Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
