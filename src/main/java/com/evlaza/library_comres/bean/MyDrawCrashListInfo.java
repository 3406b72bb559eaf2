/*
 * Inner layer of MyDrawCrashListAllBean with its own status fields and the list of DrawCrashBean
 * entries.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class MyDrawCrashListInfo implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public List<DrawCrashBean> Info;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
	
	

}
