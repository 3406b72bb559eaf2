/*
 * Drives the main screen's server calls: banners, the start image, agent contacts, balance and
 * login data, the device token, number checks, account binding, logout and the YiDi login check.
 * Each sendRequest-based method builds a parameter map inside onObservable, signs it and registers
 * the call with addSubscription, then forwards the result to an IMainView callback. Two signing
 * schemes are used. One is AppUtils.getAesHead with getAesParam. The other sends a Base64 of an
 * MD5 of a head constant plus Util.time(), with a body of Base64 JSON followed by Contants.URLKey.
 * Most requests read the user from DaoHelper's login bean, so one must be stored.
 */
package com.torrevo.org.presenters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CheckAccountBeanInfo;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.bean.YiDiBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.torrevo.org.MyApplication;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IMainView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.util.Map;

import rx.Observable;

public class MainPresenter extends BasePresenter<IMainView> {

    /**
     * The context is used only by download, which hands it to the file download helper.
     */
    private Context ctx;
    public MainPresenter(Context ctx) {
        this.ctx = ctx;
    }

    //获取联盟广告的图片
    public void getAllBanner(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> map) {

                // The banner request sends the user ID, CallType 1 and the screen size. The size
                // goes under the Mobile key as "width*height", for example "1080*1920" on a 1080
                // by 1920 pixel display.
                map.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                map.put("CallType",1);
                DisplayMetrics metrics = ComApp.getContext().getResources().getDisplayMetrics();
                map.put("Mobile", metrics.widthPixels+"*"+metrics.heightPixels);

                // Here the head is hashed with Util.MD5Encode and is not lower-cased, unlike the
                // other Base64-signed calls in this class. The body is the Base64 JSON with
                // Contants.URLKey appended, and newlines are removed from that whole string before
                // it is trimmed.
                return ((ApiService)getApiHelper().getApiService()).getAllBanner(NSRBase64.encodeToString(Util.MD5Encode(
                        Contants.ALLADV_URLHead+ Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean bean) {
                // The flag is true only for code 0, and Info is forwarded as is.
                getView().onGetAllBanners(bean.Info,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetAllBanners(null, false, message);
            }
        }));
    }


    //获取启动图
    public void getStartPic(final String Mobile){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<StartGetPicBean>() {
            @Override
            public Observable<StartGetPicBean> onObservable(Map<String, Object> map) {
                // An empty or null Mobile (per TextUtils.isEmpty) sends the login bean's Agent_ID.
                // Any other value sends the user ID instead, and Mobile itself is never added to
                // the map.
                if (TextUtils.isEmpty(Mobile)){
                    map.put("Agent_ID", DaoHelper.getInstance().getLoginBean().Agent_ID);
                } else {
                    map.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                }
                // Device_type 1 is also sent by updateDeviceToken. The screen size goes under the
                // Email key in the same "width*height" form as the banner request.
                map.put("Device_type",1);

                DisplayMetrics metrics = ComApp.getContext().getResources().getDisplayMetrics();
                map.put("Email", metrics.widthPixels + "*" + metrics.heightPixels);
                // The head is the Base64 of the lower-cased MD5 of the head constant joined with
                // Util.time(), so it changes with the time value at the moment of the call.
                return ((ApiService)getApiHelper().getApiService()).getStartPic(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.STARTGETPIC_Head+Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n","").trim());

            }
        }, new OnHttpListener<StartGetPicBean>() {
            @Override
            public void onSuccess(StartGetPicBean bean) {
                // Forwards bean.pic on success. A failure sends a null picture and false.
                getView().onGetPic(bean.pic,bean.getCode() == 0,bean.getMessage());
            }
            @Override
            public void onFailure(int code, String message) {
                getView().onGetPic(null,false,message);
            }
        }));
    }




    //获取拨号代理联系人
    public void getAgentTels(){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CallBackTelAllBean>() {
            @Override
            public Observable<CallBackTelAllBean> onObservable(Map<String, Object> map) {
                // Only the agent ID is sent. The whole reply bean is handed to the view, not just
                // its Info.
                map.put("Agent_ID",DaoHelper.getInstance().getLoginBean().Agent_ID);
                return ((ApiService)getApiHelper().getApiService()).getDailBook(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DailBOOK_URLHead+Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<CallBackTelAllBean>() {
            @Override
            public void onSuccess(CallBackTelAllBean bean) {
                getView().onGetAgentTels(bean,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetAgentTels(null,false,message);
            }
        }));
    }






    //获取余额和登录信息
    public void getBlance(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {
            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> map) {
                map.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                // Balance and login data are requested with only the user ID, through the AES head
                // and parameter helpers.
                return ((ApiService)getApiHelper().getApiService()).getBlance(AppUtils.getAesHead(Contants.BLANCE_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<BlanceBean>() {
            @Override
            public void onSuccess(BlanceBean bean) {
                // One response is split into Info.User, Info.Agent and the Attrbution,
                // TaobaoLogin_Info, QQ and Wechat_Info fields of Info.User. The failure branch
                // below passes null for all six.
                getView().onGetLoginBean(bean.Info.User, bean.Info.Agent, bean.Info.User.Attrbution,
                        bean.Info.User.TaobaoLogin_Info, bean.Info.User.QQ, bean.Info.User.Wechat_Info,
                        bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetLoginBean(null,null,null,null,null,null,false,message);
            }
        }));
    }

    /**
     * Reports the device token, a device type of 1 and a PhoneInfo string to the server. Both
     * outcomes are ignored, so the view is never called.
     */
    public void updateDeviceToken(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> map) {
                map.put("ID",DaoHelper.getInstance().getLoginBean().ID);
                map.put("Device_type",1);
                map.put("Device_token",DaoHelper.getInstance().getDeviceToken());
                System.out.println(DaoHelper.getInstance().getDeviceToken()+"--------");
                // PhoneInfo joins the phone model, the OS release and the app's versionName, each
                // behind a Chinese label and separated by commas.
                map.put("PhoneInfo","手机型号:"+ Build.MODEL+",系统版本:"+ Build.VERSION.RELEASE+",app版本号:"+ MyApplication.getPackageInfo().versionName);
                return ((ApiService)getApiHelper().getApiService()).updateDeviceToken(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.UPDATE_DEVICE_TOKEN_URLHead+Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(map))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }


    //检验手机号并获取归属地
    public void getCheckAccountResult(String account){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBeanInfo>() {
            @Override
            public Observable<CheckAccountBeanInfo> onObservable(Map<String, Object> map) {

                // account goes straight into the Mobile key, with no local format check before the
                // call.
                map.put("Mobile",account);
                return ((ApiService) getApiHelper().getApiService()).getCheckAccountResult2(AppUtils.getAesHead(Contants.CHECKACCOUNT2_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<CheckAccountBeanInfo>() {
            @Override
            public void onSuccess(CheckAccountBeanInfo info) {
                // Only City and Province are copied from the nested Info.Info into a new
                // AttributionBean, so the view receives just these two attribution fields.
                AttributionBean attributionBean = new AttributionBean();
                attributionBean.City = info.Info.Info.City;
                attributionBean.Province = info.Info.Info.Province;
                getView().onGetCheckResult(info.getCode() == 0,info.getMessage(),attributionBean);
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetCheckResult(false,message,null);
            }
        }));
    }





    /**
     * Downloads the file at url and stores the string reported on success with setStartPicLocal.
     * The download is not registered with addSubscription, and no failure handler is overridden
     * here.
     */
    public void download(String url){
        getApiHelper().downloadFile(ctx, url, new OnHttpListener<String>() {
            @Override
            public void onSuccess(String s) {
                DaoHelper.getInstance().setStartPicLocal(s);
            }
        });
    }



    public void bindTaobao(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> map) {

                map.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                // Copies seven session fields from AlibcLogin into an AliBean. Gson serialises
                // that bean into the Taobao_App_Login_Info parameter, which is sent along with the
                // user ID.
                AliBean aliBean = new AliBean();
                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;

                map.put("Taobao_App_Login_Info",new Gson().toJson(aliBean));
                return ((ApiService)getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // Calls the three-argument onGetLoginBean with a null bean, so only the flag and
                // the message carry the binding result.
                getView().onGetLoginBean(null,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetLoginBean(null,false,message);
            }
        }));
    }


    /**
     * Builds the same parameters and calls the same bindTaobao endpoint with the same head
     * constant as bindTaobao. It reports through the same view callback.
     */
    public void updateTaobao(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> map) {

                map.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                AliBean aliBean = new AliBean();
                aliBean.ava = AlibcLogin.getInstance().getSession().avatarUrl;
                aliBean.nick = AlibcLogin.getInstance().getSession().nick;
                aliBean.openId = AlibcLogin.getInstance().getSession().openId;
                aliBean.openSid = AlibcLogin.getInstance().getSession().openSid;
                aliBean.topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                aliBean.topAuthCode = AlibcLogin.getInstance().getSession().topAuthCode;
                aliBean.topExpireTime = AlibcLogin.getInstance().getSession().topExpireTime;

                map.put("Taobao_App_Login_Info",new Gson().toJson(aliBean));
                return ((ApiService)getApiHelper().getApiService()).bindTaobao(AppUtils.getAesHead(Contants.BindTaobao_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                getView().onGetLoginBean(null,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetLoginBean(null,false,message);
            }
        }));
    }


    /**
     * Sends the user ID to the exit endpoint. The view receives only a flag and a message.
     */
    public void getExit(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> map) {

                map.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService)getApiHelper().getApiService()).getExit(AppUtils.getAesHead(Contants.EXIT_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                getView().onGetExit(bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().onGetExit(false,message);

            }
        }));
    }


    public void getYiDiLogin(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<YiDiBean>() {
            @Override
            public Observable<YiDiBean> onObservable(Map<String, Object> map) {

                map.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                // The check sends the user ID, the device IMEI from AppUtils and a Device_Type of
                // 1.
                map.put("IMEI", AppUtils.getIMEI());
                map.put("Device_Type",1);
                return ((ApiService) getApiHelper().getApiService()).getYiDiLogin(AppUtils.getAesHead(Contants.YIDI_LOGION_URLHead),AppUtils.getAesParam(map));
            }
        }, new OnHttpListener<YiDiBean>() {
            @Override
            public void onSuccess(YiDiBean bean) {
                // The arguments are Info.Login, the code-0 flag, and Device_Info in the message
                // position.
                getView().onGetYiDiInfo(bean.Info.Login,bean.getCode() == 0,bean.Info.Device_Info);
            }

            @Override
            public void onFailure(int code, String message) {
                // Code -1 is replaced by a fixed Chinese message saying the account does not
                // exist, while other codes keep the server's message. Both branches pass false for
                // the first two arguments.
                if (code == -1){
                    getView().onGetYiDiInfo(false,false,"账号不存在");
                } else {
                    getView().onGetYiDiInfo(false,false,message);

                }
            }
        }));
    }
}
