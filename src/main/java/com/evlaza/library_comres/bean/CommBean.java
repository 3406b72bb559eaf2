/*
 * Describes one goods entry with its coupon and commission data: title, introduction, prices,
 * sales count, seller and goods ids, coupon id, links, condition, time and remaining count, plus
 * commission fields and a commission type. Every field is a String, so prices and counts must be
 * parsed before any arithmetic.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CommBean implements Serializable {

    public String Title;
    public String Introduce;
    public String Jihua_link;
    public String Quan_price;
    public String Price;
    public String Que_siteid;
    public String ID;
    public String Jihua_shenhe;
    public String Quan_condition;
    public String Quan_receive;
    public String GoodsID;
    public String Dsr;
    public String Pic;
    public String Commission_jihua;
    public String Quan_id;
    public String Sales_num;
    public String SellerID;
    public String Commission_queqiao;
    public String Yongjin_type;
    public String Org_Price;
    public String D_title;
    public String Quan_link;
    public String Quan_m_link;
    public String Cid;
    public String Commission;
    public String Quan_time;
    public String Quan_surplus;
    public String IsTmail;
}
