/*
 * Declares callbacks for updating user info with or without a picture; only onUpdateInfo carries
 * an extra String.
 */
package com.torrevo.org.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

public interface ISettingView extends IAndBaseMVPView {

    void onUpdateInfo(String info,boolean isSuccess, String msg);

    void onUpdateInfoNoPic(boolean isSuccess,String msg);
}
