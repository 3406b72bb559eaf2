/*
 * Sends the shop-detail, discount-payment and account-binding requests for one screen and reports
 * each outcome to an IShopDetailView. Each public method passes two listeners to
 * getApiHelper().sendRequest and registers the result with addSubscription: an
 * OnObservableListener fills the params map and returns the ApiService call, and an OnHttpListener
 * turns the response or failure into one view callback. Every request reads the stored login bean
 * from DaoHelper, so a login must exist first. The bind and update requests also read the current
 * AlibcLogin session, and every failure is reported to the view as fixed default values.
 */
package com.torrevo.org.presenters;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IShopDetailView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class ShopDetailPresenter extends BasePresenter<IShopDetailView> {

    /**
     * taobaoid is sent under UserName and discountid under Pic, next to Gender and both Agent_ID
     * and ID taken from the login bean.
     */
    public void getShopDetailInfo(final String taobaoid, final String discountid, final String Gender) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopDetailBean>() {
            @Override
            public Observable<ShopDetailBean> onObservable(Map<String, Object> params) {
                params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                params.put("UserName", taobaoid);
                params.put("Pic", discountid);
                params.put("Gender", Gender);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // The header is the MD5 of SHOPDETAIL_URLHead joined with Util.time(), lowercased,
                // then Base64-encoded. The body is the params map as JSON, Base64-encoded,
                // followed by Contants.URLKey. Any line breaks are then removed so the value goes
                // out as a single line.
                return ((ApiService) getApiHelper().getApiService()).getShopDetailInfo(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.SHOPDETAIL_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean bean) {
                // A missing Info block is reported like a failure, with no URL, even when the
                // response code is 0.
                if (bean.Info == null) {
                    getView().onGetShopDetail(false, null, false);
                    return;
                }
                // Success means code 0; the view gets Detail_Url and IsPay only.
                getView().onGetShopDetail(bean.getCode() == 0, bean.Info.Detail_Url, bean.Info.IsPay);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The error code and message are dropped, so the view sees the same result as a
                // response without Info.
                getView().onGetShopDetail(false, null, false);
            }
        }));
    }

    /**
     * taobaoid travels as AgentLogo and blance as Blance; the header and body are built the same
     * way as in getShopDetailInfo, with DIS_BLANCE_URLHead in place of the detail head.
     */
    public void doDiscountPay(final String taobaoid, final String blance) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("AgentLogo", taobaoid);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Blance", blance);
                return ((ApiService) getApiHelper().getApiService()).doDiscountPay(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DIS_BLANCE_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // The raw code is passed through, so the view itself decides which codes count as
                // paid.
                getView().onGetDoPay(bean.getCode(), bean.getMessage(), bean.Money);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure becomes code -2 with a null message and empty Money.
                getView().onGetDoPay(-2, null, "");
            }
        }));
    }

    /**
     * Copies seven fields of the current AlibcLogin session into an AliBean, sends it as Gson JSON
     * under Taobao_App_Login_Info next to User_ID, and builds the header and body with
     * AppUtils.getAesHead and getAesParam.
     */
    public void bindTaobao() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                AliBean aliBean = new AliBean();
                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info", new Gson().toJson(aliBean));
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // No login bean is returned here; the view gets null, a success flag for code 0,
                // and the server message.
                getView().onGetLoginBean(null,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getView().onGetLoginBean(null,false,msg);
            }
        }));
    }

    /**
     * Builds the same request as bindTaobao, to the same BindTaobao_URLHead endpoint, with the
     * same callbacks, so the view cannot tell the two apart.
     */
    public void updateTaobao() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                AliBean aliBean = new AliBean();
                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info", new Gson().toJson(aliBean));
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                getView().onGetLoginBean(null,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getView().onGetLoginBean(null,false,msg);
            }
        }));
    }
}
