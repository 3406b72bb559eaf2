/*
 * Generic result carrying a code, a message and a payload of type T.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class BaseResponse<T> implements IResponseResult, DisplayItemable {
    public int Code;
    public String Message;
    /**
     * With no setter here, getData returns null unless something writes this field directly.
     */
    private T data;

    public T getData() {
        return data;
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
