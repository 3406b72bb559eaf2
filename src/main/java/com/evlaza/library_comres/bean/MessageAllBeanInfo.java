/*
 * Nested status code and message plus the list of MessageBean entries; it serves as the Info part
 * of MessageAllBean.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class MessageAllBeanInfo implements IResponseResult ,Serializable{
	public int Code;
	public String Message;
	
	public List<MessageBean> Info;
	
	
	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
}
