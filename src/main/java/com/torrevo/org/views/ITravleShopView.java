/*
 * One callback that delivers TravleBean lists.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TravleBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITravleShopView extends IAndBaseMVPView {

    /**
     * All three lists share the TravleBean type; the int type comes after canClear and obj.
     */
    void onGetTravleShop(List<TravleBean> travleBeanList, List<TravleBean> provinceList, List<TravleBean> cityList, boolean canClear, String obj, int type);
}
