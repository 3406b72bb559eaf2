/*
 * Describes one category with its id, description, several picture fields, AliCate, Cate, Tj,
 * grade and data status, all kept as strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable{

    public String ID;
    public String Depic;
    public String Pic;
    public String IPic;
    public String AliCate;
    public String DPic;
    public String Cate;
    public String Tj;
    public String NewM_Pic;
    public String NewPic;
    public String DataStatus;
    public String Grade;
    public String IndexPic;
}
