/*
 * Drives online payment for an IOnlinePayView. It lists payment options, binds an invitation code,
 * checks a mobile account, places Alipay and WeChat orders in plain and VIP forms, and cancels
 * them. Every method follows one pattern: an OnObservableListener fills the request map from
 * arguments and DaoHelper's stored login, encodes an endpoint constant and the map through
 * AppUtils, and returns the ApiService call. An OnHttpListener then maps the reply onto a view
 * callback. The plain and VIP order variants share onGetAliPayBean and onGetWxBean, so the view
 * cannot tell from the callback which one answered.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliPayInfo;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CheckAccountBeanInfo;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.OnlinePayAllBean;
import com.evlaza.library_comres.bean.WxBeanInfo;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IOnlinePayView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class OnlinePayPresenter extends BasePresenter<IOnlinePayView> {
    public void getOnlinePayList() {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<OnlinePayAllBean>() {
                            @Override
                            public Observable<OnlinePayAllBean> onObservable(Map<String, Object> hashMap) {
                                // The list is keyed by the stored login's Agent_ID, not by its
                                // user ID.
                                hashMap.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getOnlinePayList(AppUtils.getAesHead(Contants.ONlinepay_list_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<OnlinePayAllBean>() {
                            @Override
                            public void onSuccess(OnlinePayAllBean onlinePayBean) {
                                // The list is read through two nested Info levels and passed on
                                // whatever the code; success means code 0.
                                getView().onGetOnlinePayList(onlinePayBean.Info.Info, onlinePayBean.getCode() == 0, onlinePayBean.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // On failure the list is null, and the server's failure code is
                                // not forwarded.
                                getView().onGetOnlinePayList(null, false, s);
                            }
                        })

        );
    }

    /**
     * Sends an invitation code with the login's user ID. It reports through onGetCheckResult with
     * a null attribution, the same callback the mobile check uses, so the view must know which
     * request it started.
     */
    public void getBindCode(final String code) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                            @Override
                            public Observable<CommonBean> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                hashMap.put("Invitation_Code", code);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getVipBindCode(AppUtils.getAesHead(Contants.VipBindCode_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean onlinePayBean) {
                                // Success is code 0 and the message is passed through, with no
                                // attribution for this request.
                                getView().onGetCheckResult(onlinePayBean.getCode() == 0, onlinePayBean.getMessage(),null);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Here the failure's own code decides the flag: a failure reported
                                // with code 0 reaches the view as success, and any other code
                                // arrives as failure.
                                getView().onGetCheckResult(i==0, s,null);
                            }
                        })

        );
    }

    /**
     * Only payId, sent as Pay_ID, reaches the request, along with the login's agent and user
     * IDs.
     */
    public void onlineAliPay(String name, int index, final String payId, final String price) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<AliPayInfo>() {
                            @Override
                            public Observable<AliPayInfo> onObservable(Map<String, Object> hashMap) {
                                // The agent and user IDs both come from the stored login and are
                                // read when the map is filled, not when onlineAliPay is called.
                                hashMap.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                                hashMap.put("Pay_ID", payId);
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                return ((ApiService) getApiHelper().getApiService())
                                        .onlineAliPay(AppUtils.getAesHead(Contants.ONlinepay_ALIPAY_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<AliPayInfo>() {
                            @Override
                            public void onSuccess(AliPayInfo aliPayInfo) {
                                // The returned Info goes to onGetAliPayBean even when the code is
                                // non-zero; the flag is true only for code 0.
                                getView().onGetAliPayBean(aliPayInfo.Info, aliPayInfo.getCode() == 0, aliPayInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Failures send a null Info, so the view sees null whenever this
                                // path is taken.
                                getView().onGetAliPayBean(null, false, s);
                            }
                        })

        );
    }

    /**
     * VIP Alipay order: only the login's user ID is sent, to the VIP Alipay endpoint. The result
     * goes to the same onGetAliPayBean as the plain order, with the same code-0 rule and a null
     * Info on failure.
     */
    public void onlineAliPayVIP() {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<AliPayInfo>() {
                            @Override
                            public Observable<AliPayInfo> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                return ((ApiService) getApiHelper().getApiService())
                                        .onlineAliPayVip(AppUtils.getAesHead(Contants.ONlinepayVip_ALIPAY_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<AliPayInfo>() {
                            @Override
                            public void onSuccess(AliPayInfo aliPayInfo) {
                                getView().onGetAliPayBean(aliPayInfo.Info, aliPayInfo.getCode() == 0, aliPayInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                getView().onGetAliPayBean(null, false, s);
                            }
                        })

        );
    }

    /**
     * payId is sent as Pay_ID, with the same three keys as the plain Alipay order.
     */
    public void getWxPay(String name, final String payId, final String amountFen) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<WxBeanInfo>() {
                            @Override
                            public Observable<WxBeanInfo> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                                hashMap.put("Pay_ID", payId);
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);

                                // Only the endpoint constant and the ApiService method differ from
                                // onlineAliPay; the reply is read as WxBeanInfo.
                                return ((ApiService) getApiHelper().getApiService())
                                        .getWxPay(AppUtils.getAesHead(Contants.ONlinepay_WX_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<WxBeanInfo>() {
                            @Override
                            public void onSuccess(WxBeanInfo aliPayInfo) {
                                // Success is code 0, and Info is forwarded either way.
                                getView().onGetWxBean(aliPayInfo.Info, aliPayInfo.getCode() == 0, aliPayInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                getView().onGetWxBean(null, false, s);
                            }
                        })

        );
    }


    /**
     * VIP counterpart of getWxPay that sends only the user ID. It shares onGetWxBean with the
     * plain WeChat order, so a caller running both flows must track which one it started.
     */
    public void getWxPayVip() {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<WxBeanInfo>() {
                            @Override
                            public Observable<WxBeanInfo> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);

                                return ((ApiService) getApiHelper().getApiService())
                                        .getWxPayVip(AppUtils.getAesHead(Contants.ONlinepayVip_WX_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<WxBeanInfo>() {
                            @Override
                            public void onSuccess(WxBeanInfo aliPayInfo) {
                                getView().onGetWxBean(aliPayInfo.Info, aliPayInfo.getCode() == 0, aliPayInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                getView().onGetWxBean(null, false, s);
                            }
                        })

        );
    }

    /**
     * orderNum goes out as Order_Num, so callers pass the order number here.
     */
    public void getPayCancel(final String orderNum) {
        // Both listener bodies are empty, so neither success nor failure of the cancellation
        // reaches the view.
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                            @Override
                            public Observable<CommonBean> onObservable(Map<String, Object> hashMap) {
                                // The order number is the only value sent; no login ID is added.
                                hashMap.put("Order_Num", orderNum);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getPayCancel(AppUtils.getAesHead(Contants.PAY_CANCEL_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean aliPayInfo) {
                            }

                            @Override
                            public void onFailure(int i, String s) {
                            }
                        })

        );
    }


    /**
     * VIP cancel: the same Order_Num map is sent to the VIP cancel endpoint, and its result
     * likewise goes nowhere.
     */
    public void getPayCancelVip(final String orderNum) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                            @Override
                            public Observable<CommonBean> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("Order_Num", orderNum);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getPayVipCancel(AppUtils.getAesHead(Contants.PAYVIP_CANCEL_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean aliPayInfo) {
                            }

                            @Override
                            public void onFailure(int i, String s) {
                            }
                        })

        );
    }

    /**
     * Checks a mobile number and reports its city and province through onGetCheckResult.
     */
    public void getCheckAccountResult(final String account) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<CheckAccountBeanInfo>() {
                            @Override
                            public Observable<CheckAccountBeanInfo> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("Mobile", account);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getCheckAccountResult2(AppUtils.getAesHead(Contants.CHECKACCOUNT2_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<CheckAccountBeanInfo>() {
                            @Override
                            public void onSuccess(CheckAccountBeanInfo onlinePayBean) {
                                // Only City and Province are copied, from the two-level Info, into
                                // a fresh AttributionBean. The view receives it even when the code
                                // is non-zero, with the flag set only for code 0.
                                AttributionBean attributionBean=new AttributionBean();
                                attributionBean.City=onlinePayBean.Info.Info.City;
                                attributionBean.Province=onlinePayBean.Info.Info.Province;
                                getView().onGetCheckResult(onlinePayBean.getCode()==0,onlinePayBean.getMessage(),attributionBean);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Failures pass a null attribution, just as getBindCode always
                                // does.
                                getView().onGetCheckResult(false, s,null);
                            }
                        })

        );
    }


}
