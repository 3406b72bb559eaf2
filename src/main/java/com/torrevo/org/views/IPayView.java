/*
 * Declares callbacks for the pay screen: banners together with StartBean items, a pay result with
 * order details, a confirm result carrying CardBean and LoginBean, and a finished download.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CardBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.StartBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPayView extends IAndBaseMVPView {

    void onGetAllBanners(List<DialBannerBean> dialBannerBeanList, List<StartBean> startBeanList,boolean isSuccess, String msg);

    /**
     * The first argument is named success, not isSuccess; orderId and order_money are both Strings
     * after msg, so they are easy to swap.
     */
    void onGetPayResult(boolean success,String msg,String orderId,String order_money);

    void onGetSurePayResult(boolean isSuccess, CardBean cardBean, LoginBean loginBean, String msg);

    /**
     * tag is an Object here, as in IShopView; IStartView declares a String tag instead, which
     * makes it a separate overload.
     */
    void onDownSuccess(String filePath, boolean isFull, Object tag);
}
