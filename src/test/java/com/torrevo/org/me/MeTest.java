package com.torrevo.org.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.TestSupport;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.fragment.PersonCenterFragment2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab area's helpers: open a screen, click, read, wait for a started screen, a toast or a dialog. */
abstract class MeTest extends AppTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) { return Robolectric.buildActivity(screen, intent).setup().get(); }
    static View root(Activity a) { return a.getWindow().getDecorView(); }
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }
    static void type(View root, int id, String text) { ((TextView) root.findViewById(id)).setText(text); }
    static void click(View root, int id) { root.findViewById(id).performClick(); }

    /** The Me tab's own views (other tabs reuse some of its ids). */
    static View me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonCenterFragment2) return f.getView();
        throw new AssertionError("no Me tab");
    }

    /** MainActivity on the Me tab of the logged-in user, its balance refresh from the server in. */
    static MainActivity meTab() {
        DaoHelper.getInstance().setAttributionBean(null);
        MainActivity main = open(MainActivity.class, new Intent());
        click(root(main), R.id.layout_main_menu_4_ll);
        TestSupport.idleUntil(() -> DaoHelper.getInstance().getAttributionBean() != null, 10000);
        return main;
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the item or button showing this text in the newest dialog. */
    static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AdapterView<?> list = list(root);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (find(item, text) != null) {
                list.performItemClick(item, i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        View v = find(root, text);
        if (v == null) throw new AssertionError("the dialog shows no " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AdapterView<?> list(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> f = list(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The web page at this address, as a browser would fetch it; it must be there. */
    static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
