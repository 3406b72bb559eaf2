/*
 * Category record that can carry its GoodsBean list, kept private behind getGoodsBeans and
 * setGoodsBeans while all other fields are public Strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class TaobaoCategoryBean implements Serializable {

    /**
     * The only constructor sets ID, Pic and DPic; the rest, including goodsBeans, stay null until
     * set, so getGoodsBeans may return null. DPic and Depic are distinct fields.
     */
    public TaobaoCategoryBean(String ID, String Pic,String DPic) {
        this.ID = ID;
        this.Pic = Pic;
        this.DPic = DPic;
    }

    public String DPic;
    public String ID;
    public String AliCate;
    public String Cate;
    public String Pic;
    public String Depic;
    public String IndexPic;
    public String IPic;
    public String Grade;
    public String Tj;
    public String DataStatus;

    public List<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    private  List<GoodsBean> goodsBeans;
}
