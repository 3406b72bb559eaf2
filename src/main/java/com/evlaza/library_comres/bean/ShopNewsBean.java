/*
 * Serializable record of seven String fields describing one news item, with no logic.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class ShopNewsBean implements Serializable {
   public String ID;
   public String Title;
   public String From;
   public String Url;
   public String Des;
   public String Pic;
   public String CreateTime;
}
