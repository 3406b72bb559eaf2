/*
 * Holds seller and shop details, mostly Strings, plus a list of Tevaluates ratings.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;
import java.util.List;

public class Tseller implements Serializable {
    /**
     * Counts and percentages here are Strings, so arithmetic needs parsing first.
     */
    public String allItemCount;
    public String creditLevel;
    public String creditLevelIcon;
    /**
     * A list of Tevaluates entries, each one rating with its level and colours.
     */
    public List<Tevaluates> evaluates;
    public String fans;
    public String goodRatePercentage;
    public String newItemCount;
    public String sellerNick;

    public String sellerType;
    public String shopCard;
    public String shopIcon;
    public String shopId;
    public String shopName;
    public String shopType;
    public String shopUrl;
    public String showShopLinkIcon;
    public String starts;
    public String taoShopUrl;
    public String userId;

}
