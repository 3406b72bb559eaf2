/*
 * Requests the WuLiu record for one order number, sending Order_Num as an AES-encoded body with an
 * AES-encoded header, and passes the response's Info, a success flag and the message to the
 * attached IWuLiuView.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.WuLiuAllBean;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IWuLiuView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class WuLiuPresenter  extends BasePresenter<IWuLiuView>  {
    public void getWuliu(String orderNum) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<WuLiuAllBean>() {
            @Override
            public Observable<WuLiuAllBean> onObservable(Map<String, Object> params) {
                params.put("Order_Num", orderNum);
                return ((ApiService) getApiHelper().getApiService()).getWuliu(AppUtils.getAesHead(Contants.WULIU_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<WuLiuAllBean>() {
            @Override
            public void onSuccess(WuLiuAllBean data) {
                // Success means code 0 only; Info is passed along regardless, and the failure path
                // sends null Info with false.
                getView().onGetWuLiuBean(data.Info, data.getCode() == 0, data.getMessage());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetWuLiuBean(null, false, s);
            }
        }));
    }
}
