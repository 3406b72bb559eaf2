/*
 * Declares callbacks for a TaoCodeBean list with a success flag and an int type, and for an error
 * that carries only a message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TaoCodeBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITaoCodeView extends IAndBaseMVPView{

    void getTaoCode(List<TaoCodeBean> taoCodeBeanList,boolean isSuccess,int type);


    void error(String msg);
}
