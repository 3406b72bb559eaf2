/*
 * Nested status plus two separate ArrayLists of MianDanBean items, CommList and Info; it serves as
 * the Info of MianDanInfo.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.ArrayList;

public class MianDanList implements IResponseResult, DisplayItemable {
	public int Code;
	public String Message;

	public ArrayList<MianDanBean> CommList;
	public ArrayList<MianDanBean> Info;

	@Override
	public int getCode() {
		return Code;
	}

	@Override
	public String getMessage() {
		return Message;
	}
}
