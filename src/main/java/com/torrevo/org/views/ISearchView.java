/*
 * Declares callbacks for a search result, carrying top categories and goods, and for login data.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ISearchView extends IAndBaseMVPView {
    /**
     * The two lists come first, then isSuccess, code and msg.
     */
    void onGetSearchResult(List<CategoryBean> topCategoryBeanList, List<GoodsBean> goodsBeanList, boolean isSuccess, int code, String msg);
    /**
     * Same signature as onGetLoginBean in IShopView and ITaobaoShopView.
     */
    void onGetLoginBean(LoginBean loginBean,boolean isSuccess, String msg);
}
