/*
 * Wraps a BlanceBeanInfo, which holds a user and an agent shop record, under a code and message
 * returned as stored.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class BlanceBean  implements IResponseResult,DisplayItemable {

    public int Code;
    public String Message;
    public BlanceBeanInfo Info;
    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
