/*
 * Game state response with status, the user's point count and two GameFinishInfo lists, Gift and
 * Point.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class GameInfoBean implements IResponseResult, DisplayItemable {
	public int Code;
	public String Message;
	public String Mess;
	public int User_Point;
	public List<GameFinishInfo> Gift;// Maybe null
	public List<GameFinishInfo> Point;

	@Override
	public int getCode() {
		return Code;
	}

	@Override
	public String getMessage() {
		// Returns Message when it has text, otherwise Mess; for Message null and Mess "done" the
		// result is "done".
		return TextUtils.isEmpty(Message) ? Mess : Message;
	}
}
