// Stand-in for the Alibaba Baichuan (Taobao) trade SDK, old generation: login and logout through the same stand-in session as the new one.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    private static AlibcLogin instance;

    public static synchronized AlibcLogin getInstance() {
        if (instance == null) {
            instance = new AlibcLogin();
        }
        return instance;
    }

    /**
     * The activity argument is ignored: this stub signs in through the new-generation stub login,
     * which opens no page, while the real SDK shows its login page over that activity.
     */
    public void showLogin(Activity activity, final AlibcLoginCallback callback) {
        com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().showLogin(new com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public void logout(Activity activity, final LogoutCallback callback) {
        com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().logout(new com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
