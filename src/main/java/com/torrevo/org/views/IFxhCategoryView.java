/*
 * MVP view callback that delivers an FxhCategoryBean list with success flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.FxhCategoryBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFxhCategoryView extends IAndBaseMVPView {
    void onGetFxhCategoryListBean(List<FxhCategoryBean> list, boolean isSuccess, String msg);
}
