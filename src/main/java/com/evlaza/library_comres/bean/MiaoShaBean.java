/*
 * Serves one flash-sale item from either of two field sets: the capitalised public fields, or the
 * snake-case private ones behind read-only getters. Only type has a setter, so a list can switch
 * an item between grid and row display after loading.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

/**
 * A flash-sale goods item: the shop's own fields (capitalised) and the Taobao item fields
 * (snake case, read through getters).
 */
public class MiaoShaBean implements Serializable, DisplayItemable {

    /**
     * Title and title are separate fields, as are Pic and pic_url. Nothing copies one set into the
     * other, so a reader gets null from whichever set the data left empty.
     */
    public String GoodsID;
    public String Title;
    public String Pic;
    public String Org_Price;
    public String Quan_price;
    public String Quan_id;
    public String Quan_link;
    public String Sales_num;
    /** "1" for Tmall. */
    public String IsTmall;
    public String Dsr;
    public String Commission_jihua;
    public String sold_num;

    private String num_iid;
    private String title;
    private String pic_url;
    private String category_name;
    private String zk_final_price;
    private String reserve_price;
    private String total_amount;
    private String click_url;
    /** 0 grid, otherwise row (GoodsBean.TYPE_Grid / TYPE_Linear). */
    private int type;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getClick_url() {
        return click_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
