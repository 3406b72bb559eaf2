/*
 * Declares callbacks for verification, login, registration and banners; three of them match
 * ILoginView's methods exactly.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IVerficationView extends IAndBaseMVPView {

    /**
     * phone comes after msg; both are Strings, so swapping them still compiles.
     */
    void onGetVerficationResult(boolean isSuccess, String msg, String phone);

    void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetRegisterResult(boolean isSuccess, String msg, LoginBean loginBean);

    void onGetAllBanners(List<DialBannerBean> dialBannerBeanList, boolean isSuccess, String msg);
}
