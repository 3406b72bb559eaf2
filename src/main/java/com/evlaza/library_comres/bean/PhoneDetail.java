/*
 * Holds one record of call fields such as Caller, Calle164, Price, TimeCount, CallTime and Status,
 * all as Strings, next to Code and Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class PhoneDetail implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    public String Agent_ID;
    public String ID;
    public String Attrbution;
    public String Caller;
    public String Calle164;
    public String Api_Info;
    public String CallIP;
    public String Type;
    public String Price;
    public String TimeCount;
    public String Money;
    public String Status;
    public String CallTime;
    public String EndTime;
    public String FwdTime;
    public String User_ID;
    /**
     * getCode returns 0 and getMessage returns null regardless of the Code and Message fields, so
     * those two values are reachable only by reading the fields directly.
     */
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
