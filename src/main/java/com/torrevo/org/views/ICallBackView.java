/*
 * MVP view callback returning a dial outcome with its message and an AttributionBean.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface ICallBackView extends IAndBaseMVPView {
    void onGetDailResult(boolean isSuccess, String msg, AttributionBean attributionBean);
}
