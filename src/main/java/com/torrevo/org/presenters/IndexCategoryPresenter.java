/*
 * Requests the home page's first-level category list and reports it to an IIndexCategoryView.
 * getIndexCategory registers one request with addSubscription from the base presenter. The request
 * carries only the header that AppUtils.getAesHead builds from Contants.category3_URLHead, and it
 * puts nothing into the parameter map. Both outcomes end in a single call to onGetIndexCategory.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.IndexCategoryAllBean;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IIndexCategoryView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

/**
 * 首页一级分类
 */


public class IndexCategoryPresenter extends BasePresenter<IIndexCategoryView> {




    public void getIndexCategory(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<IndexCategoryAllBean>() {
            @Override
            public Observable<IndexCategoryAllBean> onObservable(Map<String, Object> map) {
                return ((ApiService)getApiHelper().getApiService()).getIndexCategory(AppUtils.getAesHead(Contants.category3_URLHead));
            }
        }, new OnHttpListener<IndexCategoryAllBean>() {
            @Override
            public void onFailure(int code, String message) {
                // A transport failure passes a null list and false, so the view has only the
                // message to show.
                getView().onGetIndexCategory(null,false,message);
            }

            @Override
            public void onSuccess(IndexCategoryAllBean bean) {
                // The flag is true only when the server code is 0. For any other code, the
                // category list and the message are still passed through.
                getView().onGetIndexCategory(bean.Info.Category,bean.getCode() == 0,bean.getMessage());
            }
        }));
    }
}
