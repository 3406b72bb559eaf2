/*
 * Covers feedback, the settings screens and the update screen reached from the Me tab. The
 * feedback test writes two JPEGs into the public Pictures directory, picks them through
 * PhotoPickerActivity, and passes the picker's result back to FeedBackActivity by hand; feedbackOf
 * then reads what the server stored. The settings test flips the dial-back ring in two screens
 * that share one DaoHelper flag. The update tests depend on the server's version reaching
 * ComApp.Android_Version; the download test raises it to 1.1.0 and restores both the server
 * version and the field in finally.
 */
package com.torrevo.org.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidong.photopicker.PhotoPickerActivity;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.AboutTorrevoActivity;
import com.torrevo.org.activity.FeedBackActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.SystemSettingActivity;
import com.torrevo.org.activity.UpdateActivity;
import com.torrevo.org.web.TinyWebView;
import com.torrevo.org.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with photos; settings: clear the cache, the dial-back ring, rate the app; updates, the APK, the agreements, about. */
public class SettingsFeedbackJobsTest extends MeTest {

    /**
     * Scans all stored feedback and keeps the last entry whose User_ID matches, so the newest one
     * wins; it returns null when the user sent none.
     */
    private static JsonObject feedbackOf(String userId) {
        JsonObject last = null;
        for (JsonElement e : server().feedback()) {
            if (e.getAsJsonObject().get("User_ID").getAsString().equals(userId)) last = e.getAsJsonObject();
        }
        return last;
    }

    private static void tapTile(FeedBackActivity a, int position) {
        GridView grid = a.findViewById(R.id.suggestion_photo_rv);
        // GridView item clicks need the item view, so it is built fresh from the adapter, and the
        // position also serves as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void sendsFeedbackWithTwoPhotos() throws IOException {
        String id = loggedIn(newMobile()).ID;
        MainActivity main = meTab();
        // The camera permission lets the add-photo tile open the picker; the refusal test leaves
        // it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(me(main), R.id.person_feedback_root);
        FeedBackActivity a = open(FeedBackActivity.class, waitStarted(main, FeedBackActivity.class));
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        // Two JPEGs, one landscape and one portrait, so the picker must list exactly two photos.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(album, "a.jpg"));
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(album, "b.jpg"));
        tapTile(a, 0);
        // The picker lists the album; both photos are checked and handed back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        ListView photos = (ListView) list(root(picker));
        assertEquals(2, photos.getCount());
        for (int i = 0; i < 2; i++) photos.performItemClick(photos.getAdapter().getView(i, null, photos), i, i);
        // The done button shows the selected count against the limit: 2 of 6.
        find(root(picker), "完成(2/6)").performClick();
        // The picker's result intent is handed to the feedback screen as the answer to the request
        // that started the picker.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two photos plus the add tile make 3 grid items.
        assertEquals(3, ((GridView) a.findViewById(R.id.suggestion_photo_rv)).getAdapter().getCount());

        // Reason row 2 is stored below as F_Type "3", one more than its position.
        row(a.findViewById(R.id.rc_feedback_list), 2).performClick();
        type(root(a), R.id.suggestion_edt, "签到页面打不开,点了没有反应");
        type(root(a), R.id.edt_contacts, "qq 10001");
        click(root(a), R.id.tv_feedback_save);
        waitToast("提交成功,感谢您的反馈");
        // Advancing the clock 500 ms lets a delayed close run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
        JsonObject sent = feedbackOf(id);
        assertEquals("3", sent.get("F_Type").getAsString());
        assertEquals("签到页面打不开,点了没有反应", sent.get("F_Content").getAsString());
        assertEquals("qq 10001", sent.get("F_Contans").getAsString());
        assertEquals(2, sent.getAsJsonArray("Pics").size());
        // fetch asserts status 200, so the first stored photo address must be served by the
        // server.
        fetch(sent.getAsJsonArray("Pics").get(0).getAsString());
    }

    @Test
    public void refusesFeedbackWithoutAReasonOrWithTooLittleSaid() {
        String id = loggedIn(newMobile()).ID;
        // Opened directly rather than through the Me tab, since only the checks on the input
        // matter here.
        FeedBackActivity a = open(FeedBackActivity.class, new Intent());
        RecyclerView reasons = a.findViewById(R.id.rc_feedback_list);
        type(root(a), R.id.suggestion_edt, "页面打开太慢了,经常白屏");
        click(root(a), R.id.tv_feedback_save);
        // The reason check comes first, so even text that is long enough is refused while no
        // reason is chosen.
        assertEquals("请选择吐槽栏选项", ShadowToast.getTextOfLatestToast());
        row(reasons, 4).performClick();
        type(root(a), R.id.suggestion_edt, "太慢了");
        click(root(a), R.id.tv_feedback_save);
        // Three characters is under the 10-character minimum.
        assertEquals("吐槽内容不少于10个字", ShadowToast.getTextOfLatestToast());
        type(root(a), R.id.suggestion_edt, "");
        click(root(a), R.id.tv_feedback_save);
        // Empty text with no photos gets its own message, different from the short-text one.
        assertEquals("请发表吐槽内容或者图片", ShadowToast.getTextOfLatestToast());
        // The add-photo tile is still there; without the camera permission it opens no picker.
        assertEquals("000000", ((GridView) a.findViewById(R.id.suggestion_photo_rv)).getItemAtPosition(0));
        tapTile(a, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        // None of the three refused sends reached the server.
        assertNull(feedbackOf(id));
    }

    private static HigherSettingActivity settings(MainActivity main) {
        click(me(main), R.id.person_bind_account_root);
        return open(HigherSettingActivity.class, waitStarted(main, HigherSettingActivity.class));
    }

    private static int ring(View screen) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, which
        // tells the open icon from the closed one.
        return shadowOf(screen.findViewById(R.id.iv_dial_sound_check).getBackground()).getCreatedFromResId();
    }

    /** The next install (package viewer) screen the app starts, waiting for it. */
    private static Intent install(UpdateActivity a) {
        Intent[] found = new Intent[1];
        // Polls for any started activity; if some other start came first, the checks below fail.
        TestSupport.idleUntil(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null, 10000);
        assertEquals(Intent.ACTION_VIEW, found[0].getAction());
        assertEquals("application/vnd.android.package-archive", found[0].getType());
        return found[0];
    }

    @Test
    public void clearsTheCacheTogglesTheRingAndRatesTheApp() throws IOException {
        loggedIn(newMobile());
        // The flag is set before the screen opens, so it must show the open icon.
        DaoHelper.getInstance().setisOpenTipByDailBack(true);
        HigherSettingActivity a = settings(meTab());
        // A file placed in the image disk cache, which the clear must delete.
        File cached = new File(a.getCacheDir(), "image_manager_disk_cache/pic.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        click(root(a), R.id.tv_clear_cache);
        clickInDialog("确定");
        // Advancing the clock lets the clearing and its toast finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitToast("清理成功");
        assertFalse(cached.exists());

        assertEquals(R.drawable.icon_setting_img_open, ring(root(a)));
        click(root(a), R.id.iv_dial_sound_check);
        assertFalse(DaoHelper.getInstance().isOpenTipByDailBack());
        assertEquals(R.drawable.icon_setting_img_close, ring(root(a)));
        // The system settings show the same ring setting and turn it back on.
        click(root(a), R.id.setting_person_setting_root);
        SystemSettingActivity system = open(SystemSettingActivity.class, waitStarted(a, SystemSettingActivity.class));
        // The system settings screen reads the same flag, so it shows the ring as closed too.
        assertEquals(R.drawable.icon_setting_img_close, ring(root(system)));
        click(root(system), R.id.iv_dial_sound_check);
        assertTrue(DaoHelper.getInstance().isOpenTipByDailBack());

        click(root(a), R.id.ll_evelue);
        assertEquals(Uri.parse("market://details?id=com.torrevo.org"), shadowOf(a).getNextStartedActivity().getData());
    }

    @Test
    public void upToDateItShowsTheAgreementsAndAbout() throws IOException {
        loggedIn(newMobile());
        HigherSettingActivity settings = settings(meTab());
        // Waits until the version the server reports reaches ComApp.Android_Version as 1.0.0, so
        // the update screen treats the app as current.
        TestSupport.idleUntil(() -> "1.0.0".equals(ComApp.Android_Version), 10000);
        click(root(settings), R.id.ll_update);
        UpdateActivity a = open(UpdateActivity.class, waitStarted(settings, UpdateActivity.class));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_dot).getVisibility());
        click(root(a), R.id.ll_check_update);
        // Without storage permission the check stops at this toast and asks the server nothing.
        assertEquals("当前没有存储权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(root(a), R.id.ll_check_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        TextView tips = a.findViewById(R.id.tv_tips);
        // The tips text carries clickable spans: the first opens the licence page, the second the
        // privacy page.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        links[0].onClick(tips);
        Intent licence = waitStarted(a, WebViewActivity.class);
        assertEquals("话痨软件许可及服务协议", licence.getStringExtra("webview_title"));
        assertTrue(fetch(licence.getStringExtra("webview_url")).contains("使用本软件即表示同意本协议"));
        links[1].onClick(tips);
        assertTrue(fetch(waitStarted(a, WebViewActivity.class).getStringExtra("webview_url")).contains("我们仅收集提供服务所必需的信息"));

        click(root(a), R.id.ll_torrevo);
        AboutTorrevoActivity about = open(AboutTorrevoActivity.class, waitStarted(a, AboutTorrevoActivity.class));
        TinyWebView page = about.findViewById(R.id.progress_webview);
        // The about page loads ComApp.About as HTML data with a base URL, not by address.
        assertEquals(ComApp.About, shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void downloadsAndInstallsANewVersion() throws IOException {
        // The server releases 1.1.0 before MainActivity opens, so the version it reports is newer
        // than the app's.
        server().releaseVersion("1.1.0");
        // Saved so that finally can restore it for the tests that expect 1.0.0.
        String before = ComApp.Android_Version;
        try {
            loggedIn(newMobile());
            MainActivity main = open(MainActivity.class, new Intent());
            TestSupport.idleUntil(() -> "1.1.0".equals(ComApp.Android_Version), 10000);
            click(root(main), R.id.layout_main_menu_4_ll);
            shadowOf(Looper.getMainLooper()).idle();
            // A newer version shows the dot on both the Me tab and the settings screen.
            assertEquals(View.VISIBLE, me(main).findViewById(R.id.ll_dot).getVisibility());
            HigherSettingActivity settings = settings(main);
            assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_dot).getVisibility());
            click(root(settings), R.id.ll_update);
            UpdateActivity a = open(UpdateActivity.class, waitStarted(settings, UpdateActivity.class));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            click(root(a), R.id.ll_check_update);
            clickInDialog("确定");
            Intent install = install(a);
            File apk = new File(a.getExternalFilesDir(null), "app.apk");
            assertEquals("stand-in apk 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            // DaoHelper records the file path followed by the version marker and number, for
            // example ".../app.apk版本号1.1.0".
            assertEquals(apk.getPath() + "版本号1.1.0", DaoHelper.getInstance().getDownApkUrl());
            // The install intent points at the APK through a content URI under the app's file
            // provider authority, not a file path.
            assertTrue(install.getData().toString().startsWith("content://com.torrevo.org.fileprovider/"));
            assertTrue(install.getData().toString().endsWith("/app.apk"));
            // Asked again, the APK already there for this version is installed as it is.
            click(root(a), R.id.ll_check_update);
            clickInDialog("确定");
            // The second check finds the APK already stored for this version and installs it
            // without downloading again, so the URI is the same.
            assertEquals(install.getData(), install(a).getData());
        } finally {
            // Restored even on failure, so other tests see the server and ComApp at 1.0.0 again.
            server().releaseVersion("1.0.0");
            ComApp.Android_Version = before;
        }
    }
}
