/*
 * Declares callbacks for login, registration, password reset and banner loading; the first three
 * take isSuccess and msg first, while onGetAllBanners takes the list first.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ILoginView extends IAndBaseMVPView {
    /**
     * Same signature as IVerficationView.onGetLoginResult, so one method can implement both.
     */
    void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetRegisterResult(boolean isSuccess, String msg, LoginBean loginBean);

    void onGetForgetPwdResult(boolean isSuccess, String msg);

    void onGetAllBanners(List<DialBannerBean> dialBannerBeanList, boolean isSuccess, String msg);
}
