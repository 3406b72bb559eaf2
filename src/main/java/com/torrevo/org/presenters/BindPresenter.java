/*
 * Backs the phone-binding and login flows for an IBindView. It covers three requests: a
 * verification code for a phone number, binding a phone number to the current user, and a
 * phone-and-password login that can carry a Taobao or WeChat login alongside. Each method fills
 * the params map in onObservable, encodes it with AppUtils and reports to the view with a code-0
 * success flag. The code request and the login both fall back to Contants.PARENTID as Agent_ID
 * when no login bean or agent ID is stored, so they can run before any login. The bind request
 * reads the login bean directly and needs one.
 */
package com.torrevo.org.presenters;

import android.os.Build;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.MyApplication;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IBindView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class BindPresenter extends BasePresenter<IBindView> {


    public void getVerficationResult(String phone) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<VerificationBean>() {

            @Override
            public Observable<VerificationBean> onObservable(Map<String, Object> params) {
                // Both checks guard the fallback: a missing login bean or a null Agent_ID sends
                // PARENTID instead.
                if (DaoHelper.getInstance().getLoginBean() != null
                        && DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                params.put("Mobile", phone);
                return ((ApiService) getApiHelper().getApiService()).getVerficationResult(AppUtils.getAesHead(Contants.SendMesCode), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean bean) {
                // bean.Num is passed to the view with the flag and the message. On failure it is
                // null.
                getView().onGetVerficationResult(bean.getCode() == 0, bean.getMessage(), bean.Num);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetVerficationResult(false, errorMsg, null);
            }

        }));

    }


    public void getBind(String phone, String getCodePwd, String getPwd, String getPhoneVer) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {

            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                // getPhoneVer is sent as validation_code and getCodePwd as Password. The result's
                // User object goes to the view.
                params.put("validation_code", getPhoneVer);
                params.put("Mobile", phone);
                params.put("Password", getCodePwd);
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getBind(AppUtils.getAesHead(Contants.BINDPHONE_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean bean) {
                getView().onGetUserResult(bean.getCode() == 0, bean.getMessage(), bean.User);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetUserResult(false, errorMsg, null);
            }

        }));
    }

    public void getLoginResult(String phone, String phone_pwd, int loginStatus, String Wechat_App_Login_Info) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {

            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                params.put("Mobile", phone);
                params.put("Password", phone_pwd);
                if (DaoHelper.getInstance().getLoginBean() != null
                        && DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                // loginStatus chooses the outside-login payload. A value of 1 attaches the
                // serialized AlibcLogin session, 2 attaches the WeChat info, and any other value
                // leaves both as empty strings. For example, loginStatus 2 sends an empty Taobao
                // field, the given WeChat string and OtherLogin true.
                if (loginStatus == 1) {
                    AliBean aliBean = new AliBean();
                    aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                    aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                    aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                    aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                    aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                    aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                    aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                    params.put("Taobao_App_Login_Info", new Gson().toJson(aliBean));
                } else {
                    params.put("Taobao_App_Login_Info", "");
                }


                if (loginStatus == 2) {
                    params.put("Wechat_App_Login_Info", Wechat_App_Login_Info);
                } else {
                    params.put("Wechat_App_Login_Info", "");
                }
                // OtherLogin is true for every non-zero status. That includes values other than 1
                // and 2, which send both info fields empty.
                params.put("OtherLogin", loginStatus != 0);
                params.put("Device_type", 1);
                // The device IMEI and a description string are sent with every login.
                String imel = AppUtils.getIMEI();

                params.put("IMEI", imel);

                // The description joins labelled pairs for device model, OS release, app
                // versionName and the channel value from the app metadata, separated by commas.
                String info = "手机型号:" + Build.MODEL + ",系统版本:" + Build.VERSION.RELEASE + ",app版本号:" + MyApplication.getPackageInfo().versionName + ",渠道来源:" + AppUtils.getAppMetaData(ComApp.getContext());

                params.put("PhoneInfo", info);
                return ((ApiService) getApiHelper().getApiService()).getLoginResult2(AppUtils.getAesHead(Contants.LOGIN_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean bean) {
                // A code of 5 is routed through onFailure, so the view receives false, the fixed
                // message and a null user and shop, exactly as for a transport failure with code
                // 5.
                if (bean.Code == 5) {
                    onFailure(5, "账户不存在");
                } else {
                    getView().onGetLoginResult(bean.getCode() == 0, bean.getMessage(), bean.user, bean.Shop);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Code 5 replaces whatever error text arrived with the fixed message; other codes
                // pass errorMsg through unchanged.
                getView().onGetLoginResult(false, code == 5 ? "账户不存在" : errorMsg, null, null);
            }

        }));
    }


}
