package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ISearchView extends IAndBaseMVPView {
    /**
     * Has no success flag or message. canClear, type and obj come instead.
     */
    void onGetSearchResult(List<CategoryBean> topCategoryBeanList, List<GoodsBean> goodsBeanList, boolean canClear, int type, String obj);
    /**
     * Same signature as IShopView.onGetLoginBean.
     */
    void onGetLoginBean(LoginBean loginBean,boolean isSuccess, String msg);
}
