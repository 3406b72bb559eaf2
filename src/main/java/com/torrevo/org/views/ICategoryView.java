/*
 * MVP view callback that hands back a CategoryBean list with success flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ICategoryView extends IAndBaseMVPView {
    void onGetCategoryResult(List<CategoryBean> list, boolean isSuccess, String msg);
}
