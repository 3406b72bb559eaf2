/*
 * Drives the free-order list, detail and order screens against a clock pinned to 12:30 local time.
 * The tests check which session is current, what the coin shop shows, and how the buy buttons
 * react to the coin balance and stock. They also check the reminders the app writes into a fresh
 * DeviceCalendar. Each test sets up a logged-in account through the shared helpers, then clicks
 * through screens and reads toasts, started intents and the calendar's lists.
 */
package com.torrevo.org.games;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract.Events;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MianDanDetailActivity;
import com.torrevo.org.activity.MianDanListActivity;
import com.torrevo.org.activity.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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
 * The free-order sessions (10:00, 12:00, 15:00, 20:00) and the coin shop: browse, set reminders
 * in the device calendar, buy with coins. The clock reads 12:30 local time (through the time zone),
 * so the 12:00 session is on, 10:00 is over and 15:00 is to come.
 */
@Config(qualifiers = "h3000dp")
public class FreeOrderJobsTest extends GamesTest {

    /**
     * Saved before any test changes it, so realZone can put the JVM-wide default back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private DeviceCalendar calendar;

    @Before
    public void halfPastTwelve() {
        // Minutes to add to the current UTC minute of the day to reach 12:30 (750), kept in
        // 0..1439 by adding 1440 before the modulo; at 08:00 UTC (480) this is (750 - 480 + 1440)
        // % 1440 = 270.
        long offset = (12 * 60 + 30 - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440;
        // Offsets above 720 turn negative so the zone stays within twelve hours of UTC: at 20:00
        // UTC the offset is 990, which becomes -450, i.e. UTC-7:30, again giving 12:30 local;
        // seconds are not adjusted, so local time is 12:30 plus the current seconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 720 ? offset - 1440 : offset) * 60000, "12:30"));
        // Installed after the zone change and before every test, so each test starts with an empty
        // calendar.
        calendar = DeviceCalendar.install();
    }

    @After
    public void realZone() {
        // Without this the fake zone would carry over into later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    /** Home › "更多" › the running session › buy with coins: the order screen gets the goods. */
    @Test
    public void browseTheSessionsAndBuyWithCoins() {
        account(0, "10.00");
        MainActivity main = home();
        idleUntil(() -> main.findViewById(R.id.tv_more_miandan) != null, 10000);
        // Before the calendar permission is granted, the click only shows a toast and starts
        // nothing.
        main.findViewById(R.id.tv_more_miandan).performClick();            // no calendar permission yet
        assertEquals("当前没有日历权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        grantCalendar();
        main.findViewById(R.id.tv_more_miandan).performClick();

        MianDanListActivity list = open(MianDanListActivity.class, started(main, MianDanListActivity.class));
        ViewPager pages = list.findViewById(R.id.vp);
        assertEquals(4, pages.getAdapter().getCount());
        // At 12:30 the list opens on the 12:00 session's page, which is page 1; page 0 is 10:00
        // and page 2 is 15:00.
        assertEquals("12:00", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        View row = rows(list, 1, R.id.rc_miandan, 1).getChildAt(0);
        assertEquals("免单 钢化膜两片", text(row, R.id.tv_title));
        assertEquals("仅剩:10", text(row, R.id.tv_left));
        assertEquals("话捞定制帆布包", text(rows(list, 1, R.id.rc_shop_goods, 4).getChildAt(1), R.id.tv_title));

        row.findViewById(R.id.bottom).performClick();                       // the session's buy button
        // The buy button on the running session's row goes straight to the order screen with goods
        // F05.
        assertEquals("F05", ordered(list).ID);
        row.performClick();                                                 // the goods page checks the coins
        MianDanDetailActivity detail = open(MianDanDetailActivity.class, started(list, MianDanDetailActivity.class));
        assertEquals("立即购买", text(detail, R.id.tc_buy_now));
        detail.findViewById(R.id.tc_buy_now).performClick();
        GoodsBean goods = ordered(detail);
        assertEquals("F05", goods.ID);
        assertEquals("3", goods.M_Discount);
    }

    /** A session to come takes a reminder in the device calendar and gives it back; a past one is over. */
    @Test
    public void remindersForSessionsToCome() {
        MianDanListActivity list = sessions("0.00");
        // Page 2 is the 15:00 session, still to come at 12:30.
        View later = rows(list, 2, R.id.rc_miandan, 1).getChildAt(0).findViewById(R.id.bottom);   // 15:00
        later.performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, calendar.events.size());
        assertEquals(1, calendar.reminders.size());
        ContentValues event = calendar.events.get(0);
        assertEquals("F07", event.getAsString(Events.UID_2445));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(Events.DTSTART));
        // The event starts at 14:59, one minute before the session; %d does not pad, which would
        // only matter for single-digit values.
        assertEquals("14:59", String.format("%d:%d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));

        // A second click on the same button cancels the reminder, and the event list is empty
        // again.
        later.performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calendar.events.size());

        // Page 0 is the 10:00 session, already over, so its button only toasts and writes nothing.
        rows(list, 0, R.id.rc_miandan, 1).getChildAt(0).findViewById(R.id.bottom).performClick();   // 10:00
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calendar.events.size());
    }

    /** The goods page refuses a purchase the coins do not cover, and one that is sold out. */
    @Test
    public void theGoodsPageRefusesTooFewCoinsAndSoldOutGoods() {
        // 20 coins are fewer than the 80 that the third shop row costs.
        MianDanListActivity list = sessions("20.00");
        RecyclerView shop = rows(list, 1, R.id.rc_shop_goods, 4);
        shop.getChildAt(2).performClick();                                  // 80 coins
        MianDanDetailActivity dear = open(MianDanDetailActivity.class, started(list, MianDanDetailActivity.class));
        assertEquals("话币不足", text(dear, R.id.tc_buy_now));
        dear.findViewById(R.id.tc_buy_now).performClick();
        assertEquals("当前账户话币余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dear).getNextStartedActivity());

        // The fourth shop row has no stock left, so the button reads sold out and clicking it only
        // toasts.
        shop.getChildAt(3).performClick();                                  // none left
        MianDanDetailActivity gone = open(MianDanDetailActivity.class, started(list, MianDanDetailActivity.class));
        assertEquals("商品已抢完", text(gone, R.id.tc_buy_now));
        gone.findViewById(R.id.tc_buy_now).performClick();
        assertEquals("当前商品已抢完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    private static void grantCalendar() {
        // Grants both calendar permissions to the application; the first test shows that the "更多"
        // click refuses without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    /** The sessions screen of a logged-in account with these coins and the calendar permission. */
    private static MianDanListActivity sessions(String coins) {
        // The account is set up first, so the opened screen finds a logged-in user with these
        // coins.
        account(0, coins);
        grantCalendar();
        // Opens the list directly with an empty intent, skipping the home screen.
        return open(MianDanListActivity.class, new Intent());
    }

    /** A list of a session's page once it shows this many rows. */
    private static RecyclerView rows(MianDanListActivity list, int page, int id, int count) {
        ViewPager pages = list.findViewById(R.id.vp);
        // Reaches the page's list through the fragment the adapter returns for that position,
        // which needs that fragment's view to exist already.
        RecyclerView rv = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(id);
        // Waits through idleUntil, with 10000 as its limit, until exactly count child views exist.
        idleUntil(() -> rv.getChildCount() == count, 10000);
        return rv;
    }

    private static GoodsBean ordered(android.app.Activity from) {
        // Waits for the next started screen, checks that it is OrderActivity and returns the goods
        // it was sent under "commBean".
        return (GoodsBean) started(from, OrderActivity.class).getSerializableExtra("commBean");
    }
}
