/*
 * Nested payload with its own Code and Message plus flash-sale, search and goods lists.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TaobaoGoodsInfo implements IResponseResult ,Serializable {
    public int Code;
    public String Message;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }

    /**
     * Tkg is typed Object, so its contents carry no static type and need a cast or check before
     * use.
     */
    public Object  Tkg;
    public List<MiaoShaBean>  SecondKillList;
    public List<SearchBean> Tss;
    public List<GoodsBean> CommList;
    public List<GoodsBean> Video;
}
