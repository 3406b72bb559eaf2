/*
 * MVP view callback delivering a LoginBean with a success flag and message.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface IBindManageView extends IAndBaseMVPView {
    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);
}
