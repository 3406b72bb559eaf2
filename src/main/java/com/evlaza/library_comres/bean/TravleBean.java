/*
 * Holds a scenic spot's ids, title, contact and location details and image path, each a public
 * String.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A scenic spot of the ticket shop.
 */
public class TravleBean implements Serializable {

    public String Sid;
    public String Prodid;
    public String Title;
    public String Address;
    public String Area;
    public String Tel;
    public String Fax;
    public String ImgPath;
    public String CreateTime;
}
