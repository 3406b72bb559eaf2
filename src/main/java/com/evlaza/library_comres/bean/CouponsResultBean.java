/*
 * Holds one coupon's amount, start fee, validity start and end times, shop name and logo, key,
 * status and flow limit, with the CouponsItemBean it applies to in item.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CouponsResultBean implements Serializable {
    public String src;
    public String effectiveEndTime;
    public String couponFlowLimit;
    public String amount;
    public String shopLogo;
    public String startFee;
    public String effectiveStartTime;
    public String couponKey;
    public String pid;
    public String retStatus;
    public String shopName;
    public CouponsItemBean item;
}
