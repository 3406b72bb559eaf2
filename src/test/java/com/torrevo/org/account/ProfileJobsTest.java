/*
 * Exercises the profile screens. SettingActivity edits the name, e-mail, gender, address and
 * avatar; the Me tab of MainActivity changes the avatar and background; HigherSettingActivity logs
 * out. Photo picking is played out through Robolectric's shadows: the album-pick and crop intents
 * the app starts are answered by hand, with JPEG files written through javax.imageio. Results are
 * checked on the server's user record and the stored login bean.
 */
package com.torrevo.org.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonObject;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile, avatar and background photo, log out. */
public class ProfileJobsTest extends AccountTest {

    /** MainActivity on the Me tab, its refresh from the server in. */
    private static MainActivity openMeTab(String mobile) {
        loggedIn(mobile);
        MainActivity main = open(MainActivity.class, new Intent());
        click(root(main), R.id.layout_main_menu_4_ll);
        // The refresh counts as done once DaoHelper holds an attribution bean, polled for up to
        // 10000 ms. Camera permission is granted after that.
        TestSupport.idleUntil(() -> DaoHelper.getInstance().getAttributionBean() != null, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return main;
    }

    /** Picks an album photo in the open sheet; the crop screen writes a picture of this size where it is told. */
    private static void pickAndCrop(Activity host, String outputKey, int width, int height) throws IOException {
        // Chooses the album entry of the photo sheet. The app must answer with an ACTION_PICK
        // started for a result.
        clickInDialog("从相册中选取");
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(host.getCacheDir(), "album.jpg");
        // A 600×400 album picture is written to the cache dir and returned as the pick result. The
        // app must then start a crop on exactly that file's URI.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", album);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(album), crop.getData());
        // The output URI is read from the crop intent's extra named by outputKey. A width × height
        // picture is written there through the content resolver before RESULT_OK is returned, as a
        // crop screen would do.
        try (java.io.OutputStream out = host.getContentResolver().openOutputStream(crop.getParcelableExtra(outputKey))) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void editsTheProfileWithANewAvatar() throws IOException {
        String mobile = newMobile();
        MainActivity main = openMeTab(mobile);
        click(root(main), R.id.person_bind_account_root);
        HigherSettingActivity settings = open(HigherSettingActivity.class, waitStarted(main, HigherSettingActivity.class));
        click(root(settings), R.id.setting_person_info_root);
        SettingActivity a = open(SettingActivity.class, waitStarted(settings, SettingActivity.class));
        assertEquals(mobile, text(root(a), R.id.tv_setting_account));
        type(root(a), R.id.edt_name, "小明");
        type(root(a), R.id.edt_email, "xm@example.com");
        click(root(a), R.id.sex_root);
        // Choosing "女" is stored on the server as Gender "2".
        clickInDialog("女");
        click(root(a), R.id.address_root);
        // Confirming the address picker as it opens stores the choice checked below as
        // "福建省-厦门市-湖里区".
        clickInDialog("确定");
        click(root(a), R.id.avatar_root);
        pickAndCrop(a, "output", 200, 200);
        click(root(a), R.id.tv_person_save);
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject user = server().user(mobile);
        assertEquals("小明", user.get("UserName").getAsString());
        assertEquals("2", user.get("Gender").getAsString());
        assertEquals("xm@example.com", user.get("Email").getAsString());
        assertEquals("福建省-厦门市-湖里区", user.get("Address").getAsString());
        // The uploaded avatar's server URL contains "upload/avatar-", and the login bean must hold
        // the same URL.
        assertTrue(user.get("Pic").getAsString().contains("upload/avatar-"));
        assertEquals(user.get("Pic").getAsString(), DaoHelper.getInstance().getLoginBean().getPic());
    }

    @Test
    public void savingWithoutAPictureKeepsTheAvatar() {
        String mobile = newMobile();
        openMeTab(mobile);
        SettingActivity a = open(SettingActivity.class, new Intent());
        type(root(a), R.id.edt_name, "无图");
        click(root(a), R.id.tv_person_save);
        TestSupport.idleUntil(a::isFinishing, 10000);
        assertEquals("无图", server().user(mobile).get("UserName").getAsString());
        // Saving with no new picture leaves Pic empty for this new user.
        assertEquals("", server().user(mobile).get("Pic").getAsString());
    }

    @Test
    public void changesTheAvatarAndTheBackgroundPhoto() throws IOException {
        String mobile = newMobile();
        MainActivity main = openMeTab(mobile);
        click(root(main), R.id.iv_person_avatar);
        pickAndCrop(main, MediaStore.EXTRA_OUTPUT, 200, 200);
        // The Me-tab avatar upload is awaited by polling until Pic is non-empty.
        TestSupport.idleUntil(() -> !server().user(mobile).get("Pic").getAsString().isEmpty(), 10000);
        String avatar = server().user(mobile).get("Pic").getAsString();
        click(root(main), R.id.person_bg_iv);
        // The background is 320×205. Afterwards Pic must be unchanged and PersonPic a different
        // URL, so neither upload overwrites the other.
        pickAndCrop(main, MediaStore.EXTRA_OUTPUT, 320, 205);
        TestSupport.idleUntil(() -> !server().user(mobile).get("PersonPic").getAsString().isEmpty(), 10000);
        assertEquals(avatar, server().user(mobile).get("Pic").getAsString());
        assertNotEquals(avatar, server().user(mobile).get("PersonPic").getAsString());
    }

    @Test
    public void logsOutFromTheSettings() {
        MainActivity main = openMeTab(newMobile());
        click(root(main), R.id.person_bind_account_root);
        Intent opened = waitStarted(main, HigherSettingActivity.class);
        HigherSettingActivity settings = open(HigherSettingActivity.class, opened);
        click(root(settings), R.id.tv_logout);
        clickInDialog("确定");
        TestSupport.idleUntil(settings::isFinishing, 10000);
        // The finished settings screen's result is not passed to its caller automatically here, so
        // its code and intent are handed to MainActivity by hand. Only then is the login bean
        // checked as cleared and LoginActivity expected with "fromExit".
        shadowOf(main).receiveResult(opened, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(null, DaoHelper.getInstance().getLoginBean());
        assertTrue(waitStarted(main, LoginActivity.class).getBooleanExtra("fromExit", false));
    }
}
