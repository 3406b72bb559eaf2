/*
 * Pages through a user's current and past orders for a NowOrderView. getOrder and getHistoryOrder
 * build the same map, holding the stored login's user ID and Page_Index. They differ only in the
 * endpoint constant and the ApiService method. Both report through the single onOrder callback, so
 * the view cannot tell from the call which list it received and has to track which request it
 * started.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.OrderNowBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.NowOrderView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class OrderNowPresenter extends BasePresenter<NowOrderView> {

    public void getOrder(final int page) {

        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<OrderNowBean>() {
                            @Override
                            public Observable<OrderNowBean> onObservable(Map<String, Object> hashMap) {
                                // The user ID is read from DaoHelper's stored login when the map
                                // is filled, so a login must exist by then.
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                hashMap.put("Page_Index", page);

                                return ((ApiService) getApiHelper().getApiService())
                                        .getOrderNow(AppUtils.getAesHead(Contants.ORDER_NOW), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<OrderNowBean>() {
                            @Override
                            public void onSuccess(OrderNowBean bean) {
                                // A null Info becomes a null list instead of being dereferenced.
                                // Success reads the Code field directly rather than getCode(), and
                                // the message comes through either way.
                                getView().onOrder(bean.Info == null ? null : bean.Info.info,bean.Code == 0,bean.getMessage());
                            }

                            @Override
                            public void onFailure(int errCode, String error) {
                                // On failure errCode is dropped, and only the error text reaches
                                // onOrder, with a null list and a false flag.
                                getView().onOrder(null,false,error);
                            }
                        })
        );
    }
    /**
     * History counterpart of getOrder: the same map and result handling, sent to the ORDER_HISTORY
     * endpoint through getOrderHistory.
     */
    public void getHistoryOrder(final int page) {

        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<OrderNowBean>() {
                            @Override
                            public Observable<OrderNowBean> onObservable(Map<String, Object> hashMap) {
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                hashMap.put("Page_Index", page);

                                return ((ApiService) getApiHelper().getApiService())
                                        .getOrderHistory(AppUtils.getAesHead(Contants.ORDER_HISTORY), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<OrderNowBean>() {
                            @Override
                            public void onSuccess(OrderNowBean bean) {
                                // Handled exactly as in getOrder, so a null Info yields a null
                                // list and success depends on Code being 0.
                                getView().onOrder(bean.Info == null ? null : bean.Info.info,bean.Code == 0,bean.getMessage());
                            }

                            @Override
                            public void onFailure(int errCode, String error) {
                                getView().onOrder(null,false,error);
                            }
                        })
        );
    }
}
