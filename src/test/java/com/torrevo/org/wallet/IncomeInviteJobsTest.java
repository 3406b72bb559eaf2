/*
 * Tests cover income, withdrawals, the team list and invitations through screen helpers inherited
 * from WalletTest, and check the outcome in both the screens and the user records that server()
 * holds. earner seeds commission as affiliate orders for a newly logged-in user, so each test
 * starts from a known amount. Alipay authorisation is answered by queueing a result on AuthTask
 * before the tap that asks for it; where none is queued the authorisation fails. Toasts checked
 * with toast() come from local checks made during the tap, while waitToast covers those that
 * follow a server reply.
 */
package com.torrevo.org.wallet;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.AuthTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evlaza.library_comres.ComApp;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MyDrawCrashDetailActivity;
import com.torrevo.org.activity.MyDrawCrashListActivity;
import com.torrevo.org.activity.MyErCodeActivity;
import com.torrevo.org.activity.MyMemmberActivity;
import com.torrevo.org.activity.MyShouYiActivity;
import com.torrevo.org.activity.MyTixianActivity;
import com.torrevo.org.activity.MyYongJinActivity;
import com.torrevo.org.activity.MyZxingCodeActivity3;
import com.torrevo.org.activity.ShareInvitePosterActivity;
import com.torrevo.org.activity.VipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income, withdrawals, team, invitation, my QR code. */
public class IncomeInviteJobsTest extends WalletTest {

    /** A logged-in user with settled commission from Taobao orders of these commissions. */
    private static String earner(String... commissions) {
        // Each commission becomes one affiliate order of goods priced 500.00; refresh runs only
        // after all of them are added.
        String mobile = newMobile();
        String id = login(mobile).ID;
        for (String c : commissions) server().addAffiliateOrder(id, "goods", "500.00", c, 3);
        refresh(mobile);
        return mobile;
    }

    @Test
    public void myIncomeShowsCommissionAndThisMonth() {
        String mobile = earner("20.00");
        MyShouYiActivity a = start(MyShouYiActivity.class);
        // All commission is counted as settled (tv_money2) and none falls in this month
        // (tv_money1).
        waitFor(() -> "¥20.00".equals(text(a, R.id.tv_money2)));
        assertEquals("¥0.00", text(a, R.id.tv_money1));
        assertEquals("¥20.00", text(a, R.id.tv_commission));
        // The withdraw button and the toolbar menu open the withdraw screen and the withdrawal
        // records.
        click(a, R.id.tv_tixian);
        started(a, MyTixianActivity.class);
        click(a, R.id.comres_toolbar_right_menu_text);
        started(a, MyDrawCrashListActivity.class);
    }

    private static void authorizeAlipay() {
        // The status "9000" and the auth code are what alipay wraps as the next AuthTask answer;
        // it must be queued before the tap that authorises.
        AuthTask.setNextResultForTest(alipay("9000", "success=true&result_code=200&auth_code=A1&user_id=2088000000000001"));
    }

    @Test
    public void bindAlipayAndWithdraw() {
        String mobile = earner("30.00");
        MyTixianActivity a = start(MyTixianActivity.class);
        // Before binding, the withdraw screen shows its root, not the account panel.
        assertEquals(View.VISIBLE, visibility(a, R.id.ll_root));
        authorizeAlipay();
        click(a, R.id.img_sure);
        waitFor(() -> visibility(a, R.id.ll_change) == View.VISIBLE);
        assertEquals("个人账户", text(a, R.id.tv_name));
        // The account shown is the Alipay user id the server stored on binding.
        assertEquals(userField(mobile, "Ali_User_ID"), text(a, R.id.tv_ali_name));
        type(a, R.id.et_money, "12");
        click(a, R.id.tv_commit);
        // 12 is not a multiple of 5, so the check fails locally and the toast is already there.
        assertEquals("提现金额必须为5的倍数", toast());
        type(a, R.id.et_money, "35");
        click(a, R.id.tv_commit);
        // 35 passes the local check but exceeds the 30.00 commission, so the server's reply
        // refuses it.
        waitToast("余额不足");
        type(a, R.id.et_money, "10");
        click(a, R.id.tv_commit);
        waitFor(a::isFinishing);
        // 10 succeeds: the screen finishes with result code 11 and commission drops from 30.00 to
        // 20.00.
        assertEquals(11, shadowOf(a).getResultCode());
        assertEquals("20.00", userField(mobile, "Commission"));
    }

    @Test
    public void refusedAuthorisationAndWrongPassword() {
        earner("30.00");
        MyTixianActivity a = start(MyTixianActivity.class);
        // No Alipay result is queued, so authorisation fails with this toast.
        click(a, R.id.img_sure);
        waitToast("支付宝账号异常或未安装支付宝");
        click(a, R.id.tv_changge);
        click(a, R.id.tv_zfb_bind_sure);
        // An empty password is refused locally.
        assertEquals("请输入密码", toast());
        type(a, R.id.edt_bind_zfb_name, "wrong");
        authorizeAlipay();
        click(a, R.id.tv_zfb_bind_sure);
        // After a wrong password the bind panel stays open.
        waitToast("密码错误");
        assertEquals(View.VISIBLE, visibility(a, R.id.bind_zfb_root));
    }

    @Test
    public void noWithdrawalsShowsTheEmptyPage() {
        login(newMobile());
        // A user with no withdrawals gets the no-data panel and the list is hidden.
        MyDrawCrashListActivity a = start(MyDrawCrashListActivity.class);
        waitFor(() -> visibility(a, R.id.nodata_ms_root) == View.VISIBLE);
        assertEquals(View.GONE, visibility(a, R.id.spr));
    }

    @Test
    public void olderCommissionWithdrawalToAlipay() {
        String mobile = earner("80.00", "40.00");
        MyYongJinActivity y = start(MyYongJinActivity.class);
        RecyclerView outer = y.findViewById(R.id.rc_my_yongjin);
        // Three items: header, the block of commission rows, and the confirm row.
        waitFor(() -> outer.getAdapter().getItemCount() == 3); // header, the rows, the confirm row
        RecyclerView rows = row(outer, 1).findViewById(R.id.item_rv_yougou_yongjin_list);
        row(outer, 2).findViewById(R.id.tv_yongjin_sure).performClick();
        // Confirming with no commission picked is refused locally.
        assertEquals("请选择提现的佣金", toast());
        row(rows, 0).findViewById(R.id.item_yongjin_list_root).performClick();
        row(rows, 1).findViewById(R.id.item_yongjin_list_root).performClick();
        row(outer, 2).findViewById(R.id.tv_yongjin_sure).performClick();
        Intent detail = started(y, MyDrawCrashDetailActivity.class);
        // Both rows picked: 80.00 + 40.00 = 120.00 is passed on as the price.
        assertEquals("120.00", detail.getStringExtra("price"));

        MyDrawCrashDetailActivity d = start(MyDrawCrashDetailActivity.class, detail);
        click(d, R.id.tv_drawcrash_gotozfb);
        waitFor(() -> visibility(d, R.id.bind_zfb_root) == View.VISIBLE);
        type(d, R.id.edt_bind_zfb_account, "alice@example.com");
        type(d, R.id.edt_bind_zfb_name, "Alice");
        click(d, R.id.tv_zfb_bind_sure);
        waitFor(() -> visibility(d, R.id.sure_zfb_root) == View.VISIBLE);
        // The confirm panel shows the bound account as name(account).
        assertEquals("Alice(alice@example.com)", text(d, R.id.tv_sure_zfb_account));
        click(d, R.id.tv_drawcrash_gotocard);
        // Once Alipay is bound, the bank card route is refused.
        waitToast("您已绑定过支付宝,请选择支付宝方式提现");
        type(d, R.id.sure_zfb_edt_contacts, mobile);
        click(d, R.id.tv_sure_zfb_sure);
        waitToast("提现申请已提交");
        // Submitting moves the whole 120.00 out, leaving commission at 0.00.
        assertEquals("0.00", userField(mobile, "Commission"));
        // The records screen is started after a delay, so the clock is moved 1.5 s first.
        shadowOf(d.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MyDrawCrashListActivity list = start(MyDrawCrashListActivity.class, started(d, MyDrawCrashListActivity.class));
        RecyclerView records = list.findViewById(R.id.rc_my_drawcrash);
        // Two items: a header and the one record.
        waitFor(() -> records.getAdapter().getItemCount() == 2); // header and the record
        View record = row(records, 1);
        assertEquals("¥120.00", text(record, R.id.item_drawcrash_price));
        assertEquals("已申请", text(record, R.id.item_drawcrash_status));
    }

    @Test
    public void commissionOverTwoPagesIsSummedFromBoth() {
        String[] commissions = new String[11];
        // Eleven orders of 10.00 each; the second page appears only after load-more, so the first
        // page stops short of eleven.
        Arrays.fill(commissions, "10.00");
        earner(commissions);
        MyYongJinActivity y = start(MyYongJinActivity.class);
        RecyclerView outer = y.findViewById(R.id.rc_my_yongjin);
        waitFor(() -> outer.getAdapter().getItemCount() == 3);
        assertTrue(((SmartRefreshLayout) y.findViewById(R.id.spr)).autoLoadMore());
        // The second page adds its own block, making four items.
        waitFor(() -> outer.getAdapter().getItemCount() == 4); // header, two pages, the confirm row
        RecyclerView second = row(outer, 2).findViewById(R.id.item_rv_yougou_yongjin_list);
        row(second, 0).findViewById(R.id.item_yongjin_list_root).performClick();
        row(outer, 3).findViewById(R.id.tv_yongjin_sure).performClick();
        Intent detail = started(y, MyDrawCrashDetailActivity.class);
        assertEquals("10.00", detail.getStringExtra("price"));
        // Only the second page's single row is picked, so price is 10.00, while total sums both
        // pages: 11 × 10.00 = 110.00.
        assertEquals("110.00", detail.getStringExtra("total"));
    }

    @Test
    public void lessThanAHundredIsRefused() {
        earner("60.00");
        // The intent is built by hand with a 60.00 price, the least needed to reach the check.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MyDrawCrashDetailActivity.class)
                .putExtra("price", "60.00").putExtra("ids", "x");
        MyDrawCrashDetailActivity d = start(MyDrawCrashDetailActivity.class, detail);
        click(d, R.id.tv_sure_zfb_sure);
        // Amounts under 100 are refused locally, before any request.
        assertEquals("提现的佣金不能小于100元", toast());
    }

    /** The withdrawal screen as the commission screen's menu opens it, with no commission picked. */
    @Test
    public void bankCardConfirmWithNoCommissionPickedStaysOnTheScreen() {
        // Opening from the menu carries no picked commission, so the final confirm leaves the
        // screen showing.
        String mobile = earner("120.00");
        MyYongJinActivity y = start(MyYongJinActivity.class);
        click(y, R.id.comres_toolbar_right_menu_text);
        MyDrawCrashDetailActivity d = start(MyDrawCrashDetailActivity.class, started(y, MyDrawCrashDetailActivity.class));
        click(d, R.id.tv_drawcrash_gotocard);
        waitFor(() -> visibility(d, R.id.bind_card_root) == View.VISIBLE);
        type(d, R.id.edt_bind_card_address, "招商银行厦门分行");
        type(d, R.id.edt_bind_cardid, "6225880012345678");
        type(d, R.id.edt_bind_account, "Alice");
        click(d, R.id.tv_card_bind_sure);
        waitFor(() -> visibility(d, R.id.sure_card_root) == View.VISIBLE);
        type(d, R.id.sure_card_edt_contacts, mobile);
        click(d, R.id.tv_sure_card_sure);
        assertEquals(View.VISIBLE, visibility(d, R.id.sure_card_root));
    }

    /** The logged-in user binds an inviter's code on the VIP page. */
    private static VipActivity bindInviter(String code) {
        VipActivity vip = start(VipActivity.class);
        click(vip, R.id.ll_bind);
        click(vip, R.id.tv_zfb_bind_sure);
        // An empty code is refused locally before anything is sent.
        assertEquals("请输入邀请码", toast());
        type(vip, R.id.edt_bind_zfb_name, code);
        click(vip, R.id.tv_zfb_bind_sure);
        return vip;
    }

    @Test
    public void myTeamListsTheInvitedMembers() {
        String inviter = newMobile();
        server().addUser(inviter, "123456");
        String member = newMobile();
        login(member);
        bindInviter("HL999999");
        // An unknown code is refused by the server.
        waitToast("邀请码不存在");
        VipActivity vip = bindInviter(server().user(inviter).get("Invitation_Code").getAsString());
        waitToast("绑定成功");
        // A successful bind ends with result code 11, the same code as the withdraw screen.
        assertEquals(11, shadowOf(vip).getResultCode());
        // The team list is read as the inviter, who must now be logged in.
        switchTo(inviter);
        MyMemmberActivity a = start(MyMemmberActivity.class);
        RecyclerView list = a.findViewById(R.id.rc_my_memmber);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The member's mobile is masked to its first and eleventh characters, e.g. 13800001234
        // becomes 1****4.
        assertEquals(member.charAt(0) + "****" + member.charAt(10),
                text(row(list, 0), R.id.item_memmber_tv));
    }

    /** The Me tab of the main screen, for a logged-in user, once the home tab has loaded. */
    private static MainActivity meTab() {
        // Waiting for InviteShopMoney makes sure the home tab has loaded before switching tabs.
        MainActivity m = start(MainActivity.class);
        waitFor(() -> ComApp.InviteShopMoney != null);
        click(m, R.id.layout_main_menu_4_ll);
        // The invite view only exists once the Me tab is shown, so it is awaited rather than read
        // at once.
        waitFor(() -> m.findViewById(R.id.ll_invite) != null);
        return m;
    }

    @Test
    public void claimShoppingMoneyOnceAndSharePoster() {
        String mobile = newMobile();
        login(mobile);
        MainActivity m = meTab();
        click(m, R.id.ll_invite);
        MyZxingCodeActivity3 a = start(MyZxingCodeActivity3.class, started(m, MyZxingCodeActivity3.class));
        assertEquals("立即领取10购物金", text(a, R.id.btn_get_invite_money));
        click(a, R.id.btn_get_invite_money);
        // The first claim adds 10.00 to Money.
        waitToast("领取10购物金成功！");
        assertEquals("10.00", userField(mobile, "Money"));
        click(a, R.id.btn_get_invite_money);
        // A second claim is refused and Money stays at 10.00.
        waitToast("您已领取过新人购物金");
        assertEquals("10.00", userField(mobile, "Money"));

        click(a, R.id.btn_invite);
        ShareInvitePosterActivity p = start(ShareInvitePosterActivity.class, started(a, ShareInvitePosterActivity.class));
        click(p, R.id.tv_click);
        // Sharing checks the storage permission first, then for an installed WeChat or QQ.
        assertEquals("无权限,请开启权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(p, R.id.tv_click);
        assertEquals("请先安装微信或者QQ", toast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named like WeChat is enough to pass the app check.
        shadowOf(p.getPackageManager()).installPackage(weChat);
        click(p, R.id.tv_click);
        // The poster is written to external storage as a non-empty poster0.jpg.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "poster0.jpg").length() > 0);
    }

    @Test
    public void copyInvitationCodeAndShowMyQrCode() throws Exception {
        String mobile = newMobile();
        String id = login(mobile).ID;
        MainActivity m = meTab();
        click(m, R.id.iv_copy);
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is exactly the user's invitation code from the server.
        assertEquals(userField(mobile, "Invitation_Code"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(m, R.id.iv_scan);
        MyErCodeActivity a = start(MyErCodeActivity.class, started(m, MyErCodeActivity.class));
        ImageView qr = a.findViewById(R.id.er_code);
        waitFor(() -> qr.getDrawable() != null);
        // The QR image must decode to the share page URL for this user's id.
        assertEquals(server().baseUrl() + "/Home/UserShare?id=" + id, TestSupport.decodeQr(qr));
    }
}
