/*
 * Supports the start screen through IStartView. getStartPic fetches the launch picture, download
 * saves a file using the context given to the constructor, and bindTaobao and updateTaobao send
 * the AlibcLogin session to the server. getStartPic encodes its request differently from the
 * others: it hashes a time-based head and Base64-encodes the JSON parameters with Contants.URLKey
 * appended. The bind calls use AppUtils.getAesHead and getAesParam instead. Each server request
 * except download is queued with addSubscription.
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
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IStartView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class StartPresenter extends BasePresenter<IStartView> {
    /**
     * Context kept from construction and used only by download.
     */
    private Context ctx;
    public StartPresenter(Context ctx) {
        this.ctx=ctx;
    }
    public void getStartPic(final String Mobile) {
        this.addSubscription(this.getApiHelper().sendRequest(new ABaseApi.OnObservableListener<StartGetPicBean>() {
            public Observable<StartGetPicBean> onObservable(Map<String, Object> params) {
                // Works without a login: guests send Contants.PARENTID as Agent_ID, and logged-in
                // users send their own Agent_ID. Device_type is fixed at 1.
                if (DaoHelper.getInstance().getLoginBean()!=null) {
                    params.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                }else {
                    params.put("Agent_ID", Contants.PARENTID);
                }

                params.put("Mobile",Mobile);
                params.put("Device_type",1);
                DisplayMetrics dm =ComApp.getContext(). getResources().getDisplayMetrics();
                // the screen size is sent in the "Email" field
                params.put("Email", dm.widthPixels+"*"+dm.heightPixels);

                // The head is the MD5 of STARTGETPIC_Head followed by Util.time(), lowercased,
                // then NSRBase64-encoded and trimmed, so it changes with the time it is built. The
                // body is the params map as JSON, NSRBase64-encoded, with URLKey appended. Every
                // newline is then removed from the joined text and its ends are trimmed.
                return (( ApiService) StartPresenter.this.getApiHelper().getApiService()).getStartPic(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.STARTGETPIC_Head+Util.time()).toLowerCase()).trim(),(NSRBase64.encodeToString(Util.mapToJson(params))+ Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<StartGetPicBean>() {
            public void onSuccess(StartGetPicBean ts) {
                // Passes the reply's pic field, with success only when the code is 0.
                getView().onGetPic(ts.pic,ts.getCode()==0,ts.getMessage());
            }

            public void onFailure(int code, String msg) {
                getView().onGetPic(null,false,msg);
            }
        }));
    }

    /**
     * Downloads with the stored ctx. Only a non-empty result string reaches onDownSuccess, and
     * failures are not forwarded here.
     */
    public void download(String url) {
        this.getApiHelper().downloadFile(ctx, url, new OnHttpListener<String>() {
            public void onSuccess(String o) {
                if (!TextUtils.isEmpty(o)) {
                    getView().onDownSuccess(o, true, null);
                }
            }
        });
    }

    /**
     * Sends seven fields of the current AlibcLogin session as JSON in Taobao_App_Login_Info for
     * the logged-in user. Both the session and the login bean must exist when the request is
     * built. Only code 0 counts as success.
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
                return (( ApiService) StartPresenter.this.getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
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
     * Builds the same request as bindTaobao, on the same BindTaobao_URLHead endpoint, and reports
     * through onGetLoginBean in the same way.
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
                return (( ApiService) StartPresenter.this.getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead), AppUtils.getAesParam(params));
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

}
