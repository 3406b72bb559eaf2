/*
 * Returns a list of DialBannerBean entries in Info under a code and message; getCode and
 * getMessage hand back the public fields unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class DialogBannerAllBean implements IResponseResult, DisplayItemable {

    public int Code;

    public String Message;

    public List<DialBannerBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }


}
