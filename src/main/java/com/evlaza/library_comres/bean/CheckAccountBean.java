/*
 * Wraps an AttributionBean in Info under a code and message; getMessage maps a null or empty
 * Message to an empty string instead of returning null.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class CheckAccountBean implements IResponseResult,DisplayItemable {
public String Message;
    public int Code;
public AttributionBean Info;
@Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return TextUtils.isEmpty(Message)?"":Message;
    }

}
