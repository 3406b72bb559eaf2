/*
 * Declares callbacks for the personal-center screen: login data in two overloads, an avatar URL,
 * background info, banners, and an info update.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPersonCenterView extends IAndBaseMVPView {

    /**
     * Same signature as the three-argument onGetLoginBean in IMainView, IShopView and ISearchView,
     * so one implementation can serve several of these interfaces.
     */
    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);

    void onGetAdatarUrl(String pic, boolean isSuccess, String msg);

    /**
     * Takes the same types as the short onGetLoginBean, so only the method name tells them apart.
     */
    void onGetBgInfo(LoginBean loginBean, boolean isSuccess, String msg);

    void onGetAllBanners(List<DialBannerBean> dialBannerBeanList, boolean isSuccess, String msg);

    /**
     * Same signature as ISettingView.onUpdateInfo, where the boolean is named isSuccess instead of
     * isFull.
     */
    void onUpdateInfo(String url,boolean isFull,String msg);

    /**
     * Same parameter order as IGameCenterView.onGetLoginBean: discount, then isSuccess, then msg.
     */
    void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, String discount, boolean isSuccess, String msg);
}
