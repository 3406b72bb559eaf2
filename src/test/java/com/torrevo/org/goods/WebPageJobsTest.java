/*
 * Drives the app's web screens under Robolectric against the test server, building each screen
 * from an intent and then checking its title bar and the last URL its WebView was asked to load.
 * openWebPages goes from SearchActivity through the plain page, the browser page and the shareable
 * page. The second test loads an authorization URL whose state names no user, and expects the page
 * to close with a cancelled result.
 */
package com.torrevo.org.goods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.SearchActivity;
import com.torrevo.org.tbsweb.BrowserActivity;
import com.torrevo.org.web.WebViewActivity;
import com.torrevo.org.web.WebViewActivityShare;
import com.torrevo.org.web.WebViewTaoBaoAuthorize;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages (plain, shareable, browser); the refused authorization. */
public class WebPageJobsTest extends GoodsTest {

    /**
     * Every screen here keeps its WebView under the same progress_webview id, so one lookup serves
     * them all.
     */
    private static WebView webOf(Activity a) {
        return a.findViewById(R.id.progress_webview);
    }

    @Test
    public void openWebPages() throws Exception {
        Activity from = Robolectric.buildActivity(SearchActivity.class).setup().get();
        String rules = server().baseUrl() + "yhgz.html";
        WebViewActivity.skip(from, rules, "用户规则");
        // The page is built from started(from), the intent behind the launch that skip requested
        // from the search screen, so the title and URL checked below must travel in that intent.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, started(from)).setup().get();
        assertEquals("用户规则", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(rules, shadowOf(webOf(page)).getLastLoadedUrl());
        // The shadow WebView only records the URL it was given, so this separately checks that the
        // server really serves that address.
        assertTrue(fetch(rules).contains("<title>"));
        page.findViewById(R.id.img_backs).performClick(); // no history: back closes the page
        assertTrue(page.isFinishing());

        // A home-grid link the app has no screen for opens in the browser page (data + title).
        Intent link = new Intent(from, BrowserActivity.class).setData(Uri.parse(server().baseUrl() + "Home/xssl")).putExtra("title", "新手上路");
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, link).setup().get();
        assertEquals("新手上路", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server().baseUrl() + "Home/xssl", shadowOf(webOf(browser)).getLastLoadedUrl());

        // The shareable page asks for storage before it shares a picture of itself. (The picture
        // itself can't be taken here: Robolectric's platform WebView keeps a zero-size frame.)
        WebViewActivityShare.skip(from, server().baseUrl() + "Home/mxsc", "明星素材");
        Activity shared = Robolectric.buildActivity(WebViewActivityShare.class, started(from)).setup().get();
        assertEquals(server().baseUrl() + "Home/mxsc", shadowOf(webOf(shared)).getLastLoadedUrl());
        shared.findViewById(R.id.tv_share).performClick();
        // No storage permission is granted in this test, so the click ends at this refusal toast.
        assertEquals("无权限,请开启权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorizationRefusedByTheServerClosesWithoutSuccess() throws Exception {
        // The state value matches no user, so the server refuses the code exchange.
        String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=x&redirect_uri="
                + DaoHelper.getInstance().GetBaseUrl() + "/user/Author_Get_Code&state=no-such-user&view=wap";
        Intent auth = new Intent().putExtra("webview_url", url);
        WebViewTaoBaoAuthorize page = Robolectric.buildActivity(WebViewTaoBaoAuthorize.class, auth).setup().get();
        // After the flow runs in the WebView, the screen must show the failure toast and finish
        // with RESULT_CANCELED rather than a success result.
        authorizeIn(webOf(page));
        assertEquals("授权失败 , 请再次授权", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
