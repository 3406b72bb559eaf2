/*
 * Drives the goods lists, favourites, browsing history, first-purchase page, Taobao-code community
 * and category screen against the test server from TaobaoTest. Each test opens a screen, waits
 * with until for data to arrive, and reads the adapter items back as beans. A click is followed by
 * reading the Intent the screen started, which is either checked or opened as the next screen.
 * Login, favourites and history live in the DaoHelper singleton, so each test sets the state it
 * needs first: a new mobile user through loggedIn(newMobile()), or a null login bean for a
 * visitor.
 */
package com.torrevo.org.taobao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.TaobaoLookBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.activity.CategoryActivity;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.ShareTaoCodeActivity;
import com.torrevo.org.activity.ShopDetailFirstBuyActivity;
import com.torrevo.org.activity.TaoBaoListActivity;
import com.torrevo.org.activity.TaoBaoLoveActivity;
import com.torrevo.org.activity.TaoBaoShopActivity2;
import com.torrevo.org.activity.TaobaoLookActivity;
import com.torrevo.org.web.WebViewNewShopDetail;
import com.torrevo.org.web.WebViewTaoBaoAuthorize;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods lists, favourites, history, first purchase, Taobao-code community, categories. */
public class TaobaoListsJobsTest extends TaobaoTest {

    /**
     * Tmid of the i-th goods bean in the tb_rc_search adapter; the sorting checks use it to read
     * the order.
     */
    private static String tmid(Activity list, int i) {
        return ((GoodsBean) data(list, R.id.tb_rc_search).get(i)).Tmid;
    }

    /** The first-purchase page opened on a Tmall goods item, as a list hands one on. */
    private static ShopDetailFirstBuyActivity firstBuy(String id, String money, String discount, String title) {
        // Builds by hand the goods a list would pass on under "data", with IsTmail "1". Which ID
        // is given decides the outcome: G11 is shown with a reward, while G01 makes the page
        // report that the offer ended.
        GoodsBean goods = new GoodsBean();
        goods.ID = id;
        goods.Money = money;
        goods.Discount = discount;
        goods.IsTmail = "1";
        goods.Title = title;
        return open(ShopDetailFirstBuyActivity.class, new Intent().putExtra("data", goods));
    }

    @Test
    public void categoryListShowsItsGoodsAndTipSortsByPriceAndOpensAnItem() {
        TaoBaoShopActivity2 mall = mall();
        // The mall's first category banner opens this list, which holds two goods from the server.
        row(mall.findViewById(R.id.rc_bpic), 0).performClick();
        TaoBaoListActivity list = open(TaoBaoListActivity.class, next(mall));
        until(() -> data(list, R.id.tb_rc_search).size() == 2);
        assertEquals("连衣裙专场", ((TextView) list.findViewById(R.id.tip_title_tv)).getText().toString());

        list.findViewById(R.id.ll_header_root_price).performClick();
        // Sorting may reload from the server, so the test waits until 600000009 leads; 600000001
        // then comes second.
        until(() -> "600000009".equals(tmid(list, 0)));
        assertEquals("600000001", tmid(list, 1));
        list.findViewById(R.id.ll_header_root_change).performClick(); // rows show a given price as it is
        // Position 1 after the price header change shows the price "94.00" unchanged.
        assertEquals("94.00", ((TextView) row(list.findViewById(R.id.tb_rc_search), 1).findViewById(R.id.item_tv_love_money)).getText().toString());

        noRecentTap();
        // Row 1 is 600000001 after the sort; its detail page gets the bean under "taobaoinfo".
        row(list.findViewById(R.id.tb_rc_search), 1).performClick();
        Intent detail = next(list);
        assertEquals(WebViewNewShopDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000001", ((GoodsBean) detail.getSerializableExtra("taobaoinfo")).Tmid);
    }

    @Test
    public void listKindsFlashBuyVideoAndAnEmptyCategory() {
        loggedIn(newMobile());
        Activity host = home();
        // "淘抢购" on the home grid: flash-buy items, shown with their price cut
        TaoBaoListActivity flash = open(TaoBaoListActivity.class, new Intent(host, TaoBaoListActivity.class).putExtra("title", "淘抢购").putExtra("type", 12));
        // This list gets three flash-buy goods; the first, 600000007, carries "15.00" as its
        // Discount.
        until(() -> data(flash, R.id.tb_rc_search).size() == 3);
        GoodsBean box = (GoodsBean) data(flash, R.id.tb_rc_search).get(0);
        assertEquals("600000007", box.Tmid);
        assertEquals("15.00", box.Discount);
        noRecentTap();
        row(flash.findViewById(R.id.tb_rc_search), 0).performClick();
        // A flash-buy row opens an ACTION_VIEW Intent whose data holds the Tmid, not the in-app
        // detail page.
        Intent view = next(flash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains("600000007"));

        // Opened with type 14 and no title; its goods come back tagged "video" in from.
        TaoBaoListActivity video = open(TaoBaoListActivity.class, new Intent(host, TaoBaoListActivity.class).putExtra("type", 14));
        until(() -> data(video, R.id.tb_rc_search).size() == 2);
        assertEquals("video", ((GoodsBean) data(video, R.id.tb_rc_search).get(0)).from);

        // "免单福利" of a category without goods
        TaoBaoListActivity empty = open(TaoBaoListActivity.class, new Intent(host, TaoBaoListActivity.class).putExtra("type", 15).putExtra("categoryid", "7"));
        // A category with no goods ends with the no-data view shown and an empty adapter.
        until(() -> empty.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE);
        assertEquals(0, data(empty, R.id.tb_rc_search).size());
    }

    @Test
    public void firstPurchaseShowsTheRewardAsksForAgreementThenOpensTheCoupon() {
        loggedIn(newMobile());
        // the home grid's "首购专区"
        TaoBaoListActivity list = open(TaoBaoListActivity.class, new Intent(home(), TaoBaoListActivity.class).putExtra("type", 21).putExtra("title", "首购专区"));
        until(() -> data(list, R.id.tb_rc_search).size() == 4);
        noRecentTap();
        // The list holds four goods, and the newest, 600000011, is at position 0.
        assertEquals("newest first", "600000011", tmid(list, 0));
        row(list.findViewById(R.id.tb_rc_search), 0).performClick();
        ShopDetailFirstBuyActivity item = open(ShopDetailFirstBuyActivity.class, next(list));
        // The reward text arrives after a request, so the test waits for it instead of asserting
        // at once.
        until(() -> "奖励图1.00".equals(((TextView) item.findViewById(R.id.tv_huabi)).getText().toString()));

        // The confirm button opens a popup carrying the new-user notice. Pressing tv_sure before
        // ticking ll_check only toasts "请先同意该需求"; after ticking, the second press opens the coupon
        // URL for 600000011.
        item.findViewById(R.id.item_goods_detail_sure2).performClick();
        PopupWindow agree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(text(agree.getContentView(), "仅限淘宝新用户") != null);
        agree.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("请先同意该需求", ShadowToast.getTextOfLatestToast());
        agree.getContentView().findViewById(R.id.ll_check).performClick();
        agree.getContentView().findViewById(R.id.tv_sure).performClick();
        Intent coupon = next(item);
        assertEquals(Intent.ACTION_VIEW, coupon.getAction());
        assertTrue(coupon.getDataString(), coupon.getDataString().contains("Home/Coupon?tmid=600000011&"));
    }

    @Test
    public void firstPurchaseItemShowsAVisitorItsReward() {
        // A visitor still sees the reward, but tv_jine stays hidden.
        DaoHelper.getInstance().setLoginBean(null);
        ShopDetailFirstBuyActivity item = firstBuy("G11", "49.90", "15", "冻干水果脆 混合装 500g");
        until(() -> "奖励图1.00".equals(((TextView) item.findViewById(R.id.tv_huabi)).getText().toString()));
        assertEquals(View.GONE, item.findViewById(R.id.tv_jine).getVisibility());
    }

    @Test
    public void firstPurchaseOfAnItemNotOnOfferSaysEndedAndCloses() {
        loggedIn(newMobile());
        ShopDetailFirstBuyActivity item = firstBuy("G01", "99.00", "5", "碎花雪纺连衣裙 夏季新款");
        until(() -> ShadowToast.showedToast("活动已结束"));
        // One more second of main-looper time runs before the finish check, since the page closes
        // only after its "活动已结束" toast.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(item.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(item).getResultCode());
    }

    @Test
    public void favouritesShowTheStoredGoodsAndOpenThem() {
        loggedIn(newMobile());
        GoodsBean loved = new GoodsBean();
        loved.Tmid = "600000003";
        loved.Title = "蓝牙无线耳机 降噪长续航";
        // The picture URL points at the test server, so the row's image loads from it.
        loved.Pic = server().baseUrl() + "pic/g03.png";
        loved.Money = "149.00";
        loved.Discount = "8";
        // what the goods page's "收藏" stores
        DaoHelper.getInstance().setUserLoves(Collections.singletonList(loved));
        // The favourites page lists what DaoHelper holds, so the stored bean is its first row, and
        // a click passes on its Tmid.
        TaoBaoLoveActivity love = open(TaoBaoLoveActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaoBaoLoveActivity.class));
        View first = row(love.findViewById(R.id.rc_taobao_love), 0);
        assertNotNull(text(first, "蓝牙无线耳机"));
        first.performClick();
        assertEquals("600000003", ((GoodsBean) next(love).getSerializableExtra("taobaoinfo")).Tmid);
    }

    @Test
    public void historyAsksTheServerAndShowsWhatWasLookedAt() {
        loggedIn(newMobile());
        TaobaoLookActivity empty = open(TaobaoLookActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaobaoLookActivity.class));
        // With nothing stored, history ends on the no-data view.
        until(() -> empty.findViewById(R.id.nodata_tel_root).getVisibility() == View.VISIBLE);

        // what the goods page stores on opening an item
        TaobaoLookBean seen = new TaobaoLookBean();
        seen.C_TmID = "600000005";
        seen.C_Title = "坚果礼盒 每日坚果 30包";
        seen.Money = "69.00";
        seen.Discount = "4";
        seen.C_DataStatus = true;
        // One bean is stored, so the next open hides the no-data view and shows it as row 0.
        DaoHelper.getInstance().setTaoBaoLooks(seen);
        TaobaoLookActivity look = open(TaobaoLookActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaobaoLookActivity.class));
        until(() -> look.findViewById(R.id.nodata_tel_root).getVisibility() == View.GONE);
        View first = row(look.findViewById(R.id.rc_taobao_love), 0);
        assertNotNull(text(first, "坚果礼盒"));
        first.performClick();
        assertEquals("600000005", ((GoodsBean) next(look).getSerializableExtra("taobaoinfo")).Tmid);
    }

    /**
     * MainActivity is opened with isFromSplash so no start animation runs, then switched to the
     * community tab. The wait first checks for null because rlv_taocode may not exist until the
     * tab has loaded, then waits for three posts.
     */
    private static MainActivity community() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("isFromSplash", true));
        main.findViewById(R.id.layout_main_menu_1_ll).performClick();
        until(() -> main.findViewById(R.id.rlv_taocode) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_taocode)).getAdapter().getItemCount() == 3);
        return main;
    }

    @Test
    public void communityPostCopiesToTheGoodsDialogAndShares() throws Exception {
        LoginBean me = loggedIn(newMobile());
        // the Taobao authorization as its OAuth page returns to the server
        try (InputStream in = new URL(server().baseUrl() + "user/Author_Get_Code?code=c&state=" + me.ID).openStream()) {
            in.read();
        }
        MainActivity main = community();
        View post = row(main.findViewById(R.id.rlv_taocode), 0);
        post.findViewById(R.id.tv_copy).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow goods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shows the title of the post's goods.
        assertEquals("碎花雪纺连衣裙 夏季新款", ((TextView) goods.getContentView().findViewById(R.id.tkl_desc)).getText().toString());

        post.findViewById(R.id.iv_share).performClick();
        Intent share = next(main);
        assertEquals(ShareTaoCodeActivity.class.getName(), share.getComponent().getClassName());
        // Sharing starts ShareTaoCodeActivity and hands on the posts under "beans".
        assertNotNull(share.getSerializableExtra("beans"));
    }

    @Test
    public void communityCopyNeedsLoginThenTaobaoAuthorizationAndPagesEnd() {
        DaoHelper.getInstance().setLoginBean(null);
        MainActivity main = community();
        View post = row(main.findViewById(R.id.rlv_taocode), 0);
        post.findViewById(R.id.tv_copy).performClick();
        // A visitor who presses copy is sent to LoginActivity first.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // Logged in but never authorized, so copy leads to WebViewTaoBaoAuthorize once that check
        // returns; hence the wait for a started activity.
        loggedIn(newMobile());
        post.findViewById(R.id.tv_copy).performClick();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WebViewTaoBaoAuthorize.class.getName(), next(main).getComponent().getClassName());

        ((com.liaoinstan.springview.widget.SpringView) main.findViewById(R.id.rlv_taocode).getParent()).callLoadmore();
        until(() -> ShadowToast.showedToast("已加载完"));
    }

    @Test
    public void categoryScreenListsTheServersCategories() {
        CategoryActivity categories = open(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class));
        // The server returns four categories, with "女装" first.
        until(() -> ((RecyclerView) categories.findViewById(R.id.rc_search)).getAdapter().getItemCount() == 4);
        assertNotNull(text(row(categories.findViewById(R.id.rc_search), 0), "女装"));
    }
}
