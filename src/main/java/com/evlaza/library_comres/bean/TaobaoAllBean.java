/*
 * Carries three CategoryBean lists, c, c1 and c2, alongside Code and Message; each list is
 * independent and stays null unless assigned, and the interface methods return the stored fields.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TaobaoAllBean implements IResponseResult ,Serializable {
    public int Code;
    public String Message;
    public List<CategoryBean> c;
    public List<CategoryBean> c1;
    public List<CategoryBean> c2;
    
    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
