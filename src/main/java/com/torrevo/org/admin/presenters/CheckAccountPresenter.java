/*
 * Sends an administrator's user name and password to the server and reports the login outcome to
 * an ICheckAccountView. getLoginResult builds a signed request through the base presenter's API
 * helper and registers the subscription with addSubscription. It then forwards either the access
 * token and expiry time or the failure message to onGetLoginResult.
 */
package com.torrevo.org.admin.presenters;

import android.os.Build;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AdminLoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.MyApplication;
import com.torrevo.org.admin.views.ICheckAccountView;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * 管理员登陆
 */
public class CheckAccountPresenter extends BasePresenter<ICheckAccountView> {


    /**
     * @param  userName 用户名 ,   password  密码
     */
    public void getLoginResult(final String userName, final String password) {
        // The anonymous listeners capture userName and password, which is why both parameters are
        // final.
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AdminLoginBean>() {
            @Override
            public Observable<AdminLoginBean> onObservable(Map<String, Object> param) {
                // The ID is taken from the LoginBean held by DaoHelper, so the admin request
                // carries the stored user's ID along with the typed credentials.
                param.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                param.put("UserName", userName);
                param.put("Password", password);
                // PhoneInfo is one labelled string of the device model, the Android release, the
                // app versionName and the channel read from the app's metadata.
                param.put("PhoneInfo", "手机型号:" + Build.MODEL + ",系统版本:" + Build.VERSION.RELEASE + ",app版本号:" + MyApplication.getPackageInfo().versionName + ",渠道来源:"+ AppUtils.getAppMetaData(ComApp.getContext()));
                // The request is signed the same way as the admin-info call, but it hashes
                // Admin_LOGIN_URLHead with Util.time(). The body is the Base64 JSON of param plus
                // Contants.URLKey, with newlines removed.
                return ((ApiService) getApiHelper().getApiService())
                        .getAdminLoginResult(
                                NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.Admin_LOGIN_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(param)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<AdminLoginBean>() {
            @Override
            public void onSuccess(AdminLoginBean response) {
                // Only code 0 is a success. The token and expiry time are forwarded whatever the
                // code is.
                getView().onGetLoginResult(response.getCode() == 0, response.getMessage(), response.getAccessToken(),response.getExperTime());
            }

            @Override
            public void onFailure(int errorType, String message) {
                // A transport failure passes null for both the token and the expiry time.
                getView().onGetLoginResult(false, message, null,null);
            }
        }));
    }



}
