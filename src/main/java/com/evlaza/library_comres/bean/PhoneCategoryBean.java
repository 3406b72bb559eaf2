/*
 * Serializable category record whose only constructor sets ID and Category, leaving the picture,
 * grade and status fields null until they are assigned directly.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class PhoneCategoryBean implements Serializable {
    public PhoneCategoryBean(String ID,String Category) {
        this.ID = ID;
        this.Category = Category;
    }
    public String  ID;
    public String  Category;
    public String  SmallPic;
    public String  IndexPic;
    public String  NewPic;
    public String  TjPic;
    public String  Grade;
    public String  Tj;
    public String  HmwCate;
    public String  DataStatus;
}
