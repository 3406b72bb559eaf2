/*
 * Covers the Taobao mall screen and the screens it leads to: flash sale, hot list, in-mall search,
 * and the menu with favourites, history and Taobao orders. Each test opens the mall through
 * TaobaoTest's mall(), reads adapter items back as beans once until sees the expected count or
 * order, and checks or opens the Intent a tap started. Paging and sorting are checked through
 * adapter contents and toasts. The menu and order tests also depend on the Taobao login state that
 * taobaoSignedIn sets up before the mall opens.
 */
package com.torrevo.org.taobao;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.IndexCategoryBean;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrevo.org.R;
import com.torrevo.org.activity.HotActivity;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.activity.TaoBaoLoveActivity;
import com.torrevo.org.activity.TaoBaoShopActivity2;
import com.torrevo.org.activity.TaobaoLookActivity;
import com.torrevo.org.activity.TaobaoMsActivity;
import com.torrevo.org.activity.TaobaoSearchActivity;
import com.torrevo.org.aliactivity.AliSdkOrderActivity;
import com.torrevo.org.web.WebViewNewShopDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taobao mall, flash sale, hot list, search in the mall, my Taobao orders. */
public class TaobaoMallJobsTest extends TaobaoTest {

    @Test
    public void mallShowsTheServersGoodsAndOpensCategoriesAndItems() {
        taobaoSignedIn(true);
        TaoBaoShopActivity2 mall = mall();
        List<GoodsBean> goods = data(mall, R.id.rv_taobao_shop_goods);
        // The mall's goods list starts with the newest item, 600000006.
        assertEquals("newest first", "600000006", goods.get(0).Tmid);
        // the categories marked for the mall each get a row of their own goods
        RecyclerView rec = mall.findViewById(R.id.rv_taobao_shop_rec_goods);
        // Two categories are marked for the mall, so this list has two rows, each loading its own
        // goods.
        assertEquals(2, rec.getAdapter().getItemCount());
        until(() -> text(row(rec, 0), "碎花雪纺连衣裙") != null); // each row's goods arrive on a request of their own

        row(mall.findViewById(R.id.rc_bpic), 0).performClick();
        Intent list = next(mall);
        assertEquals(TaoBaoListActivity.class.getName(), list.getComponent().getClassName());
        // The first banner passes its category, ID "101", to TaoBaoListActivity.
        assertEquals("101", ((IndexCategoryBean) list.getSerializableExtra("category")).ID);

        noRecentTap();
        row(mall.findViewById(R.id.rv_taobao_shop_goods), 1).performClick();
        Intent detail = next(mall);
        assertEquals(WebViewNewShopDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000006", ((GoodsBean) detail.getSerializableExtra("taobaoinfo")).Tmid);
    }

    @Test
    public void mallLoadsMorePagesThenSaysAllLoadedAndSortsByPrice() {
        TaoBaoShopActivity2 mall = mall();
        SmartRefreshLayout more = mall.findViewById(R.id.spr);
        // One load-more brings the list to 12 goods; the next finds no page, toasts "已加载完" and
        // leaves the count at 12.
        more.autoLoadMore();
        until(() -> data(mall, R.id.rv_taobao_shop_goods).size() == 12);
        more.autoLoadMore();
        until(() -> ShadowToast.showedToast("已加载完"));
        assertEquals(12, data(mall, R.id.rv_taobao_shop_goods).size());

        // One press of the price header puts 600000010, priced "14.90", at the top.
        mall.findViewById(R.id.ll_header_root_price).performClick();
        until(() -> "600000010".equals(((GoodsBean) data(mall, R.id.rv_taobao_shop_goods).get(0)).Tmid));
        assertEquals("14.90", ((GoodsBean) data(mall, R.id.rv_taobao_shop_goods).get(0)).Money);
    }

    @Test
    public void mallMenuOpensFavouritesHistoryAndTaobaoOrdersAfterTaobaoLogin() {
        // Starts with no Taobao login. The last menu item, orders, ends with AlibcLogin logged in,
        // which the check after the loop confirms.
        taobaoSignedIn(false);
        TaoBaoShopActivity2 mall = mall();
        String[] screens = {TaoBaoLoveActivity.class.getName(), TaobaoLookActivity.class.getName(), AliSdkOrderActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            // Each pass opens the menu dialog again and clicks list item i: 0 for favourites, 1
            // for history, 2 for orders.
            mall.findViewById(R.id.down_root).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            ListView items = first(menu.getWindow().getDecorView(), ListView.class);
            items.performItemClick(items.getChildAt(i), i, i);
            int item = i;
            // The start may follow a Taobao login step rather than the click itself, so the test
            // waits for it.
            until(() -> shadowOf(mall).peekNextStartedActivity() != null);
            assertEquals(screens[item], next(mall).getComponent().getClassName());
        }
        assertTrue("the orders need the Taobao login first", AlibcLogin.getInstance().isLogin());
    }

    @Test
    public void flashSaleListsTheSessionsGoodsAndOpensOneAsSeckill() {
        TaoBaoShopActivity2 mall = mall();
        // The flash-sale entry opens six session goods, with 600000001 first and a "点场" session
        // label shown.
        mall.findViewById(R.id.tb_shop_tv_goto).performClick();
        TaobaoMsActivity ms = open(TaobaoMsActivity.class, next(mall));
        until(() -> data(ms, R.id.tb_rc_ms).size() == 6);
        assertEquals("600000001", ((MiaoShaBean) data(ms, R.id.tb_rc_ms).get(0)).GoodsID);
        assertTrue(text(ms.getWindow().getDecorView(), "点场") != null);

        noRecentTap();
        row(ms.findViewById(R.id.tb_rc_ms), 1).performClick();
        Intent detail = next(ms);
        assertEquals(WebViewNewShopDetail.class.getName(), detail.getComponent().getClassName());
        // A flash-sale row opens the detail page with "isms" set and the goods bean passed on.
        assertTrue(detail.getBooleanExtra("isms", false));
        assertEquals("600000001", ((GoodsBean) detail.getSerializableExtra("taobaoinfo")).Tmid);
    }

    @Test
    public void hotListSortsByPriceBothWaysAndSearchesHotGoods() {
        TaoBaoShopActivity2 mall = mall();
        mall.findViewById(R.id.more_root).performClick();
        HotActivity hot = open(HotActivity.class, next(mall));
        until(() -> data(hot, R.id.rc_hot_list).size() == 6);

        // Each press flips the price order: the first puts 600000004 on top, the second 600000006.
        hot.findViewById(R.id.header_root_price).performClick();
        until(() -> "600000004".equals(((GoodsBean) data(hot, R.id.rc_hot_list).get(0)).Tmid));
        hot.findViewById(R.id.header_root_price).performClick();
        until(() -> "600000006".equals(((GoodsBean) data(hot, R.id.rc_hot_list).get(0)).Tmid));

        hot.findViewById(R.id.rl_search_shopping).performClick();
        Intent search = next(hot);
        assertEquals(TaobaoSearchActivity.class.getName(), search.getComponent().getClassName());
        // The hot list's search box opens the search screen with type 8.
        assertEquals(8, search.getIntExtra("type", -1));
    }

    @Test
    public void searchInTheMallFindsByTitleRemembersTheWordAndShowsNoResult() {
        TaoBaoShopActivity2 mall = mall();
        mall.findViewById(R.id.rl_taobao_search_shopping).performClick();
        TaobaoSearchActivity search = open(TaobaoSearchActivity.class, next(mall));
        EditText word = search.findViewById(R.id.tb_edt_search);

        word.setText("不存在的商品");
        // Acts as the keyboard's search key. An unknown word shows the no-data view and hides the
        // result area spr_root.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.spr_root).getVisibility());

        word.setText("耳机");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "耳机" matches one title, 600000003, and the word is placed first in DaoHelper's recent
        // searches.
        until(() -> data(search, R.id.rc_search).size() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.spr_root).getVisibility());
        assertEquals("600000003", ((GoodsBean) data(search, R.id.rc_search).get(0)).Tmid);
        assertEquals("耳机", DaoHelper.getInstance().getRecentSearchList().get(0));
    }

    @Test
    public void myTaobaoOrdersOpenTaobaosOrderPage() {
        taobaoSignedIn(true);
        TaoBaoShopActivity2 mall = mall();
        mall.findViewById(R.id.down_root).performClick();
        ListView items = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 2 of the menu is orders; its Intent carries the page title "我的订单".
        items.performItemClick(items.getChildAt(2), 2, 2);
        Intent intent = next(mall);
        assertEquals("我的订单", intent.getStringExtra("webview_title"));

        AliSdkOrderActivity orders = open(AliSdkOrderActivity.class, intent);
        assertEquals("我的订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        // The order screen's WebView last loaded a Taobao mobile page, as read from the shadow
        // WebView.
        String url = shadowOf((android.webkit.WebView) orders.findViewById(R.id.progress_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.m.taobao.com/"));
    }
}
