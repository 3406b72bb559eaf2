/*
 * Handles the payment screen's requests. doPay and surePay send a mobile number and card password,
 * falling back to the stored attribution phone when no number is given, and report through
 * IPayView. getAllBanner builds its header and body inline rather than through AppUtils. download
 * fetches a file through ApiHelper.downloadFile and reports the saved path.
 */
package com.torrevo.org.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.SurePayAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IPayView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class PayPresenter extends BasePresenter<IPayView>{

    /**
     * Submits a payment; besides the card data it sends the device screen size.
     */
    public void doPay(String phone,String pwd){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> requestMap) {
                // TextUtils.isEmpty is true for both null and "", so either one falls back to the
                // attribution bean's phone.
                if(TextUtils.isEmpty(phone)){
                    requestMap.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
                }else{
                    requestMap.put("Mobile",phone);

                }
                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                // Sent as width*height in pixels, for example "1080*1920".
                requestMap.put("Phone_Screen",dm.widthPixels +"*"+dm.heightPixels);
                requestMap.put("Card_Password",pwd);
                return ((ApiService)getApiHelper().getApiService()).doPay
                        (AppUtils.getAesHead(Contants.PAY_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // The pay result reaches the view before the banner lists, so the view handles the
                // outcome first. Both calls use the same code check.
                getView().onGetPayResult(commonBean.getCode() == 0,commonBean.getMessage(),commonBean.ShopID,commonBean.Name);
                getView().onGetAllBanners(commonBean.Info.Adversiment,commonBean.Info.Start,commonBean.getCode() == 0, commonBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the pay result is reported; onGetAllBanners is not called.
                getView().onGetPayResult(false,msg,null,null);

            }
        }));
    }

    /**
     * Confirms a payment with the same mobile fallback as doPay, but without the screen size.
     */
    public void surePay(String phone,String pwd){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SurePayAllBean>() {
            @Override
            public Observable<SurePayAllBean> onObservable(Map<String, Object> requestMap) {
                if(TextUtils.isEmpty(phone)){
                    requestMap.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
                }else{
                    requestMap.put("Mobile",phone);

                }
                requestMap.put("Card_Password",pwd);

                return ((ApiService)getApiHelper().getApiService()).surePay
                        (AppUtils.getAesHead(Contants.SURE_PAY_URLHead),AppUtils.getAesParam(requestMap));
            }
        },new OnHttpListener<SurePayAllBean>() {
            @Override
            public void onSuccess(SurePayAllBean surePayAllBean) {
                // Builds a LoginBean holding only the mobile number, chosen by the same empty
                // check as the request, so the view gets the number that was sent.
                LoginBean loginBean = new LoginBean();
                if (TextUtils.isEmpty(phone)) {
                    loginBean.Mobile = DaoHelper.getInstance().getAttributionBean().getPhone();
                } else {
                    loginBean.Mobile = phone;
                }

                getView().onGetSurePayResult(surePayAllBean.getCode() == 0, surePayAllBean.Info, loginBean, surePayAllBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetSurePayResult(false, null, null, msg);
            }
        }));

    }


    public void getAllBanner() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> requestMap) {
                requestMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                requestMap.put("CallType", 1);
                DisplayMetrics displayMetrics = ComApp.getContext().getResources().getDisplayMetrics();
                // The Mobile key here carries the screen size string, not a phone number.
                requestMap.put("Mobile", displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);
                // The head is NSRBase64 of the MD5 of the banner URL constant joined with
                // Util.time(). The body is NSRBase64 of the map as JSON with Contants.URLKey
                // appended, then stripped of newlines and trimmed.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner
                        (NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim() , (NSRBase64.encodeToString(Util.mapToJson(requestMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean dialogBannerAllBean) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }


        }));
    }


    /**
     * Unlike the requests above, this call is not passed to addSubscription.
     */
    public void download(Context context, String url) {
        this.getApiHelper().downloadFile(context, url, new OnHttpListener<String>() {
            @Override
            public void onSuccess(String filePath) {
                // The view hears only about a non-empty path, and the message argument is always
                // null.
                if (!TextUtils.isEmpty(filePath)) {
                    PayPresenter.this.getView().onDownSuccess(filePath, true, null);
                }

            }
        });

    }
}
