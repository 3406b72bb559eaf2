/*
 * Robolectric tests walk the travel ticket shop screen by screen: each test builds an activity,
 * follows the intent it starts to the next screen and builds that one too, and waits on the main
 * looper until lists fill, views appear or toasts show. Frames are paused before every test, so
 * await must advance the clock itself for layout and replies to run. Purchases are checked twice:
 * on screen, and in the balance and ticket orders that server() records. The order tests log a
 * user in and seed balance and travellers before orderAdultTicketForToday opens the order screen,
 * because that screen reads them as it loads.
 */
package com.torrevo.org.travel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.activity.TravleDateActivity;
import com.torrevo.org.activity.TravleDetailActivity;
import com.torrevo.org.activity.TravleInfoActivity;
import com.torrevo.org.activity.TravleListActivity;
import com.torrevo.org.activity.TravleOrderActivity;
import com.torrevo.org.activity.TravleSearchActivity;
import com.torrevo.org.activity.TravleShopActivity;
import com.torrevo.org.sign.DateUtil;
import com.torrevo.org.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static android.os.Looper.getMainLooper;
import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travel ticket shop, buying tickets paid from the balance, the travel orders page. */
@Config(qualifiers = "h800dp")
public class TravelJobsTest extends AppTest {

    /** The shop's arrows blink for ever: frames run only as the test moves the clock. */
    @Before
    public void pauseFrames() {
        // With the choreographer paused, idling the looper cannot spin forever on the endless
        // arrow animation; frames then run only as await moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** Runs frames (layout, animations) and replies until done holds. */
    private static void await(BooleanSupplier done) {
        // Every check first moves the main looper 20 ms, so paused frames and posted replies get a
        // turn, then tests the condition; 5000 is the limit handed to idleUntil.
        idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        }, 5000);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, started for real. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the following start. Comparing class names first makes a wrong screen fail with both
        // names shown, not later on a missing view.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        // Both counts must match: the adapter can hold the rows before a frame has laid them out.
        // Callers read rows with getChildAt, which sees only laid-out rows, so every row must be
        // on screen at once.
        await(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first view in root's tree that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first and parent before children, so a matching container wins over anything
        // inside it.
        if (match.test(root)) return root;
        // A plain view fails the instanceof test, so the loop body never runs for it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static Predicate<View> showing(String label) {
        // Exact match on the whole text, not a substring, so a label such as "确定取消" would not
        // match.
        return v -> v instanceof TextView && label.equals(((TextView) v).getText().toString());
    }

    private static void confirm() {
        // Taps the "确定" label in the dialog shown last; fails with a null pointer if there is no
        // dialog or no such label.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), showing("确定")).performClick();
    }

    private static void toast(String expected) {
        // showedToast searches every toast shown so far, not just the latest, so an earlier toast
        // does not hide the expected one.
        await(() -> ShadowToast.showedToast(expected)); // a reply to an earlier screen may toast after it
    }

    @Test
    public void browseTheShopTheListAndSearch() {
        TravleShopActivity shop = start(TravleShopActivity.class, null);
        // The shop grid holds three spots; row 2 opens the detail of the third, whose address is
        // checked.
        RecyclerView grid = list(shop, R.id.rc_travle_shop_list, 3);
        assertEquals("长隆野生动物世界", text(grid.getChildAt(0), R.id.item_travle_title));
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_travle_home_shuf)).getAdapter().getCount());
        grid.getChildAt(2).performClick();
        TravleDetailActivity detail = next(shop, TravleDetailActivity.class);
        assertEquals("故宫博物院", ((TextView) detail.findViewById(R.id.travle_detail_tv_address)).getText().toString());

        // The first category cell opens the full list, whose second row is checked.
        shop.findViewById(R.id.travle_cate_root_1).performClick();
        TravleListActivity all = next(shop, TravleListActivity.class);
        assertEquals("西湖游船", text(list(all, R.id.rc_travle_search_list, 3).getChildAt(1), R.id.item_travle_title));

        shop.findViewById(R.id.rl_travle_search_shopping).performClick();
        TravleSearchActivity search = next(shop, TravleSearchActivity.class);
        EditText key = search.findViewById(R.id.edt_search);
        key.setText("故宫");
        // Search runs on the keyboard's search action, not on typing, and also stores the key at
        // the front of the recent-search list.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, R.id.rc_search, 1);
        assertEquals("故宫博物院", text(found.getChildAt(0), R.id.item_travle_title));
        assertEquals("故宫", DaoHelper.getInstance().getRecentSearchList().get(0));
    }

    @Test
    public void aSearchWithoutMatchShowsNoDataAndTheListEndsAtItsLastPage() {
        TravleSearchActivity search = start(TravleSearchActivity.class, null);
        EditText key = search.findViewById(R.id.edt_search);
        // A key no spot matches leaves the result list empty and shows the no-data panel instead.
        key.setText("没有这个景点");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View noData = search.findViewById(R.id.nodata_search_root);
        await(() -> noData.getVisibility() == View.VISIBLE);

        TravleListActivity all = start(TravleListActivity.class, null);
        list(all, R.id.rc_travle_search_list, 3);
        ((SpringView) all.findViewById(R.id.spr)).callLoadmore();
        toast("已全部加载");
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.rc_travle_search_list)).getAdapter().getItemCount());
    }

    /** The first spot's first ticket type, priced from today's calendar cell, on to the order screen. */
    private static TravleOrderActivity orderAdultTicketForToday() {
        // Builds the whole path to the order screen, which each order test starts from.
        TravleShopActivity shop = start(TravleShopActivity.class, null);
        list(shop, R.id.rc_travle_shop_list, 3).getChildAt(0).performClick();
        TravleDetailActivity detail = next(shop, TravleDetailActivity.class);
        // Confirming before any ticket type is picked is refused at once with a toast.
        detail.findViewById(R.id.item_goods_detail_sure).performClick();
        assertEquals("请选择票种", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.travle_detail_ll_ticker_root).performClick();
        // Picking the first of the two ticket types starts the calendar screen for its dates.
        list(detail, R.id.travle_detail_ticker_rv, 2).getChildAt(0).findViewById(R.id.item_travle_ticker_root).performClick();
        Intent toCalendar = shadowOf(detail).getNextStartedActivity();
        TravleDateActivity calendar = start(TravleDateActivity.class, toCalendar);
        // The day grid is the fragment container's third child.
        GridView days = (GridView) ((ViewGroup) calendar.findViewById(R.id.fg_travle_date)).getChildAt(2);
        // Cell index of today: first-day value minus 2 plus the day of the month; for a first-day
        // value of 3 on the 5th, 3 - 2 + 5 = 6.
        int today = DateUtil.getFirstDayOfMonth() - 2 + DateUtil.getCurrentDay();
        // The cell counts as ready once its price text starts with the yuan sign.
        await(() -> days.getChildCount() > today && text(days.getChildAt(today), R.id.tvPrice).startsWith("\u00a5"));
        days.getChildAt(today).performClick();
        // The two activities were built apart, so the calendar's result is handed to the detail
        // screen by hand, as if the calendar had finished.
        shadowOf(detail).receiveResult(toCalendar, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        detail.findViewById(R.id.travle_ticker_next_tv).performClick();
        detail.findViewById(R.id.item_goods_detail_sure).performClick();
        return next(detail, TravleOrderActivity.class);
    }

    private static void addTraveller(Activity order, String name, boolean sex, String tel) {
        // With sex false the man button is left untouched, so the form's sex check can be
        // exercised; the ID number is fixed.
        order.findViewById(R.id.travle_order_person_add_root).performClick();
        ((EditText) order.findViewById(R.id.edt_add_name)).setText(name);
        if (sex) order.findViewById(R.id.edt_add_sex_man).performClick();
        ((EditText) order.findViewById(R.id.edt_add_id)).setText("110101199003071234");
        ((EditText) order.findViewById(R.id.edt_add_tel)).setText(tel);
        order.findViewById(R.id.tv_add_sure).performClick();
    }

    /** Ticks a listed traveller: the ticket picker opens and its first ticket is given to them. */
    private static void tick(Activity order, View traveller) {
        // Ticking a traveller opens the ticket picker, which holds one ticket here.
        traveller.findViewById(R.id.root).performClick();
        list(order, R.id.rv_ticker_selct, 1).getChildAt(0).findViewById(R.id.root).performClick();
    }

    @Test
    public void buyTicketsForTwoTravellersPaidFromTheBalance() {
        String mobile = newMobile();
        LoginBean me = loggedIn(mobile);
        // The balance must be set before the order screen loads so the price and deduction read
        // it.
        server().setBalance(mobile, "100.00", null, null);
        String mum = server().addTraveller(mobile, "李梅", "110101196503071228", "13700001111");
        TravleOrderActivity order = orderAdultTicketForToday();
        // The seeded traveller is the only row before one is added.
        tick(order, list(order, R.id.rc_travle_order_person, 1).getChildAt(0));
        addTraveller(order, "张三", true, "13912345678");
        // The traveller just added is listed first, above the seeded one.
        View added = list(order, R.id.rc_travle_order_person, 2).getChildAt(0);
        assertEquals("张三", text(added, R.id.travle_person_name));
        // The phone is masked to its first three and last four digits.
        assertEquals("139****5678", text(added, R.id.travle_person_tel));
        assertEquals("¥560.0元", ((TextView) order.findViewById(R.id.travle_order_tv_price)).getText().toString());
        // The 40.0 shown as deducted is exactly what leaves the balance below: 100.00 - 40.00 =
        // 60.00.
        assertEquals("已抵扣:¥40.0元", ((TextView) order.findViewById(R.id.travle_order_tv_discount)).getText().toString());

        order.findViewById(R.id.tv_travle_order_sure).performClick();
        confirm();
        toast("您已预定成功,请前往店家咨询!");
        // The info screen is started a second after the success toast, so the clock is moved that
        // far first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(order, TravleInfoActivity.class);
        assertEquals("60.00", server().user(mobile).get("Blance").getAsString());
        JsonArray orders = server().ticketOrders();
        // The newest order is the last entry of the server's list.
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(me.ID, placed.get("User_ID").getAsString());
        assertEquals("K0101", placed.get("Pid").getAsString());
        // Users holds both traveller ids separated by a comma, in either order; the pattern
        // accepts the seeded traveller's id first or second.
        assertTrue(placed.get("Users").getAsString().matches("[^,]+," + mum + "|" + mum + ",[^,]+"));
    }

    @Test
    public void theTravellerFormIsCheckedAndAShortBalanceRefusesTheOrder() {
        String mobile = newMobile();
        loggedIn(mobile);
        server().setBalance(mobile, "19.00", null, null);
        server().addTraveller(mobile, "李四", "110101199003071234", "13700002222");
        TravleOrderActivity order = orderAdultTicketForToday();
        View traveller = list(order, R.id.rc_travle_order_person, 1).getChildAt(0);
        // A traveller is listed but not ticked yet, which counts as none added.
        order.findViewById(R.id.tv_travle_order_sure).performClick();
        assertEquals("请先添加出行人", ShadowToast.getTextOfLatestToast());
        addTraveller(order, "王五", false, "13912345678");
        // Sex is checked before the phone, so a good phone with no sex gives the sex toast.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        addTraveller(order, "王五", true, "1391234567");
        // A 10-digit phone is refused.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        int before = server().ticketOrders().size();
        tick(order, traveller);
        order.findViewById(R.id.tv_travle_order_sure).performClick();
        confirm();
        // A 19.00 balance is too short for the order, so the reply refuses it.
        toast("余额不足");
        assertEquals("19.00", server().user(mobile).get("Blance").getAsString());
        // The refused order leaves both the balance and the order count as they were.
        assertEquals(before, server().ticketOrders().size());
    }

    @Test
    public void theListMenuOpensMyTravelOrdersPage() {
        LoginBean me = loggedIn(newMobile());
        TravleListActivity all = start(TravleListActivity.class, null);
        all.findViewById(R.id.comres_toolbar_right_menu_icon).performClick();
        // The menu opens as a dialog whose list is found by type.
        ListView menu = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        await(() -> menu.getChildCount() == 1);
        assertNotNull(find(menu.getChildAt(0), showing("订单")));
        // Tapping its only item, labelled "订单", opens the web page.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent page = shadowOf(all).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // trim allows spaces around the URL; the end checked is the order page path with the
        // user's id.
        assertTrue(page.getStringExtra("webview_url").trim().endsWith("/IOGBSBKDJS/OrderInfo?id=" + me.ID));
        assertEquals("我的订单", page.getStringExtra("webview_title"));
    }
}
