/*
 * Loads the discovery data for the current agent and passes the two parts of the reply, Info and
 * New, to the IFindView. The request carries Agent_ID from the stored login bean and, under
 * Mobile, the phone number from DaoHelper's attribution bean.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FindAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IFindView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * 发现
 */
public class FindPresenter extends BasePresenter<IFindView> {
    public void getFindResult() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FindAllBean>() {

            @Override
            public Observable<FindAllBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                // Requires both a login bean and an attribution bean to be stored. The phone comes
                // from the attribution bean, not from the login.
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
                // Same MD5/Base64 signing as DrawCrashDetailPresenter, but this NSRBase64 comes
                // from com.torrevo.org.utils, not library_comres.
                return ((ApiService) getApiHelper().getApiService()).getFindResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FIND_URLHead+Util.time()).toLowerCase()).trim(),(NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }

        }, new OnHttpListener<FindAllBean>() {

            @Override
            public void onSuccess(FindAllBean result) {
                // Both parts are handed over even when the code is non-zero, and the flag is true
                // only for code 0. Failure passes null for both parts.
                getView().onGetFindResult(result.Info, result.New, result.getCode() == 0, result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetFindResult(null, null, false, msg);
            }


        }));
    }
}
