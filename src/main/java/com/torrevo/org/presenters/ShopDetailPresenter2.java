/*
 * Drives a second shop-detail screen through IShopDetailView2. It loads item detail from two
 * endpoints, pays a discount, binds the AlibcLogin session to the user, fetches an HTML
 * description, uploads detail images and records viewed items locally. Network methods register
 * requests with addSubscription: params are built in an OnObservableListener, and results are
 * mapped to view callbacks in an OnHttpListener. Most headers and bodies come from
 * AppUtils.getAesHead and getAesParam. The detail loads also write URLs and scripts into static
 * fields of ComApp, which each later load overwrites, while viewed-item records go to DaoHelper on
 * new background threads.
 */
package com.torrevo.org.presenters;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.H5Bean;
import com.evlaza.library_comres.bean.IdBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.bean.TaobaoLookBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.IShopDetailView2;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class ShopDetailPresenter2 extends BasePresenter<IShopDetailView2> {

    /**
     * type is sent as "Type" and must not be null; extra is not sent. User_ID is added only when
     * a login bean exists, so this request also works while logged out.
     */
    public void getShopDetailInfo(final String taobaoid, final String activityId, final String type,final String extra,final String yongjin,final String quanjia,final String org_price) {
        // Only type "1" adds the price fields. In that case quanjia must parse as a double, or
        // Double.parseDouble throws before any request is sent.
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopDetailBean>() {
            @Override
            public Observable<ShopDetailBean> onObservable(Map<String, Object> params) {
                params.put("Tmid", taobaoid);
                params.put("Type", type);
                params.put("ActivityID", activityId);
                if(type.equals("1"))
                {
                    params.put("Money", org_price);
                    // The cast truncates toward zero, so a quanjia of "12.9" is sent as "12" and
                    // "-3.7" as "-3".
                    params.put("Discount", (int)Double.parseDouble(quanjia)+"");
                    params.put("Commission_Rate", yongjin);
                }

                if(DaoHelper.getInstance().getLoginBean()!=null)
                {
                    params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                }

                // Goes to getShopDetailInfo3 with the SHOPDETAIL_URLHead2 header, while
                // getShopDetailInfo2 uses a different endpoint.
                return ((ApiService) getApiHelper().getApiService()).getShopDetailInfo3(AppUtils.getAesHead(Contants.SHOPDETAIL_URLHead2), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean bean) {
                // These shared statics are set on every successful response, before the code is
                // checked, so a non-zero code still replaces them.
                ComApp.GetEvelueUrl = bean.Info.Rate_Url;
                ComApp.GetCouponsJS = bean.Info.Coupon_Js;
                // The view gets the success flag, the raw code and message, and ten fields of
                // Info, starting with Coupon_Url and ending with Channel.
                getView().onGetShopDetail(bean.getCode() == 0,bean.getCode(),bean.getMessage(), bean.Info.Coupon_Url, bean.Info.IsPay,bean.Info.Detail,bean.Info.Recommend,bean.Info.Blance,bean.Info.Commission,bean.Info.Stock,bean.Info.Images,bean.Info.Channel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure keeps the message but uses code -2, nulls for object fields, empty
                // strings for amounts and stock, and false for the flags.
                getView().onGetShopDetail(false,-2,msg,null,false,null,null,"","","","",false);
            }
        }));
    }

    /**
     * Sends the same params as getShopDetailInfo, including the type "1" branch and the optional
     * User_ID, but to getShopDetailInfo4 with the SHOPDETAIL_URLHead3 header; its success path
     * feeds three view callbacks instead of one.
     */
    public void getShopDetailInfo2(final String taobaoid, final String activityId, final String type,final String extra,final String yongjin,final String quanjia,final String org_price) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopDetailBean>() {
            @Override
            public Observable<ShopDetailBean> onObservable(Map<String, Object> params) {
                params.put("Tmid", taobaoid);
                params.put("Type", type);
                params.put("ActivityID", activityId);
                if(type.equals("1"))
                {
                    params.put("Money", org_price);
                    params.put("Discount", (int)Double.parseDouble(quanjia)+"");
                    params.put("Commission_Rate", yongjin);
                }

                if(DaoHelper.getInstance().getLoginBean()!=null)
                {
                    params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                }

                return ((ApiService) getApiHelper().getApiService()).getShopDetailInfo4(AppUtils.getAesHead(Contants.SHOPDETAIL_URLHead3), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean bean) {
                ComApp.GetEvelueUrl = bean.Info.Rate_Url;
                ComApp.GetCouponsJS = bean.Info.Coupon_Js;
                // Besides the rate URL and coupon script, the script URLs Taobao_Js and Tmall_Js
                // are stored in ComApp as well.
                ComApp.GetTaoJsUrl = bean.Info.Taobao_Js;
                ComApp.GetTMJsUrl = bean.Info.Tmall_Js;
                getView().onGetShopDetail(bean.getCode() == 0,bean.getCode(),bean.getMessage(), bean.Info.Coupon_Url, bean.Info.IsPay,bean.Info.Detail,bean.Info.Recommend,bean.Info.Blance,bean.Info.Commission,bean.Info.Stock,bean.Info.Images,bean.Info.Channel);
                // The calls run in this order: the full detail, then the older three-value form
                // with Detail_Url and IsPay, then the share images and Tkl. On failure only
                // onGetShopDetail runs.
                getView().onGetShopDetailOld(bean.getCode() == 0, bean.Info.Detail_Url, bean.Info.IsPay);
                getView().onShareImages(bean.Info.T_Images,bean.Info.Tkl);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getView().onGetShopDetail(false,-2,msg,null,false,null,null,"","","","",false);
            }
        }));
    }

    /**
     * The login bean is read without a null check, so this needs a logged-in user. For any type
     * other than "1", only User_ID, Tmid and Type are sent.
     */
    public void doDiscountPay(final String taobaoid,final String activity_id,final String type,final String discount,final String moneny,final String pic) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Tmid", taobaoid);
                params.put("Type", type);
                if(type.equals("1"))
                {
                    params.put("Discount", discount);
                    params.put("ActivityID", activity_id);
                    params.put("Money", moneny);
                    params.put("Pic", pic);
                }

                return ((ApiService) getApiHelper().getApiService()).doDiscountPay2(AppUtils.getAesHead(Contants.DIS_BLANCE_URLHead2), AppUtils.getAesParam(params));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                getView().onGetDoPay(bean.getCode(), bean.getMessage(), bean.Money);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Unlike the first presenter, the failure message is passed on with code -2.
                getView().onGetDoPay(-2, msg, "");
            }
        }));
    }

    /**
     * Same session-binding request as in ShopDetailPresenter: seven AlibcLogin session fields
     * serialized under Taobao_App_Login_Info.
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
                getView().onGetLoginBean(null,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getView().onGetLoginBean(null,false,msg);
            }
        }));
    }

    /**
     * Identical to bindTaobao here too, same endpoint and callbacks.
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

    /**
     * Sent through sendRequest2: the ResponseBody stream is delivered as a String that is parsed
     * by hand into H5Bean, and only data.pcDescContent reaches the view. The request body is the
     * Gson JSON of an IdBean built from taobaoid.
     */
    public void getH5(final String taobaoid) {
        addSubscription(getApiHelper().sendRequest2(new ABaseApi.OnObservableListener<ResponseBody>() {
            @Override
            public Observable<ResponseBody> onObservable(Map<String, Object> params) {
                return ((ApiService) getApiHelper().getApiService()).getH5( new Gson().toJson(new IdBean(taobaoid)));
            }
        }, new OnHttpListener<String>() {
            @Override
            public void onSuccess(String s) {
                H5Bean h5Bean = new Gson().fromJson(s,H5Bean.class);
                getView().onGetH5(h5Bean.data.pcDescContent);
            }
        }));
    }

    /**
     * id and url each become a separate application/json RequestBody, with line breaks removed and
     * whitespace trimmed. Both callbacks are empty, so the view never learns whether the upload
     * worked.
     */
    public void sendDetaiImag(final String id,final String url) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("id",id);
                params.put("pics",url);
                return ((ApiService) getApiHelper().getApiService()).sendImages(RequestBody.create(MediaType.parse("application/json"),id.replaceAll("\n", "").trim()),RequestBody.create(MediaType.parse("application/json"),url.replaceAll("\n", "").trim()));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        }));
    }

    /**
     * A null goodsBean records nothing. Otherwise the GoodsBean fields are copied into a
     * TaobaoLookBean, and the database write runs on a new thread so the caller does not wait for
     * it.
     */
    public void SaveLookDatas(final GoodsBean goodsBean){
        Long tsLong=System.currentTimeMillis();
        if(goodsBean!=null) {
            final TaobaoLookBean taobaoLookBean = new TaobaoLookBean();
            taobaoLookBean.Money = goodsBean.Money;
            taobaoLookBean.Discount = goodsBean.Discount;
            taobaoLookBean.C_Title = goodsBean.Title;
            taobaoLookBean.Pic = goodsBean.Pic;
            taobaoLookBean.C_ActicityID = goodsBean.ActicityID;
            taobaoLookBean.C_TmID = goodsBean.Tmid;
            taobaoLookBean.C_IsTmall = goodsBean.IsTmail;
            taobaoLookBean.C_SalesVolume = goodsBean.SalesVolume;
            // Records start with C_DataStatus true; setDataStatusEnd later works by activity ID,
            // the same value stored here in C_ActicityID.
            taobaoLookBean.C_DataStatus = true;
            new Thread(new Runnable() {
                public void run() {
                    DaoHelper.getInstance().setTaoBaoLooks(taobaoLookBean);
                }
            }).start();
        }
    }

    /**
     * Each call starts its own thread, so a write from an earlier SaveLookDatas call for the same
     * activity may finish before or after this one.
     */
    public void setDataStatusEnd(final String acticityID){
        new Thread(new Runnable() {
            public void run() {
                DaoHelper.getInstance().setTaoBaoLookEnd(acticityID);
            }
        }).start();
    }
}
