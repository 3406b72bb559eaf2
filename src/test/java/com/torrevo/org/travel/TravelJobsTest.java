package com.torrevo.org.travel;

import android.app.Activity;
import android.app.Dialog;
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
import com.evlaza.library_comres.bean.TravleBean;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39-J41: the travel ticket shop, buying tickets paid from the balance, the travel orders page. */
public class TravelJobsTest extends AppTest {

    /** The shop's arrows blink for ever: frames run only as the test moves the clock. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs frames (layout, animations) and replies until done holds. */
    private static void await(BooleanSupplier done) {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing exactly this text inside root. */
    private static boolean clickText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(clickText(d.getWindow().getDecorView(), "确定"));
    }

    private static void toast(String expected) {
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void browseTheShopTheListAndSearch() {
        TravleShopActivity shop = start(TravleShopActivity.class, null);
        RecyclerView grid = list(shop, R.id.rc_travle_shop_list, 3);
        assertEquals("长隆野生动物世界", text(grid.getChildAt(0), R.id.item_travle_title));
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_travle_home_shuf)).getAdapter().getCount());
        grid.getChildAt(2).performClick();
        TravleDetailActivity detail = next(shop, TravleDetailActivity.class);
        assertEquals("故宫博物院", ((TextView) detail.findViewById(R.id.travle_detail_tv_address)).getText().toString());

        shop.findViewById(R.id.travle_cate_root_1).performClick();
        TravleListActivity all = next(shop, TravleListActivity.class);
        assertEquals("西湖游船", text(list(all, R.id.rc_travle_search_list, 3).getChildAt(1), R.id.item_travle_title));

        shop.findViewById(R.id.rl_travle_search_shopping).performClick();
        TravleSearchActivity search = next(shop, TravleSearchActivity.class);
        EditText key = search.findViewById(R.id.edt_search);
        key.setText("故宫");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, R.id.rc_search, 1);
        assertEquals("故宫博物院", text(found.getChildAt(0), R.id.item_travle_title));
        assertEquals("故宫", DaoHelper.getInstance().getRecentSearchList().get(0));
    }

    @Test
    public void aSearchWithoutMatchShowsNoDataAndTheListEndsAtItsLastPage() {
        TravleSearchActivity search = start(TravleSearchActivity.class, null);
        EditText key = search.findViewById(R.id.edt_search);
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
}
