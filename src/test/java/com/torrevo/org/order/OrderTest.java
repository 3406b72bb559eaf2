package com.torrevo.org.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.AddressActivity;
import com.torrevo.org.activity.AddressDetailActivity;
import com.torrevo.org.activity.MyOrderActivity;
import com.torrevo.org.activity.OrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The order area's screen helpers: open, type, click, read a list row, wait for a toast or a started screen. */
abstract class OrderTest extends AppTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) { return Robolectric.buildActivity(screen, intent).setup().get(); }
    static View root(Activity a) { return a.getWindow().getDecorView(); }
    /** Types into a field as a user does: the field takes the focus first (Robolectric keeps the focus the activity reports). */
    static void type(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }
    static void click(View root, int id) { root.findViewById(id).performClick(); }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Adds an address from the address list: the picker's preset region (福建省-厦门市-湖里区) and this detail. */
    static void addAddress(Activity list, String name, String tel, String detail) {
        click(root(list), R.id.tv_address_add);
        AddressDetailActivity add = open(AddressDetailActivity.class, waitStarted(list, AddressDetailActivity.class));
        type(add, R.id.edt_address_name, name);
        type(add, R.id.edt_address_tel, tel);
        click(root(add), R.id.address_root);
        clickInDialog("确定");
        type(add, R.id.edt_address_detail, detail);
        click(root(add), R.id.tv_address_save);
        TestSupport.idleUntil(add::isFinishing, 10000);
    }

    /** A logged-in user holding these coins. */
    static LoginBean withCoins(String mobile, String coins) {
        loggedIn(mobile);
        server().setBalance(mobile, coins, null, null);
        LoginBean bean = new Gson().fromJson(server().user(mobile), LoginBean.class);
        DaoHelper.getInstance().setLoginBean(bean);
        return bean;
    }

    /** The next Alipay answer: "9000" paid, "6001" backed out. */
    static void alipayAnswers(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        PayTask.setNextResultForTest(result);
    }

    /** Free-order goods as the free-order list hands them to the order screen: F01 post-free, F02 8.00 postage to Fujian. */
    static final String F01 = "{ID:'F01',Title:'话捞定制帆布包',M_Discount:'20',Pic:'pic/f01.png'}";
    static final String F02 = "{ID:'F02',Title:'便携充电宝 10000mAh',M_Discount:'80',Pic:'pic/f02.png'}";

    /** The order screen for these goods (opened as the free-order list opens it) once it shows the postage to a new address. */
    static OrderActivity orderScreen(String goods, Intent extras) {
        AddressActivity list = open(AddressActivity.class, new Intent());
        addAddress(list, "张三", "13912345678", "软件园二期3号");
        DaoHelper.getInstance().setDefaultAddressBean(null); // an earlier test's account's, until the order screen reads this one's
        OrderActivity order = open(OrderActivity.class, extras.putExtra("commBean", new Gson().fromJson(goods, GoodsBean.class)));
        // the submit button turns active once the postage is in
        TestSupport.idleUntil(() -> shadowOf(order.findViewById(R.id.tv_order_sure).getBackground()).getCreatedFromResId() == R.drawable.jiesuan, 10000);
        return order;
    }

    /** Orders F02 for a new user with 100 coins; Alipay answers "paid", no paid notice reaches the server yet. Returns the order number. */
    static String placeOrder(String mobile) {
        withCoins(mobile, "100");
        OrderActivity order = orderScreen(F02, new Intent());
        alipayAnswers("9000");
        click(root(order), R.id.tv_order_sure);
        waitStarted(order, MyOrderActivity.class);
        return DaoHelper.getInstance().getOrderNum();
    }

    /** Clicks the tab with this title and returns its page (the pager's fragments are tagged by position). */
    static View tab(FragmentActivity a, String title, int position) {
        if (!clickText(root(a), title)) throw new AssertionError("no tab " + title);
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
    }

    /** Clicks the view showing this text in the newest open dialog that has one. */
    static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && clickText(shown.get(i).getWindow().getDecorView(), text)) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no open dialog shows " + text);
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
