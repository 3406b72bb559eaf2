/*
 * Top-level response: status code and message with a MyDrawCrashListInfo payload that holds the
 * DrawCrashBean list.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class MyDrawCrashListAllBean implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public MyDrawCrashListInfo Info;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
	
	

}
