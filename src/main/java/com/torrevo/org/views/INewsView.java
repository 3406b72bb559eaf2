/*
 * A single callback that delivers ShopNewsBean items, followed by isSuccess and msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.ShopNewsBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface INewsView extends IAndBaseMVPView{

    void onGetNewsList(List<ShopNewsBean> list,boolean isSuccess,String msg);
}
