/*
 * Drives the order screen under Robolectric against the test server (`server()`) and checks the
 * order record and coin balance each purchase leaves behind. Each test first makes a logged-in
 * user holding coins, then opens the order screen through the inherited helpers. It sets Alipay's
 * next answer before tapping submit, then looks up the placed order by the number `DaoHelper`
 * kept. The `DaoHelper` singleton is state every step shares: it holds the logged-in user, the
 * default address and the last order number.
 */
package com.torrevo.org.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.MianDanBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.AddressActivity;
import com.torrevo.org.activity.MianDanDetailActivity;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.OrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Confirm an order and pay the postage: free-order goods, coin-shop goods, game prizes. */
public class OrderJobsTest extends OrderTest {

    /**
     * Scans the server's order list for a matching `Order_Num`. It fails with a named
     * `AssertionError` rather than returning null, so a missing order reads clearly in the test
     * report.
     */
    private static JsonObject order(String num) {
        for (int i = 0; i < server().orders().size(); i++) {
            JsonObject o = server().orders().get(i).getAsJsonObject();
            if (o.get("Order_Num").getAsString().equals(num)) return o;
        }
        throw new AssertionError("no order " + num);
    }

    /**
     * Returns the user's `Blance` field as text, so assertions compare exact strings such as
     * "20.00" or "10".
     */
    private static String coins(String mobile) { return server().user(mobile).get("Blance").getAsString(); }

    /** From the coin shop's goods detail: no address yet, one added and picked from the order screen, the postage paid. */
    @Test
    public void buysCoinShopGoodsAndPaysThePostage() {
        String mobile = newMobile();
        withCoins(mobile, "100");
        // F02 as the coin shop hands it over, priced at 80 coins with stock 20. `isMianDan`
        // together with `isShopList` opens the detail the way that list does.
        MianDanBean f02 = new Gson().fromJson("{ID:'F02',Title:'便携充电宝 10000mAh',Money:'80',Pics:'pic/f02.png',Images:'pic/f02.png',Stock:'20'}", MianDanBean.class);
        MianDanDetailActivity detail = open(MianDanDetailActivity.class, new Intent().putExtra("entity", f02).putExtra("isMianDan", true).putExtra("isShopList", true));
        click(root(detail), R.id.tc_buy_now);
        // A controller rather than a plain activity, so the screen can be paused and resumed later
        // to reread the address.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, waitStarted(detail, OrderActivity.class)).setup();
        OrderActivity order = c.get();
        // With no address yet, the no-address block shows, and submit must be refused with a
        // toast.
        TestSupport.idleUntil(() -> order.findViewById(R.id.no_address_root).getVisibility() == View.VISIBLE, 10000);
        click(root(order), R.id.tv_order_sure);
        waitToast("请先添加收货地址");

        click(root(order), R.id.no_address_root);
        ActivityController<AddressActivity> lc = Robolectric.buildActivity(AddressActivity.class, waitStarted(order, AddressActivity.class)).setup();
        addAddress(lc.get(), "张三", "13912345678", "软件园二期3号");
        // Pausing and resuming makes the list reload, so the wait below sees the new address as
        // its one row.
        lc.pause().resume();
        RecyclerView rows = lc.get().findViewById(R.id.rc_address);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        // Picking a row finishes the list. The order screen is then paused and resumed so it picks
        // up the address and shows the postage.
        row(rows, 0).performClick();
        assertTrue(lc.get().isFinishing());
        c.pause().resume();
        TestSupport.idleUntil(() -> order.findViewById(R.id.tv_price).getVisibility() == View.VISIBLE, 10000);
        // The name, then the picker's preset region, the street, and F02's postage to Fujian,
        // 8.00.
        assertEquals("张三 福建省-厦门市-湖里区 软件园二期3号 邮费: 8.00", text(root(order), R.id.tv_order_address_name) + " "
                + text(root(order), R.id.tv_order_address_address) + " " + text(root(order), R.id.tv_price));

        type(order, R.id.et_memo, "工作日送");
        // Must be set before submit, since payment takes the next queued answer.
        alipayAnswers("9000");
        click(root(order), R.id.tv_order_sure);
        assertTrue(waitStarted(order, MyOrderActivity.class).getBooleanExtra("fromOrder", false));
        JsonObject placed = order(DaoHelper.getInstance().getOrderNum());
        assertEquals("2 F02 工作日送 0", placed.get("Type").getAsString() + " " + placed.get("Product_ID").getAsString() + " "
                + placed.get("Memo").getAsString() + " " + placed.get("Status").getAsInt());
        // The coins are spent at once: 100 − 80 = 20.00. The status above stays 0 until the server
        // gets the paid notice.
        assertEquals("20.00", coins(mobile));
        // Alipay's paid notice: the order waits to be shipped
        assertTrue(server().markPaid(placed.get("Order_Num").getAsString()));
        assertEquals(4, order(placed.get("Order_Num").getAsString()).get("Status").getAsInt());
    }

    /** Backing out of Alipay cancels the order: the coins come back. */
    @Test
    public void backingOutOfThePaymentCancelsTheOrder() {
        String mobile = newMobile();
        withCoins(mobile, "100");
        OrderActivity order = orderScreen(F02, new Intent());
        // "6001" is the backed-out answer. The cancel reaches the server asynchronously, hence the
        // wait for status 3 below.
        alipayAnswers("6001");
        click(root(order), R.id.tv_order_sure);
        waitToast("支付失败");
        String num = DaoHelper.getInstance().getOrderNum();
        TestSupport.idleUntil(() -> order(num).get("Status").getAsInt() == 3, 10000);
        // The 80 coins come back: 100.00.
        assertEquals("100.00", coins(mobile));
    }

    /** Post-free goods skip the payment: straight to My orders, the order waits to be shipped. */
    @Test
    public void postFreeGoodsSkipThePayment() {
        String mobile = newMobile();
        withCoins(mobile, "100");
        OrderActivity order = orderScreen(F01, new Intent());
        // Post-free goods show no postage line. No Alipay answer is queued, so none is consumed.
        assertEquals(View.GONE, order.findViewById(R.id.tv_price).getVisibility());
        click(root(order), R.id.tv_order_sure);
        waitStarted(order, MyOrderActivity.class);
        assertEquals(4, order(DaoHelper.getInstance().getOrderNum()).get("Status").getAsInt());
        // F01 costs 20 coins: 100 − 20 = 80.00.
        assertEquals("80.00", coins(mobile));
    }

    /** The server refuses goods the coins don't cover (the free-order list lets them through) and a prize of a level not passed. */
    @Test
    public void refusesShortCoinsAndUnearnedPrizes() {
        String mobile = newMobile();
        // 10 coins fall short of F02's 80.
        String me = withCoins(mobile, "10").ID;
        OrderActivity order = orderScreen(F02, new Intent());
        click(root(order), R.id.tv_order_sure);
        waitToast("话币余额不足");
        // a prize as the game centre hands it on
        OrderActivity prize = orderScreen("{ID:'GG3',Title:'快充数据线',Money:'0',M_Discount:'0',Pic:'pic/gift3.png',PointId:'L3'}",
                new Intent().putExtra("isGame", true));
        assertEquals("邮费: 6.00", text(root(prize), R.id.tv_price));
        click(root(prize), R.id.tv_order_sure);
        waitToast("请先通过第3关");
        // The balance is untouched, and no order JSON mentions this user's ID.
        assertEquals("10", coins(mobile));
        assertFalse(server().orders().toString().contains(me));
    }
}
