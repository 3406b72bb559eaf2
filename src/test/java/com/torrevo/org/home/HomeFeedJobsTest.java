/*
 * Checks MainActivity's home tab against the catalogue JSON that the server answers from: category
 * tabs, header strips, the goods list, paging, sort order, the list/grid toggle, and which screens
 * the header entries start. Every test begins with openHome, which polls the main looper until the
 * first page's goods arrive, because replies come back on worker threads. Helpers fetch pager
 * fragments and their GoodsAdapter2 data, collect texts from view trees, and find a TextView by
 * its exact text to click. clicked returns the next intent that MainActivity started.
 */
package com.torrevo.org.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.MianDanBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.MianDanDetailActivity;
import com.torrevo.org.activity.NewsAvtivity;
import com.torrevo.org.activity.SearchActivity;
import com.torrevo.org.activity.TravleShopActivity;
import com.torrevo.org.adapter.GoodsAdapter2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's feed (ShopFragment2 with ShopFragment2Tab and ShopFragment2TabNext pages) from the server. */
public class HomeFeedJobsTest extends AppTest {

    /** The catalogue the stand-in server answers from. */
    private static final JsonObject CATALOGUE = JsonParser.parseReader(new InputStreamReader(
            HomeFeedJobsTest.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    /**
     * Collects one string field from each object of a catalogue array, in file order. For example,
     * names("news", "Title").get(0) is the first news title, which the header strip must show.
     */
    private static List<String> names(String list, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : CATALOGUE.getAsJsonArray(list)) out.add(e.getAsJsonObject().get(field).getAsString());
        return out;
    }

    /** Runs the main looper, frames included, until the condition holds (replies come from worker threads). */
    private static void await(BooleanSupplier done) {
        TestSupport.idleUntil(() -> {
            // Each poll advances the main looper by 50 ms, so posted frames and delayed callbacks
            // run between checks; the whole wait gives up after 15000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        }, 15000);
    }

    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFromSplash", true)).setup().get();
        // goods stays empty until the pager adapter, the fragment's view and its data all exist,
        // so this one wait covers categories, layout and the first goods reply.
        await(() -> !goods(page(main, 0)).isEmpty());
        return main;
    }

    /** The home tab's page at this tab index, or null before the categories arrived. */
    private static Fragment page(MainActivity main, int index) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp)).getAdapter();
        return pages == null ? null : pages.getItem(index);
    }

    private static List<GoodsBean> goods(Fragment page) {
        // A missing page or a view not yet created reads as no goods instead of throwing, which
        // lets await poll from the very start.
        if (page == null || page.getView() == null) return Collections.emptyList();
        return ((GoodsAdapter2) ((RecyclerView) page.getView().findViewById(R.id.rc_shop_goods)).getAdapter()).getData();
    }

    private static Set<String> titles(List<GoodsBean> goods) {
        Set<String> out = new HashSet<>();
        for (GoodsBean g : goods) out.add(g.Title);
        return out;
    }

    private static int sales(GoodsBean g) {
        // SalesVolume is held as a string; a non-numeric value throws here and fails the test.
        return Integer.parseInt(g.SalesVolume);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first with the parent before its children, so texts come out in layout order.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The TextView showing this text. */
    private static TextView showing(View root, String text) {
        // The first exact match in depth-first order wins; the method returns null when nothing
        // shows this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item (the text's parent) showing this text, to click. */
    private static View holding(View root, String text) {
        // If no TextView shows the text, showing returns null and this throws, failing the test
        // right here.
        return (View) showing(root, text).getParent();
    }

    private static Intent clicked(MainActivity main, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so a start left unread by an
        // earlier click would be returned first.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsTheServersFeedAndAsksAgainForTheNextPageAndAnotherOrder() {
        MainActivity main = openHome();
        assertTrue(texts(main.findViewById(R.id.tl_category)).containsAll(names("indexCategories", "Name")));
        Fragment home = page(main, 0);
        assertTrue(texts(home.getView().findViewById(R.id.rc_shop_mall)).containsAll(names("model", "Text")));
        assertTrue(texts(home.getView().findViewById(R.id.upview1)).contains(names("news", "Title").get(0)));
        Set<String> all = new HashSet<>(names("goods", "Title"));
        // The first page holds exactly 10 goods.
        assertEquals(10, goods(home).size());
        assertTrue(all.containsAll(titles(goods(home))));

        // Pulling the list up asks for page 2 and appends it: every goods item, each once.
        ((SmartRefreshLayout) home.getView().findViewById(R.id.spr)).autoLoadMore();
        await(() -> goods(home).size() > 10);
        // The list's size equals the number of distinct catalogue titles, and the title sets
        // match, so no item was appended twice.
        assertEquals(all.size(), goods(home).size());
        assertEquals(all, titles(goods(home)));

        // Sorting by sales asks for page 1 again, most sold first; a second tap turns the order round.
        View bySales = home.getView().findViewById(R.id.header_root_ll_salenum);
        bySales.performClick();
        // Sorting replaces the list with a fresh first page, so the wait is for exactly 10 items
        // again rather than for growth.
        await(() -> goods(home).size() == 10);
        for (int i = 1; i < 10; i++) assertTrue(sales(goods(home).get(i - 1)) >= sales(goods(home).get(i)));
        int most = sales(goods(home).get(0));
        bySales.performClick();
        // Waits for the reversed order to arrive. For example, if the descending list started at
        // 900 sales, the ascending one must start below 900.
        await(() -> sales(goods(home).get(0)) < most);
        for (int i = 1; i < 10; i++) assertTrue(sales(goods(home).get(i - 1)) <= sales(goods(home).get(i)));
    }

    @Test
    public void layoutToggleShowsTheGoodsAsRowsAndBack() {
        MainActivity main = openHome();
        View home = page(main, 0).getView();
        RecyclerView list = home.findViewById(R.id.rc_shop_goods);
        // After the toggle, adapter position 1 holds goods item 0, as the title check below shows,
        // so position 0 is another row and the test reads position 1.
        home.findViewById(R.id.header_root_ll_change).performClick();
        list.scrollToPosition(1);
        // scrollToPosition lays the row out only once the looper runs, so the view holder is
        // polled for.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, card.findViewById(R.id.linear_root).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.grid_root).getVisibility());
        assertTrue(((TextView) card.findViewById(R.id.item_tv_love_title)).getText().toString().endsWith(goods(page(main, 0)).get(0).Title));

        home.findViewById(R.id.header_root_ll_change).performClick();
        // A second tap restores the grid; this waits until the rebound row shows grid_root again.
        await(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_root).getVisibility() == View.VISIBLE);
    }

    @Test
    public void categoryTabShowsItsSubCategoriesAndOnlyItsGoods() {
        MainActivity main = openHome();
        JsonObject category = CATALOGUE.getAsJsonArray("indexCategories").get(1).getAsJsonObject();
        // Clicking catalogue category 1 is checked on pager page 2, one place ahead of its index
        // in indexCategories.
        showing(main.findViewById(R.id.tl_category), category.get("Name").getAsString()).performClick();
        Fragment page = page(main, 2);
        await(() -> !goods(page).isEmpty());

        Set<String> expected = new HashSet<>();
        for (JsonElement e : CATALOGUE.getAsJsonArray("goods")) {
            // The JsonElements are compared directly, so the goods Category must equal the
            // category ID in both type and value.
            if (e.getAsJsonObject().get("Category").equals(category.get("ID"))) expected.add(e.getAsJsonObject().get("Title").getAsString());
        }
        // Set equality: the tab shows every goods item of this category and no other.
        assertEquals(expected, titles(goods(page)));
        List<String> sub = texts(page.getView().findViewById(R.id.rc_shop_mall));
        for (JsonElement e : category.getAsJsonArray("Second_Category")) assertTrue(sub.contains(e.getAsJsonObject().get("Name").getAsString()));
    }

    @Test
    public void allCategoriesPopupMovesToThePickedTab() {
        MainActivity main = openHome();
        main.findViewById(R.id.ll_more_category).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> showing(popup, "美食") != null);
        ((View) holding(popup, "美食").getParent()).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void headerEntriesOpenTheirScreensAndAccountOnesAskToLogInFirst() {
        MainActivity main = openHome();
        View header = page(main, 0).getView();
        assertEquals(TravleShopActivity.class.getName(), clicked(main, holding(header, "旅游门票")).getComponent().getClassName());
        assertEquals(NewsAvtivity.class.getName(), clicked(main, holding(header, names("news", "Title").get(0))).getComponent().getClassName());

        // Logged out, the sign-in entry starts LoginActivity with fromExit set, instead of the
        // sign-in screen.
        Intent sign = clicked(main, holding(header, "每日签到"));
        assertEquals(LoginActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("fromExit", false));
        // The first child of the free-goods strip also leads to login while no one is logged in.
        View firstFree = ((RecyclerView) header.findViewById(R.id.xs_RecyclerView)).getChildAt(0);
        assertEquals(LoginActivity.class.getName(), clicked(main, firstFree).getComponent().getClassName());
        // The top bar: search for everyone, sign-in for accounts.
        assertEquals(SearchActivity.class.getName(), clicked(main, main.findViewById(R.id.rl_search_shopping)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), clicked(main, main.findViewById(R.id.iv_sign)).getComponent().getClassName());
    }

    @Test
    public void loggedInFreeOrderStripOpensTheItemsDetail() {
        loggedIn(newMobile());
        MainActivity main = openHome();
        View header = page(main, 0).getView();
        // The free-goods strip fills from its own reply, separately from the goods list, so the
        // test waits for its children.
        await(() -> ((RecyclerView) header.findViewById(R.id.xs_RecyclerView)).getChildCount() > 0);
        Intent detail = clicked(main, ((RecyclerView) header.findViewById(R.id.xs_RecyclerView)).getChildAt(0));
        assertEquals(MianDanDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the clicked item as the serializable extra "entity"; its ID
        // must be the first freeGoods entry in the catalogue.
        assertEquals(CATALOGUE.getAsJsonArray("freeGoods").get(0).getAsJsonObject().get("ID").getAsString(),
                ((MianDanBean) detail.getSerializableExtra("entity")).ID);
    }
}
