/*
 * Describes the item a coupon applies to: picture, title, biz30Day, item id, click and share urls,
 * tmall and postFree flags, and prices, all as strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CouponsItemBean implements Serializable {
    public String picUrl;
    public String title;
    public String biz30Day;
    public String itemId;
    public String clickUrl;
    public String tmall;
    public String reservePrice;
    public String discountPrice;
    public String lensId;
    public String postFree;
    public String shareUrl;
}
