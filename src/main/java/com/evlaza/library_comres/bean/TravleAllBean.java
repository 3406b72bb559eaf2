/*
 * Holds a result with a Code, a Message and three separate TravleBean lists; the getters return
 * Code and Message for IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TravleAllBean implements IResponseResult,Serializable {
    public int Code;
    public String Message;
    /**
     * Current, Hot and Info are independent lists, and nothing here copies or syncs items between
     * them.
     */
    public List<TravleBean> Current;
    public List<TravleBean> Hot;
    public List<TravleBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
