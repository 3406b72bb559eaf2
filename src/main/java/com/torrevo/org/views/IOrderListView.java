/*
 * Declares callbacks for the order list, an order awaiting payment, and a confirmation result.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.OrderListBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IOrderListView extends IAndBaseMVPView{

    void onGetOrderListBean(List<OrderListBean> orderListBeanList, boolean isSuccess, String msg);

    /**
     * Carries no isSuccess or msg; both arguments are Strings, so swapping them still compiles.
     */
    void onWaitPay(String payType,String orderId);
    void onSureBean(boolean isSuccess, String msg);

}
