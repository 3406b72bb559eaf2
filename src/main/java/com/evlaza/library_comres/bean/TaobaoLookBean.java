/*
 * Serializable item record whose values are Strings except C_DataStatus, a boolean; C_IsTmall
 * stays text, so testing it needs string comparison.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TaobaoLookBean implements Serializable {
    public String C_ActicityID;
    public String C_TmID;
    public String C_Title;
    public String C_IsTmall;
    public String C_Category;
    public String C_SalesVolume;
    public String Pic;
    public String Discount;
    public String Money;
    public String C_Introduce;
    public boolean C_DataStatus;
}
