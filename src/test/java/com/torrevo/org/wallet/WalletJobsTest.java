/*
 * Drives the wallet screens under Robolectric against the test server from server(), each test
 * logging in a fresh number first. Helpers from WalletTest fill fields, click views and wait on
 * the main looper; results are read from toasts, started intents and the server's user record and
 * pay orders. askCard and onlineTopUp100 bring the recharge page to its confirm or pay panel, so
 * tests start from there. Alipay and WeChat answers are preset through test hooks before the pay
 * click, and for online orders the balance or level moves only once server().markPaid is called.
 */
package com.torrevo.org.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.QRCodeUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.library_qcode.MipcaCaptureFragment;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrevo.org.R;
import com.torrevo.org.activity.BlanceInfoActivity;
import com.torrevo.org.activity.HigherSettingActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.activity.PayRecordActivity;
import com.torrevo.org.activity.ScanCodeActivity2;
import com.torrevo.org.activity.ScanCodeResultActivity;
import com.torrevo.org.activity.VipActivity;
import com.torrevo.org.activity.VipActivityFirst;
import com.torrevo.org.web.WebViewActivity;
import com.torrevo.org.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge card, scanning, online top-up, balance, VIP, recharge records. */
public class WalletJobsTest extends WalletTest {

    /** The recharge page with a card asked about: its confirm panel shows. */
    private static PayCenterActivity2 askCard(String card) {
        // The card goes into the password field and the confirm click asks the server about it;
        // the panel shows only once that answer arrives, hence the wait.
        PayCenterActivity2 a = start(PayCenterActivity2.class);
        type(a, R.id.edt_pay_pay_password, card);
        click(a, R.id.tv_pay_sure);
        waitFor(() -> visibility(a, R.id.pay_sure_root) == View.VISIBLE);
        return a;
    }

    @Test
    public void rechargeCardCreditsTheAccount() {
        String mobile = newMobile();
        login(mobile);
        // The same card is then checked on the panel (type text and amount "50") before the redeem
        // click.
        String card = server().addCard("4", "50");
        PayCenterActivity2 a = askCard(card);
        assertEquals(mobile, text(a, R.id.edt_pay_account));
        assertEquals("话费面值卡", text(a, R.id.pay_sure_type_tv));
        assertEquals("50", text(a, R.id.pay_sure_money_tv));
        click(a, R.id.pay_sure_sure_tv);
        waitFor(a::isFinishing);
        assertEquals("充值成功", toast());
        // A card added with "4" is read back on the Blance field; compare cardRefusals, where a
        // "5" card is read on Money.
        assertEquals("50.00", userField(mobile, "Blance"));
    }

    @Test
    public void cardRefusals() {
        String mobile = newMobile();
        login(mobile);
        String card = server().addCard("5", "30");
        PayCenterActivity2 a = start(PayCenterActivity2.class);
        click(a, R.id.tv_pay_sure);
        // Refusals found without the server (empty card, bad number) are read at once with
        // toast(), while the server's refusals below are awaited with waitToast.
        assertEquals("请输入卡密", toast());
        type(a, R.id.edt_pay_pay_password, card);
        type(a, R.id.edt_pay_account, "12812345678");
        click(a, R.id.tv_pay_sure);
        assertEquals("号码格式不正确", toast());
        // A number made by newMobile and never logged in has no account on the server.
        type(a, R.id.edt_pay_account, newMobile());
        click(a, R.id.tv_pay_sure);
        waitToast("账户不存在");
        type(a, R.id.edt_pay_account, mobile);
        type(a, R.id.edt_pay_pay_password, "8899999999999999");
        click(a, R.id.tv_pay_sure);
        waitToast("卡密不存在");
        // askCard opens a fresh page, so the earlier field edits do not carry over; the card is
        // redeemed there for the reuse check below.
        click(askCard(card), R.id.pay_sure_sure_tv);
        // Waiting on the server's field makes the redemption finished before the same card is
        // asked about again.
        waitFor(() -> "30.00".equals(userField(mobile, "Money")));
        PayCenterActivity2 again = start(PayCenterActivity2.class);
        type(again, R.id.edt_pay_pay_password, card);
        click(again, R.id.tv_pay_sure);
        waitToast("该卡已被使用");
        // A used card gets only the toast: the confirm panel stays hidden.
        assertEquals(View.GONE, visibility(again, R.id.pay_sure_root));
    }

    private static MipcaCaptureFragment camera(ScanCodeActivity2 a) {
        // Idling the main looper runs the pending fragment transaction; without it
        // findFragmentById would not yet see the camera fragment.
        shadowOf(a.getMainLooper()).idle();
        return (MipcaCaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_bar_code);
    }

    private static Bitmap barCode(String text) throws Exception {
        // The text is drawn as a 400×100 Code 128 matrix; each set module becomes a black pixel
        // and each clear one a white pixel, giving a picture the camera fragment can decode.
        BitMatrix m = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 400, 100, null);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return b;
    }

    @Test
    public void scanCardBarCodeThenQrCodes() throws Exception {
        String mobile = newMobile();
        login(mobile);
        String card = server().addCard("4", "100");
        ScanCodeActivity2 a = start(ScanCodeActivity2.class);
        // decodePicture returns true here, and a card bar code leads to the same confirm panel as
        // typing the card.
        assertTrue(camera(a).decodePicture(barCode(card)));
        waitFor(() -> visibility(a, R.id.pay_sure_root) == View.VISIBLE);
        assertEquals(card, text(a, R.id.pay_sure_pwd_tv));
        click(a, R.id.pay_sure_sure_tv);
        waitFor(a::isFinishing);
        assertEquals("充值成功", toast());
        assertEquals("100.00", userField(mobile, "Blance"));
        // After a card is redeemed from a scan, the app goes on to MainActivity.
        started(a, MainActivity.class);

        ScanCodeActivity2 q = start(ScanCodeActivity2.class);
        camera(q).decodePicture(barCode("http://example.com/x"));
        // A bar code that is not a card is refused with a toast and no screen opens.
        assertEquals("请扫描正确的条形码", toast());
        click(q, R.id.q_code_root);
        // The QR pictures are fed after the click on q_code_root.
        camera(q).decodePicture(QRCodeUtil.createQRCode("云帆通讯 卡号 123", 300));
        // Plain text in a QR code opens ScanCodeResultActivity; the started intent is replayed to
        // check the text it shows.
        ScanCodeResultActivity r = start(ScanCodeResultActivity.class, started(q, ScanCodeResultActivity.class));
        assertEquals("云帆通讯 卡号 123", text(r, R.id.tv_scan_result));
        camera(q).decodePicture(QRCodeUtil.createQRCode("http://example.com/page", 300));
        // A URL in a QR code opens WebViewActivity with the URL under "webview_url", and the scan
        // screen finishes.
        assertEquals("http://example.com/page", started(q, WebViewActivity.class).getStringExtra("webview_url"));
        assertTrue(q.isFinishing());
    }

    /** The recharge page's online tab with the 100-coin option picked and the pay panel open. */
    private static PayCenterActivity2 onlineTopUp100() {
        PayCenterActivity2 a = start(PayCenterActivity2.class);
        RecyclerView options = a.findViewById(R.id.rc_online_pay_list);
        // The options come from the server, so the wait for all three rows must come before
        // clicking row 1, the 100-coin option.
        waitFor(() -> options.getAdapter().getItemCount() == 3);
        row(options, 1).performClick();
        click(a, R.id.iv_online_pay_sure);
        assertEquals(View.VISIBLE, visibility(a, R.id.rl_pay_root));
        return a;
    }

    @Test
    public void topUpByAlipayIsCreditedOnThePaidNotice() {
        String mobile = newMobile();
        String userId = login(mobile).ID;
        PayCenterActivity2 a = onlineTopUp100();
        // The next Alipay answer must be set before the pay click, since the SDK is called only
        // after it.
        PayTask.setNextResultForTest(alipay("9000", "{\"alipay_trade_app_pay_response\":{}}"));
        click(a, R.id.iv_pay_sure);
        waitFor(a::isFinishing);
        assertEquals("支付成功", toast());
        JsonObject order = lastPayOrder(userId);
        // The order is priced at 98.00, while the balance credited on the notice below is 100.00.
        assertEquals("98.00", order.get("Price").getAsString());
        // The app tells the server nothing: the balance moves on Alipay's own notice.
        assertEquals("0.00", userField(mobile, "Blance"));
        assertTrue(server().markPaid(order.get("Order_Num").getAsString()));
        assertEquals("100.00", userField(mobile, "Blance"));
    }

    @Test
    public void weChatPayAnswersThroughWXPayEntryActivity() {
        String mobile = newMobile();
        String userId = login(mobile).ID;
        PayCenterActivity2 a = onlineTopUp100();
        click(a, R.id.pay_wx_root);
        // 0 is the WeChat pay result preset for the next pay call.
        WXAPIFactory.setNextPayResultForTest(0);
        click(a, R.id.iv_pay_sure);
        Intent[] back = new Intent[1];
        // The WeChat answer is started from the application context, so the application's shadow
        // is polled; the one-slot array lets the lambda keep the intent it finds.
        waitFor(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), back[0].getComponent().getClassName());
        // Robolectric records started activities without running them, so the entry activity is
        // started by hand with the recorded intent, which finishes the pay page.
        start(WXPayEntryActivity.class, back[0]);
        waitFor(a::isFinishing);
        JsonObject order = lastPayOrder(userId);
        assertTrue(server().markPaid(order.get("Order_Num").getAsString()));
        assertEquals("100.00", userField(mobile, "Blance"));
    }

    @Test
    public void balanceAndShoppingMoneyOnTheMeTabAndBalancePage() {
        String mobile = newMobile();
        login(mobile);
        // Sets the server's balance and shopping money for this user before the Me tab loads them.
        server().setBalance(mobile, "12.50", "8.00", null);
        MainActivity m = start(MainActivity.class);
        click(m, R.id.layout_main_menu_4_ll);
        // Tapping the Me tab triggers the load from the server, so its text is awaited rather than
        // read at once.
        waitFor(() -> "12.50".equals(text(m, R.id.person_tv_blance)));
        assertEquals("8.00", text(m, R.id.tv_shop_money));
        click(m, R.id.person_bind_account_root);
        HigherSettingActivity h = start(HigherSettingActivity.class, started(m, HigherSettingActivity.class));
        click(h, R.id.setting_person_blance_root);
        BlanceInfoActivity b = start(BlanceInfoActivity.class, started(h, BlanceInfoActivity.class));
        // The balance page shows the same amounts as "¥" + amount + "元".
        assertEquals("¥12.50元", text(b, R.id.tv_blance_phone));
        assertEquals("¥8.00元", text(b, R.id.tv_blance_gouwujin));
    }

    @Test
    public void vipByAlipayRaisesTheLevelOnThePaidNotice() {
        String mobile = newMobile();
        String userId = login(mobile).ID;
        VipActivityFirst first = start(VipActivityFirst.class);
        assertEquals(View.VISIBLE, visibility(first, R.id.ll_sure));
        click(first, R.id.ll_sure);
        VipActivity vip = start(VipActivity.class, started(first, VipActivity.class));
        click(vip, R.id.ll_sure);
        PayTask.setNextResultForTest(alipay("9000", ""));
        click(vip, R.id.iv_pay_sure);
        waitFor(vip::isFinishing);
        assertEquals("支付成功", toast());
        // VipActivity finishes with result code 11, which VipActivityFirst answers below by
        // finishing too.
        assertEquals(11, shadowOf(vip).getResultCode());
        JsonObject order = lastPayOrder(userId);
        assertEquals("vip", order.get("Kind").getAsString());
        // Level stays "0" until the paid notice, as with the balance for top-ups.
        assertEquals("0", userField(mobile, "Level"));
        assertTrue(server().markPaid(order.get("Order_Num").getAsString()));
        assertEquals("1", userField(mobile, "Level"));
        // The result is handed back to the first page by hand, since Robolectric does not deliver
        // it between activities.
        shadowOf(first).receiveResult(new Intent(first, VipActivity.class), 11, null);
        assertTrue(first.isFinishing());
    }

    @Test
    public void rechargeRecordsShowRedeemedCardsAndTopUpOrders() {
        String userId = login(newMobile()).ID;
        String card = server().addCard("4", "50");
        PayCenterActivity2 pay = askCard(card);
        click(pay, R.id.pay_sure_sure_tv);
        waitFor(pay::isFinishing);
        PayCenterActivity2 online = onlineTopUp100();
        click(online, R.id.iv_pay_sure); // Alipay answers: not paid
        waitToast("支付失败");
        // The failed payment marks the order "cancelled" on the server, and that arrives after the
        // toast, so it is awaited separately.
        waitFor(() -> "cancelled".equals(lastPayOrder(userId).get("Status").getAsString()));
        PayRecordActivity a = start(PayRecordActivity.class);
        RecyclerView list = a.findViewById(R.id.rc_pay_record_list);
        // One redeemed card and one cancelled Alipay order give two records: the card first, then
        // the order.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("卡密:" + card, text(row(list, 0), R.id.item_pay_record_cardpwd));
        assertEquals("通道:支付宝", text(row(list, 1), R.id.item_pay_record_paytype));
        assertEquals("状态:支付失败", text(row(list, 1), R.id.item_pay_record_state));
    }
}
