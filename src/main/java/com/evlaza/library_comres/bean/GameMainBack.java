/*
 * Holds Config and Memo text; its response status is fixed, getCode giving 0 and getMessage null.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class GameMainBack implements IResponseResult, DisplayItemable {
	public String Config;
	public String Memo;

	@Override
	public int getCode() {

		return 0;
	}

	@Override
	public String getMessage() {

		return null;
	}
}
