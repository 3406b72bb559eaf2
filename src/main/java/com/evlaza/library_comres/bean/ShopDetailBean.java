/*
 * Holds a Code and a ShopDetailBeanInfo payload; there is no Message field, so getMessage always
 * returns null while getCode returns the stored Code.
 */
package com.evlaza.library_comres.bean;

import com.shy.andbase.http.IResponseResult;

import java.io.Serializable;

public class ShopDetailBean implements IResponseResult,Serializable {
    public int Code;//	Ture	Int	网络状态 网络成功返回 1000 网络错误返回 0 后台错误返回1一切正常为 1101 商品ID无效为1102
    public ShopDetailBeanInfo Info;

    @Override
    public int getCode() {
        return this.Code;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
