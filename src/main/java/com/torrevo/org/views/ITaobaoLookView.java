/*
 * A single callback that delivers TaobaoLookBean items, followed by isSuccess and msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TaobaoLookBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITaobaoLookView extends IAndBaseMVPView{

    void onGetTaobaoLookBean(List<TaobaoLookBean> taobaoLookBeanList,boolean isSuccess,String msg);
}
