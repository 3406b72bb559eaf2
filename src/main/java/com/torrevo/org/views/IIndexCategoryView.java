/*
 * A single callback that delivers IndexCategoryBean items as a list, followed by isSuccess and
 * msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IIndexCategoryView extends IAndBaseMVPView{

    void onGetIndexCategory(List<IndexCategoryBean> list,boolean isSuccess,String msg);
}
