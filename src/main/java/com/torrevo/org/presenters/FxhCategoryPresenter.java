/*
 * Asks the server for the categories of one level and passes them to IFxhCategoryView. Level and
 * ParentID go into the parameters, the header comes from an MD5 of the list's URL head plus the
 * time, and the body is the Base64 JSON of the parameters with a key appended.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FxhCategoryAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IFxhCategoryView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * Loads one level of the proxy-mall categories: level 1 with no parent, level 2 under a parent _ID.
 */
public class FxhCategoryPresenter extends BasePresenter<IFxhCategoryView> {

    public void getFxhCategoryList(final int level, final String parentId) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FxhCategoryAllBean>() {
            @Override
            public Observable<FxhCategoryAllBean> onObservable(Map<String, Object> params) {
                params.put("Level", level);
                params.put("ParentID", parentId);
                // Header: the MD5 hex of the URL head plus Util.time(), lowercased, Base64-encoded
                // and trimmed. Body: Base64 of the params JSON plus Contants.URLKey, with every
                // newline removed from the whole string, then trimmed.
                return ((ApiService) getApiHelper().getApiService()).getFxhCategoryList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FXH_CATEGORY_LIST_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<FxhCategoryAllBean>() {
            @Override
            public void onSuccess(FxhCategoryAllBean result) {
                // Info is handed over even when the code is not 0; the view gets the success flag
                // separately.
                getView().onGetFxhCategoryListBean(result.Info, result.getCode() == 0, result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request gives the view a null list and false.
                getView().onGetFxhCategoryListBean(null, false, msg);
            }
        }));
    }
}
