/*
 * Declares callbacks for two MianDanBean lists; only the second one also reports a page number.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.MianDanBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.ArrayList;
import java.util.List;

public interface IMianDanView extends IAndBaseMVPView {

    /**
     * Takes an ArrayList, not a List, so callers must pass an ArrayList instance.
     */
    void onMianDanList(ArrayList<MianDanBean> mianDanBeen, boolean isSuccess, String msg);

    void onGetTaobaoGoodsList(List<MianDanBean> list,boolean isSuccess,int page ,String msg);
}
