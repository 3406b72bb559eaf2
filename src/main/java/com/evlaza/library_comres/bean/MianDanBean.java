/*
 * One listing item that doubles as a response: text fields for title, copy, prices, pictures,
 * area, validity, stock, sales and attributes, plus a status code and message read by getCode and
 * getMessage.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class MianDanBean implements IResponseResult, DisplayItemable ,Serializable{

	public String Title;// 名称

	public String Copywriting;// 宣传语

	public String Money;// 价格

	public String From;// 原价

	public String Pics;// 图片
	
	public String Images;// 图片

	public String Area;// 区域

	public String Hour;// 有效期至 //空的话不显示了

	public String Stock;// 库存

	public String SalesVolume;// 销量

	public String ID;// id

	public String Type;//是否是视频1:视频

	public String Product_Attribute;//属性

	public String General_Attribute;//属性

	public int Code;

	public String Message;

	@Override
	public int getCode() {
		return Code;
	}

	@Override
	public String getMessage() {
		return Message;
	}

}
