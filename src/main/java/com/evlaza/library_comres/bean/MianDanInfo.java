/*
 * Response holding status and a MianDanList in Info, which in turn holds the item lists.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class MianDanInfo implements IResponseResult, DisplayItemable {
	public int Code;
	public String Message;

	public MianDanList Info;

	@Override
	public int getCode() {
		return Code;
	}

	@Override
	public String getMessage() {
		return Message;
	}
}
