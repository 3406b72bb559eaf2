/*
 * Carries one response: a status code and message, read back through getCode and getMessage, plus
 * lists of AdvBean and NewsBean entries.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class FindAllBean implements IResponseResult, DisplayItemable {
	public int Code;
	public String Message;
	public List<AdvBean>Info;
	public List<NewsBean>New;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}

}
