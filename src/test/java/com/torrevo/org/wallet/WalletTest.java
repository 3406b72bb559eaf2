package com.torrevo.org.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrevo.org.AppTest;
import com.torrevo.org.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the wallet tests share: the login as the app leaves it, and short screen helpers. */
abstract class WalletTest extends AppTest {

    /** Logged in as the login screen leaves it: the user record, and the phone as the attribution. */
    static LoginBean login(String mobile) {
        LoginBean bean = loggedIn(mobile);
        attribute(mobile);
        return bean;
    }

    /** Logged in as an account already on the server, with its current record. */
    static void switchTo(String mobile) {
        refresh(mobile);
        attribute(mobile);
    }

    private static void attribute(String mobile) {
        AttributionBean attribution = new AttributionBean();
        attribution.setPhone(mobile);
        DaoHelper.getInstance().setAttributionBean(attribution);
    }

    /** Stores the server's current user record, as the Me tab does on each refresh. */
    static void refresh(String mobile) {
        DaoHelper.getInstance().setLoginBean(new Gson().fromJson(server().user(mobile), LoginBean.class));
    }
    static <T extends Activity> T start(Class<T> screen) { return Robolectric.buildActivity(screen).setup().get(); }
    static <T extends Activity> T start(Class<T> screen, Intent intent) { return Robolectric.buildActivity(screen, intent).setup().get(); }
    static void waitFor(BooleanSupplier done) { TestSupport.idleUntil(done, 10000); }
    static String toast() { return ShadowToast.getTextOfLatestToast(); }
    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }
    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }
    static void click(Activity a, int id) { a.findViewById(id).performClick(); }
    static int visibility(Activity a, int id) { return a.findViewById(id).getVisibility(); }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(list.getContext().getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the app started, which must be the given one. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
    static String userField(String mobile, String field) { return server().user(mobile).get(field).getAsString(); }

    /** The user's newest top-up or VIP order on the server. */
    static JsonObject lastPayOrder(String userId) {
        JsonObject last = null;
        for (JsonElement e : server().payOrders()) {
            if (e.getAsJsonObject().get("User_ID").getAsString().equals(userId)) last = e.getAsJsonObject();
        }
        return last;
    }

    /** An answer of the Alipay SDK. */
    static Map<String, String> alipay(String status, String result) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", status);
        m.put("result", result);
        return m;
    }
}
