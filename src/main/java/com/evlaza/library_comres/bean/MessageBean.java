/*
 * Serializable message record with text fields for title, content, pictures, link, time and owner
 * ids, plus an int Type whose value picks the message kind.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class MessageBean implements Serializable{
	
	public String ID;
	public String Title;
	public String Pic;
	public String Content;
	public String Create_Time;
	public String AgentID;
	public String ShopID;
	public String Link;
	public String Image;
	/**
	 * 类型：1.我的粉丝2.预估奖励(昨日预估收益)
	 * 3.下载赚钱,实际上是分享APP,从服务器端"Agent"下获取二维码,
	 * 4.商家消息，从服务器端"Shop"下获取二维码,实际上是分享店铺
	 * */
	public int Type;
	public String DataStatus;
	
}
