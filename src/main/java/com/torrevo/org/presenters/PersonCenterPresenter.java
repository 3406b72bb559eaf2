/*
 * Drives the personal-center screen. Each public method queues one request through the helper from
 * getApiHelper(), registers it with addSubscription, and answers through one method on the
 * IPersonCenterView from getView(). The parameter map is filled with the logged-in user's ID from
 * DaoHelper plus fields of its own. Requests are signed either by AppUtils.getAesHead/getAesParam
 * or inline with NSRBase64, Contants.URLKey and Util.time(). Every method but getBlance reads
 * getLoginBean().ID without a null check, so those need a stored login. getBlance also writes the
 * shared static ComApp.Commission.
 */
package com.torrevo.org.presenters;

import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.BlanceBeanInfo;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.UpdateBgAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.torrevo.org.MyApplication;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.utils.NSRBase64;
import com.torrevo.org.views.IPersonCenterView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;
import com.shy.andbase.utils.AndTextUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import rx.Observable;

public class PersonCenterPresenter extends BasePresenter<IPersonCenterView> {

    /**
     * Uploads an image file for the logged-in user; type chooses which view callback receives the
     * reply, as shown in onSuccess. doUpdateBg sends the same upload to the same path and differs
     * only in reply type and callback.
     */
    public void doUpdateAvatar(final int type,final  File file){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                params.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                try {
                    // If reading or encoding throws, the exception is printed and the request
                    // ends in an error instead of being sent.
                    byte[] sourceBytes = readStream(file.getAbsolutePath());
                    // Base64.DEFAULT wraps its output with line breaks every 76 characters, and
                    // the text goes into the map, not the raw bytes; for example, a 3 000-byte
                    // image becomes 4 000 characters plus those breaks.
                    String aux_share_deal_pic = Base64.encodeToString(sourceBytes, Base64.DEFAULT);
                    // The ".jpg" suffix is appended to the encoded text itself, whatever the
                    // file's real format.
                    params.put("File", aux_share_deal_pic + ".jpg");

                } catch (Exception e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                // Header and body are both produced by AppUtils from the path and the filled map;
                // doUpdateBg uses this same path.
                return ((ApiService)getApiHelper().getApiService()).doUpdateAvatar(AppUtils.getAesHead("User/UpdatePic/"),AppUtils.getAesParam(params));
            }
        },new OnHttpListener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean bean) {
                // type 1 is the avatar, anything else the background
                if(type==1) {
                    // Success is judged only by code 0; the first argument is the local file path,
                    // not anything taken from the reply.
                    getView().onGetAdatarUrl(file.getAbsolutePath(), bean.getCode() == 0, bean.getMessage());
                }else{
                    // Here the local path fills the third argument, where onFailure passes the
                    // error text instead; the Info argument is always null on this route.
                    getView().onGetBgInfo(null, bean.getCode() == 0, file.getAbsolutePath());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if(type==1) {
                    getView().onGetAdatarUrl(null, false, error);
                }else{
                    getView().onGetBgInfo(null, false, error);
                }
            }
        }));
    }

    /**
     * Reads an entire file into memory in 1024-byte chunks; for example, a 2 500-byte file takes
     * reads of 1024, 1024 and 452 bytes before read returns -1. Any I/O error propagates to the
     * caller.
     */
    public static byte[] readStream(String path) throws Exception{
        FileInputStream instream = new FileInputStream(path);
        ByteArrayOutputStream outstr= new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        //从输入流读取数据到buffer
        while((len = instream.read(buffer)) != -1){
            //把buffer中的数据写入输出流
            outstr.write(buffer,0,len);
        }
        //关闭流
        outstr.close();
        instream.close();
        return outstr.toByteArray();
    }


    /**
     * Sends profile fields for the logged-in user; the values go out as given, with no null or
     * format checks.
     */
    public void doUpdateInfo(final File file,final String address,final String username,final int gender,final String email){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
            @Override
            public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                params.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                params.put("UserName",username);
                // Gender is sent as text, so 2 becomes "2".
                params.put("Gender",""+gender);
                params.put("Email",email);
                params.put("Address",address);
                return ((ApiService)getApiHelper().getApiService()).doUpdateInfo(AppUtils.getAesHead(Contants.InfoUpdata),AppUtils.getAesParam(params));
            }
        },new OnHttpListener<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean bean) {
                // bean.Pic is passed through even on a non-zero code, alongside the code-0 success
                // flag.
                getView().onUpdateInfo(bean.Pic, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String error) {
                getView().onUpdateInfo(null, false, error);
            }
        }));
    }


    /**
     * Uploads a background image, encoded as in doUpdateAvatar and sent to the same path, but
     * parses the reply as UpdateBgAllBean so its Info can reach the view.
     */
    public void doUpdateBg(final File file){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<UpdateBgAllBean>() {
            @Override
            public Observable<UpdateBgAllBean> onObservable(Map<String, Object> params) {
                params.put("User_ID",DaoHelper.getInstance().getLoginBean().ID);
                try {
                    byte[] sourceBytes = readStream(file.getAbsolutePath());
                    String aux_share_deal_pic = Base64.encodeToString(sourceBytes, Base64.DEFAULT);
                    params.put("File", aux_share_deal_pic + ".jpg");

                } catch (Exception e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                return ((ApiService)getApiHelper().getApiService()).doUpdateBg(AppUtils.getAesHead("User/UpdatePic/"),AppUtils.getAesParam(params));
            }
        },new OnHttpListener<UpdateBgAllBean>() {
            @Override
            public void onSuccess(UpdateBgAllBean bean) {
                // Unlike doUpdateAvatar with a type other than 1, this route passes the server's
                // Info and message rather than the local path.
                getView().onGetBgInfo(bean.Info, bean.getCode() == 0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String error) {
                getView().onGetBgInfo(null, false, error);
            }
        }));
    }

    /**
     * Fetches the user's balance and account details for the nine-argument onGetLoginBean; each
     * listener path, failure included, ends in exactly one call to that method.
     */
    public void getBlance() {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {

            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {
                // With no stored login this returns null instead of an observable, before ID would
                // be read.
                if(DaoHelper.getInstance().getLoginBean()==null){
                    return  null;
                }
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getBlance(AppUtils.getAesHead(Contants.BLANCE_URLHead), AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<BlanceBean>() {
            @Override
            public void onSuccess(BlanceBean bean) {
                // The login is checked again when the reply arrives; without one the view gets all
                // nulls, false and an empty message.
                if(DaoHelper.getInstance().getLoginBean()==null){
                    getView().onGetLoginBean(null,null, null,null, null, null,null,false,
                            "");
                    return;
                }
                // A reply missing Info or Info.User counts as failure but keeps the server's
                // message.
                if(bean.Info==null||bean.Info.User==null){
                    getView().onGetLoginBean(null,null, null,null, null, null,null,false,
                            bean.getMessage());
                    return;
                }
                // Stored in the static ComApp.Commission, so any code reading that field sees the
                // latest fetched value.
                ComApp.Commission=bean.Info.User.Commission;
                BlanceBeanInfo info = bean.Info;
                // The four Ali fields are overwritten and AliPay forced true only when a
                // withdrawal account is present; otherwise they keep whatever the server sent.
                if(info!=null&&bean.Info.User!=null&&bean.Info.User.Withdrawals_Account!=null) {
                    // use the withdrawal account as the Alipay binding
                    bean.Info.User.Ali_Avatar=bean.Info.User.Withdrawals_Account.Avatar;
                    bean.Info.User.AliPay=true;
                    bean.Info.User.Ali_User_ID = bean.Info.User.Withdrawals_Account.Ali_User_ID;
                    bean.Info.User.Ali_Type=bean.Info.User.Withdrawals_Account.User_Type;
                }
                // Agent and the User sub-objects are passed as they are and may be null; success
                // is again code 0.
                getView().onGetLoginBean(bean.Info.User, bean.Info.Agent,bean.Info.User.Attrbution,
                        bean.Info.User.TaobaoLogin_Info,bean.Info.User.QQ,bean.Info.User.Wechat_Info,bean.Info.User.Discount, bean.getCode() == 0,
                        bean.getMessage());
            }

            @Override
            public void onFailure(int code, String error) {
                getView().onGetLoginBean(null,null, null,null, null, null,null,false,
                        error);
            }
        }));
    }

    /**
     * Fetches all banners for the current user and screen, building its header and body inline
     * instead of through AppUtils.
     */
    public void getAllBanner(){

        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {

            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {

                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);
                DisplayMetrics metrics=ComApp.getContext().getResources().getDisplayMetrics();
                // Screen size is sent as width*height in pixels, so a 1080 by 1920 display gives
                // "1080*1920".
                params.put("Mobile",metrics.widthPixels+"*"+metrics.heightPixels);
                // For the header, the path prefix joined with Util.time() is hashed by
                // Util.MD5Encode, passed through NSRBase64 and trimmed. For the body, the map
                // becomes JSON via Util.mapToJson and goes through NSRBase64. Contants.URLKey is
                // then appended and every newline removed.
                return ((ApiService)getApiHelper().getApiService()).getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead+ Util.time()))
                                .trim(),
                        (NSRBase64.encodeToString
                                (Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean bean) {
                getView().onGetAllBanners(bean.Info,bean.getCode() == 0,bean.getMessage());
            }

            @Override
            public void onFailure(int code, String error) {
                getView().onGetAllBanners(null,false,error);
            }
        }));
    }

    /**
     * Sends the device token stored in DaoHelper together with device details; both listener
     * callbacks are empty, so neither the result nor a failure reaches the view.
     */
    public void updateDeviceToken(){
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("ID",DaoHelper.getInstance().getLoginBean().ID);
                params.put("Device_type",1);
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                // PhoneInfo is one text line holding the phone model, OS release and the app's
                // versionName, each behind a Chinese label.
                params.put("PhoneInfo","手机型号:"+ Build.MODEL+",系统版本:"+Build.VERSION.RELEASE+",app版本号:"
                        +MyApplication.getPackageInfo().versionName);
                // Signed like getAllBanner, except the hash comes from AndTextUtil.getMD5ofStr and
                // is lowercased before NSRBase64.
                return ((ApiService)getApiHelper().getApiService()).updateDeviceToken(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr( Contants.UPDATE_DEVICE_TOKEN_URLHead + Util.time())
                                .toLowerCase()).trim(),
                        (NSRBase64.encodeToString
                                (Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        },new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean msgBean) {

            }

            @Override
            public void onFailure(int code, String error) {

            }
        }));
    }

    /**
     * Sends wechatInfoJson unchanged under Wechat_App_Login_Info and reports through the
     * three-argument onGetLoginBean overload.
     */
    public void bindWeXin(final String openId, final String wechatInfoJson) {
        addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Wechat_App_Login_Info",wechatInfoJson);

                return ((ApiService) getApiHelper().getApiService()).bindWeXin(AppUtils.getAesHead(Contants.BindWEXIN_URLHead),
                        AppUtils.getAesParam(params));
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // The first argument is always null here; only the code-0 flag and the message
                // carry the result.
                getView().onGetLoginBean(null,bean.getCode()==0, bean.getMessage());
            }

            @Override
            public void onFailure(int code, String error) {
                getView().onGetLoginBean(null,false, error);
            }
        }));
    }


}
