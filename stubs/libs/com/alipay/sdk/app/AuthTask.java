// Stand-in for the Alipay SDK: authV2 answers "user cancelled" (not authorised) unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> nextResult;

    public AuthTask(Activity activity) {
    }

    /**
     * The authorisation page, where the user backs out: resultStatus "6001". Blocks like the real
     * one, so callers run it off the main thread.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        synchronized (AuthTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /**
     * For tests only: the answer of the next authV2 call, as the real SDK gives it (keys
     * resultStatus, e.g. "9000", result, e.g. "success=true&result_code=200&auth_code=...&user_id=...",
     * memo).
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }
}
