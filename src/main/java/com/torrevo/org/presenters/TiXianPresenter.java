/*
 * Drives the withdrawal flow for the logged-in user against three endpoints: fetching sign info,
 * binding an account with an auth code, and requesting a cash withdrawal. Each method adds User_ID
 * from DaoHelper's login bean to the request map, builds the header and parameters with AppUtils,
 * and reports the result to one ITiXianView callback. Success passes the server code and message
 * with a flag that is true only for code 0. Failure passes null where data is expected, along with
 * false and -1.
 */
package com.torrevo.org.presenters;

import android.text.TextUtils;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBeanLogin;
import com.evlaza.library_comres.bean.AliSignInfo;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ITiXianView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class TiXianPresenter extends BasePresenter<ITiXianView> {
    /**
     * 获取授权
     */
    public void getSignInfo() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AliSignInfo>() {
            @Override
            public Observable<AliSignInfo> onObservable(Map<String, Object> data) {
                // getLoginBean() must return a bean here, since its ID is read directly.
                data.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).onAliSign(AppUtils.getAesHead(Contants.Ali_Sign)
                        , AppUtils.getAesParam(data));
            }
        }, new OnHttpListener<AliSignInfo>() {
            @Override
            public void onSuccess(AliSignInfo success) {
                // Only Info.AliPay_Result is forwarded, together with the raw code and message.
                getView().onSignInfo(success.Info.AliPay_Result, success.getCode() == 0, success.getCode(), success.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure, the view call receives -1 in place of the code argument given to the
                // listener.
                getView().onSignInfo(null, false, -1, message);
            }
        }));
    }

    /**
     * 绑定支付宝
     */
    public void getBindInfo(final String authCode, final String password) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AliBeanLogin>() {
            @Override
            public Observable<AliBeanLogin> onObservable(Map<String, Object> data) {
                data.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                data.put("Auth_Code", authCode);
                // PassWord is sent only when non-empty: null and "" both skip it, so binding can
                // be requested with the auth code alone.
                if (!TextUtils.isEmpty(password)) {
                    data.put("PassWord", password);
                }
                return ((ApiService) getApiHelper().getApiService()).onAliLogin(AppUtils.getAesHead(Contants.Ali_Login)
                        , AppUtils.getAesParam(data));
            }
        }, new OnHttpListener<AliBeanLogin>() {
            @Override
            public void onSuccess(AliBeanLogin success) {
                getView().onLoginInfo(success.Info, success.getCode() == 0, success.getCode(), success.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onLoginInfo(null, false, -1, message);
            }
        }));
    }

    /**
     * 提现
     */
    public void cashWithDrawal(final String money) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> data) {
                // money must be a whole number in decimal text. "50" is sent as 50, while "50.5"
                // or "" makes Integer.parseInt throw NumberFormatException while the request is
                // being built.
                data.put("Money", Integer.parseInt(money));
                data.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).onUserCashDrawal(AppUtils.getAesHead(Contants.User_Cash_WithDrawal)
                        , AppUtils.getAesParam(data));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean success) {
                getView().onWithDrawal(success.getCode() == 0, success.getCode(), success.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onWithDrawal(false, -1, message);
            }
        }));
    }
}
