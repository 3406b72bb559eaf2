/*
 * Loads ticket data for a travel item and the price of one product under it, reporting each to
 * ITravleDetailView. Both methods sign the request the same way. The header is the NSRBase64
 * encoding of the lowercase MD5 of an endpoint constant joined with Util.time(). The body is the
 * encoded JSON of the map plus Contants.URLKey, with newlines removed. Each method sends success
 * and failure to one callback, with the flag true only for code 0.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TickerPriceAllBean;
import com.evlaza.library_comres.bean.TravleTickerAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ITravleDetailView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class TravleDetailPresenter extends BasePresenter<ITravleDetailView> {
    /**
     * Sends only the Sid, and hands the response's Info on unchanged with the success flag and
     * message.
     */
    public void getTravleTicker(final String Sid) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TravleTickerAllBean>() {
            @Override
            public Observable<TravleTickerAllBean> onObservable(Map<String, Object> map) {
                map.put("Sid", Sid);
                // replaceAll removes newline characters from the whole body after URLKey is
                // appended, and trim then drops leading and trailing whitespace.
                return ((ApiService) getApiHelper().getApiService()).getTravleTicker
                        (NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(map)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TravleTickerAllBean>() {
            @Override
            public void onSuccess(TravleTickerAllBean travleTickerAllBean) {
                getView().onGetTravleTickeBean(travleTickerAllBean.Info, travleTickerAllBean.getCode() == 0, travleTickerAllBean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetTravleTickeBean(null, false, message);
            }
        }));
    }

    public void getTravleTickerPrice(final String Sid, final String Pid) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TickerPriceAllBean>() {
            @Override
            public Observable<TickerPriceAllBean> onObservable(Map<String, Object> map) {
                map.put("Sid", Sid);
                map.put("Pid", Pid);
                // Notes is always an empty string and Reb is always 1 for this request; only Sid
                // and Pid vary.
                map.put("Notes", "");
                map.put("Reb", 1);
                return ((ApiService) getApiHelper().getApiService()).getTravleTickerPrice
                        (NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_price_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(map)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TickerPriceAllBean>() {
            @Override
            public void onSuccess(TickerPriceAllBean travleTickerAllBean) {
                // Only the first price entry is used. A null or empty Info list yields null rather
                // than an IndexOutOfBoundsException; for example, an empty list with code 0 gives
                // (null, true, message).
                boolean hasInfo = travleTickerAllBean.Info != null && !travleTickerAllBean.Info.isEmpty();
                getView().onGetTravlePriceBean(hasInfo ? travleTickerAllBean.Info.get(0) : null, travleTickerAllBean.getCode() == 0, travleTickerAllBean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetTravlePriceBean(null, false, message);
            }
        }));
    }
}
