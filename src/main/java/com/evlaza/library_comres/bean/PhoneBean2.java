/*
 * Serializable record of fifteen public String fields with no methods; prices such as
 * SellingPrice, Discount and QuotePrice are Strings, so any arithmetic needs parsing first.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PhoneBean2 implements Serializable {
   public String ID;
   public String ProdSpareId;
   public String TmID;
   public String BrandName;
   public String ProjectName;
   public String MemoryName;
   public String ColourName;
   public String SellingPrice;
   public String Discount;
   public String QuotePrice;
   public String CreateTime;
   public String Remark;
   public String ProdSrc;
   public String Category;
   public String DataStatus;
}
