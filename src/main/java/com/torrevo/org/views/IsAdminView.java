package com.torrevo.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.shy.andbase.mvpbase.IAndBaseMVPView;

/**
 * Receives the admin check: the user record when the account is an admin.
 */
public interface IsAdminView extends IAndBaseMVPView {

    void onGetIsAdmin(LoginBean data, boolean isSuccess, String msg);
}
