/*
 * Wraps a response status code and message with two lists: FxhShopGoodsBean entries in Info and
 * FxhShopCategoryAllBean entries in Category.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class FxhShopAllBean implements IResponseResult, Serializable {
	public int Code;
	public String Message;
	public List<FxhShopGoodsBean> Info;
	public List<FxhShopCategoryAllBean> Category;
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}
	
	

}
