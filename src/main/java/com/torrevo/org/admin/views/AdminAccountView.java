/*
 * Callback contract through which AdminAccountPresenter delivers the admin-info outcome to the
 * screen.
 */
package com.torrevo.org.admin.views;

import com.shy.andbase.mvpbase.IAndBaseMVPView;

/**
 * 账号信息
 */
public interface  AdminAccountView extends IAndBaseMVPView {
    void AdminInfo(boolean isSuccess, String message,String userCount,String orderCount,String commission ,int Role);
}
