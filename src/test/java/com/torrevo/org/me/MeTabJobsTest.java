/*
 * Exercises the Me tab, the screens it opens, and the home news strip, using MeTest's helpers.
 * Each test opens a screen, clicks a view by id, takes the next started intent with waitStarted,
 * and opens that intent as the following screen. Logged-in tests start from a new account made
 * with newMobile, and fetch confirms that the web pages the app points to are served with the
 * expected text. The customer-service tests read the newest dialog and pick its entries through
 * clickInDialog.
 */
package com.torrevo.org.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.BindInviteActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MessageActivity;
import com.torrevo.org.activity.NewsAvtivity;
import com.torrevo.org.web.WebViewActivity;
import com.torrevo.org.web.WebViewActivityShare;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and announcements, news, the personal centre: overview, rules, help, star material, customer service. */
public class MeTabJobsTest extends MeTest {

    @Test
    public void readsTheAnnouncementsFromTheMeTab() throws IOException {
        loggedIn(newMobile());
        MainActivity main = meTab();
        click(me(main), R.id.person_officialannouncement_root);
        MessageActivity a = open(MessageActivity.class, waitStarted(main, MessageActivity.class));
        // Messages arrive from a server reply, so the test polls until the header card shows a
        // title.
        TestSupport.idleUntil(() -> !text(root(a), R.id.tv_message_first).isEmpty(), 10000);
        // The newest is the header card, under the agent's name; the others are the list.
        assertEquals("系统升级公告", text(root(a), R.id.tv_message_first));
        assertTrue(text(root(a), R.id.tv_message_time).startsWith("话捞，"));
        RecyclerView list = root(a).findViewById(R.id.rc_message);
        // The header card is not part of the list adapter; the adapter holds only the two
        // remaining announcements.
        assertEquals(2, list.getAdapter().getItemCount());
        click(root(a), R.id.iv_message_first);
        String article = waitStarted(a, WebViewActivity.class).getStringExtra("webview_url");
        // The header card's article address is the base URL plus the article path, carrying that
        // message's id.
        assertEquals(DaoHelper.getInstance().GetBaseUrl() + "/home/Article_Detail?id=N01", article);
        assertTrue(fetch(article).contains("本周日凌晨2点至4点系统升级"));
        // A message with a link of its own opens that link.
        row(list, 0).performClick();
        assertEquals(DaoHelper.getInstance().GetBaseUrl() + "Home/xssl", waitStarted(a, WebViewActivity.class).getStringExtra("webview_url"));
    }

    @Test
    public void readsTheNewsFromTheHomeStripBeforeTheMeTabIsOpened() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("isFromSplash", true));
        ViewGroup[] strip = new ViewGroup[1];
        // The one-cell array lets the lambda hand back the strip it found; the wait covers both
        // the view's inflation and the arrival of the news items.
        TestSupport.idleUntil(() -> (strip[0] = root(main).findViewById(R.id.upview1)) != null && strip[0].getChildCount() > 0, 15000);
        strip[0].getChildAt(0).findViewById(R.id.rl).performClick();
        NewsAvtivity a = open(NewsAvtivity.class, waitStarted(main, NewsAvtivity.class));
        RecyclerView list = root(a).findViewById(R.id.rc_news);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3, 10000);
        assertEquals("话捞上线话币商城", text(row(list, 0), R.id.item_news_title));
        assertEquals("话捞资讯", text(row(list, 0), R.id.item_news_from));
        row(list, 0).performClick();
        Intent page = waitStarted(a, WebViewActivity.class);
        Uri url = Uri.parse(page.getStringExtra("webview_url"));
        // clearQuery strips the n and a parameters so the rest can be compared with BASE_URL plus
        // the path; the parameters are then checked one by one, regardless of their order.
        assertEquals(ApiHelper.BASE_URL + "Vm9pcEFwaQ/Ndetail", url.buildUpon().clearQuery().build().toString());
        assertEquals("W01", url.getQueryParameter("n"));
        assertEquals("话捞", url.getQueryParameter("a"));
        assertEquals("新闻", page.getStringExtra("webview_title"));
    }

    @Test
    public void showsTheAccountAndOpensRulesHelpAndStarMaterial() throws IOException {
        String mobile = newMobile();
        loggedIn(mobile);
        // The balances are set as 12.5 and 3, and the Me tab must show them with two decimals:
        // 12.50 and 3.00.
        server().setBalance(mobile, "12.5", "3", null);
        MainActivity main = meTab();
        View me = me(main);
        assertEquals("12.50", text(me, R.id.person_tv_blance));
        assertEquals("3.00", text(me, R.id.tv_shop_money));
        assertEquals(server().user(mobile).get("UserName").getAsString(), text(me, R.id.person_tv_name));
        String code = server().user(mobile).get("Invitation_Code").getAsString();
        assertEquals("邀请码:" + code, text(me, R.id.tv_code_invite));
        // The copy button puts the bare invitation code, without the label prefix, on the
        // clipboard and confirms with a toast.
        click(me, R.id.iv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(me, R.id.ll_rule);
        Intent rules = waitStarted(main, WebViewActivity.class);
        assertEquals("用户规则", rules.getStringExtra("webview_title"));
        assertEquals(DaoHelper.getInstance().GetBaseUrl() + "/yhgz.html", rules.getStringExtra("webview_url"));
        assertTrue(fetch(rules.getStringExtra("webview_url")).contains("签到、邀请、购物均可获得奖励"));
        // Opening the started intent shows that the title extra reaches the page's title bar.
        WebViewActivity page = open(WebViewActivity.class, rules);
        assertEquals("用户规则", text(root(page), R.id.tv_title));
        click(me, R.id.person_helpcenter_root);
        Intent help = waitStarted(main, WebViewActivity.class);
        assertEquals("新手上路", help.getStringExtra("webview_title"));
        assertTrue(fetch(help.getStringExtra("webview_url")).contains("注册登录、绑定淘宝"));
        click(me, R.id.ll_mingxing);
        assertEquals(DaoHelper.getInstance().GetBaseUrl() + "/Home/mxsc", waitStarted(main, WebViewActivityShare.class).getStringExtra("webview_url"));
        // Without a referrer, customer service offers the company (a QQ chat) only.
        click(me, R.id.ll_kefu);
        // Idling lets the dialog show before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // With no referrer bound, the dialog's list has a single entry.
        assertEquals(1, list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCount());
        clickInDialog("联系公司");
        // The company entry starts an intent whose data uses the scheme checked here.
        assertEquals("mqqwpa", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void callsTheReferrerOrTheCompanyForHelp() {
        String inviter = newMobile();
        // The inviter is registered first so that it has an invitation code to bind.
        server().addUser(inviter, "123456");
        loggedIn(newMobile());
        BindInviteActivity bind = open(BindInviteActivity.class, new Intent());
        // Binding the inviter's code makes that account the referrer shown under customer service.
        type(root(bind), R.id.et_code, server().user(inviter).get("Invitation_Code").getAsString());
        click(root(bind), R.id.tv_sure);
        waitToast("绑定成功");
        MainActivity main = meTab();
        click(me(main), R.id.ll_kefu);
        clickInDialog("联系推荐人");
        // The mask keeps the first three characters and everything from index 7: an 11-digit
        // number abcdefghijk reads abc****hijk.
        String masked = inviter.substring(0, 3) + "****" + inviter.substring(7);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否拨打电话" + masked + "?"));
        clickInDialog("确定");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The confirmation shows the masked number, but the dial intent carries the full one.
        assertEquals(Uri.parse("tel:" + inviter), dial.getData());
    }

    @Test
    public void loggedOutTheRowsLeadToTheLogin() {
        // No loggedIn call here, so the Me tab shows its logged-out state.
        MainActivity main = open(MainActivity.class, new Intent());
        click(root(main), R.id.layout_main_menu_4_ll);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, me(main).findViewById(R.id.tv_unlogin).getVisibility());
        // Logged out, the balance reads 0.0 rather than the two-decimal form shown for an account.
        assertEquals("0.0", text(me(main), R.id.person_tv_blance));
        for (int row : new int[]{R.id.ll_rule, R.id.person_feedback_root, R.id.person_officialannouncement_root, R.id.ll_kefu}) {
            click(me(main), row);
            // Each click is matched by exactly one waitStarted, so every row is checked against
            // its own start.
            assertTrue(waitStarted(main, LoginActivity.class).getBooleanExtra("fromExit", false));
        }
    }
}
