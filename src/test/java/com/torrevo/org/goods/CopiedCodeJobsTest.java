/*
 * Drives the app's clipboard check for copied Taobao codes through whole screens. Each test puts
 * text on the clipboard and sets BaseActivity.isActive to false, so the next screen built counts
 * as a return from the background, then follows the popup that screen shows. A recognised code
 * leads, after in-app authorization when the account lacks it, to the goods list and on to the
 * coupon page. Unrecognised text offers a search for similar goods and leaves the text on the
 * clipboard for the search screen. The GoodsTest setup empties the clipboard and sets isActive to
 * true before each test, so each test sets both itself.
 */
package com.torrevo.org.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BaseActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.SearchActivity;
import com.torrevo.org.activity.TKLSearchListActivity;
import com.torrevo.org.web.WebViewTaoBaoAuthorize;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A Taobao code copied elsewhere is recognised when the app comes back to the front. */
public class CopiedCodeJobsTest extends GoodsTest {

    /**
     * Writes to the application's clipboard, the same one the screens under test read when they
     * start.
     */
    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    /**
     * Latest popup window the application shadow has recorded; it is null until some popup has
     * been shown, which is why callers check for null before isShowing.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void copiedCodeFoundAfterAuthorizationOpensTheGoodsList() throws Exception {
        LoginBean me = loggedIn(newMobile());
        copy("【纯棉短袖T恤 男女同款】￥600000002￥ 打开手机淘宝");
        BaseActivity.isActive = false; // the app comes back from the background
        // setup() runs create, start and resume, so the clipboard check already begins while the
        // screen is built.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Not authorized yet: the server answers 88 and the app opens the Taobao authorization.
        Intent auth = startedForResult(main);
        assertEquals(WebViewTaoBaoAuthorize.class.getName(), auth.getComponent().getClassName());
        WebViewTaoBaoAuthorize authorize = Robolectric.buildActivity(WebViewTaoBaoAuthorize.class, auth).setup().get();
        authorizeIn((WebView) authorize.findViewById(R.id.progress_webview));
        // Hands the authorization result back with code 10101, the code the authorize screen sets
        // on success; only after this does the popup with the found code show.
        shadowOf(main).receiveResult(auth, 10101, null);
        TestSupport.idleUntil(() -> popup() != null && popup().isShowing(), 5000);
        TextView found = popup().getContentView().findViewById(R.id.tv_resullt);
        assertTrue(found.getText().toString().contains("￥600000002￥"));
        ((TextView) popup().getContentView().findViewById(R.id.tv_sure)).performClick();

        // Confirming in the popup starts the goods list for the code; started waits until the home
        // screen has recorded a start.
        Intent list = started(main);
        assertEquals(TKLSearchListActivity.class.getName(), list.getComponent().getClassName());
        TKLSearchListActivity goods = Robolectric.buildActivity(TKLSearchListActivity.class, list).setup().get();
        RecyclerView rows = goods.findViewById(R.id.tb_rc_search);
        // A single row: the server's one match for tmid 600000002.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Buying signs in to Taobao, binds it to the account, then opens the coupon page.
        noRecentTap(); // the home tab's resume counts as a tap for Util.isFastClick; the user is slower
        // The row click runs the Taobao sign-in and binding; the TaobaoLogin flag on the server's
        // user record shows the binding reached the server.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(started(goods).getDataString().contains("Home/Coupon?tmid=600000002&activityId=Q02"));
        assertEquals("true", server().user(me.Mobile).get("TaobaoLogin").getAsString());
    }

    @Test
    public void unknownTextOffersASearchForSimilarGoods() throws Exception {
        LoginBean me = loggedIn(newMobile());
        // Calling the redirect endpoint with the user's ID as state marks the account authorized
        // on the server, so no authorize screen is started here.
        fetch(server().baseUrl() + "user/Author_Get_Code?code=x&state=" + me.ID); // authorized before
        copy("一件没有的东西");
        BaseActivity.isActive = false;
        // Because isActive is false, creating the search screen reads and then empties the
        // clipboard.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("", clip.getText().toString()); // read once, then cleared
        TestSupport.idleUntil(() -> popup() != null && popup().isShowing(), 5000);
        assertEquals("【您复制的商品已经下架或未参与活动,是否查找类似的商品】",
                ((TextView) popup().getContentView().findViewById(R.id.tv_resullt)).getText().toString());
        TextView similar = popup().getContentView().findViewById(R.id.tv_sure);
        assertEquals("找类似", similar.getText().toString());
        similar.performClick();
        assertEquals(SearchActivity.class.getName(), started(screen).getComponent().getClassName());
        // The text comes back with the package name appended; SearchJobsTest shows the search
        // screen stripping this suffix and searching at once.
        assertEquals("一件没有的东西com.torrevo.org", clip.getText().toString()); // what the search screen picks up
    }
}
