/*
 * A single callback through which an MVP view receives a list of OrderNowBeanInfo, a success flag
 * and a message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.OrderNowBeanInfo;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.ArrayList;

/**
 * Receives one page of orders.
 */
public interface NowOrderView extends IAndBaseMVPView {

    void onOrder(ArrayList<OrderNowBeanInfo> list, boolean isSuccess, String msg);
}
