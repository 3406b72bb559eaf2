/*
 * Sends profile updates from the settings screen, with or without a new avatar image, and reports
 * the outcome to ISettingView. Both methods post the user ID, name, gender, email and address,
 * encoded by AppUtils.getAesHead and getAesParam. They differ in the endpoint, in whether a
 * picture is attached, and in which view callback gets the result.
 */
package com.torrevo.org.presenters;

import android.util.Base64;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.utils.AppUtils;
import com.torrevo.org.views.ISettingView;
import com.shy.andbase.http.OnHttpListener;
import com.shy.andbase.http.api.ABaseApi;

import java.io.File;
import java.util.Map;

import rx.Observable;

public class SettingPresenter extends BasePresenter<ISettingView> {

        /**
         * On success the view gets the Pic URL from the AvatarBean reply, plus whether the code
         * was 0. On failure it gets a null Pic.
         */
        public void doUpdateInfo(File file,final String address, final String username, final int gender, final String email) {
            addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>() {
                @Override
                public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                    // The user ID comes from the logged-in bean in DaoHelper, so a user must be
                    // logged in before this runs.
                    params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                    params.put("UserName", username);
                    // Gender is sent as text, so 1 becomes "1".
                    params.put("Gender", gender+"");
                    params.put("Email", email);
                    params.put("Address", address);
                    // The picture travels as PersonCenterPresenter sends it: Base64 text + ".jpg".
                    try {
                        params.put("File", Base64.encodeToString(PersonCenterPresenter.readStream(file.getAbsolutePath()), Base64.DEFAULT) + ".jpg");
                    } catch (Exception e) {
                        // A read or encode failure is only printed. The request still goes out,
                        // without a File entry, and the server sees the other fields alone.
                        e.printStackTrace();
                    }
                return ((ApiService) getApiHelper().getApiService()).doUpdateInfo(AppUtils.getAesHead(Contants.InfoUpdata), AppUtils.getAesParam(params));

                }
            }, new OnHttpListener<AvatarBean>() {
                @Override
                public void onSuccess(AvatarBean commonBean) {
                    getView().onUpdateInfo(commonBean.Pic,commonBean.getCode() == 0, commonBean.getMessage());
                }

                @Override
                public void onFailure(int code, String msg) {
                    getView().onUpdateInfo(null,false, msg);
                }
            }));


        }


    /**
     * Posts the same profile fields without a picture to the literal head "User/UpdatePic/"
     * through doUpdateAvatar. It reports only success and message through onUpdateInfoNoPic, and
     * any Pic in the reply is ignored.
     */
    public void doUpdateInfoNoAvatar(final String address, final String username, final int gender, final String email) {
            addSubscription(getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AvatarBean>(){
                @Override
                public Observable<AvatarBean> onObservable(Map<String, Object> params) {
                    params.put("User_ID", DaoHelper.getInstance().getLoginBean().ID);
                    params.put("UserName", username);
                    params.put("Gender", gender+"");
                    params.put("Email", email);
                    params.put("Address", address);
                    return ((ApiService) getApiHelper().getApiService()).doUpdateAvatar(AppUtils.getAesHead("User/UpdatePic/"), AppUtils.getAesParam(params));
                }
            }, new OnHttpListener<AvatarBean>() {
                @Override
                public void onSuccess(AvatarBean commonBean) {
                    // Success here means reply code 0.
                    getView().onUpdateInfoNoPic(commonBean.getCode() == 0, commonBean.getMessage());

                }

                @Override
                public void onFailure(int code, String msg) {
                    getView().onUpdateInfoNoPic(false, msg);
                }
            }));


        }

}
