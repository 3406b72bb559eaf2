/*
 * Loads the logged-in user's YongJin list and YongJin info, each through one ApiService call whose
 * subscription is added to the base presenter. Both read the user ID from the stored login bean
 * with no fallback, so a login bean must exist before either is called. Both forward to the view
 * the payload, a code-0 success flag, the raw code and the message, using -1 as the code on
 * transport failure.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.MyShouyiBean;
import com.evlaza.library_comres.bean.MyYongJinAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.NSRBase64;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IYongJinView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class YongJinPresenter extends BasePresenter<IYongJinView> {
    public void getYongJinList(int page){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MyYongJinAllBean>() {
            @Override
            public Observable<MyYongJinAllBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // The page number is sent under the key "RegisterType", so the server reads paging
                // from that field.
                params.put("RegisterType", page);
                // This header uses AndTextUtil.getMD5ofStr lowercased before Base64, not
                // Util.MD5Encode; the body is the Base64 params JSON plus Contants.URLKey with
                // newlines removed.
                return ((ApiService) getApiHelper().getApiService()).getYongJinList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.YONGJIN_LIST_URLHead + Util.time()).toLowerCase()).trim()
                        , (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<MyYongJinAllBean>() {
            @Override
            public void onSuccess(MyYongJinAllBean data) {
                // The raw server code is passed as well, letting the view act on specific nonzero
                // codes; a transport failure sends -1 instead.
                getView().onGetYongJinList(data.Info, data.getCode() == 0,data.getCode(), data.getMessage());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetYongJinList(null, false,-1, s);
            }
        }));
    }

    public void getYongJinInfo(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MyShouyiBean>() {
            @Override
            public Observable<MyShouyiBean> onObservable(Map<String, Object> params) {
                // The ID goes under User_ID here, unlike the list request's ID key, and both parts
                // are AES-encoded through AppUtils.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getYongJin(AppUtils.getAesHead(Contants.YONGJIN__URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<MyShouyiBean>() {
            @Override
            public void onSuccess(MyShouyiBean data) {
                getView().onGetYongJin(data.Info, data.getCode() == 0,data.getCode(), data.getMessage());
            }

            @Override
            public void onFailure(int i, String s) {
                getView().onGetYongJin(null, false,-1, s);
            }
        }));
    }
}
