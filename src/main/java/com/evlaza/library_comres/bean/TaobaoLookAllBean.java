/*
 * Pairs Code and Message with a list of TaobaoLookBean items in Info; getCode and getMessage
 * return those stored fields.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TaobaoLookAllBean implements IResponseResult ,Serializable {
  public int Code;
  public String Message;
  public List<TaobaoLookBean> Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
