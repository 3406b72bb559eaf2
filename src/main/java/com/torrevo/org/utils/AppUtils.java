package com.torrevo.org.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.shy.andbase.utils.AndTextUtil;
import com.torrevo.org.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * App helpers: request signing, status bar, device, dates, permissions and pictures.
 */
public class AppUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The Authorization header of a request: Base64 of the lower-case MD5 of the URL head and the
     * current minute (Util.time()).
     */
    public static String getAesHead(String urlHead) {
        return NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(urlHead + Util.time()).toLowerCase()).trim();
    }

    /**
     * The body of a JSON-declared request: Base64 of the map's JSON followed by Contants.URLKey,
     * without line breaks.
     */
    public static RequestBody getAesParam(Map<String, Object> map) {
        String body = (NSRBase64.encodeToString(Util.mapToJson(map)) + Contants.URLKey).replaceAll("\n", "").trim();
        return RequestBody.create(JSON, body);
    }

    /**
     * Lays the screen under a translucent status bar and gives the layout's status bar view the
     * bar's height. Layouts without that view (null) are left alone.
     */
    public static void initStatuBar(View statusBarView, Activity activity) {
        if (statusBarView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        statusBarView.setLayoutParams(params);
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The device id when the phone-state permission is granted, otherwise the app's own stored
     * UUID (DaoHelper), so the value stays the same on this install.
     */
    public static String getIMEI() {
        Context context = ComApp.getContext();
        String imei = null;
        if (!lacksPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        return TextUtils.isEmpty(imei) ? DaoHelper.getInstance().getUUID() : imei;
    }

    /**
     * Milliseconds of a server date, "/Date(<ms>)/" or "yyyy-MM-dd HH:mm:ss"; 0 when there is none.
     */
    public static long parseTimeToLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        Matcher m = Pattern.compile("/Date\\((-?\\d+)").matcher(time);
        if (m.find()) {
            return Long.parseLong(m.group(1));
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A server date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime(String time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(parseTimeToLong(time)));
    }

    /**
     * A server date as "yyyy-MM-dd HH:mm".
     */
    public static String getTimeTurn(String time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(parseTimeToLong(time)));
    }

    /**
     * True when the server's version ("1.2.3") is newer than the installed one. No server version
     * (not fetched yet) means no update.
     */
    public static boolean isNeedUpdate(String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = MyApplication.getPackageInfo().versionName.trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? versionPart(server[i]) : 0;
            int l = i < local.length ? versionPart(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Opens the system page of this app's details, where permissions are granted.
     */
    public static void gotoSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The channel the app was published to: the manifest's UMENG_CHANNEL meta-data.
     */
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The view as drawn now; null when it has no size yet.
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the picture as <name>.jpg to external storage, for sharing; null when it cannot be
     * written.
     */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * A phone number without spaces, dashes and the +86 / 86 country prefix.
     */
    public static String trimTelNum(String tel) {
        String num = tel.replace(" ", "").replace("-", "");
        if (num.startsWith("+86")) {
            num = num.substring(3);
        } else if (num.startsWith("86") && num.length() == 13) {
            num = num.substring(2);
        }
        return num;
    }

    /**
     * The crop app's output for the file. From API 24 on it is a FileProvider content URI that the crop app may
     * write through the intent's clip data; before that a plain file URI.
     */
    public static Uri cropOutput(Context context, Intent intent, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        Uri uri = FileProvider.getUriForFile(context, "com.torrevo.org.fileprovider", file);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return uri;
    }
}
