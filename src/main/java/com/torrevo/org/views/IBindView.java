/*
 * MVP view callbacks for a verification request with its type, a login that also returns shop
 * info, and a user lookup returning a LoginBean.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IBindView extends IAndBaseMVPView {

    void onGetVerficationResult(boolean isSuccess, String msg, String type);

    void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetUserResult(boolean isSuccess, String msg, LoginBean loginBean);

}
