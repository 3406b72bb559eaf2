/*
 * Serializable set of text fields for one product detail: type, money, commission rate, discount,
 * user and activity ids, and more.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable , DisplayItemable {
	/**
	 * 商品信息类
	 * */
	public String type; 
	public String money; 
	public String commissionrate; 
	public String discount; 
	public String userid; 
	public String activityid;
	public String tmid;
	public String tkl;
	
	
}
