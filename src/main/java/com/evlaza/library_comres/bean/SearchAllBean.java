/*
 * Returns two lists in one result, GoodsBean items in Comm and CategoryBean items in Info,
 * together with Code and Message, which the interface methods return unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class SearchAllBean implements IResponseResult ,Serializable {
    public int Code;
    public String Message;
    public List<GoodsBean> Comm;
    public List<CategoryBean> Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
