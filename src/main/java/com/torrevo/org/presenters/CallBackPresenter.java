/*
 * Sends a dial request for the number in Calle164 on behalf of the logged-in user. The result goes
 * to an ICallBackView with a code-0 success flag, the message and the response's Info. Failures
 * send false, the error text and null.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ICallBackView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class CallBackPresenter extends BasePresenter<ICallBackView> {

    public void doDial(String Calle164) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {

            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> params) {
                // The number is sent as given under Calle164, together with the user ID from the
                // stored login bean, which must exist.
                params.put("Calle164", Calle164);
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).doDial(AppUtils.getAesHead(Contants.Dail_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CheckAccountBean>() {
            @Override
            public void onSuccess(CheckAccountBean bean) {
                // Info is forwarded whatever the code, so the view has to check the flag before
                // using it.
                getView().onGetDailResult(bean.getCode() == 0, bean.getMessage(), bean.Info);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetDailResult(false, errorMsg, null);
            }

        }));
    }
}
