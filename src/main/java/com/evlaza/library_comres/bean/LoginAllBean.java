/*
 * Login response with status, shop details, and two LoginBean fields, User and user, which Java
 * treats as separate fields.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class LoginAllBean implements IResponseResult ,DisplayItemable{
	public int Code;
	public String Message;
	public LoginBean User;
	public LoginBean user;
	public ShopInfoBean Shop;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
}
