// Stand-in for the Umeng share SDK: signs in a stand-in QQ or WeChat user and keeps which platforms are authorised.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    // action codes passed to UMAuthListener, as the real SDK numbers them
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Authorises the platform and answers with the user's profile, as the platform app would after
     * the user agrees: QQ and QZONE give the stand-in QQ user, WEIXIN and WEIXIN_CIRCLE the WeChat
     * one; other platforms can't sign in here.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = standInUser(platform);
        if (data != null) {
            authorized.add(platform);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException(platform + " sign-in is not available"));
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        authorized.remove(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, null);
            }
        });
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    // No platform app is started here, so no result comes back to finish an authorisation.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Answers are delivered at once, so nothing is pending to keep.
    public void onSaveInstanceState(Bundle outState) {
    }

    // Holds no activity, so there is nothing to release.
    public void release() {
    }

    /**
     * The profile map as the platform returns it: the unified keys (uid, name, iconurl, gender) and
     * the platform's own ones (openid, screen_name, profile_image_url, tokens).
     */
    private static Map<String, String> standInUser(SHARE_MEDIA platform) {
        Map<String, String> data = new HashMap<>();
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            data.put("uid", "QQSTANDIN0000000000000000000001");
            data.put("openid", "QQSTANDIN0000000000000000000001");
            data.put("name", "QQ测试用户");
            data.put("screen_name", "QQ测试用户");
            data.put("gender", "男");
            data.put("iconurl", "");
            data.put("profile_image_url", "");
            data.put("accessToken", "qq-standin-access-token");
            data.put("access_token", "qq-standin-access-token");
            data.put("expiration", "7776000");
            data.put("expires_in", "7776000");
        } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            data.put("uid", "oStandInUnionId000000000001");
            data.put("unionid", "oStandInUnionId000000000001");
            data.put("openid", "oStandInOpenId0000000000001");
            data.put("name", "微信测试用户");
            data.put("screen_name", "微信测试用户");
            data.put("gender", "男");
            data.put("iconurl", "");
            data.put("profile_image_url", "");
            data.put("city", "北京");
            data.put("province", "北京");
            data.put("country", "中国");
            data.put("accessToken", "wx-standin-access-token");
            data.put("access_token", "wx-standin-access-token");
            data.put("refreshToken", "wx-standin-refresh-token");
            data.put("refresh_token", "wx-standin-refresh-token");
            data.put("expiration", "7200");
            data.put("expires_in", "7200");
        } else {
            return null;
        }
        return data;
    }
}
