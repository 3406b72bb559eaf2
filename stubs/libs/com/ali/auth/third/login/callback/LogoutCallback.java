// Stand-in for the Alibaba Baichuan (Taobao) login SDK: the outcome of a logout (old SDK generation).
package com.ali.auth.third.login.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
