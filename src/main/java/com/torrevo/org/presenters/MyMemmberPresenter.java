/*
 * Loads one page of the logged-in user's member list and reports it to an IMyMemmberView.
 * getMyMemmber hands the base presenter's API helper two callbacks. The first fills the request
 * map with the stored login's ID and the page number, then builds the ApiService call. The second
 * turns the reply or a failure into exactly one onGetMyMemmberBean call. The request is registered
 * through addSubscription, so the base presenter keeps hold of it.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.MyMemmberAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IMyMemmberView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class MyMemmberPresenter extends BasePresenter<IMyMemmberView> {
    public void getMyMemmber(final int page) {
        addSubscription(
                getApiHelper()
                        .sendRequest(new ABaseApi.OnObservableListener<MyMemmberAllBean>() {
                            @Override
                            public Observable<MyMemmberAllBean> onObservable(Map<String, Object> hashMap) {
                                // The user ID is read from DaoHelper's stored login inside the
                                // callback, so a login bean must be present when the map is
                                // filled.
                                hashMap.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                                // For getMyMemmber(2) the map sent is the login ID under User_ID
                                // and 2 under Page_Index.
                                hashMap.put("Page_Index", page);
                                return ((ApiService) getApiHelper().getApiService())
                                        .getMyMemmber(AppUtils.getAesHead(Contants.MY_MEMMBER_URLHead), AppUtils.getAesParam(hashMap));
                            }
                        }, new OnHttpListener<MyMemmberAllBean>() {
                            @Override
                            public void onSuccess(MyMemmberAllBean myOrderListBean) {
                                // A reply with no Info block is reported as failed with code 100
                                // and an empty message, whatever code the server sent. Otherwise
                                // success means code 0, and the raw code and message go to the
                                // view as well.
                                if (myOrderListBean.Info == null)
                                    getView().onGetMyMemmberBean(null, false, 100, "");
                                else
                                    getView().onGetMyMemmberBean(myOrderListBean.Info.Info, myOrderListBean.getCode() == 0, myOrderListBean.getCode(), myOrderListBean.getMessage());
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Request failures use code -4 with the listener's message, which
                                // keeps them apart from server codes and from the 100 above.
                                getView().onGetMyMemmberBean(null, false, -4, s);
                            }
                        })

        );
    }
}
