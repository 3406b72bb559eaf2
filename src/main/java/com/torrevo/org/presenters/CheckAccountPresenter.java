/*
 * Drives the account screens: it checks a phone number, registers through Taobao, Weixin or QQ,
 * logs in, loads banners and checks whether a user exists, reporting each outcome to an
 * ICheckAccountView. Each method fills its parameters inside onObservable, so the stored login
 * bean, the Alibc session and the device data are read when the request is built. Requests are
 * encoded in one of two ways. One uses an MD5-based header and a Base64 JSON body ending in
 * Contants.URLKey. The other uses AppUtils.getAesHead and getAesParam. In every callback code 0
 * means success, and failures pass null data.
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
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CheckAccountBeanNew;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.MyApplication;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ICheckAccountView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class CheckAccountPresenter extends BasePresenter<ICheckAccountView> {
    /**
     * 检查手机号账号
     *
     * @param phone
     */
    public void getCheckAccountResult(final String phone) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {
            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> params) {
                // Only the login bean's presence is checked here. The other methods also require
                // its Agent_ID to be non-null before using it.
                if (DaoHelper.getInstance().getLoginBean() != null)
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().Agent_ID);
                else
                    params.put("ParentId", Contants.PARENTID);
                params.put("Mobile", phone);
                // The header is the lower-cased MD5 of CHECKACCOUNT_URLHead plus Util.time(),
                // Base64-encoded. The body is the params map as JSON, Base64-encoded, with
                // Contants.URLKey appended after encoding. All newlines are then stripped, so no
                // line break from the encoder reaches the request.
                return ((ApiService) getApiHelper().getApiService()).getCheckAccountResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr((Contants.CHECKACCOUNT_URLHead + Util.time())).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        }, new OnHttpListener<CheckAccountBean>() {
            @Override
            public void onSuccess(CheckAccountBean checkAccountBean) {
                // Unlike the banner callbacks, the order here is success flag, message, then Info.
                getView().onGetCheckResult(checkAccountBean.getCode() == 0, checkAccountBean.getMessage(), checkAccountBean.Info);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure gives false, the failure message and null Info.
                getView().onGetCheckResult(false, msg, null);
            }
        }));
    }

    /**
     * 注册taobao账号并登录
     */
    public void getRegisterResultByTaobao() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // Agent_ID comes from the stored bean only when both the bean and its Agent_ID are
                // present. Otherwise it is Contants.PARENTID, so the request also works with no
                // one logged in.
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null)
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                else
                    params.put("Agent_ID", Contants.PARENTID);
                // Type 1 marks Taobao. getRegisterResultByOther is called with 2 for Weixin and 3
                // for QQ.
                params.put("Type", 1);
                // Every field is copied from AlibcLogin.getSession() without a check, so a Taobao
                // login must already be in the session. The AliBean is then sent as a Gson JSON
                // string.
                AliBean aliBean = new AliBean();
                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info", (new Gson().toJson(aliBean)));
                params.put("Wechat_App_Login_Info", "");
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                params.put("Device_type", 1);
                params.put("Device_IMEI", AppUtils.getIMEI());
                // Device_Info is one labelled string made of the phone model, the Android release,
                // the app version name and the channel from the app meta-data. These register
                // keys, Device_IMEI and Device_Info, differ from the IMEI and PhoneInfo that
                // getLoginResult sends, so keep each endpoint's keys as they are.
                params.put("Device_Info", "手机型号:" + android.os.Build.MODEL
                        + ",系统版本:" + android.os.Build.VERSION.RELEASE
                        + ",app版本号:" + MyApplication.getPackageInfo().versionName
                        + ",渠道来源:" + AppUtils.getAppMetaData(ComApp.getContext()));
                // getRegisterResultByOther calls the same getrRegisterResult endpoint with the
                // same REGISTER_URLHead header, so both register paths share the CommonBean reply.
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(
                        AppUtils.getAesHead(Contants.REGISTER_URLHead),
                        AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // Info goes to the view whatever the code. Code 0 alone is success.
                getView().onGetRegisterResult(commonBean.getCode() == 0, commonBean.getMessage(), commonBean.Info);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure gives false, the failure message and null Info.
                getView().onGetRegisterResult(false, msg, null);
            }
        }));
    }

    /**
     * 注册QQ账号并登录: qqAccount, the QQ authorization data as JSON, goes under QQID, as bindQQ sends it.
     */
    public void getRegisterResultByQQ(String qqInfo,String qqAccount) {
        getRegisterResultByOther(3, "QQID", qqAccount);
    }

    /**
     * 注册Weixin账号并登录
     */
    public void getRegisterResultByWexin(final String wxinfo) {
        getRegisterResultByOther(2, "Wechat_App_Login_Info", wxinfo);
    }

    /**
     * Registers the third-party account of this type (2 Weixin, 3 QQ) and logs in; its
     * authorization data goes under infoKey.
     */
    private void getRegisterResultByOther(final int type, final String infoKey, final String info) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // Same Agent_ID rule as the Taobao path: the stored bean's Agent_ID when present,
                // otherwise Contants.PARENTID.
                if (DaoHelper.getInstance().getLoginBean() !=null && DaoHelper.getInstance().getLoginBean().Agent_ID != null)
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                else
                    params.put("Agent_ID", Contants.PARENTID);
                // The type marks the platform. Mobile and PassWord are sent empty.
                params.put("Type", type);
                params.put("Mobile", "");
                params.put("PassWord", "");
                // The Taobao field is put empty before infoKey, so an infoKey of
                // Taobao_App_Login_Info would overwrite it. For QQ the trace is Type 3 with QQID
                // set to qqAccount, and no Wechat_App_Login_Info key is sent.
                params.put("Taobao_App_Login_Info","");
                // info is sent as given, whereas the Taobao path builds its JSON from the Alibc
                // session.
                params.put(infoKey, info);
                // The device keys match the Taobao register path: Device_token, Device_type 1,
                // Device_IMEI and Device_Info.
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                params.put("Device_type", 1);
                params.put("Device_IMEI", AppUtils.getIMEI());
                params.put("Device_Info", "手机型号:" + android.os.Build.MODEL
                        + ",系统版本:" + android.os.Build.VERSION.RELEASE
                        + ",app版本号:" + MyApplication.getPackageInfo().versionName
                        + ",渠道来源:" + AppUtils.getAppMetaData(ComApp.getContext()));
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(
                        AppUtils.getAesHead(Contants.REGISTER_URLHead),
                        AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // Code 0 is success. Info is passed either way.
                getView().onGetRegisterResult(commonBean.getCode() == 0, commonBean.getMessage(), commonBean.Info);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetRegisterResult(false, msg, null);
            }
        }));
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     */
    public void getLoginResult(final String phone, final String password, final int RegisterType, final String Wechat_App_Login_Info) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {
            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                // Mobile and Password are sent for every RegisterType, including the third-party
                // ones.
                params.put("Mobile", phone);
                params.put("Password", password);
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null)
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                else
                    params.put("Agent_ID", Contants.PARENTID);
                // RegisterType chooses the third-party data. 1 sends the Alibc session as JSON, so
                // a Taobao login must exist. 2 sends Wechat_App_Login_Info as given. Any field not
                // chosen is sent empty. For example, RegisterType 2 gives an empty Taobao field,
                // the Weixin string and OtherLogin true.
                if (RegisterType == 1) {
                    AliBean aliBean = new AliBean();
                    aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                    aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                    aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                    aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                    aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                    aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                    aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                    params.put("Taobao_App_Login_Info", (new Gson().toJson(aliBean)));
                } else {
                    params.put("Taobao_App_Login_Info", "");
                }
                if (RegisterType == 2)
                    params.put("Wechat_App_Login_Info", Wechat_App_Login_Info);
                else
                    params.put("Wechat_App_Login_Info", "");
                // OtherLogin is false only for RegisterType 0. Any other value sends true, even
                // one such as 3 that adds no third-party data.
                params.put("OtherLogin", RegisterType == 0 ? false : true);
                params.put("Device_type", 1);
                // This endpoint takes IMEI and PhoneInfo rather than the register keys, and it is
                // sent no Device_token.
                params.put("IMEI", AppUtils.getIMEI());
                params.put("PhoneInfo", "手机型号:" + android.os.Build.MODEL
                        + ",系统版本:" + android.os.Build.VERSION.RELEASE
                        + ",app版本号:" + MyApplication.getPackageInfo().versionName
                        + ",渠道来源:" + AppUtils.getAppMetaData(ComApp.getContext()));
                // The header is built from LOGIN_URLHead via getAesHead, and the body from the
                // full map via getAesParam.
                return ((ApiService) getApiHelper().getApiService()).getLoginResult2(
                        AppUtils.getAesHead(Contants.LOGIN_URLHead),
                        AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean loginBean) {
                // A reply with Code 5 is routed through onFailure. The view then gets false, the
                // fixed text 账户不存在 ("account does not exist"), and a null user and shop.
                if (loginBean.Code == 5)
                    onFailure(5, "账户不存在");
                else
                    getView().onGetLoginResult(loginBean.getCode() == 0, loginBean.getMessage(), loginBean.user, loginBean.Shop);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request with code 5 is also given that text, so both paths read the
                // same. Any other code passes msg through unchanged.
                getView().onGetLoginResult(false, code == 5 ? "账户不存在" : msg, null, null);
            }
        }));
    }

    public void getAllBanner() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                // ID is read from the login bean without a null check, so a user must be logged
                // in. CallType is sent as 1.
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);

                // The Mobile key carries the screen size as width*height in pixels; for example, a
                // 1080 by 1920 display sends 1080*1920.
                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                params.put("Mobile", dm.widthPixels+"*"+dm.heightPixels);

                // The header uses Util.MD5Encode rather than getMD5ofStr with lower-casing. The
                // body is encoded as in getCheckAccountResult.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean allBanner) {
                // Info is passed whatever the code. Only 0 counts as success.
                getView().onGetAllBanners(allBanner.Info, allBanner.getCode() == 0, allBanner.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure gives null banners, false and the failure message.
                getView().onGetAllBanners(null, false, msg);
            }

        }));
    }

    public void checkAcount(final String type, final String mobile, final String taobaoNick, final String wechat_id) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBeanNew>() {
            @Override
            public Observable<CheckAccountBeanNew> onObservable(Map<String, Object> params) {
                // Same Agent_ID fallback as the register and login requests.
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null)
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                else
                    params.put("Agent_ID", Contants.PARENTID);
                // type is sent as the string given. Mobile, Taobao_Nick and Wechat_OpenID are all
                // sent whatever the type, so a caller passes values for all three.
                params.put("Type", type);
                params.put("Mobile", mobile);
                params.put("Taobao_Nick", taobaoNick);
                params.put("Wechat_OpenID", wechat_id);
                // The header is built from Contants.CheckUserExist via getAesHead, and the body
                // via getAesParam.
                return ((ApiService) getApiHelper().getApiService()).checkUserExsist(
                        AppUtils.getAesHead(Contants.CheckUserExist),
                        AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CheckAccountBeanNew>() {
            @Override
            public void onSuccess(CheckAccountBeanNew cabn) {
                // All three branches make the same call, so they only limit the callback to types
                // "0", "1" and "2". Any other type, for example "3", gets no view callback at all.
                if (type.equals("0"))
                    getView().onCheckResult(cabn.getCode() == 0, cabn.getInfo(), type);
                else if (type.equals("1"))
                    getView().onCheckResult(cabn.getCode() == 0, cabn.getInfo(), type);
                else if (type.equals("2"))
                    getView().onCheckResult(cabn.getCode() == 0, cabn.getInfo(), type);
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure reports false and null info, again only for those three types. Here the
                // failure text takes the third argument.
                if (type.equals("0"))
                    getView().onCheckResult(false, null, s);
                else if (type.equals("1"))
                    getView().onCheckResult(false, null, s);
                else if (type.equals("2"))
                    getView().onCheckResult(false, null, s);
            }
        }));
    }
}
