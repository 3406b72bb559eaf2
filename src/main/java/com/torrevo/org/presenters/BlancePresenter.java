/*
 * Fetches the logged-in user's balance data and hands the User object inside the response's Info
 * to an IBlanceView, with a code-0 success flag and the message. Failures send null and false.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IBlanceView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class BlancePresenter extends BasePresenter<IBlanceView> {


    public void getBlance() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {

            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {


                // The ID is read from the stored login bean with no null check, so a login is
                // required.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);

                return ((ApiService) getApiHelper().getApiService()).getBlance(AppUtils.getAesHead(Contants.BLANCE_URLHead),
                        AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<BlanceBean>() {
            @Override
            public void onSuccess(BlanceBean bean) {
                // bean.Info is dereferenced even when the code is non-zero, so the response must
                // always carry it.
                getView().onGetLoginBean(bean.Info.User, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetLoginBean(null, false, errorMsg);
            }

        }));
    }


}
