/*
 * Pairs a LoginBean User with a ShopInfoBean Agent; getCode returns 0 and getMessage an empty
 * string, as the object carries no status of its own.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.DisplayItemable;
import com.shy.andbase.http.IResponseResult;

public class BlanceBeanInfo  implements IResponseResult, DisplayItemable  {
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "";
    }

    public LoginBean User;
    public ShopInfoBean Agent;

}
