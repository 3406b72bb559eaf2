package com.torrevo.org.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.LoginBean;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MyOrderActivity;

import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J60 my orders: own and downline Taobao orders, mall orders and their actions, call statistics. */
public class MyOrdersJobsTest extends OrderTest {

    /** The rows of an order page as shown, one line each (the affiliate pages have a header row first). */
    private static String shown(View page, int list, int from, int... fields) {
        RecyclerView rows = page.findViewById(list);
        StringBuilder s = new StringBuilder();
        for (int i = from; i < rows.getAdapter().getItemCount(); i++) {
            for (int f : fields) s.append(text(row(rows, i), f)).append(" ");
            s.append("\n");
        }
        return s.toString();
    }

    @Test
    public void showsOwnAndDownlineOrders() {
        String mobile = newMobile();
        LoginBean me = loggedIn(mobile);
        String child = newMobile();
        String childId = server().addUser(child, "123456", me.ID);
        server().addAffiliateOrder(me.ID, "自购商品", "100", "10", 12);
        server().addAffiliateOrder(childId, "下线商品", "50", "5", 3);
        MainActivity main = open(MainActivity.class, new Intent());
        click(root(main), R.id.layout_main_menu_4_ll);
        TestSupport.idleUntil(() -> root(main).findViewById(R.id.person_phone_check_root) != null, 10000);
        click(root(main), R.id.person_phone_check_root);
        MyOrderActivity orders = open(MyOrderActivity.class, waitStarted(main, MyOrderActivity.class));
        View own = tab(orders, "自购订单", 0);
        TestSupport.idleUntil(() -> ((RecyclerView) own.findViewById(R.id.rlv_order)).getAdapter().getItemCount() == 2, 10000);
        assertEquals("自购商品 ¥100.00 订单付款 ¥10.00 \n", shown(own, R.id.rlv_order, 1, R.id.tv_name1, R.id.tv_name3, R.id.tv_name4, R.id.tv_money));
        View down = tab(orders, "下线订单", 1);
        TestSupport.idleUntil(() -> ((RecyclerView) down.findViewById(R.id.rlv_order)).getAdapter().getItemCount() == 2, 10000);
        // the inviter's share of a settled downline order
        assertEquals("下线商品 " + child.substring(0, 3) + "****" + child.substring(7) + " ¥50.00 订单结算 ¥0.50 \n",
                shown(down, R.id.rlv_order, 1, R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4, R.id.tv_money));
        View calls = tab(orders, "通话订单", 3);
        TestSupport.idleUntil(() -> calls.findViewById(R.id.crd_root).getVisibility() == View.VISIBLE, 10000);
    }

    /** The mall order's state label once the list shows it. */
    private static String state(View mall) {
        RecyclerView rows = mall.findViewById(R.id.rc_order_list);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        return text(row(rows, 0), R.id.item_tv_order_list_state);
    }

    private static void refresh(View page, String state) {
        ((SpringView) page.findViewById(R.id.spr)).callFresh();
        TestSupport.idleUntil(() -> state.equals(state(page)), 10000);
    }

    @Test
    public void paysAPendingMallOrderAndConfirmsReceipt() {
        String mobile = newMobile();
        String num = placeOrder(mobile);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        View mall = tab(orders, "商城订单", 2);
        assertEquals("待付款", state(mall));
        View row = row((RecyclerView) mall.findViewById(R.id.rc_order_list), 0);
        assertEquals("便携充电宝 10000mAh 80.00", text(row, R.id.item_tv_order_list_title) + " " + text(row, R.id.item_tv_order_list_price));

        int[] loads = {0};
        ((RecyclerView) mall.findViewById(R.id.rc_order_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() { loads[0]++; }
        });
        alipayAnswers("9000");
        click(row, R.id.item_tv_order_list_state);
        waitToast("支付成功");
        TestSupport.idleUntil(() -> loads[0] > 0, 10000); // the list's reload after paying
        assertTrue(server().markPaid(num));
        refresh(mall, "待发货");
        assertTrue(server().shipOrder(num, "顺丰速运", "SF1001", "已揽收"));
        refresh(mall, "确认收货");
        click(row((RecyclerView) mall.findViewById(R.id.rc_order_list), 0), R.id.item_tv_order_list_state);
        TestSupport.idleUntil(() -> "订单完成".equals(state(mall)), 10000);
    }

    /** Backing out of paying from the list cancels the order there: void, the coins back. */
    @Test
    public void backingOutOfPayingFromTheListVoidsTheOrder() {
        String mobile = newMobile();
        placeOrder(mobile);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        View mall = tab(orders, "商城订单", 2);
        assertEquals("待付款", state(mall));
        alipayAnswers("6001");
        click(row((RecyclerView) mall.findViewById(R.id.rc_order_list), 0), R.id.item_tv_order_list_state);
        waitToast("支付失败");
        TestSupport.idleUntil(() -> "100.00".equals(server().user(mobile).get("Blance").getAsString()), 10000);
        refresh(mall, "订单失效");
    }
}
