/*
 * Sends the account requests behind the verification screens (SMS code, phone registration,
 * password reset, login and a banner fetch) and reports each outcome to the attached
 * IVerficationView. Each method fills a parameter map inside an OnObservableListener, encodes a
 * header and body, calls one ApiService endpoint and registers the resulting subscription through
 * addSubscription. Success callbacks turn the server code into a boolean, and failure callbacks
 * pass false with the error text and null payloads. Registration and password reset both report
 * through onGetRegisterResult, so the view cannot tell them apart by callback alone.
 */
package com.torrevo.org.presenters;

import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.MyApplication;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IVerficationView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class VerficationPresenter extends BasePresenter<IVerficationView> {


    /**
     * 获取短信验证码
     *
     * @param account
     */
    public void getVerficationResult(String account) {
        // The request body is assembled only inside onObservable, and the listener's success or
        // failure result is forwarded to the view as a single onGetVerficationResult call.
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<VerificationBean>() {
            @Override
            public Observable<VerificationBean> onObservable(Map<String, Object> params) {
                // Agent_ID comes from the stored login bean when it exists and has a non-null
                // Agent_ID; otherwise Contants.PARENTID is sent, so a visitor who has not logged
                // in still gets a value.
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                params.put("Mobile", account);
                // Every key must already be in params here, because AppUtils.getAesParam encodes
                // the whole map into the body while the header is built from the endpoint constant
                // alone.
                return ((ApiService) getApiHelper().getApiService()).getVerficationResult(AppUtils.getAesHead(Contants.SendMesCode), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean data) {
                // Only code 0 counts as success; data.Num is forwarded unchanged, while the
                // failure path sends null in its place.
                getView().onGetVerficationResult(data.getCode() == 0, data.getMessage(), data.Num);
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetVerficationResult(false, s, null);
            }
        }));
    }


    /**
     * 手机注册
     *
     * @param account
     */
    public void getRegisterResultByPhone(String account, String password, String ExtraData, String vercode) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                params.put("Mobile", account);
                params.put("Password", password);
                // Plain phone registration always sends OtherLogin false and empty strings for
                // both third-party login info fields.
                params.put("OtherLogin", false);
                params.put("Taobao_App_Login_Info", "");
                params.put("Wechat_App_Login_Info", "");
                params.put("validation_code", vercode);

                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(AppUtils.getAesHead(Contants.REGISTER_URLHead), AppUtils.getAesParam(params));

            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // Codes 0 and -5 are both reported as success; for example, code -5 reaches the
                // view as true with the server message and data.Info.
                getView().onGetRegisterResult(data.getCode() == 0 || data.getCode() == -5, data.getMessage(), data.Info);
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure code 66 is replaced by the fixed text "账号已存在" (account already exists);
                // any other code passes the listener's own message through.
                getView().onGetRegisterResult(false, i == 66 ? "账号已存在" : s, null);
            }
        }));
    }




    /**
     * 系统广告
     */
    public void getAllBanner() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                // Unlike the other requests in this class there is no fallback here:
                // getLoginBean() is read directly, so a login bean must already be stored.
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);
                DisplayMetrics metrics = ComApp.getContext().getResources().getDisplayMetrics();
                // The "Mobile" key carries the screen size as width*height, e.g. a 1080 by 1920
                // display sends "1080*1920".
                params.put("Mobile", metrics.widthPixels + "*" + metrics.heightPixels);/*屏幕尺寸*/
                // The header is the MD5 of the endpoint constant joined with Util.time(),
                // Base64-encoded and trimmed; the body is the Base64 of the params JSON with
                // Contants.URLKey appended, then stripped of newlines and trimmed.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(NSRBase64.encodeToString((Util.MD5Encode(Contants.ALLADV_URLHead + Util.time()))).trim()
                        , (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean data) {
                // data.Info is forwarded even when the code is nonzero, so the view must check the
                // boolean before using it.
                getView().onGetAllBanners(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetAllBanners(null, false, s);
            }
        }));
    }

    /*忘记密码*/
    public void getForgetPwdResult(String account, String password, String vertCode) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null &&
                        DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                params.put("OtherLogin", false);
                params.put("Mobile", account);
                params.put("Password", password);
                params.put("validation_code", vertCode);
                return ((ApiService) getApiHelper().getApiService()).getForgetPwdResult(AppUtils.getAesHead(Contants.VERFICATION_FORGET_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // Password reset shares the register callback and the same 0-or--5 success rule,
                // but never passes an info payload.
                getView().onGetRegisterResult(data.getCode() == 0 || data.getCode() == -5, data.getMessage(), null);
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetRegisterResult(false, s, null);
            }
        }));
    }


    /**
     * RegisterType selects the login kind: 1 attaches the current AlibcLogin session, 2 sends
     * openId as Wechat_App_Login_Info, and any nonzero value sets OtherLogin to true.
     */
    public void getLoginResult(String account, String pw, int RegisterType, String openId) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {
            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                params.put("Mobile", account);
                params.put("Password", pw);
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                if (RegisterType == 1) {
                    // Seven session fields are copied into an AliBean and sent as a Gson JSON
                    // string, so an AlibcLogin session must exist when RegisterType is 1.
                    AliBean bean = new AliBean();
                    bean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                    bean.nick = AlibcLogin.getInstance().getSession().nick;
                    bean.openId = AlibcLogin.getInstance().getSession().openId;
                    bean.openSid = AlibcLogin.getInstance().getSession().openSid;
                    bean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                    bean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                    bean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                    params.put("Taobao_App_Login_Info", new Gson().toJson(bean));
                } else {
                    params.put("Taobao_App_Login_Info", "");
                }
                // openId is used only for type 2; for example RegisterType 1 sends filled Taobao
                // info, an empty Wechat string and OtherLogin true.
                if (RegisterType == 2) {
                    params.put("Wechat_App_Login_Info", openId);
                } else {
                    params.put("Wechat_App_Login_Info", "");
                }
                params.put("OtherLogin", RegisterType != 0);
                params.put("Device_type", 1);
                params.put("IMEI", AppUtils.getIMEI());
                // PhoneInfo joins labelled device model, OS release, app version name and channel
                // metadata into one comma-separated string.
                String model = "手机型号:" + Build.MODEL + "," + "系统版本:" + Build.VERSION.RELEASE + "," + "app版本号:" + MyApplication.getPackageInfo().versionName + "," + "渠道来源:" + AppUtils.getAppMetaData(ComApp.getContext());
                params.put("PhoneInfo", model);
                return ((ApiService) getApiHelper().getApiService()).getLoginResult2(AppUtils.getAesHead(Contants.LOGIN_URLHead), AppUtils.getAesParam(params));

            }
        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean data) {
                // A response with Code 5 is routed through onFailure, so the view sees false with
                // "账户不存在" (account does not exist) exactly as for a failure with code 5.
                if (data.Code == 5) {
                    onFailure(5, "账户不存在");
                } else {
                    getView().onGetLoginResult(data.getCode() == 0, data.getMessage(), data.user, data.Shop);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure code 5 gets the fixed account-does-not-exist text; other codes keep the
                // listener's message, and the user and shop payloads are null.
                getView().onGetLoginResult(false, i == 5 ? "账户不存在" : s, null, null);
            }
        }));
    }
}
