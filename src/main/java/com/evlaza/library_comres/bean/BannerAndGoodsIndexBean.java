/*
 * Bundles two lists under one code and message: banners in Info and goods in CInfo, so a single
 * result carries both.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class BannerAndGoodsIndexBean implements IResponseResult, DisplayItemable {
    public int Code;
    public String Message;
    public List<BannerBean> Info;
    public List<GoodsBean> CInfo;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

}
