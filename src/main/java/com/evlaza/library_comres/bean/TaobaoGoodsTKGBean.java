/*
 * Wraps one TaobaoTKGInfo in Info with Code and Message, which the interface methods return
 * unchanged.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class TaobaoGoodsTKGBean implements IResponseResult,Serializable{
	public int Code;
	public String Message;
	public TaobaoTKGInfo Info;

	@Override
	public int getCode() {
		return this.Code;
	}

	@Override
	public String getMessage() {
		return this.Message;
	}
}
