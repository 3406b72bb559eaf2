/*
 * Requests one page of TaoCode data and hands the result to the attached ITaoCodeView. getDatas
 * fills the request map inside onObservable and sends it through ApiService via the shared API
 * helper, and the listener turns the response or failure into a view call. The subscription is
 * registered with addSubscription from BasePresenter.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TaoCodeBeans;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ITaoCodeView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class TaoCodePresenter extends BasePresenter<ITaoCodeView> {
    /**
     * 获取淘口令
     */
    public void getDatas(final int page) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaoCodeBeans>() {
            @Override
            public Observable<TaoCodeBeans> onObservable(Map<String, Object> data) {
                // Page_Index carries the caller's page number as given; no range check is done
                // here.
                data.put("Page_Index", page);
                return ((ApiService) getApiHelper().getApiService()).getTaoCode(AppUtils.getAesHead(Contants.TAOCODE_URLHead)
                        , AppUtils.getAesParam(data));
            }
        }, new OnHttpListener<TaoCodeBeans>() {
            @Override
            public void onSuccess(TaoCodeBeans success) {
                // A Code of -5 is passed on with a null list instead of reading success.Info. For
                // example, Code -5 gives getTaoCode(null, false, -5), while Code 0 gives
                // getTaoCode(success.Info.Info, true, 0).
                if (success.Code == -5) {
                    getView().getTaoCode(null, success.Code == 0, success.Code);
                } else {
                    getView().getTaoCode(success.Info.Info, success.Code == 0, success.Code);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures go to a separate error callback that takes only the message, so the
                // code is not passed on.
                getView().error(message);
            }
        }));
    }
}
