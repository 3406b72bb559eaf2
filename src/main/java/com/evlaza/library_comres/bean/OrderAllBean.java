/*
 * Order response with status, one OrderListBean in Info, and the order number and Ali id as text.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class OrderAllBean implements IResponseResult,Serializable {
	public int Code;
	public String Message;
	
	public OrderListBean Info;
	public String Ali;//阿里id
	public String OrderNum;
	
	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
}
