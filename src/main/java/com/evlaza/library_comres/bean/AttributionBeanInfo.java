/*
 * Wraps an AttributionBeanInfoInfo in Info under a code and message; getMessage turns a null or
 * empty Message into an empty string, so callers never receive null from it.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class AttributionBeanInfo implements IResponseResult, DisplayItemable {
   public int Code;
    public String Message;
    public AttributionBeanInfoInfo Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return TextUtils.isEmpty(Message)?"":Message;
    }

}
