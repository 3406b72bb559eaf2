/*
 * Response carrying a LoginBean in Info, with status text in Message or Mess.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class IsAdminBean implements IResponseResult ,Serializable {
	public int Code;
	public String Message;
	public String Mess;
	public LoginBean Info;
	
	
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		// Prefers Message; if it is null or empty, Mess is returned instead.
		return TextUtils.isEmpty(Message)?Mess:Message;
	}
}
