/*
 * Searches travel products by type, page and title, and hands the Hot, Current and Info parts of
 * the response to ITravleShopView in one call. The request is signed with the same
 * MD5-and-NSRBase64 header scheme as the other travel presenters. The server code is forwarded
 * alongside the success flag.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TravleAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ITravleShopView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class TravleShopPresenter extends BasePresenter<ITravleShopView> {
    public void getTravleShop(final int Type, final int page, final String key) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TravleAllBean>() {
            @Override
            public Observable<TravleAllBean> onObservable(Map<String, Object> map) {
                map.put("Type", Type);
                // The page number is sent under the Tel key, and the search text goes under Title
                // exactly as given.
                map.put("Tel", page);
                map.put("Title", key);
                return ((ApiService) getApiHelper().getApiService()).getTravleShop
                        (NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TRAVLE_SHOP_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(map)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TravleAllBean>() {
            @Override
            public void onSuccess(TravleAllBean travleShopBeanAllBean) {
                getView().onGetTravleShop(travleShopBeanAllBean.Hot, travleShopBeanAllBean.Current, travleShopBeanAllBean.Info,
                        travleShopBeanAllBean.getCode() == 0, travleShopBeanAllBean.getMessage(), travleShopBeanAllBean.getCode());
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure, all three lists are null, the flag is false and the code is -1.
                getView().onGetTravleShop(null, null, null, false, message, -1);
            }
        }));
    }
}
