/*
 * Serializable record of nine public String fields with no methods; PayLink and Pics are kept as
 * plain text.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TaoCodeBean implements Serializable{
   public String ID;
   public String Name;
   public String Logo;
   public String Pics;
   public String Content;
   public String CreateTime;
   public String Tmid;
   public String PayLink;
   public String DataStatus;
}
