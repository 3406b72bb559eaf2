// Stand-in for the Alibaba Baichuan (Taobao) trade SDK: the SDK's lifecycle; nothing is held to free.
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {

    // (sic) the real SDK's spelling
    public static void destory() {
    }
}
