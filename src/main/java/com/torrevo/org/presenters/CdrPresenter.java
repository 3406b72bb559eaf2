/*
 * Runs a check for the logged-in user and reports its Info, a success flag and the message to an
 * ICdrView.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CdrBeanNew;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ICdrView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class CdrPresenter extends BasePresenter<ICdrView> {

    public void getCrdCheck() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CdrBeanNew>() {
            @Override
            public Observable<CdrBeanNew> onObservable(Map<String, Object> params) {
                // ID is read from the stored login bean with no null check, so a user must be
                // logged in before this is called.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                // Header and body both come from AppUtils: getAesHead on CRD_URLHead, and
                // getAesParam on the whole params map. User_ID must therefore be put before this
                // line.
                return ((ApiService) getApiHelper().getApiService()).getCrdCheck(
                        AppUtils.getAesHead(Contants.CRD_URLHead),
                        AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CdrBeanNew>() {
            @Override
            public void onSuccess(CdrBeanNew cbn) {
                // The Code field is read directly. Only 0 is success, and Info is passed either
                // way.
                getView().onGetCrd(cbn.Info, cbn.Code == 0, cbn.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the view gets null data and the failure message.
                getView().onGetCrd(null, false, msg);
            }
        }));
    }
}
