/*
 * Loads the phone shop's home data, its category lists and a paged product list, each as one
 * request queued through getApiHelper() and answered on the IPhoneShopView from getView(). All
 * three sign their requests the same way. The header is the path prefix plus Util.time(), hashed
 * with AndTextUtil.getMD5ofStr, lowercased and passed through NSRBase64. The body is the map's
 * JSON through NSRBase64, with Contants.URLKey appended and newlines stripped. Success is always
 * taken as a reply code of 0.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PhoneBeanAllBean2;
import com.evlaza.library_comres.bean.PhoneCateAllBean;
import com.evlaza.library_comres.bean.PhoneShopAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IPhoneShopView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class PhoneShopPresenter extends BasePresenter<IPhoneShopView> {


    /**
     * Requests the shop's home data for the given RegiMoney.
     */
    public void getPhoneShop(final int RegiMoney) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneShopAllBean>() {
            @Override
            public Observable<PhoneShopAllBean> onObservable(Map<String, Object> params) {
                // Role is derived from RegiMoney: only values above 1 send Role 1, so 2 gives Role
                // 1 while 0 or 1 give Role 0. RegiMoney itself and a fixed Prefix of 1 are sent as
                // well.
                if (RegiMoney > 1) {
                    params.put("Role", 1);
                } else {
                    params.put("Role", 0);
                }
                params.put("RegiMoney", RegiMoney);
                params.put("Prefix", 1);
                return ((ApiService) getApiHelper().getApiService()).getPhoneShop(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PHONE_SHOP_URLHead + Util.time())
                                .toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<PhoneShopAllBean>() {
            @Override
            public void onSuccess(PhoneShopAllBean bean) {
                // AllCate may be absent; then its data slot is null while the other reply fields
                // still go through.
                if (bean.AllCate != null) {
                    getView().onGetPhoneShopResult(bean.Cate, bean.rm, bean.New, bean.Info, bean.AllCate.data,
                            bean.getCode() == 0, bean.Message);
                } else {
                    getView().onGetPhoneShopResult(bean.Cate, bean.rm, bean.New, bean.Info, null,
                            bean.getCode() == 0, bean.Message);
                }


            }

            @Override
            public void onFailure(int code, String error) {

                // On failure every list and the message are null.
                getView().onGetPhoneShopResult(null, null, null, null, null, false, null);
            }
        }));
    }

    public void getPhoneCategory() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneCateAllBean>() {
            @Override
            public Observable<PhoneCateAllBean> onObservable(Map<String, Object> params) {
                // Adds no fields of its own, so the body is the JSON of the map exactly as the
                // helper passed it in.
                return ((ApiService) getApiHelper().getApiService()).getPhoneCategory(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PHONE_category_URLHead + Util.time())
                                .toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<PhoneCateAllBean>() {
            @Override
            public void onSuccess(PhoneCateAllBean bean) {
                // The message argument is null on success and failure alike; c and c1 are passed
                // through without checks.
                getView().onGetPhoneCateAllResult(bean.c, bean.c1, bean.Code == 0, null);
            }

            @Override
            public void onFailure(int code, String error) {
                getView().onGetPhoneCateAllResult(null, null, false, null);
            }
        }));
    }

    public void getPhoneBeanList(final int type, final int order, final String Categoryid, final String key,
                                 final int page) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneBeanAllBean2>() {

            @Override
            public Observable<PhoneBeanAllBean2> onObservable(Map<String, Object> params) {
                // type goes out as Discount and order as BrandName. Type 1 adds Category and type
                // 2 adds ProjectName, so for type 3 neither is sent; page is sent as QuotePrice.
                params.put("Discount", type);
                params.put("BrandName", order);
                if(type==1){
                    params.put("Category", Categoryid);
                }
                if(type==2){
                    params.put("ProjectName", key);
                }
                params.put("QuotePrice",page);
                return ((ApiService) getApiHelper().getApiService()).getPhoneBeanList(NSRBase64.encodeToString(
                        AndTextUtil.getMD5ofStr(Contants.PHONE_beanlist_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }
        }, new OnHttpListener<PhoneBeanAllBean2>() {
            @Override
            public void onSuccess(PhoneBeanAllBean2 bean) {
                // type and Categoryid are echoed back to the view together with the list.
                getView().onGetPhoneBeanListResult(bean.Info, type, Categoryid, bean.Code == 0, bean.Message);
            }

            @Override
            public void onFailure(int code, String error) {
                // Failure still echoes type but replaces Categoryid with an empty string.
                getView().onGetPhoneBeanListResult(null, type, "", false, null);
            }
        }));
    }

}
