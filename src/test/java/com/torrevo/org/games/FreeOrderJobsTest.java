package com.torrevo.org.games;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract.Events;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MianDanDetailActivity;
import com.torrevo.org.activity.MianDanListActivity;
import com.torrevo.org.activity.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J64: the free-order sessions (10:00, 12:00, 15:00, 20:00) and the coin shop: browse, set reminders
 * in the device calendar, buy with coins. The clock is put at 12:30 local time (through the time
 * zone), so the 12:00 session is on, 10:00 is over and 15:00 is to come.
 */
@Config(qualifiers = "h3000dp")
public class FreeOrderJobsTest extends AppTest {

    private final TimeZone zone = TimeZone.getDefault();
    private DeviceCalendar calendar;

    @Before
    public void halfPastTwelve() {
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        long offset = (12 * 60 + 30 - minuteOfDay + 1440) % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 720 ? offset - 1440 : offset) * 60000, "12:30"));
        calendar = DeviceCalendar.install();
    }

    @After
    public void realZone() {
        TimeZone.setDefault(zone);
    }

    /** Home › "更多" › the running session › item › buy with coins: the order screen gets the goods. */
    @Test
    public void browseTheSessionsAndBuyWithCoins() {
        String mobile = newMobile();
        server().addUser(mobile, "123456");
        server().setBalance(mobile, "10.00", null, null);
        loggedIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFromSplash", true)).setup().get();
        idleUntil(() -> main.findViewById(R.id.tv_more_miandan) != null, 10000);
        main.findViewById(R.id.tv_more_miandan).performClick();       // no calendar permission yet
        assertEquals("当前没有日历权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        main.findViewById(R.id.tv_more_miandan).performClick();

        MianDanListActivity list = Robolectric.buildActivity(MianDanListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pages = list.findViewById(R.id.vp);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("12:00", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        RecyclerView session = rows(list, 1, R.id.rc_miandan, 1);
        assertEquals("免单 钢化膜两片", text(session.getChildAt(0), R.id.tv_title));
        assertEquals("仅剩:10", text(session.getChildAt(0), R.id.tv_left));
        RecyclerView shop = rows(list, 1, R.id.rc_shop_goods, 4);              // the coin shop below
        assertEquals("话捞定制帆布包", text(shop.getChildAt(1), R.id.tv_title));

        // the session's buy button goes straight to the order screen
        session.getChildAt(0).findViewById(R.id.bottom).performClick();
        assertEquals("F05", ordered(list).ID);
        // the row opens the goods page, whose buy button checks the coins first
        session.getChildAt(0).performClick();
        MianDanDetailActivity detail = Robolectric.buildActivity(MianDanDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("立即购买", text(detail.getWindow().getDecorView(), R.id.tc_buy_now));
        detail.findViewById(R.id.tc_buy_now).performClick();
        GoodsBean goods = ordered(detail);
        assertEquals("F05", goods.ID);
        assertEquals("3", goods.M_Discount);
    }

    /** A session to come takes a reminder in the device calendar and gives it back; a past one is over. */
    @Test
    public void remindersForSessionsToCome() {
        MianDanListActivity list = openList("0");
        RecyclerView later = rows(list, 2, R.id.rc_miandan, 1);               // 15:00
        later.getChildAt(0).findViewById(R.id.bottom).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, calendar.events.size());
        ContentValues event = calendar.events.get(0);
        assertEquals("F07", event.getAsString(Events.UID_2445));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(Events.DTSTART));
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, start.get(Calendar.MINUTE));
        assertEquals(1, calendar.reminders.size());

        later.getChildAt(0).findViewById(R.id.bottom).performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calendar.events.size());

        rows(list, 0, R.id.rc_miandan, 1).getChildAt(0).findViewById(R.id.bottom).performClick();   // 10:00
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calendar.events.size());
    }

    /** The goods page refuses a purchase the coins do not cover, and one that is sold out. */
    @Test
    public void theGoodsPageRefusesTooFewCoinsAndSoldOutGoods() {
        MianDanListActivity list = openList("20.00");
        RecyclerView shop = rows(list, 1, R.id.rc_shop_goods, 4);
        shop.getChildAt(2).performClick();                                   // 80 coins
        MianDanDetailActivity dear = Robolectric.buildActivity(MianDanDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("话币不足", text(dear.getWindow().getDecorView(), R.id.tc_buy_now));
        dear.findViewById(R.id.tc_buy_now).performClick();
        assertEquals("当前账户话币余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dear).getNextStartedActivity());

        shop.getChildAt(3).performClick();                                   // none left
        MianDanDetailActivity gone = Robolectric.buildActivity(MianDanDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("商品已抢完", text(gone.getWindow().getDecorView(), R.id.tc_buy_now));
        gone.findViewById(R.id.tc_buy_now).performClick();
        assertEquals("当前商品已抢完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    /** The sessions screen of a logged-in account with these coins and the calendar permission. */
    private static MianDanListActivity openList(String coins) {
        String mobile = newMobile();
        server().addUser(mobile, "123456");
        server().setBalance(mobile, coins, null, null);
        loggedIn(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        return Robolectric.buildActivity(MianDanListActivity.class, new Intent()).setup().get();
    }

    /** A list of a session's page once it shows this many rows. */
    private static RecyclerView rows(MianDanListActivity list, int page, int id, int count) {
        ViewPager pages = list.findViewById(R.id.vp);
        View root = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        RecyclerView rv = root.findViewById(id);
        idleUntil(() -> rv.getChildCount() == count, 10000);
        return rv;
    }

    private static GoodsBean ordered(android.app.Activity from) {
        Intent order = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        return (GoodsBean) order.getSerializableExtra("commBean");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
