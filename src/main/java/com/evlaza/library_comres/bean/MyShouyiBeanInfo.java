/*
 * Status code and message with two settlement amounts as text, for the previous and the current
 * month; it serves as the Info of MyShouyiBean.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class MyShouyiBeanInfo implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public String Settlement_Old_Month;
	public String Settlement_This_Month;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
	
	

}
