/*
 * Wraps a BaseDataInfo under a code and message, with setters for Code and Info; as
 * BaseDataInfo.getCode returns 0, read the status from this outer object.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class CheckAccountBeanNew implements IResponseResult,DisplayItemable {
public String Message;
    public int Code;
public BaseDataInfo Info;

    public void setCode(int code) {
        Code = code;
    }

    public BaseDataInfo getInfo() {
        return Info;
    }

    public void setInfo(BaseDataInfo info) {
        Info = info;
    }

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
