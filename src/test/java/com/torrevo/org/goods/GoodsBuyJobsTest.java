/*
 * Follows buying from the goods detail page through the server: Taobao sign-in and binding, in-app
 * authorization, the discount dialog and the Taobao coupon link. Accounts come from loggedInWith,
 * so the coin balance (Blance) and shopping money (Money) start at known values, and the server's
 * user record is read back to check what each step deducted. The first test depends on its order:
 * authorization must finish and the page must pause and resume before the buy bar shows. The other
 * two tests wait for a toast, then idle past a delayed finish and check the result code the page
 * closes with.
 */
package com.torrevo.org.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.torrevo.org.web.WebViewTaoBaoAuthorize;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail and buying with the coin discount, authorizing Taobao in the app. */
public class GoodsBuyJobsTest extends GoodsTest {

    @Test
    public void buyWithDiscountAfterTaobaoLoginAndAuthorization() throws Exception {
        LoginBean me = loggedInWith("20.00", "3.00");
        // The controller is kept so the same page can be paused and resumed after authorization.
        ActivityController<WebViewNewShopDetail> c = Robolectric.buildActivity(WebViewNewShopDetail.class, detail("600000001")).setup();
        WebViewNewShopDetail page = c.get();
        // The detail arrives; with no Taobao session the page signs in to Taobao, binds, then authorizes.
        Intent auth = startedForResult(page);
        assertEquals(WebViewTaoBaoAuthorize.class.getName(), auth.getComponent().getClassName());
        assertEquals("true", server().user(me.Mobile).get("TaobaoLogin").getAsString());
        WebViewTaoBaoAuthorize authorize = Robolectric.buildActivity(WebViewTaoBaoAuthorize.class, auth).setup().get();
        // authorizeIn loads the redirect page from the server and reports it finished, which the
        // authorize screen answers with the success toast, finishing and result code 10101.
        authorizeIn((WebView) authorize.findViewById(R.id.progress_webview));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(authorize.isFinishing());
        assertEquals(10101, shadowOf(authorize).getResultCode());

        c.pause().resume(); // back on the goods page: the detail is read again, now authorized
        TestSupport.idleUntil(() -> page.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE, 5000);
        // The reward for item 600000001 as the server sends it once the now-authorized detail is
        // read.
        assertEquals("奖励图2.00", ((TextView) page.findViewById(R.id.tv_huabi)).getText().toString());
        page.findViewById(R.id.ll_bottom_click).performClick();
        // 3.00 of shopping money covers only part of the 5 yuan off, so the first dialog warns
        // that coins pay the rest.
        assertNotNull(inDialog(" 您的购物金金额不足,剩余部分将用话币抵扣"));
        inDialog("确定").performClick();
        Intent taobao = started(page);
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        // The coupon URL carries the item's tmid and the activity ID Q01 that detail() puts in the
        // GoodsBean.
        assertTrue(taobao.getDataString().contains("Home/Coupon?tmid=600000001&activityId=Q01"));
        // 5 yuan off: the 3 of shopping money first, the other 2 from the coins.
        assertEquals("0.00", server().user(me.Mobile).get("Money").getAsString());
        // 20.00 less the 2.00 the shopping money did not cover leaves 18.00.
        assertEquals("18.00", server().user(me.Mobile).get("Blance").getAsString());

        page.findViewById(R.id.ll_bottom_click).performClick();
        assertNotNull(inDialog("您已经购买过此商品,是否继续购买?"));
        inDialog("确定").performClick();
        // The repeat buy opens the same coupon link and Blance stays at 18.00, so nothing is
        // deducted twice.
        assertEquals(taobao.getData(), started(page).getData());
        assertEquals("18.00", server().user(me.Mobile).get("Blance").getAsString());
    }

    @Test
    public void goneGoodsClosesThePageForTheListToDropIt() {
        loggedIn(newMobile());
        // The server treats tmid 699999999 as an ended activity, so only the ended toast follows.
        WebViewNewShopDetail page = Robolectric.buildActivity(WebViewNewShopDetail.class, detail("699999999")).setup().get();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("活动已结束"), 5000);
        // Advancing the main looper 1.5 s runs the page's delayed finish; the page sets RESULT_OK
        // before closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void tooLittleBalanceKeepsTheMoneyAndClosesWithoutResult() throws Exception {
        LoginBean me = loggedInWith("1.00", "0.00");
        // Authorizing ahead through the redirect endpoint keeps the authorize screen out of this
        // test.
        fetch(server().baseUrl() + "user/Author_Get_Code?code=x&state=" + me.ID); // authorized before
        // Opening a Taobao session first, and idling so it completes, lets the page skip sign-in
        // and binding.
        AlibcLogin.getInstance().showLogin(IGNORED);
        shadowOf(Looper.getMainLooper()).idle();
        WebViewNewShopDetail page = Robolectric.buildActivity(WebViewNewShopDetail.class, detail("600000001")).setup().get();
        // the buy bar shows from the start: the reward text tells that the detail has arrived
        TestSupport.idleUntil(() -> ((TextView) page.findViewById(R.id.tv_huabi)).length() > 0, 5000);
        page.findViewById(R.id.ll_bottom_click).performClick();
        // With no shopping money, the whole 5 yuan comes from coins, more than the 1.00 balance
        // holds.
        assertNotNull(inDialog("确定用5元话币抵扣5元现金吗,将从您的账户余额中扣除"));
        inDialog("确定").performClick();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("余额不足"), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // The refused deduction leaves Blance untouched.
        assertEquals("1.00", server().user(me.Mobile).get("Blance").getAsString());
    }
}
