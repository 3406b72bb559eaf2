/*
 * Carries Count, Money, Co and Secound strings with a list of PhoneDetail entries in Detail, under
 * a code and message; CdrBeanNew nests it as Info.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class CdrBean implements IResponseResult, Serializable {
   public int Code;
    public String Message;
    public String Count;
    public String Money;
    public String Co;
    public String Secound;
    public List<PhoneDetail> Detail;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
