/*
 * MVP view callbacks for login with shop info, registration, an account check, a check returning
 * an AttributionBean, and a banner list; four of the five carry a message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ICheckAccountView extends IAndBaseMVPView {
    void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetRegisterResult(boolean isSuccess, String msg, Object ob);

    /**
     * Carries the checked phone number and an untyped result object instead of a message.
     */
    void onCheckResult(boolean isSuccess, Object ob, String phone);

    void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean);

    void onGetAllBanners(List<DialBannerBean> list, boolean isSuccess, String msg);
}
