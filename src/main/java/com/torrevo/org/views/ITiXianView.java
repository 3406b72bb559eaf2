/*
 * Declares callbacks for AliBeanInfo data, a sign String and a withdrawal result, each with an int
 * type.
 */
package com.torrevo.org.views;

import com.evlaza.library_comres.bean.AliBeanInfo;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface ITiXianView extends IAndBaseMVPView {

    /**
     * In all three methods, type sits between isSuccess and msg.
     */
    void onLoginInfo(AliBeanInfo aliBeanInfo, boolean isSuccess, int type, String msg);

    void onSignInfo(String str, boolean isSuccess, int type, String msg);

    void onWithDrawal(boolean isSuccess, int type, String msg);
}
