/*
 * Sends three withdrawal-account requests for the logged-in user: listing bound accounts, binding
 * a bank card or Alipay account, and applying for a withdrawal. Each method fills the request
 * parameter map inside onObservable and signs the call with a Base64 header built from the MD5 of
 * an endpoint constant plus Util.time(). It sends the JSON parameters Base64-encoded, with
 * Contants.URLKey appended. The matching OnHttpListener hands the outcome to the
 * IDrawCrashDetailView, and only a reply code of 0 counts as success. All three read the ID from
 * DaoHelper's login bean, so a stored login is required before calling.
 */
package com.torrevo.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DrawCrashBindAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.NSRBase64;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.views.IDrawCrashDetailView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

/**
 * 支付宝，银行卡
 */
public class DrawCrashDetailPresenter extends BasePresenter<IDrawCrashDetailView> {
    /**
     * 获取体现账户列表
     */
    public void getDrawCrashBindList() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DrawCrashBindAllBean>() {

            @Override
            public Observable<DrawCrashBindAllBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // Header: the endpoint constant joined with Util.time() is MD5-hashed,
                // lower-cased, Base64-encoded and trimmed. Body: the JSON form of params is
                // Base64-encoded, URLKey is appended, and line breaks are removed, so the body
                // reaches the service as one line.
                return ((ApiService) getApiHelper().getApiService()).getDrawCrashBindList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DRAWCRASH_BINDaccount_URLHead +Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }

        }, new OnHttpListener<DrawCrashBindAllBean>() {

            @Override
            public void onSuccess(DrawCrashBindAllBean result) {
                // The Info list is passed even when the code is non-zero. The view decides by the
                // boolean, which is true only for code 0, and it also receives the raw code.
                getView().onGetDrawCrashBindList(result.Info, result.getCode() == 0, result.getCode(), result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures pass a null list together with the listener's own code and
                // message.
                getView().onGetDrawCrashBindList(null, false, code, msg);
            }


        }));
    }

    /**
     * @param type         1.银行卡  2.支付宝
     * @param card_address 发卡行
     * @param card_account 卡号
     * @param card_name    户头
     * @param zfb_name     支付宝名字
     * @param zfb_account  支付宝帐号
     */
    public void bindDrawCrashAccount(int type, String card_address, String card_account, String card_name, String zfb_name, String zfb_account) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DrawCrashBindAllBean>() {

            @Override
            public Observable<DrawCrashBindAllBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("RegisterType", type);
                // Only type 1 takes the bank-card branch, and every other value, such as 2, sends
                // the Alipay fields. Card issuer, number and holder go under the keys
                // Device_token, Address and UserName. Alipay name and account go under UserName
                // and Email.
                if (type == 1) {
                    //银行卡
                    params.put("Device_token", card_address);
                    params.put("Address", card_account);
                    params.put("UserName", card_name);
                } else {
                    params.put("UserName", zfb_name);
                    params.put("Email", zfb_account);
                    //支付宝

                }


                return ((ApiService) getApiHelper().getApiService()).bindDrawCrashAccount(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DRAWCRASH_ADDBINDaccount_URLHead +Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }

        }, new OnHttpListener<DrawCrashBindAllBean>() {

            @Override
            public void onSuccess(DrawCrashBindAllBean result) {
                // Unlike the list callback, the view gets no reply code here, only the success
                // flag and the message.
                getView().onGetBindDrawCrash(result.Info, result.getCode() == 0, result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetBindDrawCrash(null, false, msg);
            }


        }));
    }


    /**
     * 申请提现
     *
     * @param contacts 联系方式
     * @param price    金额
     */
    public void getApplyDrawCrash(String contacts, String price, String TaobaoID) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                //可处理添加全局参数
                params.put("Email", contacts);
                // The contact goes under Email, and the amount is sent under Blance as the
                // caller's unparsed string, with no numeric check here.
                params.put("Blance", price);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("TaobaoID", TaobaoID);

                return ((ApiService) getApiHelper().getApiService()).getApplyDrawCrash(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DRAWCRASH_APPLY_URLHead +Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }

        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onSuccess(CommonBean result) {
                // The view gets only the success flag, true for code 0, and the message, on both
                // the success and failure paths.
                getView().onGetApply(result.getCode() == 0, result.getMessage());

            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetApply(false, msg);

            }


        }));
    }


}
