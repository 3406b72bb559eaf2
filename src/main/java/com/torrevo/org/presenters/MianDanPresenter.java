/*
 * Fetches two product lists, the MianDan list by hour and a goods list, and hands each to an
 * IMianDanView. Both methods put their arguments into the request map, encrypt it through AppUtils
 * and register the call with addSubscription. They differ in how the server code decides the list
 * and the flag passed to the view.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.MianDanInfo;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IMianDanView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import rx.Observable;

public class MianDanPresenter extends BasePresenter<IMianDanView> {

    public void getMianDanList(final int Hour, final int Page_Index){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MianDanInfo>() {
            @Override
            public Observable<MianDanInfo> onObservable(Map<String, Object> map) {
                // Hour and Page_Index go to the server unchanged.
                map.put("Hour",Hour);
                map.put("Page_Index",Page_Index);
                return ((ApiService)getApiHelper().getApiService()).getMianDanList(AppUtils.getAesHead(Contants.MIANDAN),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<MianDanInfo>() {
            @Override
            public void onSuccess(MianDanInfo info) {
                // The list is passed only for code 0, yet the flag is true for code 0 or -5. For
                // example, code -5 gives a null list with a true flag, and code 3 gives a null
                // list with a false flag.
                getView().onMianDanList(info.getCode() == 0 ? info.Info.Info :null,info.getCode() == 0 || info.getCode() == -5,info.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onMianDanList(null,false,message);
            }
        }));
    }


    //免单商品
    public void getTaoBaoGoods(final int type, final int order, final int page){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MianDanInfo>() {
            @Override
            public Observable<MianDanInfo> onObservable(Map<String, Object> map) {
                // Search_Type is always 0 here, while type and order fill Option_Type and
                // Order_By.
                map.put("Search_Type",0);
                map.put("Option_Type",type);
                map.put("Order_By",order);
                map.put("Page_Index",page);
                return ((ApiService)getApiHelper().getApiService()).getMiandanGoods(AppUtils.getAesHead(Contants.TAOBAO_GOODLIST_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<MianDanInfo>() {
            @Override
            public void onSuccess(MianDanInfo info) {
                // CommList is passed whenever Info is present, even for a non-zero code. The raw
                // code is also passed so the view can tell the cases apart, and a failure uses -1
                // as the code.
                getView().onGetTaobaoGoodsList(info.Info != null ? info.Info.CommList : null,info.getCode() == 0,info.getCode(),info.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetTaobaoGoodsList(null,false,-1,message);
            }
        }));
    }

}
