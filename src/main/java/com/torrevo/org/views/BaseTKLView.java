/*
 * MVP view callback receiving a TKL bean with success flag, message, two-step flag and title name.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.TaobaoTKLBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface BaseTKLView extends IAndBaseMVPView {
    void GetTKLresult(boolean isSuccess, String msg, TaobaoTKLBean tklBean, boolean is2step, String titleName);
}
