/*
 * Sends a keyword lookup to the server on behalf of the logged-in user. A failed request is
 * reported to the BaseTKLView through GetTKLresult, with a false flag, the error text and null or
 * false placeholders for the other arguments.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.SurchTKLInfo;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.BaseTKLView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class BaseTKLPresenter extends BasePresenter<BaseTKLView> {


    public void getTKLInfo(String userName, String userpwd) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SurchTKLInfo>() {

            @Override
            public Observable<SurchTKLInfo> onObservable(Map<String, Object> params) {
                // The userName argument is sent as the KeyWord parameter. The user ID comes from
                // the stored login bean, which must exist.
                params.put("KeyWord", userName);
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getTKLResult(AppUtils.getAesHead(Contants.ADMIN_INFO_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<SurchTKLInfo>() {
            @Override
            public void onSuccess(SurchTKLInfo bean) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Only the error message carries information here; the other arguments are fixed
                // to null or false.
                getView().GetTKLresult(false, errorMsg, null, false, null);
            }

        }));
    }
}
