package com.torrevo.org.views;

import com.evlaza.library_comres.bean.WuLiuListBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

/**
 * Receives the logistics trace of one order.
 */
public interface IWuLiuView extends IAndBaseMVPView {

    void onGetWuLiuBean(WuLiuListBean bean, boolean isSuccess, String msg);
}
