/*
 * Holds a mall goods item as plain public fields, with every value, prices and counts included,
 * kept as a String.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A goods item of the proxy mall.
 */
public class FxhShopGoodsBean implements Serializable {

    public String ID;
    public String Title;
    public String Thumb;
    public String MarketPrice;
    public String Total;
    public String Weight;
    public String Goodssn;
    public String Content;
    public String CannotRefund;
    public String CreateTime;
}
