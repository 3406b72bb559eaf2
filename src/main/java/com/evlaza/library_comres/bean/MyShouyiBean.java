/*
 * Response with status code and message and a MyShouyiBeanInfo payload holding two settlement
 * strings.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class MyShouyiBean implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public MyShouyiBeanInfo Info;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
	
	

}
