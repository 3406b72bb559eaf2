/*
 * Fetches administrator account figures from the server and hands them to an AdminAccountView.
 * getAdminInfo builds the request through the base presenter's API helper and registers the
 * resulting subscription with addSubscription. Both the parsed AdminAccountInfo and any failure
 * are routed to the view's single AdminInfo callback.
 */
package com.torrevo.org.admin.presenters;

import android.os.Build;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AdminAccountInfo;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.MyApplication;
import com.torrevo.org.admin.views.AdminAccountView;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * 管理员信息
 */
public class AdminAccountPresenter extends BasePresenter<AdminAccountView> {

    /**
     * FreeRoute is passed through unchanged as a request parameter. It is declared final so the
     * anonymous listener below can capture it.
     */
    public void getAdminInfo(final String FreeRoute) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AdminAccountInfo>() {
            @Override
            public Observable<AdminAccountInfo> onObservable(Map<String, Object> param) {
                param.put("FreeRoute", FreeRoute);
                // PhoneInfo is one labelled string holding the device model, the Android release,
                // the app versionName and the channel value read from the app's metadata.
                param.put("PhoneInfo", "手机型号:" + Build.MODEL + ",系统版本:" + Build.VERSION.RELEASE + ",app版本号:" + MyApplication.getPackageInfo().versionName + ",渠道来源:"+ AppUtils.getAppMetaData(ComApp.getContext()));
                // The first argument is the Base64 of the lowercase MD5 of the admin-info URL head
                // joined with Util.time(), so it changes with the time value. The second is the
                // Base64 of param as JSON with Contants.URLKey appended, with newlines stripped
                // and the result trimmed.
                return ((ApiService) getApiHelper().getApiService())
                        .getAdminInfoResult(
                                NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ADMIN_INFO_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(param)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<AdminAccountInfo>() {
            @Override
            public void onSuccess(AdminAccountInfo response) {
                // Only a response code of 0 counts as success, but the message, counts, commission
                // and role are passed through for every code.
                getView().AdminInfo(response.getCode() == 0, response.getMessage(), response.getUserCount(), response.getOrderCount(), response.getCommission(), response.getRole());
            }

            @Override
            public void onFailure(int errorType, String message) {
                // On failure the three counts are null and the role is -1, so the view has to
                // handle both.
                getView().AdminInfo(false, message, null, null, null, -1);
            }
        }));
    }
}
