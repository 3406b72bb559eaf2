/*
 * Adds a ticket holder for the logged-in user and submits a ticket order, reporting each to
 * ITravleOrderView. addTickerPerson builds a map of AcID, Name, Mobile and UserID, while
 * doTickerOrder sends a string supplied by the caller instead of a map. Both sign with an
 * MD5-based header over an endpoint constant and Util.time(), encode the body with NSRBase64 and
 * Contants.URLKey, and treat code 0 as success.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.TravlePersonAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ITravleOrderView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class TravleOrderPresenter extends BasePresenter<ITravleOrderView> {
    public void addTickerPerson(final String AcID, final String Name, final String Mobile) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TravlePersonAllBean>() {
            @Override
            public Observable<TravlePersonAllBean> onObservable(Map<String, Object> map) {
                map.put("AcID", AcID);
                map.put("Name", Name);
                map.put("Mobile", Mobile);
                // UserID comes from the stored login bean, so a user must be logged in before this
                // is called.
                map.put("UserID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).addTickerPerson
                        (NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_addperson_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(map)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TravlePersonAllBean>() {
            @Override
            public void onSuccess(TravlePersonAllBean allBean) {
                // The response Info goes to onGetTravlePersonList, so the view receives the list
                // returned by this add call.
                getView().onGetTravlePersonList(allBean.Info, allBean.getCode() == 0, allBean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetTravlePersonList(null, false, message);
            }
        }));
    }

    public void doTickerOrder(final String data) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> map) {
                // The map from sendRequest is ignored and data is encoded directly, so data must
                // already be the complete body text the endpoint expects.
                return ((ApiService) getApiHelper().getApiService()).doTickerOrder
                        (NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_order_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(data) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean allBean) {
                // Only the success flag and message reach the view; CommonBean carries nothing
                // else forwarded here.
                getView().onGetTravleOrder(allBean.getCode() == 0, allBean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetTravleOrder(false, message);
            }
        }));
    }
}
