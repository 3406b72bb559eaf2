package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The Taobao item behind a copied Taobao code (snake case as Taobao's API names it).
 */
public class TaobaoTKLBean implements Serializable {

    public String title;
    public String pict_url;
    public String reserve_price;
    public double zk_final_price;
    public int user_type;
    public String cat_leaf_name;
    public String cat_name;
    public String shop_dsr;
    public int volume;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public double getZk_final_price() {
        return zk_final_price;
    }
}
