/*
 * Fetches order records for the logged-in user and reports them to ITaobaoLookView, while keeping
 * a snapshot of locally stored records in localBeans. Each getTaobaoLook call rebuilds that
 * snapshot from DaoHelper when the request is built, then sends a signed header and an encoded
 * body through ApiService. Success and failure both end in onGetTaobaoLookBean.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TaobaoLookAllBean;
import com.evlaza.library_comres.bean.TaobaoLookBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ITaobaoLookView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class TaobaoLookPresenter extends BasePresenter<ITaobaoLookView> {
    /**
     * Public and shared with callers, and replaced on every request build, so readers see the
     * local records as of the latest getTaobaoLook call.
     */
    public List<TaobaoLookBean> localBeans = new ArrayList<>();

    /**
     * 获取淘宝订单
     */
    public void getTaobaoLook(final int page) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoLookAllBean>() {
            @Override
            public Observable<TaobaoLookAllBean> onObservable(Map<String, Object> map) {
                map.put("UserID", DaoHelper.getInstance().getLoginBean().ID);
                // The page argument is sent under the Status key.
                map.put("Status", page);
                List<TaobaoLookBean> dbDatas = DaoHelper.getInstance().getTaoBaoLooks();
                // Cleared before refilling so repeated calls don't pile up duplicates; if the DAO
                // returns null, the list is left empty.
                localBeans.clear();
                if (dbDatas != null) {
                    localBeans.addAll(dbDatas);
                }
                // The header is the lowercase MD5 of the URL head constant plus Util.time(),
                // encoded with NSRBase64. The body is the encoded JSON of the map with
                // Contants.URLKey appended and newlines stripped.
                return ((ApiService) getApiHelper().getApiService()).getTaobaoLook
                        (NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TAOBAO_look_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(map)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TaobaoLookAllBean>() {
            @Override
            public void onSuccess(TaobaoLookAllBean taoBaoLookBean) {
                getView().onGetTaobaoLookBean(taoBaoLookBean.Info, taoBaoLookBean.getCode() == 0, taoBaoLookBean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure uses the same callback as success, with a null list and false.
                getView().onGetTaobaoLookBean(null, false, message);
            }
        }));
    }
}
