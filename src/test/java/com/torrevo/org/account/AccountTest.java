/*
 * Helpers shared by the account screens' tests, on top of AppTest. open builds and shows an
 * activity; type, text and click reach views by id. sendCode waits for the server's SMS code and
 * for the dialog to close. clickInDialog finds a text in the open dialogs and clicks it the way a
 * tap would. The Alibc login session is logged out before each test.
 */
package com.torrevo.org.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.torrevo.org.AppTest;
import com.torrevo.org.TestSupport;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The account area's screen helpers: open, type, click, wait for a toast, a started screen or a reply. */
abstract class AccountTest extends AppTest {

    /** No Taobao session left from another test: each job signs in through its own screen. */
    @Before
    public void signOutOfTaobao() {
        // The callbacks are empty and nothing waits for the logout to finish.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            public void onSuccess(int i, String s, String s1) { }
            public void onFailure(int i, String s) { }
        });
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned screen is laid
     * out.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) { return Robolectric.buildActivity(screen, intent).setup().get(); }
    static View root(Activity a) { return a.getWindow().getDecorView(); }

    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type; the view is null if the
        // fragment has not yet created it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void type(View root, int id, String text) { ((TextView) root.findViewById(id)).setText(text); }
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }
    static void click(View root, int id) { root.findViewById(id).performClick(); }

    /**
     * Registers a bare package with Robolectric's package manager, so a getPackageInfo lookup for
     * that name finds it.
     */
    static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Sends the SMS code from a screen and, once the reply is in, types the code the server sent. */
    static void sendCode(View root, int button, String mobile, int codeField) {
        click(root, button);
        // Waits until the server has recorded a code for this number and the latest dialog is
        // closed; the click must have shown a dialog, or getLatestDialog is null.
        TestSupport.idleUntil(() -> server().lastSmsCode(mobile) != null && !ShadowDialog.getLatestDialog().isShowing(), 10000);
        type(root, codeField, server().lastSmsCode(mobile));
    }

    /** Clicks the button or item showing this text in the newest open dialog that has one. */
    static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so a dialog on top wins over one beneath it that shows the same
        // text.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && clickText(shown.get(i).getWindow().getDecorView(), text)) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no open dialog shows " + text);
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View item = v;
            while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
            if (!(item.getParent() instanceof AdapterView)) return v.performClick();
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int pos = list.getPositionForView(item);
            return list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
