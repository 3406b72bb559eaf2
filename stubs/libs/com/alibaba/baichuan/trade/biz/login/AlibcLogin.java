// Stand-in for the Alibaba Baichuan (Taobao) login SDK: showLogin signs in a stand-in Taobao user; logout signs out.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static AlibcLogin instance;
    // which stand-in Taobao account signs in (tests may use a fresh one, as another phone's user)
    private static String account = "0001";

    private final Handler handler = new Handler(Looper.getMainLooper());
    // empty while nobody is signed in, as the real session is
    private Session session = new Session();
    private boolean login;

    public static synchronized AlibcLogin getInstance() {
        if (instance == null) {
            instance = new AlibcLogin();
        }
        return instance;
    }

    /** Test hook: the Taobao account showLogin signs in from now on; "0001" is the default one. */
    public static synchronized void setAccountForTest(String id) {
        account = id;
    }

    public boolean isLogin() {
        return login;
    }

    public Session getSession() {
        return session;
    }

    /**
     * The Taobao login page, where the user signs in at once as the stand-in Taobao user; the
     * answer comes after the page closes.
     */
    public void showLogin(final AlibcLoginCallback callback) {
        final Session signedIn = new Session();
        signedIn.nick = "淘宝测试用户";
        signedIn.avatarUrl = "";
        signedIn.openId = "AAHStandInTaobaoOpenId" + account;
        signedIn.openSid = "standin-taobao-open-sid-" + account;
        signedIn.topAccessToken = "standin-top-access-token-" + account;
        signedIn.topAuthCode = "standin-top-auth-code-" + account;
        signedIn.topExpireTime = String.valueOf(System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        handler.post(new Runnable() {
            @Override
            public void run() {
                session = signedIn;
                login = true;
                callback.onSuccess(0, signedIn.openId, signedIn.nick);
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        session = new Session();
        login = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, null, null);
            }
        });
    }
}
