/*
 * Declares callbacks for placing and paying for an order: the preorder data, the address list, the
 * WxBean and AliPayBean payloads, posting the money, and cancelling.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.WxBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IOrderView extends IAndBaseMVPView {

    void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg);

    void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg);


    /**
     * orderId sits between isSuccess and msg; both are Strings, so swapping them still compiles.
     */
    void onPostMoney(boolean isSuccess,String orderId, String msg);

    void onGetPreOrderBean(OrderAllBean orderAllBean, boolean isSuccess, String msg);

    void onGetAddressListBean(List<AddressBean> addressBeanList,boolean isSuccess, String msg);

    void onPayCancle(boolean isSuccess, String msg);
}
