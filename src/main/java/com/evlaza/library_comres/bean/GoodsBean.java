/*
 * Describes one product for display and serialization, holding two sets of public text fields with
 * differing naming styles, plus private state for list layout, selection and a count that callers
 * set through accessors.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class GoodsBean implements Serializable ,DisplayItemable {
	
	/**
	 * type starts at 0, so a new bean reports TYPE_Grid until setType is called.
	 */
	public static final int TYPE_Grid=0;
	public static final int TYPE_Linear=2;
	
	private int type;
    
    public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String ActicityID;
    public String Category;
    public String Dsr;
    public String Discount;
    public String IsUsing;
    public String Introduce;
    public String Memo;
    public String IsJX;
    public String IsHot;
    public String ID;
    public String Money;
    public String Tmid;
    public String Org_Price;
    public String D_title;//长标题
    public String M_Discount;
    public String Quan_price;
    public String SalesVolume;
    public String TbkUrl;
    public String Commission;
    public String DetailUrl;
    public String PostMoney;
    public String Pic;
    public String EndTime;
    public String PostProvince;
    public String Price;
    public String From;
    public String IsAll;
    public String PointId;
    public int Grade;
    public String DataStatus;
    public String IsTmail;
    public String IsVideo;
    public String Title;//产品标题
    public String IsBY;
    public String Commission_jihua;
    public String CommissionRatio;
    /**
     * num is private and set only by the six-argument constructor or setNum; otherwise it stays 0.
     */
    private int num;
    public String CreateTime;

    
     /**
      * Selection flag, false until setCheck(true) is called.
      */
     private boolean isCheck;
    
    public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	

	public String title;//产品标题 
	public String zk_final_price;//现价
	public String video_id;
	public String activity_id;
	public String commission_rate;//佣金比例需除以100
	public String video;
	public String from;
	public String prime;
	public String price;//现价
	public String thumb;
	public String ratio;//为100时实际为1
	public String site;
	public String intro_foot;
	public String seller_id;
	public String coupon_money;//优惠券面额
	public String coupon;//优惠券链接
	public String coupon_info;//优惠券的最大发行量和剩余量
	public String final_sales;
	public String gid;
	
	/**
	 * No-argument constructor; every field keeps its default of null, 0 or false.
	 */
	public GoodsBean(){}
	
	/**
	 * Sets Title, Pic, Category, Money, Dsr and num; all other fields stay at their defaults.
	 */
	public GoodsBean(String Title,String Pic,String Category,String Money,String Dsr,int num){
		this.Title=Title;
		this.Pic=Pic;
		this.Category=Category;
		this.Money=Money;
		this.Dsr=Dsr;
		this.num=num;
	}
	/**
	 * Sets the capitalised Title, Pic, Category, Money, Discount, ActicityID, Tmid, IsTmail and
	 * SalesVolume fields, leaving num at 0 and the lowercase fields null.
	 */
	public GoodsBean(String Title,String Pic,String Category,String Money,
			String ActicityID,String Tmid,String IsTmail,String SalesVolume,String Discount){
		this.Title=Title;
		this.Pic=Pic;
		this.Category=Category;
		this.Money=Money;
		this.Discount=Discount;
		this.ActicityID=ActicityID;
		this.Tmid=Tmid;
		this.IsTmail=IsTmail;
		this.SalesVolume=SalesVolume;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
