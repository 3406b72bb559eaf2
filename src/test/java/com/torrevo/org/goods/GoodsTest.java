package com.torrevo.org.goods;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.AppTest;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Goods-area tests: no Taobao (Baichuan) session at the start, a Taobao account of its own for each
 * test (the server links one Taobao account to one app account), the app already in the foreground.
 */
abstract class GoodsTest extends AppTest {
    private static final AtomicInteger sTaobao = new AtomicInteger();
    static final AlibcLoginCallback IGNORED = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int i, String s, String s1) {
        }

        @Override
        public void onFailure(int i, String s) {
        }
    };

    @Before
    public void signOutOfTaobao() throws Exception {
        AlibcLogin.setAccountForTest("goods" + sTaobao.incrementAndGet());
        AlibcLogin.getInstance().logout(IGNORED);
        BaseActivity.isActive = true;
        noRecentTap();
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setText("");
    }

    @After
    public void defaultTaobaoAccount() {
        AlibcLogin.setAccountForTest("0001");
    }

    /** The goods page of an item as the lists open it (catalogue item G01's prices). */
    static Intent detail(String tmid) {
        GoodsBean g = new GoodsBean();
        g.Tmid = tmid;
        g.ActicityID = "Q01";
        g.Title = "碎花雪纺连衣裙 夏季新款";
        g.Quan_price = "30";
        g.Org_Price = "129.00";
        g.Discount = "5";
        g.Money = "99.00";
        g.Commission_jihua = "20";
        g.IsTmail = "true";
        return new Intent().putExtra("taobaoinfo", g);
    }

    /** A logged-in account holding this coin balance (Blance) and shopping money (Money). */
    static LoginBean loggedInWith(String blance, String money) {
        String mobile = newMobile();
        loggedIn(mobile);
        server().setBalance(mobile, blance, money, null);
        LoginBean bean = new Gson().fromJson(server().user(mobile), LoginBean.class);
        DaoHelper.getInstance().setLoginBean(bean);
        return bean;
    }

    /** The activity this screen started last (waiting for one when there is none yet). */
    static Intent started(Activity a) {
        if (shadowOf(a).peekNextStartedActivity() == null) TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The activity this screen started last for a result (waiting for it). */
    static Intent startedForResult(Activity a) {
        if (shadowOf(a).peekNextStartedActivityForResult() == null) TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 5000);
        shadowOf(a).getNextStartedActivity(); // the same start, also on the plain list
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Text of a page the stand-in server serves (what a browser would fetch). */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Plays the Taobao OAuth site and the browser engine for a web view sent to the authorize URL:
     * the user agrees, the site redirects to redirect_uri with the state, the page loads from the
     * stand-in server and its title becomes the view's title.
     */
    static void authorizeIn(WebView view) throws Exception {
        Uri auth = Uri.parse(shadowOf(view).getLastLoadedUrl());
        String back = auth.getQueryParameter("redirect_uri") + "?code=standin&state=" + auth.getQueryParameter("state");
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(fetch(back));
        title.find();
        shadowOf(view).pushEntryToHistory(title.group(1)); // the shadow reports the history entry as the title
        shadowOf(view).getWebViewClient().onPageFinished(view, back);
    }

    /** The view showing this text in the latest dialog, or null. */
    static View inDialog(String text) {
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
