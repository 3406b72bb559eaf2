/*
 * Response with status plus six amounts kept as strings: today's and yesterday's forecasts and
 * settlements, and settlements for the previous and current month.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class MyShouyiBeanDetail implements IResponseResult, Serializable {
	
	public int Code;
	public String Message;
	
	/**
	 * 今日预估收益
	 * 昨日预估收益
	 * 昨日收益
	昨日收益金额为零时，显示0.00，
	今日预估收益和昨日预估收益显示正常
	 */
	public String Forecast_Today;
	public String Yesterdays_Estimate;
	public String Yesterdays_Settlement;
	public String Settlement_Today;
	public String Settlement_Old_Month;
	public String Settlement_This_Month;
	
	
	@Override
	public int getCode() {
		return Code;
	}
	@Override
	public String getMessage() {
		return Message;
	}

}
