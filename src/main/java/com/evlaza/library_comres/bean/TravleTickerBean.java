/*
 * Holds a ticket's Pid and Title as public fields. The date, prices and checked flag chosen for it
 * are private, settable state that starts null or false. It mirrors the per-order fields of
 * TravlePersonBean, except the ticket id, which here is Pid itself.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A ticket of a scenic spot, with the date and prices chosen for it.
 */
public class TravleTickerBean implements Serializable {

    public String Pid;
    public String Title;
    private String Date;
    private String DiscountPrice;
    private String SalePrice;
    private String Supply_price;
    private boolean checked;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getSupply_price() {
        return Supply_price;
    }

    public void setSupply_price(String supply_price) {
        Supply_price = supply_price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
