package com.torrevo.org.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.activity.LoginActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.SearchActivity;
import com.torrevo.org.activity.Splash2Activity;
import com.torrevo.org.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static com.torrevo.org.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screens on a phone of 360 by 740 dp, laid out and drawn as on a device: walked by touch from the
 * launcher, each control the code listens to or types into has a size, lies on the screen and is the view a
 * touch at its centre lands on.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTest {

    @Test
    public void theFirstScreensAreUsableByTouch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(2000);
        Intent intro = shadowOf(start).getNextStartedActivity();
        String video = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.splash_video;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class, intro).setup().get();
        idleFor(5000);
        assertUsable(splash);
        touch(splash, splash.findViewById(R.id.tv_start));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup().get();
        idleFor(1000);

        // The home tab, once the privacy tip is answered.
        touch(main, main.findViewById(R.id.iv_tip_yes));
        assertUsable(main);
        touch(main, main.findViewById(R.id.rl_search_shopping));
        assertUsable(Robolectric.buildActivity(SearchActivity.class, next(main, SearchActivity.class)).setup().get());
        touch(main, main.findViewById(R.id.iv_sign));
        assertUsable(Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get());

        // The dial pad over the tabs: its keys type into the field.
        touch(main, main.findViewById(R.id.iv_open_dial));
        assertUsable(main, main.findViewById(R.id.layout_main_dial_root));
        touch(main, main.findViewById(R.id.btn_dial_digist_1));
        touch(main, main.findViewById(R.id.btn_dial_digist_0));
        assertEquals("10", ((EditText) main.findViewById(R.id.ed_dial_input)).getText().toString());
        touch(main, main.findViewById(R.id.iv_dail_back));
        assertEquals(View.GONE, main.findViewById(R.id.layout_main_dial_root).getVisibility());

        // The other two tabs.
        touch(main, main.findViewById(R.id.layout_main_menu_1_ll));
        assertTrue(main.findViewById(R.id.rlv_taocode).isShown());
        assertUsable(main);
        touch(main, main.findViewById(R.id.layout_main_menu_4_ll));
        assertTrue(main.findViewById(R.id.tv_code_invite).isShown());
        // The tab's guide on the first visit.
        touch(main, main.findViewById(R.id.person_guide_sure_iv));
        assertUsable(main);
    }

    /** The screen this one started, as Android would bring it up. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** A finger's tap at the centre of the view, through the window as the screen dispatches it. */
    private static void touch(Activity activity, View view) {
        List<String> faults = new ArrayList<>();
        check(activity.getWindow().getDecorView(), view, faults);
        assertTrue(faults.toString(), faults.isEmpty());
        noRecentTap();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(500);
    }

    /** Every control shown on the screen: the views with a click listener and the fields. */
    private static void assertUsable(Activity activity) {
        assertUsable(activity, activity.getWindow().getDecorView());
    }

    /** Every control shown in this part of the screen, which lies over the rest. */
    private static void assertUsable(Activity activity, View part) {
        idleFor(1000);
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        collect(root, part, faults);
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void collect(View root, View view, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.hasOnClickListeners() || view instanceof EditText) check(root, view, faults);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(root, ((ViewGroup) view).getChildAt(i), faults);
        }
    }

    /** 0 px, off the screen, or under another view at its centre; a scroller's row may lie beyond its edge. */
    private static void check(View root, View view, List<String> faults) {
        Rect shown = new Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            faults.add(name(view) + " is 0 px");
        } else if (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight()) {
            if (!inScroller(view)) faults.add(name(view) + " is off the screen");
        } else {
            View touched = hit(root, shown.centerX(), shown.centerY());
            if (!within(touched, view)) faults.add(name(view) + " is covered by " + name(touched));
        }
    }

    private static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager) return true;
        }
        return false;
    }

    /** Whether the touched view is the control or lies inside it. */
    private static boolean within(View touched, View control) {
        for (View v = touched; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return true;
        }
        return false;
    }

    /** The deepest view drawn last at this point of the window, as a touch finds it. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = hit(group.getChildAt(i), x, y);
                if (child != null) return child;
            }
        }
        return view;
    }
}
