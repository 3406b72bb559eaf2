/*
 * Outer response whose Info is a whole OrderListAllBean, giving two layers of status around the
 * order list.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class OrderListInfoBean implements IResponseResult,Serializable {
	public int Code;
	public String Message;
	
	public OrderListAllBean Info;
	
	
	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
}
