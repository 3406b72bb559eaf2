/*
 * MVP view callback delivering shop category and goods lists together, plus a success flag, a
 * message and an int type.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFxhShopView extends IAndBaseMVPView {
    void onGetFxhShopList(List<FxhShopCategoryAllBean> list, List<FxhShopGoodsBean> list1, boolean isSuccess, String msg, int type);
}
