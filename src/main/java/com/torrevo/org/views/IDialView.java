/*
 * MVP view callback that delivers a DialBannerBean list with success flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IDialView extends IAndBaseMVPView {

    void onGetDialBanners(List<DialBannerBean> list, boolean isSuccess, String msg);
}
