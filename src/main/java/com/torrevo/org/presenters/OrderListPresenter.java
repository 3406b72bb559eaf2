/*
 * Handles a user's orders for an IOrderListView: fetching a page of the list, confirming one
 * order, and a cancel request that returns a value for a pending payment. Each method fills its
 * request map in an OnObservableListener and encodes it, together with an endpoint constant,
 * through AppUtils. Each reports through its own view callback from an OnHttpListener. Only the
 * list request reads DaoHelper's stored login; the other two send just their arguments.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.OrderListInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IOrderListView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    /**
     * Sends the logged-in user's ID and the page as Page_Index.
     */
    public void getOrderList(final  int page) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<OrderListInfoBean>() {
                            @Override
                            public Observable<OrderListInfoBean> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                // For getOrderList(1) the map holds the login ID under User_ID and
                                // 1 under Page_Index.
                                hashMap.put("Page_Index", page);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getOrderList(AppUtils.getAesHead(Contants.ORDER_list_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<OrderListInfoBean>() {
                            @Override
                            public void onSuccess(OrderListInfoBean orderListInfo) {
                                // A reply without an Info block counts as failed regardless of its
                                // code but keeps the server's message. With one, success is code 0
                                // and the inner list is passed through. Unlike the member list, no
                                // numeric code reaches the view.
                                if(orderListInfo.Info==null)
                                    getView().onGetOrderListBean(null, false,  orderListInfo.getMessage());
                                else
                                    getView().onGetOrderListBean(orderListInfo.Info.Info, orderListInfo.getCode() == 0,  orderListInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Failures give a null list and the listener's message; the
                                // failure code is dropped.
                                getView().onGetOrderListBean(null, false,  s);
                            }
                        })

        );
    }

    /**
     * Confirms one order. The id goes out as Order_ID, and the view gets code 0 as success plus
     * the message.
     */
    public void sureOrder(final String  id) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                            @Override
                            public Observable<CommonBean> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("Order_ID", id);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getSureOrder(AppUtils.getAesHead(Contants.ORDER_SURE_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean orderListInfo) {
                                getView().onSureBean(orderListInfo.getCode() == 0,  orderListInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // On failure only the message is forwarded, with a false flag.
                                getView().onSureBean(false,  s);
                            }
                        })

        );
    }

    /**
     * orderNum is sent as Order_Num and type as Type, against the PAY_MIANDANCANCEL endpoint.
     */
    public void getPayCancel(final String orderNum,final int type) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                            @Override
                            public Observable<CommonBean> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("Order_Num", orderNum);
                                // Type is the caller's int, passed through unchanged, so its
                                // meaning rests on the server.
                                hashMap.put("Type", type);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getPayMianDanCancel(AppUtils.getAesHead(Contants.PAY_MIANDANCANCEL_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean aliPayInfo) {
                                // The reply's Ali value and message go to onWaitPay whatever the
                                // code, so this callback carries no success flag.
                                getView().onWaitPay(aliPayInfo.Ali,aliPayInfo.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // On failure the value is an empty string rather than null, and
                                // the message is the listener's.
                                getView().onWaitPay("",s);
                            }
                        })

        );
    }

}
