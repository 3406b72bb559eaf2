package com.torrevo.org.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.AppTest;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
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

    @After
    public void defaultTaobaoAccount() {
        AlibcLogin.setAccountForTest("0001");
    }

    @Before
    public void signOutOfTaobao() {
        AlibcLogin.setAccountForTest("goods" + sTaobao.incrementAndGet());
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
        BaseActivity.isActive = true;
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

    /** The next activity this screen starts for a result (waiting for it). */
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
     * Plays the Taobao OAuth site and the browser engine for a web view that was sent to the
     * authorize URL: the user agrees, the site redirects to redirect_uri with the state, the page
     * loads from the stand-in server and its title becomes the view's title.
     */
    static void authorizeIn(WebView view) throws Exception {
        Uri auth = Uri.parse(shadowOf(view).getLastLoadedUrl());
        String back = auth.getQueryParameter("redirect_uri") + "?code=standin&state=" + auth.getQueryParameter("state");
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(fetch(back));
        title.find();
        shadowOf(view).pushEntryToHistory(title.group(1)); // the shadow reports the history entry as the title
        shadowOf(view).getWebViewClient().onPageFinished(view, back);
    }

    /** Clicks the button with this text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), text).performClick();
    }

    static String dialogText() {
        StringBuilder b = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
