/*
 * Declares callbacks for the goods detail screen: discount text, a full detail result, the
 * URL-only detail form, HTML content, login data, pay results and shared images.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.taobaoBean.TDataBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IShopDetailView2 extends IAndBaseMVPView{

    void onDisCountResult(String disCount);

    /**
     * Twelve positional arguments. balance, commission, stock and imagesHtml are adjacent Strings,
     * so swapping them still compiles.
     */
    void onGetShopDetail(boolean isSuccess , int code ,String msg,String couponUrl, boolean isPay, TDataBean detail, List<GoodsBean> recommendList, String balance, String commission, String stock, String imagesHtml, boolean isAuthorized);
    /**
     * The name differs from IShopDetailView.onGetShopDetail while the parameters match, so
     * implementing both interfaces needs two methods.
     */
    void onGetShopDetailOld(boolean isSuccess  , String detailUrl,boolean isPay);
    void onGetH5(String html);

    void onGetLoginBean(LoginBean loginBean,boolean isSuccess,String msg);

    /**
     * Same signature as onGetDoPay in IShopDetailView and IShopCouponsView.
     */
    void onGetDoPay(int code,String msg,String money);

    void onShareImages(String[] path,String title);

}
