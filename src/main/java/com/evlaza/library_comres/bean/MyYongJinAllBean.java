/*
 * Response with status code and message and a list of YongJinBean entries in Info.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class MyYongJinAllBean implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public List<YongJinBean> Info;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
	
	

}
