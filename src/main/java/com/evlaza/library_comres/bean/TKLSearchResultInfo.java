/*
 * Combines one TKLInfo in Tkl with a list of SearchBean entries in KeyWord; getCode returns 0 and
 * getMessage an empty string, not stored values.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class TKLSearchResultInfo implements IResponseResult,DisplayItemable{
    public TKLInfo Tkl;
    public List<SearchBean> KeyWord;//	true	String	淘宝系认定过的关键词描述

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "";
    }
}
