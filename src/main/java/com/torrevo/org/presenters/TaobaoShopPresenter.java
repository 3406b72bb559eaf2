/*
 * Loads the Taobao goods and category lists, and binds the open AlibcLogin session to the user's
 * account, reporting each result to the ITaobaoShopView. Each method builds its parameters inside
 * onObservable, signs the request and registers it through addSubscription. getTaoBaoGoods and
 * bindTaobao sign with AppUtils.getAesHead and getAesParam. getTaoBaoShop builds the same header
 * and body inline as Strings. updateTaobao sends the bind request again.
 */
package com.torrevo.org.presenters;

import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.TaobaoAllBean;
import com.evlaza.library_comres.bean.TaobaoGoodsAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.ITaobaoShopView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * Goods lists, categories and the Taobao binding for the Taobao screens. The requests are
 * ShopPresenter's, searching the own catalogue (Search_Type 0).
 */
public class TaobaoShopPresenter extends BasePresenter<ITaobaoShopView> {

    /**
     * One page of goods of list kind type (7 = seckill, whose items come in SecondKillList).
     * Category_ID and Title are sent only when non-empty.
     */
    public void getTaoBaoGoods(final int type, final int order, final String Categoryid, final String key, final int page) {
        // The parameters are read when the request is built, so the final type, order, Categoryid,
        // key and page are captured from the call.
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoGoodsAllBean>() {
            @Override
            public Observable<TaobaoGoodsAllBean> onObservable(Map<String, Object> params) {
                // Search_Type is fixed at 0 for every goods request.
                params.put("Search_Type", 0);
                params.put("Option_Type", type);
                params.put("Order_By", order);
                // Null and "" both count as empty, so neither sends Category_ID.
                if (!TextUtils.isEmpty(Categoryid)) {
                    params.put("Category_ID", Categoryid);
                }
                if (!TextUtils.isEmpty(key)) {
                    params.put("Title", key);
                }
                params.put("Page_Index", page);
                // The header comes from the goods-list URL head. The body is the encoded map sent
                // as a JSON RequestBody.
                return ((ApiService) getApiHelper().getApiService()).getTaoBaoGoods(AppUtils.getAesHead(Contants.TAOBAO_GOODLIST_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<TaobaoGoodsAllBean>() {
            @Override
            public void onSuccess(TaobaoGoodsAllBean ts) {
                // When Info is null, both lists are null and success is false even if the code is
                // 0. The call's type and Categoryid are sent back with the lists.
                getView().onGetTaobaoGoodsList(ts.Info == null ? null : ts.Info.CommList, ts.Info == null ? null : ts.Info.SecondKillList, type, Categoryid, ts.getCode() == 0 && ts.Info != null, ts.getCode(), ts.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure, the view gets -1 for both type and code, so the listener's code is
                // dropped and only msg is kept.
                getView().onGetTaobaoGoodsList(null, null, -1, null, false, -1, msg);
            }
        }));
    }

    /**
     * The three category lists of the Taobao shop, in the reply's order c, c1, c2.
     */
    public void getTaoBaoShop() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoAllBean>() {
            @Override
            public Observable<TaobaoAllBean> onObservable(Map<String, Object> params) {
                // No parameters are added here, so the body encodes the map exactly as sendRequest
                // hands it in.
                return ((ApiService) getApiHelper().getApiService()).getTaoBaoShop(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.TAOBAO_SHOP_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TaobaoAllBean>() {
            @Override
            public void onSuccess(TaobaoAllBean ts) {
                // Success is Code == 0 alone. c, c1 and c2 are passed on even when the code is not
                // 0.
                getView().onGetTaobaoShopBean(ts.c, ts.c1, ts.c2, ts.getCode() == 0, ts.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // All three lists are null on failure.
                getView().onGetTaobaoShopBean(null, null, null, false, msg);
            }
        }));
    }

    /**
     * Sends the open Alibaba session to the server as JSON; needs a stored app login.
     */
    public void bindTaobao() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // The login bean is read when the request is built, not when bindTaobao is called.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                AliBean ali = new AliBean();
                // Each session field is copied one by one into an AliBean, calling getSession()
                // once per field.
                ali.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                ali.nick = AlibcLogin.getInstance().getSession().nick;
                ali.openId = AlibcLogin.getInstance().getSession().openId;
                ali.openSid = AlibcLogin.getInstance().getSession().openSid;
                ali.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                ali.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                ali.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                // The session JSON becomes a string value inside the map's JSON, and getAesParam
                // then encodes the whole map.
                params.put("Taobao_App_Login_Info", new Gson().toJson(ali));
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean ts) {
                // The view's login-result callback is reused with a null bean. Only the code-0
                // flag and the message matter.
                getView().onGetLoginBean(null, ts.getCode() == 0, ts.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code is dropped, and only the message reaches the view.
                getView().onGetLoginBean(null, false, msg);
            }
        }));
    }

    /**
     * The same request as bindTaobao, as in the other presenters.
     */
    public void updateTaobao() {
        bindTaobao();
    }
}
