/*
 * Serializable record of public String fields with no logic; amounts such as Money and AliMoney,
 * and PayTime, are kept as text, so any numeric use needs parsing first.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PayRecordBean implements Serializable {
    public String ID;
    public String Type;
    public String ShopID;
    public String Money;
    public String CardType;
    public String CardNo;
    public String Pwd;
    public String Mobile;
    public String PayTime;
    public String AliMoney;
    public String OrderNum;
    public String AliStatus;
    public String DataStatus;
    public String ParentID;
}
