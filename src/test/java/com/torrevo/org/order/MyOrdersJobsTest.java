/*
 * Robolectric tests of the MyOrderActivity tabs against the test server: affiliate orders for the
 * user and a downline, calls, mall orders and parcel tracking. shown waits until a list holds
 * exactly n items, then joins chosen text fields per row, each followed by a space, one line per
 * row. state, mallRow and refresh build on shown. A mall order moves through its states by server
 * calls such as markPaid and shipOrder followed by a pull-to-refresh, and the tests then wait for
 * the new label.
 */
package com.torrevo.org.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.WuLiuActivity;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: own and downline Taobao orders, calls, mall orders and their actions; track a parcel. */
public class MyOrdersJobsTest extends OrderTest {

    /** The rows of an order page as shown once it has n, one line each from row `from` (the affiliate pages have a header row). */
    private static String shown(View page, int list, int n, int from, int... fields) {
        RecyclerView rows = page.findViewById(list);
        // Setting from to 1 skips the header row of the affiliate pages. Because each field is
        // followed by a space, every line ends in " \n".
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == n, 10000);
        StringBuilder s = new StringBuilder();
        for (int i = from; i < n; i++) {
            for (int f : fields) s.append(text(row(rows, i), f)).append(" ");
            s.append("\n");
        }
        return s.toString();
    }

    /** The mall order's state label once the list shows it. */
    private static String state(View mall) {
        // The mall list is expected to hold one order. trim removes the trailing space and
        // newline, leaving just the label.
        return shown(mall, R.id.rc_order_list, 1, 0, R.id.item_tv_order_list_state).trim();
    }

    /** The first mall order row, once the list has loaded. */
    private static View mallRow(View mall) {
        RecyclerView rows = mall.findViewById(R.id.rc_order_list);
        // The adapter can still be null before the first load, so it is checked before its count.
        TestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10000);
        return row(rows, 0);
    }

    /** Pulls the list down and waits for the order's new state. */
    private static void refresh(View page, String state) {
        ((SpringView) page.findViewById(R.id.spr)).callFresh();
        TestSupport.idleUntil(() -> state.equals(state(page)), 10000);
    }

    @Test
    public void showsOwnAndDownlineOrders() {
        String mobile = newMobile();
        LoginBean me = loggedIn(mobile);
        String child = newMobile();
        // The second user is registered with this user's ID as the inviter, which makes its orders
        // downline orders.
        String childId = server().addUser(child, "123456", me.ID);
        server().addAffiliateOrder(me.ID, "自购商品", "100", "10", 12);
        server().addAffiliateOrder(childId, "下线商品", "50", "5", 3);
        MainActivity main = open(MainActivity.class, new Intent());
        click(root(main), R.id.layout_main_menu_4_ll);
        // The Me tab builds its rows after loading, so the orders row is waited for before it is
        // clicked.
        TestSupport.idleUntil(() -> root(main).findViewById(R.id.person_phone_check_root) != null, 10000);
        click(root(main), R.id.person_phone_check_root);
        MyOrderActivity orders = open(MyOrderActivity.class, waitStarted(main, MyOrderActivity.class));
        // n is 2 and from is 1: a header row plus the one order.
        assertEquals("自购商品 ¥100.00 订单付款 ¥10.00 \n",
                shown(tab(orders, "自购订单", 0), R.id.rlv_order, 2, 1, R.id.tv_name1, R.id.tv_name3, R.id.tv_name4, R.id.tv_money));
        // the inviter's share of a settled downline order
        assertEquals("下线商品 " + child.substring(0, 3) + "****" + child.substring(7) + " ¥50.00 订单结算 ¥0.50 \n",
                shown(tab(orders, "下线订单", 1), R.id.rlv_order, 2, 1, R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4, R.id.tv_money));
        View calls = tab(orders, "通话订单", 3);
        // The calls tab needs its crd_root view to become visible within 10 s.
        TestSupport.idleUntil(() -> calls.findViewById(R.id.crd_root).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void paysAPendingMallOrderAndConfirmsReceipt() {
        String mobile = newMobile();
        String num = placeOrder(mobile);
        // The fromOrder extra is set on every mall-order test.
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        View mall = tab(orders, "商城订单", 2);
        assertEquals("待付款", state(mall));
        assertEquals("便携充电宝 10000mAh 80.00 \n", shown(mall, R.id.rc_order_list, 1, 0, R.id.item_tv_order_list_title, R.id.item_tv_order_list_price));

        // The count lives in a one-element array so the anonymous observer can add to it. Any
        // onChanged after paying shows the list reloaded.
        int[] loads = {0};
        ((RecyclerView) mall.findViewById(R.id.rc_order_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() { loads[0]++; }
        });
        // Sets the answer the payment step will get, so tapping the 待付款 label pays.
        alipayAnswers("9000");
        click(mallRow(mall), R.id.item_tv_order_list_state);
        waitToast("支付成功");
        TestSupport.idleUntil(() -> loads[0] > 0, 10000); // the list's reload after paying
        // Payment in the app does not move the server order; markPaid does, and a refresh then
        // shows 待发货.
        assertTrue(server().markPaid(num));
        refresh(mall, "待发货");
        assertTrue(server().shipOrder(num, "顺丰速运", "SF1001", "已揽收"));
        // Once shipped, the label reads 确认收货. Tapping it completes the order, so 订单完成 appears
        // without another pull.
        refresh(mall, "确认收货");
        click(mallRow(mall), R.id.item_tv_order_list_state);
        TestSupport.idleUntil(() -> "订单完成".equals(state(mall)), 10000);
    }

    @Test
    public void mallOrdersLoadPageByPageAndARefreshStartsAgain() {
        // The test expects eleven orders in all: ten on the first page, one more after load more,
        // and back to ten after a refresh.
        server().repeatOrder(placeOrder(newMobile()), 10);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        View mall = tab(orders, "商城订单", 2);
        RecyclerView rows = mall.findViewById(R.id.rc_order_list);
        SpringView spring = mall.findViewById(R.id.spr);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10, 10000);
        spring.callLoadmore();
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 11, 10000);
        spring.callFresh();
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10, 10000);
    }

    @Test
    public void tracksAShippedParcel() {
        String num = placeOrder(newMobile());
        server().markPaid(num);
        // Tracking events are given oldest first and shown newest first. A closing row built from
        // the carrier and the number follows them.
        assertTrue(server().shipOrder(num, "顺丰速运", "SF2002", "已揽收", "到达厦门转运中心", "派送中"));
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        click(mallRow(tab(orders, "商城订单", 2)), R.id.item_tv_order_list_gotoorder);
        WuLiuActivity track = open(WuLiuActivity.class, waitStarted(orders, WuLiuActivity.class));
        assertEquals("快递单号:SF2002", text(root(track), R.id.tv_wuliu_orderid));
        assertEquals("派送中 \n到达厦门转运中心 \n已揽收 \n您的订单由第三方卖家拣货完毕,待出库交付顺丰速运,运单号为:SF2002 \n",
                shown(root(track), R.id.rc_wuliu_list, 4, 0, R.id.item_wuliu_content));
    }

    /** An order shipped without a tracking number has nothing to track. */
    @Test
    public void noTrackingNumberNoTracking() {
        String num = placeOrder(newMobile());
        server().markPaid(num);
        // Shipped with an empty tracking number, the order shows a toast on the track tap and no
        // screen is started.
        assertTrue(server().shipOrder(num, "同城配送", ""));
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        click(mallRow(tab(orders, "商城订单", 2)), R.id.item_tv_order_list_gotoorder);
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
