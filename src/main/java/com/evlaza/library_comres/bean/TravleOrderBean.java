package com.evlaza.library_comres.bean;

/**
 * One ticket order line as sent to the server (JSON keys = field names).
 */
public class TravleOrderBean {

    public String Sid;
    public String DiscountPrice;
    public String SalePrice;
    public String Supply_price;
    /** Traveller ids, comma separated. */
    public String Users;
    public String UserID;
    /** "/Date(ms)/". */
    public String Date;
    public String Pid;

    public TravleOrderBean(String sid, String discountPrice, String salePrice, String supplyPrice, String users,
                           String userID, String date, String pid) {
        Sid = sid;
        DiscountPrice = discountPrice;
        SalePrice = salePrice;
        Supply_price = supplyPrice;
        Users = users;
        UserID = userID;
        Date = date;
        Pid = pid;
    }

    public String getPid() {
        return Pid;
    }

    public String getUsers() {
        return Users;
    }
}
