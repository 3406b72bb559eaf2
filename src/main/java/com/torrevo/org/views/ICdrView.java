/*
 * MVP view callback delivering a CdrBean with success flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.CdrBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface ICdrView extends IAndBaseMVPView {
    void onGetCrd(CdrBean cdrBean,boolean isSuccess, String msg);
}
