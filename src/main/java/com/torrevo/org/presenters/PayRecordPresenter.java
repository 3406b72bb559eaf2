/*
 * Loads one page of the logged-in user's pay records and hands the list to IPayRecordView. A code
 * of 0 sets the success flag, and on failure the view gets null with false.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PayRecordAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IPayRecordView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class PayRecordPresenter extends BasePresenter<IPayRecordView> {
    /**
     * page is sent unchanged as Page_Index, so the caller decides where numbering starts; User_ID
     * comes from the stored login bean.
     */
    public void doGetPayRecordList(int page){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PayRecordAllBean>() {
            @Override
            public Observable<PayRecordAllBean> onObservable(Map<String, Object> requestMap) {
                requestMap.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                requestMap.put("Page_Index",page);
                return ((ApiService)getApiHelper().getApiService()).doGetPayRecordList
                        (AppUtils.getAesHead(Contants.PAY_RECORD_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<PayRecordAllBean>() {
            @Override
            public void onSuccess(PayRecordAllBean payRecordAllBean) {
                // The records are nested in Info.Info and are passed on even when the code is
                // nonzero.
                getView().onGetPayRecordList(payRecordAllBean.Info.Info,payRecordAllBean.getCode()==0,payRecordAllBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetPayRecordList(null,false,msg);
            }
        }));

    }
}
