/*
 * Fetches a news list filtered by a register type and passes it to an INewsView. Like the
 * invite-money request, it encodes its own header and body instead of using the AppUtils helpers.
 * It sends no login ID, so it does not depend on a stored login. Both outcomes end in one
 * onGetNewsList call.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.ShopNewsAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.INewsView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class NewsPresenter extends BasePresenter<INewsView> {
    public void getNewsList(final int p) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<ShopNewsAllBean>() {
                            @Override
                            public Observable<ShopNewsAllBean> onObservable(Map<String, Object> hashMap) {
                                // The caller's p is the only request value and goes out under the
                                // RegisterType key.
                                hashMap.put("RegisterType", p);
                                // The header hash comes from AndTextUtil.getMD5ofStr and is
                                // lowercased before Base64, which is a different helper from the
                                // Util.MD5Encode used for invite money. The body goes through the
                                // same JSON, Base64, URLKey and newline-stripping steps.
                                return ((ApiService) getApiHelper().getApiService())
                                        .getNewsList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.News_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(hashMap)) + Contants.URLKey).replaceAll("\n", "").trim());
                            }
                        }, new OnHttpListener<ShopNewsAllBean>() {
                            @Override
                            public void onSuccess(ShopNewsAllBean shopWangBean) {
                                // Info is passed as it arrives, with no null check, and success is
                                // code 0.
                                getView().onGetNewsList(shopWangBean.Info, shopWangBean.getCode() == 0, shopWangBean.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Failures send a null list, so a false flag should be read as "no
                                // list".
                                getView().onGetNewsList(null, false, s);
                            }
                        })

        );
    }
}
