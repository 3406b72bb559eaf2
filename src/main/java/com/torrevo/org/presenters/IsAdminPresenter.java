/*
 * Asks the server whether an account and password belong to an administrator, and hands the answer
 * to an IsAdminView. isAdmin fills the request map with the stored login user's ID and the given
 * credentials. It encrypts the head and the parameters through AppUtils, then registers the call
 * with addSubscription so the base presenter tracks it.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.IsAdminBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IsAdminView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class IsAdminPresenter extends BasePresenter<IsAdminView> {

    public void isAdmin(final String account,final String pwd){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<IsAdminBean>() {
            @Override
            public Observable<IsAdminBean> onObservable(Map<String, Object> map) {
                // The ID comes from the login bean held by DaoHelper, so a user must already be
                // logged in when isAdmin runs.
                map.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                map.put("UserName",account);
                map.put("Password",pwd);
                return ((ApiService)getApiHelper().getApiService()).isAdmin(AppUtils.getAesHead(Contants.IS_ADMIN_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<IsAdminBean>() {
            @Override
            public void onSuccess(IsAdminBean bean) {
                // bean.Info is forwarded whatever the code is, while the flag is true only for
                // code 0.
                getView().onGetIsAdmin(bean.Info,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetIsAdmin(null,false,message);
            }
        }));

    }
}
