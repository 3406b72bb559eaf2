/*
 * Game-end response holding status, a single gift, a gift list and a nested GameInfoBean; gift and
 * Gift are separate Java fields.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class GameFinishBean implements IResponseResult, DisplayItemable {
	public int Code;
	public String Message;
	public String Mess;
	public GameFinishInfo gift;
	public List<GameFinishInfo> Gift;
	public GameInfoBean Info;

	@Override
	public int getCode() {
		return Code;
	}

	@Override
	public String getMessage() {
		// Message wins unless it is null or empty; then Mess is returned, even if it is null too.
		return TextUtils.isEmpty(Message) ? Mess : Message;
	}
}
