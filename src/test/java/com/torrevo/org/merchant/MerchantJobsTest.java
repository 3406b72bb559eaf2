/*
 * Robolectric tests that drive the merchant screens through their views against the test server
 * from server(), checking toasts, started intents, activity results and fields stored on the
 * server's user record. The small static helpers open a fully set-up activity, type into and read
 * TextViews by id, click views, and lay out a RecyclerView so its rows exist as children. Most
 * tests first log in a fresh mobile number through the AppTest helpers. The certification test
 * needs a fixed order: certify, hand the result back to settings by hand, pause and resume the
 * main screen so the Me tab refreshes, then open settings again.
 */
package com.torrevo.org.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.ApplyMallActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.IsAdminActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.SurrendShopDetailsActivity;
import com.torrevo.org.admin.activity.AdminManagerActivity;
import com.torrevo.org.admin.activity.AdminUserActivity;
import com.torrevo.org.admin.activity.LoginActivity;
import com.torrevo.org.cityselct.MeituanSearchLocationAvtivity;
import com.torrevo.org.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static com.torrevo.org.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant certification and console, merchant login and account page, apply to open a mall, a store's details. */
public class MerchantJobsTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its
     * start-up work has run when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) { return Robolectric.buildActivity(screen, intent).setup().get(); }
    /**
     * The cast needs the view with this id to be a TextView or a subclass such as EditText; any
     * other view throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    /**
     * Robolectric does no layout pass unless asked, so a RecyclerView has no child rows until one
     * runs. Measuring it at exactly 1080x1920 and laying it out makes it bind only the rows that
     * fit that area. The tests call this inside their wait lambdas so each poll lays the list out
     * again after its data changes.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Certifies the logged-in user with a merchant account through IsAdminActivity; returns the screen. */
    private static IsAdminActivity certify(Intent intent, String account, String password) {
        // Whatever intent is passed is the one the screen starts with: the captured settings
        // request, or a bare Intent when no screen asks for the result.
        IsAdminActivity a = open(IsAdminActivity.class, intent);
        type(a, R.id.admin_login_edt_account, account);
        type(a, R.id.admin_login_edt_pwd, password);
        click(a, R.id.admin_login_login);
        return a;
    }

    @Test
    public void certifiesAsMerchantThenOpensTheConsole() {
        String mobile = newMobile();
        loggedIn(mobile);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mc.get();
        click(main, R.id.layout_main_menu_4_ll);
        // The test waits up to 10 s for DaoHelper to hold an attribution bean before it moves on
        // to the bind-account row.
        TestSupport.idleUntil(() -> DaoHelper.getInstance().getAttributionBean() != null, 10000);
        click(main, R.id.person_bind_account_root);
        HigherSettingActivity settings = open(HigherSettingActivity.class, shadowOf(main).getNextStartedActivity());
        // Before certification the row reads 商户认证. After it reads 企业管家 and opens the console
        // instead.
        assertEquals("商户认证", text(settings, R.id.tv_isadmin));
        click(settings, R.id.setting_person_isadmin_root);
        // The request intent is captured so the same object can start the certification screen and
        // later carry the result back with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        // The account is padded with spaces and the test still expects success, so the screen has
        // to accept it as shop001.
        IsAdminActivity a = certify(asked.intent, " shop001 ", "123456");
        waitToast("认证成功");
        // Idling 1.5 s runs the screen's delayed work, so it can finish after the success toast.
        idleFor(1500);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The server stores the certification flag MerchantCA as the string "true" or "false".
        assertEquals("true", server().user(mobile).get("MerchantCA").getAsString());
        // Robolectric does not route results between activities, so the result is delivered by
        // hand. The settings screen then finishes itself.
        shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        // back on the Me tab, its refresh brings the certification in
        mc.pause().resume();
        // The Me tab refresh that the resume triggers is what sets isAdmin in DaoHelper, so the
        // test waits for it before reopening settings.
        TestSupport.idleUntil(() -> DaoHelper.getInstance().isAdmin(), 10000);
        // A fresh settings screen reads the certified state at creation, which is why the label
        // now differs.
        settings = open(HigherSettingActivity.class, new Intent());
        assertEquals("企业管家", text(settings, R.id.tv_isadmin));
        click(settings, R.id.setting_person_isadmin_root);
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The console is a WebViewActivity whose webview_url extra is the server's base URL.
        assertEquals(server().baseUrl(), web.getStringExtra("webview_url"));
    }

    @Test
    public void aWrongMerchantPasswordIsRefused() {
        String mobile = newMobile();
        loggedIn(mobile);
        // A bare Intent opens the certification screen with no caller waiting for its result.
        IsAdminActivity a = certify(new Intent(), "shop001", "000000");
        waitToast("商户账号或密码错误");
        idleFor(1500);
        // A refused password leaves the screen open and leaves the server flag at "false".
        assertFalse(a.isFinishing());
        assertEquals("false", server().user(mobile).get("MerchantCA").getAsString());
    }

    @Test
    public void merchantLogsInAndSeesItsFigures() {
        String mobile = newMobile();
        loggedIn(mobile);
        certify(new Intent(), "shop002", "654321");
        // certify does not wait, so the test polls the server until the flag flips before it logs
        // in.
        TestSupport.idleUntil(() -> "true".equals(server().user(mobile).get("MerchantCA").getAsString()), 10000);
        // The third amount, 12.80, is the one that shows up under 预估收入. The cell's content
        // description reads 12, with the fraction dropped.
        server().setBalance(mobile, "0.00", "0.00", "12.80");
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.admin_login_edt_account, "shop002");
        type(login, R.id.admin_login_edt_pwd, "654321");
        // Ticking remember-password before login is what makes the next login screen fill in both
        // fields.
        click(login, R.id.admin_login_pwd_remember_root);
        click(login, R.id.admin_login_login);
        // Login finishes this screen and starts the admin main screen, passing the token that
        // DaoHelper now stores.
        TestSupport.idleUntil(login::isFinishing, 10000);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(com.torrevo.org.admin.activity.MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DaoHelper.getInstance().GetAdminToken(), next.getStringExtra("token"));

        com.torrevo.org.admin.activity.MainActivity home = open(com.torrevo.org.admin.activity.MainActivity.class, next);
        // The polling goes on until three figure cells are laid out. The extra second of
        // main-looper time runs before their values are read.
        TestSupport.idleUntil(() -> list(home, R.id.rc_admin_main_list).getChildCount() == 3, 10000);
        idleFor(1000);
        RecyclerView figures = list(home, R.id.rc_admin_main_list);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            View cell = figures.getChildAt(i);
            // Each cell becomes its title plus the content description of its percent view. The
            // cells are joined with "|" for one comparison.
            shown[i] = ((TextView) cell.findViewById(R.id.item_admin_type_title)).getText() + " "
                    + cell.findViewById(R.id.item_admin_percent).getContentDescription();
        }
        assertEquals("用户数量 1|预估收入 12|订单数量 0", String.join("|", shown));
        RecyclerView tiles = list(home, R.id.rc_admin_main_list2);
        // The first tile starts AdminManagerActivity and the second starts AdminUserActivity. Each
        // is then opened directly only to check its toolbar title.
        tiles.getChildAt(0).performClick();
        assertEquals(AdminManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tiles.getChildAt(1).performClick();
        assertEquals(AdminUserActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("商户管理", text(open(AdminManagerActivity.class, new Intent()), R.id.comres_toolbar_title));
        assertEquals("用户管理", text(open(AdminUserActivity.class, new Intent()), R.id.comres_toolbar_title));

        // the remembered account fills the next login
        LoginActivity again = open(LoginActivity.class, new Intent());
        assertEquals("shop002", text(again, R.id.admin_login_edt_account));
        assertEquals("654321", text(again, R.id.admin_login_edt_pwd));

        // unticked, the password is no longer kept
        click(again, R.id.admin_login_pwd_remember_root);
        click(again, R.id.admin_login_login);
        TestSupport.idleUntil(again::isFinishing, 10000);
        // Logging in with remember unticked leaves the stored admin password as an empty string.
        assertEquals("", DaoHelper.getInstance().GetAdminPSW());
    }

    @Test
    public void merchantLoginRefusesEmptyFieldsAndAWrongPassword() {
        loggedIn(newMobile());
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Empty fields are refused on the screen itself, account first and then password, so the
        // toast can be read at once. The wrong password goes to the server, so that toast is
        // waited for.
        click(login, R.id.admin_login_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.admin_login_edt_account, "shop002");
        click(login, R.id.admin_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.admin_login_edt_pwd, "111111");
        click(login, R.id.admin_login_login);
        waitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves no admin token stored, so GetAdminToken returns "".
        assertEquals("", DaoHelper.getInstance().GetAdminToken());
    }

    @Test
    public void theAccountPageRefusesAnUnknownToken() {
        loggedIn(newMobile());
        // A token the server does not know makes the account page show the expired-login toast.
        open(com.torrevo.org.admin.activity.MainActivity.class, new Intent().putExtra("token", "no-such-token"));
        waitToast("登录已过期,请重新登录");
    }

    @Test
    public void appliesForAMallWithAnAddressAndALogo() throws IOException {
        loggedIn(newMobile());
        ApplyMallActivity apply = open(ApplyMallActivity.class, new Intent());
        // The address row asks for a result with REQ_ADDRESS. The search screen it starts is
        // opened here with that same intent.
        click(apply, R.id.tv_mall_address_root);
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(ApplyMallActivity.REQ_ADDRESS, asked.requestCode);
        MeituanSearchLocationAvtivity search = open(MeituanSearchLocationAvtivity.class, asked.intent);
        type(search, R.id.edt_search_ps_search, "西湖");
        // The test types 西湖 and waits for exactly one result row. Tapping that row finishes the
        // search screen with a result, which is handed back by hand.
        TestSupport.idleUntil(() -> list(search, R.id.rv_position_ps).getChildCount() == 1, 10000);
        list(search, R.id.rv_position_ps).getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        shadowOf(apply).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("西湖", text(apply, R.id.tv_mall_address));

        click(apply, R.id.iv_mall_logo);
        // Idling the main looper lets the dialog that the logo tap opens actually show before its
        // list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Choosing the dialog's second entry, at position 1, starts an ACTION_PICK request.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(apply.getCacheDir(), "album.jpg");
        // A real 300x200 JPEG is written to the cache so the screen can read the picked file from
        // its file URI.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", album);
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(album)));
        ShadowActivity.IntentForResult crop = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(ApplyMallActivity.REQ_CLIP_PIC, crop.requestCode);
        // No crop app runs, so the test writes a 200x200 JPEG to the EXTRA_OUTPUT URI of the crop
        // request itself before returning RESULT_OK.
        try (java.io.OutputStream out = apply.getContentResolver().openOutputStream(crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(apply).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertNotNull(((android.widget.ImageView) apply.findViewById(R.id.iv_mall_logo)).getDrawable());
    }

    /**
     * A depth-first search that returns the first ListView met in pre-order, or null when the tree
     * has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void showsAStoresDetails() {
        // The store details screen opens with an empty intent and shows four photo cells. The
        // "more" marker is invisible on the first cell and visible on the fourth.
        SurrendShopDetailsActivity shop = open(SurrendShopDetailsActivity.class, new Intent());
        assertEquals("店铺详情", text(shop, R.id.comres_toolbar_title));
        RecyclerView photos = list(shop, R.id.rv_shop_photo);
        assertEquals(4, photos.getChildCount());
        assertEquals(View.INVISIBLE, photos.getChildAt(0).findViewById(R.id.surrend_more).getVisibility());
        assertEquals(View.VISIBLE, photos.getChildAt(3).findViewById(R.id.surrend_more).getVisibility());
        click(shop, R.id.comres_toolbar_back_icon);
        assertTrue(shop.isFinishing());
    }
}
