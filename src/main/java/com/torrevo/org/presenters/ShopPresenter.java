/*
 * Drives the shop screen through IShopView. Each public method queues one server request with
 * addSubscription and turns the reply into view callbacks. An OnObservableListener fills the
 * params map and calls ApiService, mostly with AppUtils.getAesHead of an endpoint constant and
 * AppUtils.getAesParam of the map; an OnHttpListener then maps the reply. GetMainInfo also writes
 * app-wide settings into ComApp statics and the DaoHelper base URL, and it delivers the type 7
 * goods list that getTaoBaoGoods leaves out. Methods that send User_ID read
 * DaoHelper.getInstance().getLoginBean() with no null check, so they need a logged-in user.
 */
package com.torrevo.org.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CallBackTelBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.IndexCategoryAllBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.ShopAllBean;
import com.evlaza.library_comres.bean.TaobaoGoodsAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IShopView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ShopPresenter extends BasePresenter<IShopView> {
    public ShopPresenter() {
    }

    /**
     * Fetches one page of goods. searchType, type and order are sent as given, and page goes into
     * Page_Index. TextUtils.isEmpty is true for both null and "", so in either case Category_ID
     * and Title are left out of the request instead of being sent empty.
     */
    public void getTaoBaoGoods(final int searchType, final int type, final int order, final String Categoryid, final String key, int page) {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoGoodsAllBean>() {
            public Observable<TaobaoGoodsAllBean> onObservable(Map<String, Object> params) {
                params.put("Search_Type", searchType);
                params.put("Option_Type", type);
                params.put("Order_By", order);
                if (!TextUtils.isEmpty(Categoryid)) {
                    params.put("Category_ID", Categoryid);
                }
                if (!TextUtils.isEmpty(key)) {
                    params.put("Title", key);
                }
                params.put("Page_Index", page);
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).getTaoBaoGoods(AppUtils.getAesHead(Contants.TAOBAO_GOODLIST_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<TaobaoGoodsAllBean>() {
            // Success means code 0 with an Info; the server code and message are passed through
            // unchanged, so the view can tell server errors apart.
            public void onSuccess(TaobaoGoodsAllBean ts) {
                // type 7 (seckill) results are delivered by GetMainInfo
                if (type != 7) {
                    // Example: code 0 with Info set passes Info.CommList and true. Code 0 with a
                    // null Info passes a null list and false, so the view sees a failure even
                    // though the server code is 0.
                    getView().onGetTaobaoGoodsList(ts.Info == null ? null : ts.Info.CommList, null, type, Categoryid, ts.getCode() == 0 && ts.Info != null, ts.getCode(), ts.getMessage());
                }

            }

            public void onFailure(int code, String msg) {
                // A transport failure reports type -1, a null category and code -1 instead of the
                // arguments. The view therefore cannot match it to the list that was requested.
                getView().onGetTaobaoGoodsList(null, null, -1, null, false, -1, msg);
            }
        }));
    }

    /**
     * Asks the server for the logged-in user's sign result. The raw server code is passed on, not
     * a boolean, so the view decides what it means; a transport failure arrives as code -1.
     */
    public void getSignResult(int index) {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).getSignResult(AppUtils.getAesHead(Contants.SIGN_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            public void onSuccess(CommonBean ts) {
                getView().onGetSignInfo(null, ts.getCode(), ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetSignInfo(null, -1, msg);
            }
        }));
    }

    /**
     * Copies seven fields of the current AlibcLogin session into an AliBean and sends it as one
     * Gson JSON string in Taobao_App_Login_Info. getSession() is read each time the request is
     * built, so a session must exist then. The view gets onGetLoginBean with a null bean, and
     * success only when the code is 0.
     */
    public void bindTaobao() {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                AliBean ali = new AliBean();
                ali.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                ali.nick = AlibcLogin.getInstance().getSession().nick;
                ali.openId = AlibcLogin.getInstance().getSession().openId;
                ali.openSid = AlibcLogin.getInstance().getSession().openSid;
                ali.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                ali.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                ali.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info", (new Gson()).toJson(ali));
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            public void onSuccess(CommonBean ts) {
                getView().onGetLoginBean(null, ts.getCode() == 0, ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null, false, msg);
            }
        }));
    }

    /**
     * Builds the same request as bindTaobao, through the same BindTaobao_URLHead head and
     * bindTaobao service call. It reports through onGetLoginBean in the same way.
     */
    public void updateTaobao() {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                AliBean ali = new AliBean();
                ali.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                ali.nick = AlibcLogin.getInstance().getSession().nick;
                ali.openId = AlibcLogin.getInstance().getSession().openId;
                ali.openSid = AlibcLogin.getInstance().getSession().openSid;
                ali.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                ali.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                ali.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info", (new Gson()).toJson(ali));
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            public void onSuccess(CommonBean ts) {
                getView().onGetLoginBean(null, ts.getCode() == 0, ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null, false, msg);
            }
        }));
    }

    /**
     * Loads the category lists. The request sends only the encrypted head and no parameter map.
     */
    public void getIndexCategory() {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<IndexCategoryAllBean>() {
            public Observable<IndexCategoryAllBean> onObservable(Map<String, Object> params) {
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).getIndexCategory(AppUtils.getAesHead(Contants.category3_URLHead));
            }
        }, new OnHttpListener<IndexCategoryAllBean>() {
            public void onSuccess(IndexCategoryAllBean ts) {
                // Reads Info.Category and Info.C3 directly, so a reply needs a non-null Info to
                // reach the view. Success means code 0.
                getView().onGetIndexCategory(ts.Info.Category, ts.Info.C3, ts.getCode() == 0, ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetIndexCategory(null, null, false, msg);
            }
        }));
    }

    /**
     * Sends the logged-in user's ID to the exit endpoint and reports code 0 as success.
     */
    public void getExit() {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).getExit(AppUtils.getAesHead(Contants.EXIT_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            public void onSuccess(CommonBean ts) {
                getView().onGetExit(ts.getCode() == 0, ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetExit(false, msg);
            }
        }));
    }

    /**
     * Loads the home screen data and, on success, refreshes shared settings before notifying the
     * view. The c3 list is not sent to the server; it is handed back unchanged in
     * onGetShopAllInfo.
     */
    public void GetMainInfo(final int index, final int order, final List<IndexCategoryBean> list, final List<IndexCategoryBean> c3) {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopAllBean>() {
            public Observable<ShopAllBean> onObservable(Map<String, Object> params) {
                // A guest request sends Type 0, with Contants.PARENTID as both Agent_ID and
                // Adversiment_ID, and clears ComApp.loginId. A logged-in request sends Type 1 with
                // the user's ID and Agent_ID, and records the ID in ComApp.loginId. That field
                // thus follows the identity of the latest request built here.
                if (DaoHelper.getInstance().getLoginBean() == null) {
                    params.put("Type", 0);
                    params.put("Agent_ID", Contants.PARENTID);
                    params.put("Adversiment_ID", Contants.PARENTID);
                    ComApp.loginId = "";
                } else {
                    params.put("Type", 1);
                    params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                    ComApp.loginId = DaoHelper.getInstance().getLoginBean().ID;
                }

                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                // Screen size as width*height in pixels, e.g. a 1080 by 1920 display gives
                // 1080*1920.
                params.put("Phone_Screen", dm.widthPixels + "*" + dm.heightPixels);
                // Always asks for the first page; the order comes from the order argument.
                params.put("Page_Index", 1);
                params.put("Order_By", order);
                return (( ApiService) ShopPresenter.this.getApiHelper().getApiService()).getMainInfo(AppUtils.getAesHead(Contants.SHOP_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<ShopAllBean>() {
            public void onSuccess(ShopAllBean ts) {
                // Stores the reply's values in ComApp statics and in the DaoHelper base URL, where
                // other code reads them. String.valueOf turns Invitation and Be_invited into text.
                ComApp.InviteMoney = String.valueOf(ts.Info.Invitation);
                ComApp.InviteShopMoney = String.valueOf(ts.Info.Be_invited);
                // Concatenating with "" makes a String, so a null Pic_Url is stored as the text
                // "null".
                DaoHelper.getInstance().setBaseUrl(ts.Info.Pic_Url + "");
                ComApp.AliKey = ts.Info.AliKey;
                ComApp.Year = ts.Info.Year;
                ComApp.Month = ts.Info.Month;
                ComApp.Md = ts.Info.Md;
                ComApp.Android_Url = ts.Info.Android_Url;
                ComApp.About = ts.Info.About;
                ComApp.Android_Version = ts.Info.Android_Version;
                // A reply without Game leaves both game fields as empty strings instead of null.
                ComApp.Game_memo = ts.Info.Game != null ? ts.Info.Game.Memo : "";
                ComApp.Game_config = ts.Info.Game != null ? ts.Info.Game.Config : "";

                // The sixth and seventh arguments are passed as null. c3 is the caller's list
                // rather than server data.
                getView().onGetShopAllInfo(ts.Info.Adversiment,
                        ts.Info.SecondKill, ts.Info.Model, ts.Info.News, c3, null, null, ts.Info.CommList, ts.Info.Start, ts.Info.AliKey, ts.Code == 0, ts.Message);

                // Second-kill goods reach the goods-list callback here, tagged type 7 with an
                // empty category and no CommList.
                getView().onGetTaobaoGoodsList(null, ts.Info.SecondKill, 7, "", ts.getCode() == 0, ts.getCode(), ts.getMessage());
                // The call-back numbers, logo and name are wrapped in a new CallBackTelAllBean, so
                // onGetCallBack gets them in one bean.
                CallBackTelAllBean all = new CallBackTelAllBean();
                all.Info = new CallBackTelBean();
                all.Info.Nums = ts.Info.CallNumList;
                all.Logo = ts.Info.Logo;
                all.Name = ts.Info.Name;
                getView().onGetCallBack(ts.Code == 0, all);
                getView().onGetVideoCallBack(ts.Code == 0, ts.Info.Store);

            }

            public void onFailure(int code, String msg) {
                // On failure only onGetShopAllInfo is called, with all ten data arguments null.
                // The goods, call-back and video callbacks are not invoked.
                getView().onGetShopAllInfo(null, null, null, null, null, null, null, null, null, null, false, msg);
            }
        }));
    }

    public void getShopListInfo(int page, int page_size) {

    }

    /**
     * Downloads url using the given context. Only a non-empty result string reaches onDownSuccess,
     * and this listener does not override onFailure.
     */
    public void download(Context context, String url) {
        this.getApiHelper().downloadFile(context, url, new OnHttpListener<String>() {
            public void onSuccess(String o) {
                if (!TextUtils.isEmpty(o)) {
                    getView().onDownSuccess(o, true, null);
                }
            }
        });
    }
}
