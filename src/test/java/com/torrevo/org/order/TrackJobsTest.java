package com.torrevo.org.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.WuLiuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61 track a parcel from the mall order's logistics button. */
public class TrackJobsTest extends OrderTest {

    /** The first mall order's row in My orders. */
    private static View mallRow(MyOrderActivity orders) {
        RecyclerView rows = tab(orders, "商城订单", 2).findViewById(R.id.rc_order_list);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10000);
        return row(rows, 0);
    }

    @Test
    public void tracksAShippedParcel() {
        String num = placeOrder(newMobile());
        server().markPaid(num);
        assertTrue(server().shipOrder(num, "顺丰速运", "SF2002", "已揽收", "到达厦门转运中心", "派送中"));
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        click(mallRow(orders), R.id.item_tv_order_list_gotoorder);
        WuLiuActivity track = open(WuLiuActivity.class, waitStarted(orders, WuLiuActivity.class));
        assertEquals("快递单号:SF2002", text(root(track), R.id.tv_wuliu_orderid));
        RecyclerView rows = track.findViewById(R.id.rc_wuliu_list);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 4, 10000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) s.append(text(row(rows, i), R.id.item_wuliu_content)).append("\n");
        assertEquals("派送中\n到达厦门转运中心\n已揽收\n您的订单由第三方卖家拣货完毕,待出库交付顺丰速运,运单号为:SF2002\n", s.toString());
    }

    /** An order shipped without a tracking number has nothing to track. */
    @Test
    public void noTrackingNumberNoTracking() {
        String num = placeOrder(newMobile());
        server().markPaid(num);
        assertTrue(server().shipOrder(num, "同城配送", ""));
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("fromOrder", true));
        click(mallRow(orders), R.id.item_tv_order_list_gotoorder);
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
