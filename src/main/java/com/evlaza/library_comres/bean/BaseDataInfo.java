/*
 * Gathers TaoCodeBean entries in Info, province and city, the Register and Login flags, the
 * Category and C3 lists, and user totals such as Count and Money. getCode returns the constant 0
 * and getMessage returns null.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

import java.util.List;

public class BaseDataInfo  implements IResponseResult,DisplayItemable {

    private int Code;
    private String Message;
    public List<TaoCodeBean> Info;
    public String City;
    public String Province;
    public boolean Register;
    public List<IndexCategoryBean> Category;
    public List<IndexCategoryBean> C3;

    public String User_ID;
    public String Count;
    public String Money;
    public String Co;
    public String Secound;
    public String Device_Info;
    public boolean Login;

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }

}
