/*
 * Outer response: status fields and an OnlinePayAllBeanInfo in Info, which holds the OnlinePayBean
 * list.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class OnlinePayAllBean implements IResponseResult,Serializable {
	public int Code;
	public String Message;
	
	public OnlinePayAllBeanInfo Info;
	
	
	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
}
