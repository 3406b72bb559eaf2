/*
 * One order: ids, image, title, post and order numbers, int Status and orderState, type and money,
 * then delivery fields and a list of PhoneBean projects.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable{
	public String ID;
	public String Img ;
	public String Title ;
	public String Post_Num;
	public String Order_Num ;
	public String Address_ID;
	public String User_ID;
	public String CreateTime;
	public int Status;//1;未支付 2；已付款  3：已收货  4:已评价
	/**
	 * orderState is held apart from Status; nothing here keeps the two in step.
	 */
	public int orderState;
	public String Type;//0:快递  1:lottery
	public String Money;
	
	public String emsNo;
	public String emsTypeCode;
	public String emsTypeName;
	public String torrevoId;
	public String masterNo;
	public String loginUser;
	public String makePrice;
	
	public String orderId;
	public String userId;
	
	public String payTime;
	
	public List<PhoneBean> projects;
	
}
