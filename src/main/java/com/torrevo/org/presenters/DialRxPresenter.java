/*
 * Loads the dial page's banners and reports them, with a success flag and the message, to an
 * IDialView.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IDialView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class DialRxPresenter extends BasePresenter<IDialView> {

    /**
     * 获取拨号页广告
     */
    public void getAllBanner() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                // ParentId and Mobile are fixed values rather than the user's, so this request
                // needs no stored login bean. By contrast, CheckAccountPresenter.getAllBanner
                // reads the user's ID and screen size.
                params.put("ParentId","00000000-0000-0000-0000-000000000000");
                params.put("Mobile","13000000000");

                // The header is the MD5Encode of ALLADV_URLHead plus Util.time(), Base64-encoded
                // and trimmed. The body is the params JSON in Base64 with Contants.URLKey
                // appended, then stripped of newlines.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean allBanner) {
                // Info goes to the view whatever the code. Only 0 counts as success.
                getView().onGetDialBanners(allBanner.Info, allBanner.getCode() == 0, allBanner.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure gives null banners, false and the failure message.
                getView().onGetDialBanners(null, false, msg);
            }
        }));
    }
}
