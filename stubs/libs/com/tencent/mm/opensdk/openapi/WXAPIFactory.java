// Stand-in for the WeChat open SDK: makes the WeChat handle; keeps the requests sent and the next pay answer for tests.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    static final List<BaseReq> sentRequests = new ArrayList<>();
    private static Integer nextPayErrCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context, appId);
    }

    /**
     * For tests only: the errCode of the next pay answer (BaseResp.ErrCode.ERR_OK = 0 paid); without
     * it the user cancels (-2).
     */
    public static synchronized void setNextPayResultForTest(int errCode) {
        nextPayErrCode = errCode;
    }

    /** For tests only: the requests sent to WeChat so far, oldest first. */
    public static List<BaseReq> getSentRequestsForTest() {
        synchronized (sentRequests) {
            return new ArrayList<>(sentRequests);
        }
    }

    static synchronized int takeNextPayErrCode() {
        int errCode = nextPayErrCode != null ? nextPayErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextPayErrCode = null;
        return errCode;
    }
}
