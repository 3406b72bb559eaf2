/*
 * Wraps a response status code and message with one BaseDataInfo payload in Info.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class IndexCategoryAllBean implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public BaseDataInfo Info;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
}
