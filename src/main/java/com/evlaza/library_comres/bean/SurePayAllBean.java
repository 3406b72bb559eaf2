/*
 * Returns a LoginBean in User and a CardBean in Info together with Code and Message, which the
 * interface methods return unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class SurePayAllBean implements IResponseResult,Serializable {
  public int Code;
  public String Message;
  public LoginBean User;
  public CardBean Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
