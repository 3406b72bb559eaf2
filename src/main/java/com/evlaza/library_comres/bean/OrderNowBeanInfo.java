/*
 * One order entry with status, title, amounts and commission fields; equality and hashing go by
 * OrderNum alone, so contains checks and sets treat entries with the same OrderNum as one.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class OrderNowBeanInfo implements IResponseResult,Serializable{
	public int Code;
	public String Message;
	
	public String Title;
	public String CreateTime;
	public String OrderNum;
	public int Status;
	public String Money;
	public String Commission;//自己佣金
	public String CommissionRatio;//自己比例
	public String ShopTitle;//商家名称
	public String Super_Commission;
	public String User_Commission;


	
	public String Adid;
	public String User_ID;
	public String Nick;
	public String EarningTime;

	@Override
	public int getCode() {
		return Code;
	}
	
	@Override
	public String getMessage() {
		return Message;
	}
	
	// 以订单号判断是否为同一订单
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o==null||getClass()!=o.getClass()) {
			return false;
		}
		// The cast cannot fail because the exact class check above passed; subclass instances are
		// already rejected.
		String tempStr=((OrderNowBeanInfo)o).OrderNum;
		// A null OrderNum never matches another order, not even one with a null number.
		if (OrderNum != null && OrderNum.equals(tempStr)) {
			return true;
		}
		return false;
	}
	@Override
	public int hashCode() {
		
		// Equal entries share a non-null OrderNum, so they hash alike; a null OrderNum hashes to
		// 0.
		return OrderNum != null ? OrderNum.hashCode() : 0;
	}
	
}
