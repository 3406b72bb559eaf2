package com.torrevo.org;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shy.andbase.utils.SPUtils;
import com.torrevo.org.telebook.GroupMemberBean;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * The app: sets up the library's context (ComApp) before any screen or request uses it, registers
 * with the push service, and keeps the phone book read from the device.
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // ApiHelper reads ComApp.getContext() when it is first built, so this comes first.
        ComApp.init(this, false);
        // The push service's name for this install; requests carry it as Device_token.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DaoHelper.getInstance().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * This app's package info (versionName goes into the PhoneInfo request parameter).
     */
    public static PackageInfo getPackageInfo() {
        try {
            return sInstance.getPackageManager().getPackageInfo(sInstance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone book saved by saveTelsBookToSp; null when none was saved.
     */
    public static List<GroupMemberBean> getTelsBookFromSp() {
        return new Gson().fromJson(SPUtils.get(sInstance, "tels_book", "").toString(), new TypeToken<List<GroupMemberBean>>() {
        }.getType());
    }

    public static void saveTelsBookToSp(List<GroupMemberBean> list) {
        SPUtils.put(sInstance, "tels_book", new Gson().toJson(list, new TypeToken<List<GroupMemberBean>>() {
        }.getType()));
    }
}
