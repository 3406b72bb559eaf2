// Stand-in for the Alibaba Baichuan (Taobao) trade SDK, old generation: the outcome of a login.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
