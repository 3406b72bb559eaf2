/*
 * Middle layer of the order response, holding status fields and the lowercase info list of
 * OrderNowBeanInfo entries.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderNowBeanInfoPart1 implements IResponseResult,Serializable{
	public int Code;
	public String Message;
	
	public ArrayList<OrderNowBeanInfo>info;
	
	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
	
	
}
