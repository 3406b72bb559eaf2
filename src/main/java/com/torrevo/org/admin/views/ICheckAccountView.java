/*
 * Callback contract through which CheckAccountPresenter reports the admin login outcome, token and
 * expiry.
 */
package com.torrevo.org.admin.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

/**
 * 账号信息
 */
public interface ICheckAccountView extends IAndBaseMVPView {
    void onGetLoginResult(boolean isSuccess, String message, String accessToken, String experTime);
}
