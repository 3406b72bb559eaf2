package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Numbers arrive as Strings except user_type and volume, which default to 0 when unset. A
 * user_type of 0 therefore looks the same as an unset one.
 */
public class SearchBean implements Serializable{
    public int user_type;//	是	Int	卖家类型，0表示集市，1表示商城
    public String seller_id;//	是	String	卖家id
    public int volume;//	是	int	30天销量
    public String num_iid;//	是	String	商品ID
    public String title;//	是	String	商品标题
    public String pict_url;//	是	String	商品主图
    public String shop_title;//	是	String	店铺名称
    public String zk_final_price;//	否	String	商品折扣价格（10.00）
    public String coupon_click_url;//	否	String	优惠券链接
    public String coupon_end_time;//	否	String	优惠券到期时间
    public String coupon_start_time;//	否	String	优惠券开始时间
    public String coupon_total_count;//	否	String	优惠券总量
    public String coupon_remain_count;//	否	String	优惠券剩余量
    public String coupon_info;//	否	String	优惠券面额
    public String item_description;//	否	String	商品描述
    public String category_id;//	否	String	叶子类目id
    public String category_name;//	否	String	叶子类目名称
    /**
     * Divide by 100 to get a percentage, so "875" gives 8.75%.
     */
    public String commission_rate;//	否	String	佣金比率。例如：1550表示15.50%
    public String commission_type;// String	佣金类型10:（通用计划。卖家在阿里妈妈上设置的佣金，对所有妈妈可见）20:（定向招商。卖家设置的面向主播可见的佣金）21:（通用招商。卖家设置的所有主播可见的佣金）
    public String level_one_category_name;//	否	String	一级类目名称
    public String coupon_id;//	否	String	优惠券id
    public String reserve_price;//	否	String	商品一口价格
    public String coupon_share_url;//	否	String	推广优惠券链接
    public String url;//	否	String	url
    public String provcity;
}
