/*
 * Requests one page of the phone-shop goods list and reports it to the IPhoneListView.
 * getPhoneBeanList fills the parameter map inside the observable callback and registers the
 * request through addSubscription. Success and failure both end in onGetPhoneBeanListResult, so
 * the view handles every outcome in one place.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PhoneBeanAllBean2;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IPhoneListView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * The phone-shop goods list; the request is PhoneShopPresenter.getPhoneBeanList's. The view gets
 * the server code as its int argument (callers test it for -5, end of data).
 */
public class PhoneListPresenter extends BasePresenter<IPhoneListView> {

    /**
     * Categoryid is sent only when type is 1, and key only when type is 2. For any other type,
     * both are ignored.
     */
    public void getPhoneBeanList(final int type, final int order, final String Categoryid, final String key,
                                 final int page) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneBeanAllBean2>() {

            @Override
            public Observable<PhoneBeanAllBean2> onObservable(Map<String, Object> params) {
                // The server keys are used as they stand: type goes under "Discount", order under
                // "BrandName" and page under "QuotePrice".
                params.put("Discount", type);
                params.put("BrandName", order);
                if (type == 1) {
                    params.put("Category", Categoryid);
                }
                if (type == 2) {
                    params.put("ProjectName", key);
                }
                params.put("QuotePrice", page);
                // The header is Base64 of the lower-case MD5 of the URL head plus Util.time(). The
                // body is Base64 of the map's JSON with Contants.URLKey appended and newlines
                // stripped, and it is passed as a String rather than a RequestBody.
                return ((ApiService) getApiHelper().getApiService()).getPhoneBeanList(NSRBase64.encodeToString(
                        AndTextUtil.getMD5ofStr(Contants.PHONE_beanlist_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        }, new OnHttpListener<PhoneBeanAllBean2>() {
            @Override
            public void onSuccess(PhoneBeanAllBean2 bean) {
                // Success means only Code == 0. With Code 0 and no Info, the view gets a null list
                // flagged as a success.
                getView().onGetPhoneBeanListResult(bean.Info, bean.Code == 0, bean.Code, bean.Message);
            }

            @Override
            public void onFailure(int code, String error) {
                // The listener's own code is passed through, and the list is null.
                getView().onGetPhoneBeanListResult(null, false, code, error);
            }
        }));
    }
}
