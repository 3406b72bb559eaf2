/*
 * Outer response holding an OrderNowBeanInfoPart1 in Info, which carries the OrderNowBeanInfo
 * list.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class OrderNowBean implements IResponseResult,Serializable {
	public int Code;
	public String Message;
	
	public OrderNowBeanInfoPart1 Info;
	
	
	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
}
