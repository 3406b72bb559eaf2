/*
 * Declares callbacks for the Taobao shop: three CategoryBean lists, goods with MiaoShaBean items,
 * and login data.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITaobaoShopView extends IAndBaseMVPView {

    /**
     * All three lists have the same type, so swapping them still compiles; canClear and obj come
     * last.
     */
    void onGetTaobaoShopBean(List<CategoryBean> topList, List<CategoryBean> secondList,List<CategoryBean> thirdList, boolean canClear, String obj);

    /**
     * Same signature as IShopView.onGetTaobaoGoodsList. The boolean is named isSuccess in both.
     */
    void onGetTaobaoGoodsList(List<GoodsBean> goodsList, List<MiaoShaBean> miaoShaBeanList, int type, String categoryId, boolean isSuccess, int code, String msg);

    /**
     * Same signature as IShopView.onGetLoginBean, so one method serves both interfaces.
     */
    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);
}
