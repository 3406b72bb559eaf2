/*
 * A single callback that delivers a TaobaoTKLBean and a type string, followed by isSuccess and
 * msg.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TaobaoTKLBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IShareTaoBaoView extends IAndBaseMVPView{

    void getTbDetails(TaobaoTKLBean taobaoTKLBeanTag, String type,boolean isSuccess,String msg);
}
