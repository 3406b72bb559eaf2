/*
 * Walks the proxy mall under Robolectric: its entry from the home tab's icons, two-level
 * categories, label lists sorted by price, search and a goods detail page. Each screen is built
 * from the intent the previous screen started, and reads wait with `until` because the test
 * server's data arrives asynchronously. Search also checks the recent-search list that `DaoHelper`
 * keeps.
 */
package com.torrevo.org.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.FxhCategoryActivity;
import com.torrevo.org.activity.FxhGoodsDetailActivity;
import com.torrevo.org.activity.FxhListActivity;
import com.torrevo.org.activity.FxhSearchActivity;
import com.torrevo.org.activity.FxhShopActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.fragment.FxhCategoryFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse and search the proxy mall, view a proxy-mall goods item. */
public class ProxyMallJobsTest extends ShopTest {

    /**
     * The shop is ready once four goods and two category rows have arrived.
     */
    private static FxhShopActivity openShop() {
        FxhShopActivity shop = Robolectric.buildActivity(FxhShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rv_fxh_shop_goods);
        RecyclerView rows = shop.findViewById(R.id.rv_fxh_category);
        until(() -> count(goods) == 4 && count(rows) == 2);
        return shop;
    }

    /** The list a started intent opens, once its goods have arrived. */
    private static RecyclerView openList(Intent intent, int goods) {
        // `goods` is the expected row count the wait holds out for.
        FxhListActivity list = Robolectric.buildActivity(FxhListActivity.class, intent).setup().get();
        RecyclerView grid = list.findViewById(R.id.rc_fxh_search_list);
        until(() -> count(grid) == goods);
        return grid;
    }

    @Test
    public void theHomeTabsIconsOpenTheProxyMallAndThePhoneShop() {
        // `isFromSplash` opens the main screen the way the splash screen does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFromSplash", true)).setup().get();
        RecyclerView[] icons = new RecyclerView[1];
        // The home page is the pager's first fragment. The icon list is captured inside the wait
        // once its view exists and has rows.
        until(() -> {
            FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp)).getAdapter();
            View home = pages == null ? null : pages.getItem(0).getView();
            return home != null && (icons[0] = home.findViewById(R.id.rc_shop_mall)) != null && count(icons[0]) > 0;
        });
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < count(icons[0]); i++) {
            // Only the proxy-mall and phone-shop icons are tapped. `opened` records their targets
            // in icon order, phone shop first.
            if (!text(row(icons[0], i), R.id.tv_name).matches("代理商城|话手机")) continue;
            row(icons[0], i).performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".activity.PhoneShopActivity", ".activity.FxhShopActivity"), opened);
    }

    @Test
    public void browseTwoLevelCategoriesToAGoodsList() {
        FxhShopActivity shop = openShop();
        shop.findViewById(R.id.fxh_shop_more_category).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        FxhCategoryActivity categories = Robolectric.buildActivity(FxhCategoryActivity.class, next).setup().get();
        RecyclerView level1 = categories.findViewById(R.id.rv_category_1);
        until(() -> count(level1) == 2);
        assertEquals("美妆个护", text(row(level1, 0), R.id.item_fxh_category_tv_title));

        // The first page holds the children of the first category (ParentID agrees with the server).
        RecyclerView[] level2 = new RecyclerView[1];
        until(() -> {
            for (Fragment f : categories.getSupportFragmentManager().getFragments()) {
                if (f instanceof FxhCategoryFrament && "P1".equals(f.getArguments().getString("_ID")) && f.getView() != null) {
                    level2[0] = f.getView().findViewById(R.id.rv_category_2);
                }
            }
            return level2[0] != null && count(level2[0]) == 2;
        });
        View washing = row(level2[0], 1);
        assertEquals("洗护", text(washing, R.id.item_fxh_category_2_tv_title));
        // "洗护" opens a list holding a single goods item.
        washing.performClick();
        RecyclerView goods = openList(shadowOf(categories).getNextStartedActivity(), 1);
        assertEquals("氨基酸洗面奶 120g", text(row(goods, 0), R.id.item_rm_fxh_goods_tv_title));
    }

    @Test
    public void categoryRowListSortsByPriceBothWays() {
        FxhShopActivity shop = openShop();
        // The image on category row 1 opens a list with label 5.
        row((RecyclerView) shop.findViewById(R.id.rv_fxh_category), 1).findViewById(R.id.item_vp_fxh_iv).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("LabelName", 0));
        RecyclerView goods = openList(next, 2);
        View priceHeader = ((View) goods.getParent()).getRootView().findViewById(R.id.ll_header_root_price);

        // The first tap sorts ascending (¥99.00 first), the second descending (¥268.00 first,
        // ¥99.00 second).
        priceHeader.performClick();
        until(() -> text(row(goods, 0), R.id.item_rm_fxh_goods_tv_price).equals("¥99.00"));
        priceHeader.performClick();
        until(() -> text(row(goods, 0), R.id.item_rm_fxh_goods_tv_price).equals("¥268.00"));
        assertEquals("¥99.00", text(row(goods, 1), R.id.item_rm_fxh_goods_tv_price));
    }

    @Test
    public void searchFindsByTitleRemembersTheKeyAndShowsNoDataOtherwise() {
        FxhSearchActivity search = Robolectric.buildActivity(FxhSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.edt_search);
        RecyclerView found = search.findViewById(R.id.rc_search);
        key.setText("奶粉");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> count(found) == 1);
        assertEquals("婴儿配方奶粉 1段 800g", text(row(found, 0), R.id.item_rm_fxh_goods_tv_title));
        // The search key is saved as the most recent entry.
        assertEquals("奶粉", DaoHelper.getInstance().getRecentSearchList().get(0));

        key.setText("");
        key.setText("手机壳");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE);
        // With no match, the no-data view shows and the refresh layout is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.spr_root).getVisibility());
    }

    @Test
    public void goodsItemShowsItsFactsAndTheBuyButtonItsToast() {
        FxhShopActivity shop = openShop();
        row((RecyclerView) shop.findViewById(R.id.rv_fxh_shop_goods), 0).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        FxhGoodsDetailActivity item = Robolectric.buildActivity(FxhGoodsDetailActivity.class, next).setup().get();
        assertEquals("补水保湿面膜 10片", text(item, R.id.fxh_item_goods_detail_title));
        assertEquals("¥79.00", text(item, R.id.fxh_item_goods_detail_price));
        assertEquals("仅剩200件", text(item, R.id.fxh_item_goods_detail_salenumber));
        assertEquals("商品编号SN-X01", text(item, R.id.fxh_item_goods_detail_ordernumber));
        // Only the label is checked here, not the time that follows it.
        assertTrue(text(item, R.id.fxh_item_goods_detail_creattime).startsWith("上架时间："));
        assertEquals("允许退货", text(item, R.id.fxh_tv_isreturn));

        // The buy button only toasts; it starts no order screen.
        item.findViewById(R.id.fxh_item_goods_detail_sure).performClick();
        assertEquals("立即购买", ShadowToast.getTextOfLatestToast());
    }
}
