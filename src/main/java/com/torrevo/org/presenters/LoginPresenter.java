/*
 * Each public method queues one request through the base presenter's API helper and reports to
 * ILoginView. Login, phone registration and password reset fill their parameters, take Agent_ID
 * from the stored login or from PARENTID, and send a header and body built by AppUtils. The banner
 * call sends the stored user's ID and the screen size with an MD5 and Base64 header. Success is
 * judged from the reply's code; registration and reset also accept -5, and fixed messages replace
 * the server's for login code 5 and registration failure code 66.
 */
package com.torrevo.org.presenters;

import android.os.Build;
import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.MyApplication;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ILoginView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

/**
 * Phone login, registration, password reset and the banners, for RegisterActivity. The requests
 * are VerficationPresenter's.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Phone and password login (no third-party account).
     */
    public void getLoginResult(final String account, final String pw) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {
            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                params.put("Mobile", account);
                params.put("Password", pw);
                // Agent_ID comes from the stored login when it has one with an agent, otherwise
                // from Contants.PARENTID; registration and reset make the same choice.
                if (DaoHelper.getInstance().getLoginBean() != null && DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                // Empty third-party info together with OtherLogin false marks a plain phone login.
                params.put("Taobao_App_Login_Info", "");
                params.put("Wechat_App_Login_Info", "");
                params.put("OtherLogin", false);
                params.put("Device_type", 1);
                params.put("IMEI", AppUtils.getIMEI());
                // One readable string that joins the device model, OS release, app version name
                // and channel metadata, each behind a fixed label and separated by commas.
                String model = "手机型号:" + Build.MODEL + "," + "系统版本:" + Build.VERSION.RELEASE + "," + "app版本号:" + MyApplication.getPackageInfo().versionName + "," + "渠道来源:" + AppUtils.getAppMetaData(ComApp.getContext());
                params.put("PhoneInfo", model);
                // AppUtils builds both the header and the body, the body from the full params map.
                return ((ApiService) getApiHelper().getApiService()).getLoginResult2(AppUtils.getAesHead(Contants.LOGIN_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean data) {
                // A reply with Code 5 is routed into onFailure, so the view gets false and the
                // same fixed message as a failure with code 5.
                if (data.Code == 5) {
                    onFailure(5, "账户不存在");
                } else {
                    // The user and Shop beans are passed whatever the code is; the view gets
                    // success only for code 0.
                    getView().onGetLoginResult(data.getCode() == 0, data.getMessage(), data.user, data.Shop);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure both beans are null, and code 5 swaps the server's text for a fixed
                // message.
                getView().onGetLoginResult(false, i == 5 ? "账户不存在" : s, null, null);
            }
        }));
    }

    /**
     * 手机注册
     */
    public void getRegisterResultByPhone(final String account, final String password, final String ExtraData, final String vercode) {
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
                params.put("OtherLogin", false);
                params.put("Taobao_App_Login_Info", "");
                params.put("Wechat_App_Login_Info", "");
                params.put("validation_code", vercode);
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(AppUtils.getAesHead(Contants.REGISTER_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // Codes 0 and -5 both count as success here; Info is passed as it came.
                getView().onGetRegisterResult(data.getCode() == 0 || data.getCode() == -5, data.getMessage(), data.Info);
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure code 66 shows a fixed message instead of the server's text, and Info is
                // null.
                getView().onGetRegisterResult(false, i == 66 ? "账号已存在" : s, null);
            }
        }));
    }

    /*忘记密码*/
    public void getForgetPwdResult(final String account, final String password, final String vertCode) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null &&
                        DaoHelper.getInstance().getLoginBean().Agent_ID != null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    params.put("Agent_ID", Contants.PARENTID);
                }
                // Same fields as registration minus the third-party info: account, new password
                // and verification code.
                params.put("OtherLogin", false);
                params.put("Mobile", account);
                params.put("Password", password);
                params.put("validation_code", vertCode);
                return ((ApiService) getApiHelper().getApiService()).getForgetPwdResult(AppUtils.getAesHead(Contants.VERFICATION_FORGET_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean data) {
                // As in registration, codes 0 and -5 both report success.
                getView().onGetForgetPwdResult(data.getCode() == 0 || data.getCode() == -5, data.getMessage());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetForgetPwdResult(false, s);
            }
        }));
    }

    /**
     * 系统广告; needs a stored login.
     */
    public void getAllBanner() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);
                DisplayMetrics metrics = ComApp.getContext().getResources().getDisplayMetrics();
                // The screen size goes under the Mobile key as width*height in pixels, so a 1080
                // by 1920 display sends "1080*1920".
                params.put("Mobile", metrics.widthPixels + "*" + metrics.heightPixels);/*屏幕尺寸*/
                // Header: Base64 of Util.MD5Encode over the banner URL head plus Util.time(),
                // trimmed. Body: Base64 of the params JSON with Contants.URLKey appended, newlines
                // removed, then trimmed.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(NSRBase64.encodeToString((Util.MD5Encode(Contants.ALLADV_URLHead + Util.time()))).trim()
                        , (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean data) {
                // Info goes to the view with the code-0 flag and the server's message.
                getView().onGetAllBanners(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int i, String s) {
                // A failed request gives the view a null list.
                getView().onGetAllBanners(null, false, s);
            }
        }));
    }
}
