/*
 * Handles shop coupon lookup, coupon claiming and balance payment for IShopCouponsView. Every
 * request here is signed in the same way, which differs from the AppUtils scheme used by the other
 * presenters. The header is the MD5 of an endpoint path joined with Util.time(), lowercased,
 * Base64-encoded with NSRBase64 and trimmed. The body is the params map as JSON,
 * NSRBase64-encoded, with Contants.URLKey appended and all newlines removed. Each method adds the
 * user's Agent_ID, ID or both from DaoHelper, and passes the reply into its own view callback.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.CouponsAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IShopCouponsView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class ShopCouponsPresenter extends BasePresenter<IShopCouponsView> {

    public void getShopCoupons(final String url, final String taobaoid) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CouponsAllBean>() {
            @Override
            public Observable<CouponsAllBean> onObservable(Map<String, Object> params) {
                params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                // The url argument goes under Address, and taobaoid goes under UserName.
                params.put("Address", url);
                params.put("UserName", taobaoid);
                // Util.time() is read each time the request is built, so the hashed header differs
                // from call to call. replaceAll strips any line breaks from the encoded body, so
                // it is sent as one line.
                return ((ApiService) getApiHelper().getApiService()).getShopCoupons(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.SHOP_COUPONS_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CouponsAllBean>() {
            @Override
            public void onSuccess(CouponsAllBean couponsBean) {
                    // A reply missing Data or Data.data passes a null list. The view has to check the code.
                    getView().onGetCouponsBean(couponsBean.Data != null && couponsBean.Data.data != null ? couponsBean.Data.data.result : null, couponsBean.getCode(), couponsBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure passes a null list and code -1 with the transport message.
                getView().onGetCouponsBean(null, -1, msg);
            }
        }));
    }
    /**
     * Claims coupons for the logged-in user, sending both Agent_ID and ID. The taobaoid argument
     * is sent under LoginIp.
     */
    public void doGetShopCoupons(final String deviceToken, final String email, final String address, final String taobaoid,final String Blance ,final boolean TaobaoLogin ,final String PersonPic) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                params.put("Device_token", deviceToken);
                params.put("Email", email);
                params.put("Address", address);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("LoginIp", taobaoid);

                params.put("Blance", Blance);
                // TaobaoLogin is put as a Boolean object, not text, so Util.mapToJson decides how
                // it is written.
                params.put("TaobaoLogin", TaobaoLogin);
                params.put("PersonPic", PersonPic);

                System.out.println("PersonPic：" + PersonPic);
                return ((ApiService) getApiHelper().getApiService()).doGetShopCoupons(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.SHOP_do_COUPONS_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());

            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // codes 0, 2 and 4 all count as success
                getView().onDoGetCouponsBean(commonBean.getCode() == 0 || commonBean.getCode() == 2 || commonBean.getCode() == 4,   commonBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure reports false with the transport message.
                getView().onDoGetCouponsBean(false, msg);
            }
        }));

    }
    /**
     * Pays from the balance. The taobaoid argument is sent under AgentLogo, together with the user
     * ID and Blance.
     */
    public void doDiscountPay(final String taobaoid,final String Blance) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("AgentLogo", taobaoid);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Blance",Blance);
                return ((ApiService) getApiHelper().getApiService()).doDiscountPay(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DIS_BLANCE_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());

            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                // Passes the raw reply code, the message and the reply's Money field, so the view
                // decides what each code means.
                getView().onGetDoPay(commonBean.getCode(),commonBean.getMessage(),commonBean.Money );
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is reported as code -2, with a null message and an empty Money string,
                // so the transport's error text does not reach the view.
                getView().onGetDoPay(-2,null,"");
            }
        }));

    }
}
