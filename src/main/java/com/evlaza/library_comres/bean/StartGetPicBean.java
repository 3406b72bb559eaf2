/*
 * Holds Code and Message plus two separate picture strings, Upic and pic; getCode and getMessage
 * return the stored fields unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class StartGetPicBean implements IResponseResult, DisplayItemable {
    public int Code;
    public String Message;
    public String Upic;
    public String pic;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
