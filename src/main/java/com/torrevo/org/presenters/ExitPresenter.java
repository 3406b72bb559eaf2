/*
 * Sends the exit request for the current user and reports the result to the IExitView. Only
 * User_ID is sent, taken from the stored login bean. The header and body are built by
 * AppUtils.getAesHead and getAesParam from Contants.EXIT_URLHead and the parameter map.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IExitView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class ExitPresenter extends BasePresenter<IExitView> {
    public void getExit() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getExit(AppUtils.getAesHead(Contants.EXIT_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onSuccess(CommonBean result) {
                // Success means a reply code of 0. On both paths the view gets only that flag and
                // the message.
                getView().onGetExit(result.getCode() == 0, result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetExit(false, msg);
            }


        }));
    }
}
