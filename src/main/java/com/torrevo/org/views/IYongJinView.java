package com.torrevo.org.views;

import com.evlaza.library_comres.bean.MyShouyiBeanInfo;
import com.evlaza.library_comres.bean.YongJinBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * Commission list and earnings totals; code is the server code (-1 on a failed request).
 */
public interface IYongJinView extends IAndBaseMVPView {

    void onGetYongJinList(List<YongJinBean> list, boolean isSuccess, int code, String msg);

    void onGetYongJin(MyShouyiBeanInfo info, boolean isSuccess, int code, String msg);
}
