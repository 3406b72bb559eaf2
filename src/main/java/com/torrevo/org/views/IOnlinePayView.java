/*
 * Declares callbacks for online payment: the list of options, the WxBean and AliPayBean payloads,
 * and a check result that carries an AttributionBean.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IOnlinePayView extends IAndBaseMVPView{

    void onGetOnlinePayList(List<OnlinePayBean> onlinePayBeenList, boolean isSuccess, String msg);

    /**
     * onGetWxBean and onGetAliPayBean match IOrderView's methods exactly, so a class that
     * implements both interfaces needs only one of each.
     */
    void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg);
    void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg);

    void onGetCheckResult(boolean isSuccess,String msg,AttributionBean attributionBean);

}
