/*
 * Declares callbacks for a shop detail URL, a pay result and login data.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IShopDetailView extends IAndBaseMVPView{


    /**
     * Same parameter list as IShopDetailView2.onGetShopDetailOld, but under a different name.
     */
    void onGetShopDetail(boolean isSuccess  , String detailUrl,boolean isPay);

    void onGetDoPay(int code,String msg,String money);

    void onGetLoginBean(LoginBean loginBean,boolean isSuccess,String msg);
}
