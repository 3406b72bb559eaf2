/*
 * Returns a Pic string next to a code and message; getCode and getMessage hand back the public
 * fields exactly as stored.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class AvatarBean implements IResponseResult, DisplayItemable {

    public int Code;
    public String Pic;
    public String Message;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
