/*
 * Category record that can also carry its goods: public text fields describe the category, while
 * the PhoneBean2 list is private and reached only through getGoods and setGoods.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneCateGoodsBean implements Serializable {

    /**
     * The only constructor fills ID, Category and TjPic; every other field, including the goods
     * list, stays null until set, so getGoods may return null.
     */
    public PhoneCateGoodsBean(String ID,String Category,String TjPic) {
        this.ID = ID;
        this.Category = Category;
        this.TjPic = TjPic;
    }
    public String  ID;
    public String  Category;
    public String  SmallPic;
    public String  IndexPic;
    public String  TjPic;
    public String  Grade;
    public String  Tj;
    public String  HmwCate;
    public String  DataStatus;
    private List<PhoneBean2> goods;

    public List<PhoneBean2> getGoods() {
        return goods;
    }

    public void setGoods(List<PhoneBean2> goods) {
        this.goods = goods;
    }
}
