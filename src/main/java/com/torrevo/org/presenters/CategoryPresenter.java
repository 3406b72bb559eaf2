/*
 * Requests the category list and reports it to an ICategoryView. Both callbacks end in
 * onGetCategoryResult, with a null list when the request fails.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ICategoryView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class CategoryPresenter extends BasePresenter<ICategoryView> {

    /**
     * 获取分类列表
     */
    public void getCategoryList() {
        // The params map is never filled, so the call carries no body. Its one argument is a
        // header built from the MD5 of CATEGORY_URLHead plus Util.time(), lower-cased,
        // Base64-encoded with NSRBase64 and trimmed. The time is read each time onObservable runs.
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SearchAllBean>() {
            @Override
            public Observable<SearchAllBean> onObservable(Map<String, Object> params) {
                return ((ApiService) getApiHelper().getApiService()).getCategoryList(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr((Contants.CATEGORY_URLHead + Util.time())).toLowerCase()).trim());
            }
        }, new OnHttpListener<SearchAllBean>() {
            @Override
            public void onSuccess(SearchAllBean categoryListBean) {
                // Info is passed whatever the code. Only code 0 counts as success, and the server
                // message goes along in either case.
                getView().onGetCategoryResult(categoryListBean.Info, categoryListBean.getCode() == 0, categoryListBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request reaches the view as a null list, false and the failure message.
                getView().onGetCategoryResult(null, false, msg);
            }
        }));
    }
}
