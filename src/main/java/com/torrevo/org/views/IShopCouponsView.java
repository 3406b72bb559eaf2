/*
 * Declares callbacks for a paged coupon result, the outcome of claiming a coupon, and a pay
 * result.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CouponsResultBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IShopCouponsView extends IAndBaseMVPView{


    /**
     * Carries no isSuccess; page comes between the result bean and msg.
     */
    void onGetCouponsBean(CouponsResultBean couponsResultBean, int page,String msg);

    void onDoGetCouponsBean(boolean isSuccess,String msg);

    /**
     * money is a String. Same signature as IShopDetailView.onGetDoPay.
     */
    void onGetDoPay(int code,String msg,String money);
}
