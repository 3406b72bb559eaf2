/*
 * Holds one activity goods entry: id, title, picture, price, memo, IsTmall, data status, the
 * Activity_ID it belongs to, and an integer discount and grade, while Price stays a String.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;

import java.io.Serializable;

public class CommdityExModel implements Serializable, DisplayItemable {

    public final static int TYPE_Grid = 0;// 网格
    public final static int TYPE_Linear = 2;// 线性

    public String ID;
    public String Title;
    public String Pic;
    public String TmID;
    public int Discount;    //折扣
    public String CreateTime;
    public String Activity_ID;
    public String Price;
    public String Memo;
    public String IsTmall;
    public int Grade;
    public String DataStatus;
}
