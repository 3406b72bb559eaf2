package com.torrevo.org.games;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrevo.org.AppTest;
import com.torrevo.org.activity.MainActivity;

import org.robolectric.Robolectric;

import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in, game and free-order tests' helpers: accounts, the home screen, what a screen shows or starts. */
abstract class GamesTest extends AppTest {

    /** A logged-in account with this member level and these coins. */
    static String account(int level, String coins) {
        String mobile = newMobile();
        server().addUser(mobile, "123456");
        server().setLevel(mobile, level);
        server().setBalance(mobile, coins, null, null);
        loggedIn(mobile);
        return mobile;
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFromSplash", true)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen a starts (waiting for a reply that starts it), checked to be this one. */
    static Intent started(Activity a, Class<? extends Activity> screen) {
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
