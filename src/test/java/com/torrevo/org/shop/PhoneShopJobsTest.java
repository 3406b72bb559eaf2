/*
 * Walks the phone shop under Robolectric: the home page and its brand shortcuts, brand lists and
 * sorting, search, a phone's detail page, and the cart through to a placed order. Screens are
 * opened from the intent the previous screen started, which
 * `shadowOf(...).getNextStartedActivity()` hands over and consumes. Data from the test server
 * arrives asynchronously, so each step waits with `until` before reading views. The cart test
 * shares state with the app through `DaoHelper`'s saved cart and the server's user and order
 * records.
 */
package com.torrevo.org.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.PhoneBean2;
import com.evlaza.library_comres.bean.PhoneCategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrevo.org.R;
import com.torrevo.org.activity.AddressActivity;
import com.torrevo.org.activity.AddressDetailActivity;
import com.torrevo.org.activity.CartActivity;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.OrderActivity;
import com.torrevo.org.activity.PhoneDetailActivity2;
import com.torrevo.org.activity.PhoneListActivity;
import com.torrevo.org.activity.PhoneSearchActivity;
import com.torrevo.org.activity.PhoneShopActivity;
import com.torrevo.org.fragment.PhoneListFragment;
import com.torrevo.org.web.WebViewNewShopDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse and search the phone shop, view a phone and buy / add to cart, the cart. */
public class PhoneShopJobsTest extends ShopTest {

    /**
     * The category list and the Xiaomi label fill from separate loads, so both must be waited for.
     */
    private static PhoneShopActivity openShop() {
        PhoneShopActivity shop = Robolectric.buildActivity(PhoneShopActivity.class).setup().get();
        until(() -> count(shop.findViewById(R.id.rc_phone_shop_list)) == 4 && text(shop, R.id.tv_phone_shop_xiaomi).equals("小米"));
        return shop;
    }

    /**
     * `setup()` takes the screen through create, start and resume before returning it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a row of the shop's top-right menu (cart, orders, addresses). */
    private static Intent menu(PhoneShopActivity shop, int which) {
        // Opens the menu dialog, then taps row `which`: 0 opens the cart and 1 opens orders, as
        // the first test checks. Returns the intent that row started, or null if none.
        shop.findViewById(R.id.right_iv_root).performClick();
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, which, which);
        return shadowOf(shop).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null when the
     * tree holds none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Adds an address in the address book the shop's menu opens: the picker's preset region and a street. */
    private static void addAddress() {
        // Text is set directly. Focus goes to the name field so the screen reports a current
        // focus.
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        book.findViewById(R.id.tv_address_add).performClick();
        AddressDetailActivity add = open(AddressDetailActivity.class, shadowOf(book).getNextStartedActivity());
        EditText name = add.findViewById(R.id.edt_address_name);
        name.setText("李四");
        ((EditText) add.findViewById(R.id.edt_address_tel)).setText("13912345678");
        ((EditText) add.findViewById(R.id.edt_address_detail)).setText("软件园二期3号");
        shadowOf(add).setCurrentFocus(name);
        add.findViewById(R.id.address_root).performClick();
        // The region picker's dialog may not be up yet, so the "确定" click is retried until it
        // succeeds.
        until(() -> clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The region text fills as province-city-district, so a "-" means the pick has landed.
        until(() -> text(add, R.id.tv_address_address).contains("-"));
        add.findViewById(R.id.tv_address_save).performClick();
        until(add::isFinishing);
    }

    /**
     * Returns the matched view's `performClick` result and stops at the first match, depth-first.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void browseABrandSortBySizeAndOpenTheMenu() {
        PhoneShopActivity shop = openShop();
        assertEquals("苹果", text(shop, R.id.tv_phone_shop_iphone));
        until(() -> count(shop.findViewById(R.id.rv_phone_shop_rec_goods)) == 2);

        // The second shortcut is Huawei's. Its list grid lives in a fragment, found by scanning
        // the fragments until one has a view with two phones.
        shop.findViewById(R.id.cate_root_2).performClick();
        PhoneListActivity brand = open(PhoneListActivity.class, shadowOf(shop).getNextStartedActivity());
        assertEquals("华为", text(brand, R.id.comres_toolbar_title));
        // A one-slot array, because the lambda can only write through an effectively final
        // reference.
        RecyclerView[] grid = new RecyclerView[1];
        until(() -> {
            for (Fragment f : brand.getSupportFragmentManager().getFragments()) {
                if (f instanceof PhoneListFragment && f.getView() != null) grid[0] = f.getView().findViewById(R.id.rc_phone_list);
            }
            return grid[0] != null && count(grid[0]) == 2;
        });
        assertEquals("Mate 50 256G", text(row(grid[0], 0), R.id.item_tel_title));
        assertEquals("抵扣150元", text(row(grid[0], 0), R.id.item_tel_discount));

        // Sorting by size puts "nova 11 128G" first.
        brand.findViewById(R.id.header_root_size).performClick();
        until(() -> text(row(grid[0], 0), R.id.item_tel_title).equals("nova 11 128G"));

        assertEquals(CartActivity.class.getName(), menu(shop, 0).getComponent().getClassName());
        // The orders row marks its intent `fromOrder`.
        Intent orders = menu(shop, 1);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra("fromOrder", false));
    }

    @Test
    public void searchFindsByNameOrBrandAndShowsNoDataOtherwise() {
        PhoneSearchActivity search = Robolectric.buildActivity(PhoneSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.edt_search);
        RecyclerView found = search.findViewById(R.id.rc_search);
        key.setText("华为");
        // The search runs on the IME search action, not on typing. "华为" matches two phones.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> count(found) == 2);

        key.setText("");
        key.setText("诺基亚");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match, the no-data view shows and the refresh layout is hidden.
        until(() -> search.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.spr_root).getVisibility());
    }

    @Test
    public void phoneDetailAddsToCartAndBuysNowIntoTheOrderScreen() {
        // Logged in, since the cart and buy steps below act for a user.
        loggedIn(newMobile());
        PhoneShopActivity shop = openShop();
        row(shop.findViewById(R.id.rc_phone_shop_list), 0).performClick();
        PhoneDetailActivity2 phone = open(PhoneDetailActivity2.class, shadowOf(shop).getNextStartedActivity());
        until(() -> text(phone, R.id.item_goods_detail_sellnumber).equals("月销量:320"));
        assertEquals("¥4299", text(phone, R.id.item_goods_detail_price2));
        RecyclerView recommended = phone.findViewById(R.id.rc_shopdetail2_recom_goods);
        until(() -> count(recommended) == 4);
        // A recommended row opens the web shop detail, not another native detail page.
        row(recommended, 0).performClick();
        assertEquals(WebViewNewShopDetail.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

        // The first button opens the quantity panel. One "add" raises the quantity from 1 to 2,
        // and confirming puts SP01 × 2 in the saved cart.
        phone.findViewById(R.id.sure_love_root).performClick();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.pay_order_root).getVisibility());
        phone.findViewById(R.id.item_iv_cart_add).performClick();
        phone.findViewById(R.id.tv_pay_order_sure).performClick();
        assertEquals("该物品已添加至购物车", ShadowToast.getTextOfLatestToast());
        List<CartBean> cart = DaoHelper.getInstance().getCartBeansFromSp();
        assertEquals("SP01", cart.get(0).getProdSpareId());
        assertEquals(2, cart.get(0).getNum());

        // Buy now goes through the same panel. The order screen receives the spare ID once per
        // unit, "SP01,SP01", and a total of 2 × 4299 = 8598.0.
        phone.findViewById(R.id.item_goods_detail_sure2).performClick();
        phone.findViewById(R.id.tv_pay_order_sure).performClick();
        Intent buy = shadowOf(phone).getNextStartedActivity();
        GoodsBean goods = (GoodsBean) buy.getSerializableExtra("commBean");
        assertEquals("SP01,SP01", goods.ID);
        OrderActivity order = open(OrderActivity.class, buy);
        assertEquals("iPhone 13 128G", text(order, R.id.tv_title));
        assertEquals("8598.0", text(order, R.id.tv_order_total));
    }

    @Test
    public void withFewerThanThreeCategoriesTheMissingShortcutsOpenNothing() {
        PhoneShopActivity shop = openShop();
        // Feeds the screen a result with only two categories, so the third shortcut has nothing
        // behind it and starts no screen.
        shop.onGetPhoneCateAllResult(Arrays.asList(new PhoneCategoryBean("C1", "苹果"), new PhoneCategoryBean("C2", "华为")), null, true, "");
        shop.findViewById(R.id.cate_root_3).performClick();
        assertNull(shadowOf(shop).getNextStartedActivity());
        shop.findViewById(R.id.cate_root_2).performClick();
        assertEquals("华为", ((PhoneCategoryBean) shadowOf(shop).getNextStartedActivity().getSerializableExtra("phoneCatoryBean")).Category);
    }

    @Test
    public void aPhoneTheServerNoLongerHasClosesItsPageWithOk() {
        // A spare ID the server does not know. The page closes itself and reports `RESULT_OK` to
        // its caller.
        PhoneBean2 gone = new PhoneBean2();
        gone.ProdSpareId = "SP99";
        gone.TmID = "799999999";
        gone.ProdSrc = "";
        PhoneDetailActivity2 phone = open(PhoneDetailActivity2.class,
                new Intent().setClassName("com.torrevo.org", PhoneDetailActivity2.class.getName()).putExtra("phonebean", gone));
        until(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
    }

    @Test
    public void cartChecksCountsQuantitiesAndSettlesTheCheckedLinesIntoAnOrder() {
        // 9000 coins and a saved address, so the order screen can fetch postage and the payment
        // succeeds.
        String mobile = newMobile();
        String userId = loggedIn(mobile).ID;
        server().setBalance(mobile, "9000", null, null);
        addAddress();
        DaoHelper.getInstance().saveCartBeansToSp(Arrays.asList(
                new CartBean("SP01", "iPhone 13 128G", "", "星光色", "128G", "4299", "", 1, false),
                new CartBean("SP04", "nova 11 128G", "", "11号色", "128G", "2499", "", 1, false)));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.rc_cart_mall);

        cart.findViewById(R.id.cart_selt_root).performClick();
        assertEquals("结算(2)", text(cart, R.id.tv_cart_sure));
        assertEquals("¥6798.0", text(cart, R.id.tv_cart_total));
        row(lines, 1).findViewById(R.id.item_root).performClick();
        assertEquals("结算(1)", text(cart, R.id.tv_cart_sure));
        // Decreasing at quantity 1 leaves it at 1. Increasing makes 2, so the total is 2 × 4299 =
        // 8598.0, and the saved cart keeps the 2.
        row(lines, 0).findViewById(R.id.item_iv_cart_del).performClick();
        assertEquals("1", text(row(lines, 0), R.id.item_tv_cart_num));
        row(lines, 0).findViewById(R.id.item_iv_cart_add).performClick();
        assertEquals("¥8598.0", text(cart, R.id.tv_cart_total));
        assertEquals(2, DaoHelper.getInstance().getCartBeansFromSp().get(0).getNum());

        cart.findViewById(R.id.tv_cart_sure).performClick();
        OrderActivity order = open(OrderActivity.class, shadowOf(cart).getNextStartedActivity());
        assertEquals("iPhone 13 128G", text(order, R.id.tv_title));
        assertEquals("8598.0", text(order, R.id.tv_order_total));
        // The submit button takes the `jiesuan` background once the postage is in. Submitting
        // earlier is not what this test exercises.
        until(() -> shadowOf(order.findViewById(R.id.tv_order_sure).getBackground()).getCreatedFromResId() == R.drawable.jiesuan);
        order.findViewById(R.id.tv_order_sure).performClick();
        until(order::isFinishing);
        JsonObject placed = null;
        // Keeps the last server order with this user's ID.
        for (JsonElement o : server().orders()) if (o.getAsJsonObject().get("User_ID").getAsString().equals(userId)) placed = o.getAsJsonObject();
        assertEquals("SP01,SP01 8598.00", placed.get("Product_ID").getAsString() + " " + placed.get("Money").getAsString());
        // 9000 − 8598 = 402.00.
        assertEquals("402.00", server().user(mobile).get("Blance").getAsString());

        // Deleting both lines leaves the settle label without a count and no line selected.
        row(lines, 1).findViewById(R.id.item_cart_delete).performClick();
        assertEquals(1, DaoHelper.getInstance().getCartBeansFromSp().size());
        row(lines, 0).findViewById(R.id.item_cart_delete).performClick();
        assertEquals("结算", text(cart, R.id.tv_cart_sure));
        assertTrue(DaoHelper.getInstance().getCartBeansSelctFromSp().isEmpty());
    }
}
