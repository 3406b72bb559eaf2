/*
 * Declares callbacks that deliver TickerPriceBean and TravleTickerBean lists.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TickerPriceBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITravleDetailView extends IAndBaseMVPView {

    /**
     * Both methods take the list first, then isSuccess and msg.
     */
    void onGetTravlePriceBean(List<TickerPriceBean> tickerPriceBeanList, boolean isSuccess, String msg);

    void onGetTravleTickeBean(List<TravleTickerBean> travleTickerBeanList, boolean isSuccess, String msg);
}
