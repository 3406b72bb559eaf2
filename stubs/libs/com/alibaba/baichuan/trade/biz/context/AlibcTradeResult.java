// Stand-in for the Alibaba Baichuan (Taobao) trade SDK: the result of a trade (never produced here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
