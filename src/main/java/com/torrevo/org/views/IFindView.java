/*
 * MVP view callback delivering an AdvBean list and a NewsBean list together, with success flag and
 * message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFindView extends IAndBaseMVPView {


    void onGetFindResult(List<AdvBean> list, List<NewsBean> list1, boolean isSuccess, String msg);
}
