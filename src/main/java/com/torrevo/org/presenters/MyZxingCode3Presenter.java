/*
 * Asks the server for the logged-in user's invite money and reports only a success flag and a
 * message to an IMyZxingCodeView. The request map holds just the stored login's ID under ID. The
 * header and body are encoded by hand here rather than through the AppUtils helpers.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IMyZxingCodeView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class MyZxingCode3Presenter extends BasePresenter<IMyZxingCodeView> {
    public void getInviteMoney() {
        addSubscription(
                getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                    @Override
                    public Observable<CommonBean> onObservable(Map<String, Object> hashMap) {
                        hashMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                        // The header is the endpoint constant plus Util.time(), hashed with
                        // Util.MD5Encode and Base64-encoded. The body is the map as JSON,
                        // Base64-encoded with Contants.URLKey appended. Line breaks are then
                        // removed and the ends trimmed, so each value stays on one line.
                        return ((ApiService) getApiHelper().getApiService())
                                .getInviteMoney(NSRBase64.encodeToString(Util.MD5Encode(Contants.GETINVITEMONEY_URLHead + Util.time())).trim(), (NSRBase64.encodeToString(Util.mapToJson(hashMap)) + Contants.URLKey).replaceAll("\n", "").trim());
                    }
                }, new OnHttpListener<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean shopWangBean) {
                        // Success is code 0; nothing from the reply beyond its code and message is
                        // passed on.
                        getView().getResult(shopWangBean.getCode() == 0, shopWangBean.getMessage());
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // The failure code is dropped, and only its message reaches the view,
                        // flagged as failed.
                        getView().getResult(false, s);
                    }
                })
        );
    }
}
