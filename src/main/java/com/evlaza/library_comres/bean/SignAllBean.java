/*
 * Carries Code and Message, three text amounts (Money, M7, M30) and two lists, SignBean entries in
 * Info and SignFinishBean entries in Activity; the interface methods return the stored Code and
 * Message.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class SignAllBean implements IResponseResult,Serializable {
  public int Code;
  public String  Message;
  public String  Money;
  public String  M7;
  public String  M30;
  public List<SignBean> Info;
  public List<SignFinishBean> Activity;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return this.Message;
    }
}
