/*
 * Exercises the search screen against the server's catalogue: a keyword typed or taken from the
 * clipboard, the switch from whole-net to own-site results, price sorting, and opening a row. Row
 * text is read through findViewHolderForAdapterPosition, which returns only rows already laid out,
 * so awaitRows waits for both the item count and the last row's holder before anything is read.
 * After each switch or sort the tests wait on a row's price or title, because results arrive
 * asynchronously and the list briefly holds the old rows.
 */
package com.torrevo.org.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.SearchActivity;
import com.torrevo.org.web.WebViewNewShopDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Search goods by keyword, on the whole net or the own site, sorted, then open one. */
public class SearchJobsTest extends GoodsTest {

    /**
     * Text of one view in a laid-out row; fails with a NullPointerException when the row at that
     * position has no holder yet.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String title(RecyclerView list, int position) {
        return text(list, position, R.id.item_goods_title);
    }

    /**
     * Waits up to 5 s until the adapter holds exactly this many items and the last one is laid
     * out; for zero rows it would ask for position -1, so the empty case checks getItemCount
     * directly instead.
     */
    private static void awaitRows(RecyclerView list, int rows) {
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null, 5000);
    }

    @Test
    public void searchSortAndOpenAGoodsItem() {
        loggedIn(newMobile());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rc_search);
        ((EditText) search.findViewById(R.id.edt_search)).setText("裙");
        // The close icon's click runs the search for the typed text, and the keyword is stored
        // first in the recent-search list.
        search.findViewById(R.id.iv_search_close).performClick();
        awaitRows(list, 2); // whole net first: the dress and the skirt
        assertEquals("裙", DaoHelper.getInstance().getRecentSearchList().get(0));

        search.findViewById(R.id.rbt_type_torrevo).performClick(); // own site (its price is after the coupon)
        // The first row's price turning to the own-site value is the sign that the switched
        // results have arrived.
        TestSupport.idleUntil(() -> "94.00".equals(text(list, 0, R.id.item_goods_price)), 5000);
        // The first click sorts ascending by price; a second click reverses the order.
        search.findViewById(R.id.header_root_price).performClick(); // cheapest first
        TestSupport.idleUntil(() -> title(list, 0).contains("牛仔半身裙"), 5000);
        assertTrue(title(list, 1).contains("碎花雪纺连衣裙"));
        search.findViewById(R.id.header_root_price).performClick(); // dearest first
        TestSupport.idleUntil(() -> title(list, 0).contains("碎花雪纺连衣裙"), 5000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = started(search);
        assertEquals(WebViewNewShopDetail.class.getName(), open.getComponent().getClassName());
        // The item travels under the "searchinfo" extra, not the "taobaoinfo" extra that detail()
        // uses.
        assertEquals("600000001", ((GoodsBean) open.getSerializableExtra("searchinfo")).Tmid);
        // quanwan is passed as a string, not a boolean.
        assertEquals("false", open.getStringExtra("quanwan"));
    }

    @Test
    public void copiedTextIsSearchedAtOnceAndNothingFoundShowsTheEmptyView() {
        loggedIn(newMobile());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText("耳机com.torrevo.org"); // as the copied-code popup's "找类似" leaves it
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The screen strips the package-name suffix into the search box and empties the clipboard,
        // so the same text is not searched again on the next start.
        assertEquals("耳机", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        assertEquals("", clip.getText().toString());
        RecyclerView list = search.findViewById(R.id.rc_search);
        awaitRows(list, 1);
        assertTrue(title(list, 0).contains("蓝牙无线耳机"));

        search.findViewById(R.id.rbt_type_torrevo).performClick();
        TestSupport.idleUntil(() -> "141.00".equals(text(list, 0, R.id.item_goods_price)), 5000); // own-site price
        ((EditText) search.findViewById(R.id.edt_search)).setText("没有这种商品");
        search.findViewById(R.id.iv_search_close).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0, 5000); // the server's -5: nothing found
        // With no rows, the empty view is shown in place of the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.nodata_search_root).getVisibility());
    }
}
