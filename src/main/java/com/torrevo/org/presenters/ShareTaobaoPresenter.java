/*
 * Looks up a Taobao product by keyword for the share screen. It sends the keyword and the
 * logged-in user's ID, encoded by AppUtils, to the INFO_TKL endpoint. Unlike the other presenters,
 * it reaches the network through the ApiHelper singleton rather than getApiHelper().
 */
package com.torrevo.org.presenters;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.SurchTKLInfo;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IShareTaoBaoView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class ShareTaobaoPresenter extends BasePresenter<IShareTaoBaoView> {

    public void getTKLInfo(final String keyWord, String extra) {
        addSubscription(ApiHelper.getInstance().sendRequest(new ABaseApi.OnObservableListener<SurchTKLInfo>() {
            @Override
            public Observable<SurchTKLInfo> onObservable(Map<String, Object> params) {
                params.put("KeyWord", keyWord);
                params.put("User_ID",  DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) ApiHelper.getInstance().getApiService()).getTKLResult(AppUtils.getAesHead(Contants.INFO_TKL), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<SurchTKLInfo>() {
            @Override
            public void onSuccess(SurchTKLInfo tklInfo) {
                // The reply's code and message are written to the error log under the tag
                // onSuccess.
                Log.e("onSuccess",tklInfo.getCode()+tklInfo.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("onFailure",code+msg);
                // Failure clears the view by passing nulls and false to getTbDetails, then shows a
                // long toast saying no product information was found.
                getView().getTbDetails(null,null,false,null);
                ToastUtils.showLong("查无该商品信息");
            }
        }));
    }


}
