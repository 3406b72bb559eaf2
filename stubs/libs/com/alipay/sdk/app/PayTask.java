// Stand-in for the Alipay SDK: payV2 answers "user cancelled" (unpaid) unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * The cashier page, where the user backs out: resultStatus "6001". Blocks like the real one, so
     * callers run it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /**
     * For tests only: the answer of the next payV2 call, as the real SDK gives it (keys
     * resultStatus, e.g. "9000" paid, result, memo).
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }
}
