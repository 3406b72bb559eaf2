/*
 * Links outside accounts (a Taobao session, a QQ identity and WeChat login data) to the logged-in
 * user, and reports each outcome to an IBindManageView through onGetLoginBean. All three methods
 * build their request inside onObservable and report in the same shape: no user object, a code-0
 * success flag and the server or error message. The Taobao and WeChat paths encode the header and
 * params with the AppUtils helpers. The QQ path builds its header and body by hand from an MD5
 * digest and NSRBase64. Each call needs a stored login bean, since its ID is read without a null
 * check.
 */
package com.torrevo.org.presenters;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IBindManageView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class BindManagePresenter extends BasePresenter<IBindManageView> {


    public void bindTaobao() {

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {


                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);

                // The seven AlibcLogin session fields are copied into an AliBean and serialized
                // with Gson, so the server receives them as one JSON string. getSession() is
                // called again for each field, so a session must already exist when this runs.
                AliBean aliBean = new AliBean();
                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;
                params.put("Taobao_App_Login_Info", new Gson().toJson(aliBean));


                return ((ApiService) getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead),
                        AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                getView().onGetLoginBean(null, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetLoginBean(null, false, errorMsg);
            }

        }));
    }


    public void bindQQ(String uid, String qqInfoJson) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // Unlike the other bind calls, the user's ID goes under the ID key. uid is sent as
                // Pic and the QQ info JSON as QQID.
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Pic", uid);
                params.put("QQID", qqInfoJson);

                // The header is the lowercase MD5 of the BindQQ header constant joined to the
                // current time string, then NSRBase64-encoded and trimmed. Because the time is
                // part of the digest, the header changes from call to call.
                String time = Util.time();
                String str = AndTextUtil.getMD5ofStr(Contants.BindQQ_URLHead + time).toLowerCase();

                String head = NSRBase64.encodeToString(str).trim();
                // The body is the params map as JSON, NSRBase64-encoded, with Contants.URLKey
                // appended. It is built from the map at this point, so every put must come before
                // it.
                String aes = NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey;

                // Line breaks are removed from the whole string, including the appended key, so
                // the value goes out on a single line.
                aes = aes.replaceAll("\n", "").trim();

                return ((ApiService) getApiHelper().getApiService()).bindQQ(head, aes);
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                getView().onGetLoginBean(null, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetLoginBean(null, false, errorMsg);
            }

        }));
    }

    public void bindWeXin(String openId, String userData) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                // userData is forwarded unchanged as the WeChat login info string.
                params.put("Wechat_App_Login_Info", userData);
                return ((ApiService) getApiHelper().getApiService()).bindWeXin(AppUtils.getAesHead(Contants.BindWEXIN_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // A bind result carries no user object, so null fills that slot.
                getView().onGetLoginBean(null, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().onGetLoginBean(null, false, errorMsg);
            }

        }));
    }


}
