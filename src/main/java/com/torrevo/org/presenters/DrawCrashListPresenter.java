/*
 * Fetches one page of the logged-in user's withdrawal records and passes the list to the
 * IDrawCrashListView. The page number goes under Page_Index and the user ID under User_ID. The
 * header and body are produced by AppUtils.getAesHead and getAesParam rather than by the inline
 * MD5/Base64 signing used in the other presenters.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.MyDrawCrashListAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IDrawCrashListView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

/**
 * 提现记录
 */
public class DrawCrashListPresenter extends BasePresenter<IDrawCrashListView> {
    public void getDrawCrashList(int page) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MyDrawCrashListAllBean>() {

            @Override
            public Observable<MyDrawCrashListAllBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Page_Index", page);
                return ((ApiService) getApiHelper().getApiService()).getDrawCrashList(AppUtils.getAesHead(Contants.DRAWCRASH_BINDLIST_URLHead),AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<MyDrawCrashListAllBean>() {

            @Override
            public void onSuccess(MyDrawCrashListAllBean result) {
                // The record list is nested one level down, in result.Info.Info, and the success
                // flag is true only for code 0.
                getView().onGetDrawCrashList(result.Info.Info, result.getCode() == 0,result.getCode(),result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures always report code -4 to the view in place of the listener's code.
                getView().onGetDrawCrashList(null, false,-4,msg);
            }


        }));
    }


}
