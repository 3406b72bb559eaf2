/*
 * Requests one page of shop items filtered by a label mode. It delivers the category list, item
 * list, success flag, message and code to the IFxhShopView. The parameter map is built from the
 * arguments, signed with the MD5/Base64 header from Contants.FXH_SHOP_URLHead, and sent as Base64
 * JSON.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FxhShopAllBean;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IFxhShopView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class FxhShopPresenter extends BasePresenter<IFxhShopView> {
    public void getFxhShop(int LabelName, int type, int page, String key, String Ccate, String Pcate) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FxhShopAllBean>() {

            @Override
            public Observable<FxhShopAllBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("LabelName", LabelName);
                params.put("Type", type);
                // The page argument is sent under the key Total.
                params.put("Total", page);
                // LabelName picks which filter string is sent: 3 adds key as Title, 4 adds Ccate,
                // 5 adds Pcate, and any other value adds none. For example, LabelName 4 sends
                // LabelName, Type, Total and Ccate, and ignores key and Pcate.
                if (LabelName == 3) {
                    params.put("Title", key);
                } else if (LabelName == 4) {
                    params.put("Ccate", Ccate);
                } else if (LabelName == 5) {
                    params.put("Pcate", Pcate);
                }

                return ((ApiService) getApiHelper().getApiService()).getFxhShop(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FXH_SHOP_URLHead+Util.time()).toLowerCase()).trim(),(NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }

        }, new OnHttpListener<FxhShopAllBean>() {

            @Override
            public void onSuccess(FxhShopAllBean result) {
                getView().onGetFxhShopList(result.Category, result.Info, result.getCode() == 0, result.getMessage(), result.getCode());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures report a fixed code of -5 to the view in place of the listener's code.
                getView().onGetFxhShopList(null, null, false, msg, -5);
            }


        }));
    }
}
