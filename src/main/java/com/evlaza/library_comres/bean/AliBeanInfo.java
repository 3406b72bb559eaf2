/*
 * Holds Ava, Alli_User_ID and Type; with no code or message fields of its own, getCode gives 0 and
 * getMessage null.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class AliBeanInfo implements IResponseResult, Serializable {
    public String Ava;
    public String Alli_User_ID;
    public String Type;


    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
