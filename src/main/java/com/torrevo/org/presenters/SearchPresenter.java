/*
 * Runs goods searches and Taobao account binding requests for a search screen, and reports every
 * result to the ISearchView held by BasePresenter. getSearchList reads the mode in currentDsr,
 * which setDsr sets. That mode picks both the Search_Type sent and how the reply becomes a
 * GoodsBean list: mode 0 passes Info.CommList through as it is, and mode 1 builds each GoodsBean
 * from an Info.Tss entry. Each request is built by an OnObservableListener that fills a params
 * map, encodes it through AppUtils.getAesHead and getAesParam, and is registered with
 * addSubscription. bindTaobao and updateTaobao both send the current user's ID with the Alibaba
 * login session serialized as JSON.
 */
package com.torrevo.org.presenters;

import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.SearchBean;
import com.evlaza.library_comres.bean.TaobaoGoodsAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ISearchView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public class SearchPresenter extends BasePresenter<ISearchView> {

    /**
     * Search mode read by getSearchList. It starts at 0, and only the values 0 and 1 have a branch
     * in the reply handler that calls the view.
     */
    public int currentDsr=0;

    /**
     * Results arrive asynchronously through getView().onGetSearchResult, whose first argument is
     * null on every path in this method.
     */
    public void getSearchList(final int optionType,final String title, String categoryId, final int pageIndex, final int orderBy) {
        final int dsr = currentDsr;
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoGoodsAllBean>() {
            @Override
            public Observable<TaobaoGoodsAllBean> onObservable(Map<String, Object> params) {
                // The mode is captured when getSearchList is called, and onSuccess parses the reply
                // under that same mode even if setDsr runs in between.
                params.put("Search_Type", dsr);
                // TextUtils.isEmpty treats both null and "" as empty, so either sends Option_Type
                // 0; any other title sends 6.
                params.put("Option_Type", TextUtils.isEmpty(title)?0:6);
                params.put("Title", title);
                params.put("Page_Index", pageIndex);
                params.put("Order_By", orderBy);
                return ((ApiService) getApiHelper().getApiService()).getSearchList(AppUtils.getAesHead(Contants.SEARCH_URLHead), AppUtils.getAesParam(params));

            }
        }, new OnHttpListener<TaobaoGoodsAllBean>() {
            @Override
            public void onSuccess(TaobaoGoodsAllBean taobaoGoodsBean) {
                // Mode 0 hands Info.CommList to the view unchanged. Success means code 0, and the
                // code and Message are passed along either way.
                if(dsr==0){
                    getView().onGetSearchResult(null,taobaoGoodsBean.Info.CommList, taobaoGoodsBean.getCode() == 0, taobaoGoodsBean.getCode(),taobaoGoodsBean.Message);
                }else if(dsr==1){
                    // Mode 1 maps each Tss entry, field by field, into a new GoodsBean, keeping
                    // the server's order in commList.
                    ArrayList<SearchBean> Tss = (ArrayList<SearchBean>) taobaoGoodsBean.Info.Tss;
                    ArrayList<GoodsBean> commList = new ArrayList<GoodsBean>();
                    for (int i = 0; i <Tss.size() ; i++) {
                        GoodsBean goodsBean = new GoodsBean();
                        // A user_type of 1 becomes IsTmail "true"; every other value becomes
                        // "false".
                        goodsBean.IsTmail = Tss.get(i).user_type == 1 ? "true" : "false";
                        goodsBean.Category = Tss.get(i).category_id;
                        goodsBean.Pic = Tss.get(i).pict_url;
                        // coupon_info reads "满X元减Y元"; the part after "减" is the discount
                        String coupon = Tss.get(i).coupon_info;
                        String str = TextUtils.isEmpty(coupon) ? "" : coupon.replaceAll("满","").replaceAll("元","");
                        // Example: "满100元减20元" becomes "100减20" and then ["100", "20"]. A
                        // coupon_info that is null, or has nothing after "减", gives a reduction of 0.
                        String[] str1 = str.split("减");
                        String cut = str1.length > 1 ? str1[1] : "0";

                        String Money=""+(Double.parseDouble(Tss.get(i).zk_final_price)-Double.parseDouble(cut));

                        // Money keeps the undiscounted zk_final_price string, and Discount holds
                        // the reduction parsed from coupon_info, so the view gets both parts
                        // separately.
                        goodsBean.Money = "" + Tss.get(i).zk_final_price;
                        goodsBean.Discount = cut;
                        goodsBean.commission_rate= Tss.get(i).commission_rate;
                        // CommissionRatio is commission_rate divided by 100, so "450" gives "4.5".
                        // commission_rate must parse as a double, or parseDouble throws
                        // NumberFormatException inside onSuccess.
                        goodsBean.CommissionRatio = "" + Double.parseDouble(Tss.get(i).commission_rate) / 100.0;
                        goodsBean.SalesVolume = "" + Tss.get(i).volume;
                        goodsBean.ActicityID = Tss.get(i).coupon_id;
                        goodsBean.Title = Tss.get(i).title;
                        goodsBean.Introduce = Tss.get(i).provcity;
                        goodsBean.CreateTime = Tss.get(i).coupon_start_time;
                        goodsBean.EndTime = Tss.get(i).coupon_end_time;
                        goodsBean.Tmid = Tss.get(i).num_iid;
                        goodsBean.zk_final_price = Tss.get(i).zk_final_price;
                        commList.add(goodsBean);
                    }
                    getView().onGetSearchResult(null,commList,  taobaoGoodsBean.getCode() == 0, taobaoGoodsBean.getCode(), taobaoGoodsBean.Message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the view gets a null list, false and the fixed code -5 with the error
                // message. The transport's own code is not passed on.
                getView().onGetSearchResult(null,null, false, -5,msg);
            }
        }));
    }
    /**
     * Takes effect from the next getSearchList call.
     */
    public void setDsr(int DSR){
        this.currentDsr=DSR;
    }

    /**
     * Links the logged-in user to the current AlibcLogin session. The view receives
     * onGetLoginBean, where success means reply code 0.
     */
    public void bindTaobao() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // Needs DaoHelper to hold a logged-in user, because getLoginBean().ID is read when
                // the request is built.
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                // Seven session fields are copied into an AliBean, with avatarUrl stored as ava,
                // and sent as a single JSON string under Taobao_App_Login_Info.
                AliBean aliBean=new AliBean();
                aliBean.ava=AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick=AlibcLogin.getInstance().getSession().nick;
                aliBean.openId=AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid=AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken=AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode=AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime=AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info",new Gson().toJson(aliBean));
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                getView().onGetLoginBean(null, commonBean.getCode() == 0, commonBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure reports false with the transport message. No login bean is passed on
                // either path.
                getView().onGetLoginBean(null, false, msg);
            }
        }));
    }
    /**
     * Builds the same request as bindTaobao, sends it to the same BindTaobao_URLHead endpoint
     * through bindTaobao, and reports the result the same way.
     */
    public void updateTaobao() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                AliBean aliBean=new AliBean();
                aliBean.ava=AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick=AlibcLogin.getInstance().getSession().nick;
                aliBean.openId=AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid=AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken=AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode=AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime=AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info",new Gson().toJson(aliBean));
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {
                getView().onGetLoginBean(null, commonBean.getCode() == 0, commonBean.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null, false, msg);
            }
        }));
    }

}
