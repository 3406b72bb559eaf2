/*
 * Holds text and flag fields plus a list of TaobaoTKLBean items in item, and has no Code or
 * Message fields of its own.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class TKLInfo implements IResponseResult, DisplayItemable {
    public String Url;//	ture	String	生成的淘口令
    public String Discount;//	true	String	折扣价格（15）
    public String Commission_Rate;//	true	String	佣金比率。例如：1550表示15.50%
    public boolean Channel;
    public boolean IsCoupon;
    public List<TaobaoTKLBean> item;

    /**
     * getCode returns 0 and getMessage an empty string, fixed values rather than stored ones.
     */
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "";
    }
}
