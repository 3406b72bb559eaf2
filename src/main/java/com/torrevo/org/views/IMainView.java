/*
 * Declares callbacks for the main screen: login data in a short and a long overload, a picture
 * URL, banners, exit, agent phone data, a check result, and a realName/realTel pair.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IMainView extends IAndBaseMVPView {

    /**
     * This is the three-argument overload; the eight-argument form below adds five more beans, and
     * an implementor must provide both.
     */
    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);

    /**
     * Same signature as IStartView.onGetPic.
     */
    void onGetPic(String picUrl, boolean isSuccess, String msg);

    void onGetAllBanners(List<DialBannerBean> dialBannerBeanList, boolean isSuccess, String msg);

    void onGetExit(boolean isSuccess, String msg);

    void onGetAgentTels(CallBackTelAllBean telAllBean, boolean isSuccess, String msg);

    /**
     * Has no msg; isSuccess and realName are adjacent booleans, so swapping them still compiles.
     */
    void onGetYiDiInfo(boolean isSuccess,boolean realName,String realTel);

    /**
     * Here msg comes before the bean; same signature as IOnlinePayView.onGetCheckResult.
     */
    void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean);


    /**
     * This overload has no discount parameter. The trailing String is msg, which follows isSuccess.
     */
    void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, boolean isSuccess, String msg);
}
