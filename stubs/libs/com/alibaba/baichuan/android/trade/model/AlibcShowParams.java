// Stand-in for the Alibaba Baichuan (Taobao) trade SDK: display settings of a trade page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private OpenType openType;

    public AlibcShowParams(OpenType openType) {
        this.openType = openType;
    }
}
