/*
 * Loads a product's detail data and, separately, its H5 description; each method queues one
 * request via getApiHelper() and reports to the IPhoneDetailView from getView(). getShopDetailInfo
 * signs its request inline, with the NSRBase64 header and body scheme used in the other
 * presenters. getH5 instead sends a Gson-built JSON string through sendRequest2 and parses the
 * string reply itself with Gson.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.H5Bean;
import com.evlaza.library_comres.bean.IdBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IPhoneDetailView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class PhoneDetailPresenter extends BasePresenter<IPhoneDetailView> {

    /**
     * taobaoid and ProdSpareId travel under the keys UserName and Password respectively.
     */
    public void getShopDetailInfo(final String taobaoid, final String ProdSpareId) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopDetailBean>() {
            @Override
            public Observable<ShopDetailBean> onObservable(Map<String, Object> params) {
                params.put("UserName", taobaoid);
                params.put("Password", ProdSpareId);
                return ((ApiService)getApiHelper().getApiService()).getPhoneDetail(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr( Contants.PHONE_detail_URLHead + Util.time())
                                .toLowerCase()).trim(),
                        (NSRBase64.encodeToString
                                (Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean bean) {

                // Missing Info forces success to false but still reports the server's code.
                if (bean.Info == null) {
                    getView().onGetShopDetail(false,bean.getCode(),null,false,null, null);
                    return;
                }
                getView().onGetShopDetail(bean.getCode() == 0,bean.getCode(),
                        bean.Info.Detail_Url,bean.Info.IsPay,bean.Info.Detail,bean.Info.Recommend);

            }

            @Override
            public void onFailure(int code, String error) {

                // Failure reports code -1, with every other argument null or false.
                getView().onGetShopDetail(false,-1,null,false,null, null);
            }
        }));
    }

    /**
     * The ID is wrapped in an IdBean and serialised to JSON; the raw ResponseBody reply arrives in
     * onSuccess as a String.
     */
    public void getH5(final String taobaoid){
        addSubscription(getApiHelper().sendRequest2(new ABaseApi.OnObservableListener<ResponseBody>() {
            @Override
            public Observable<ResponseBody> onObservable(Map<String, Object> params) {
                String json=new Gson().toJson(new IdBean(taobaoid));
                return ((ApiService)getApiHelper().getApiService()).getH5(json);
            }
        },new OnHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The string is parsed here with Gson; a reply without data passes null.
                H5Bean bean=new Gson().fromJson(result,H5Bean.class);
                getView().onGetH5(bean.data == null ? null : bean.data.pcDescContent);
            }
        }));
    }
}
