/*
 * Wraps a CallBackTelBean in Info and adds Name and Logo strings at the outer level, alongside a
 * code and message that the getters return unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class CallBackTelAllBean implements IResponseResult, DisplayItemable {

    public int Code;
    public String Message;
    public CallBackTelBean Info;
    public String Name;
    public String Logo;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
