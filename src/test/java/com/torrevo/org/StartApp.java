package com.torrevo.org;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.Splash2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static com.torrevo.org.TestSupport.idleFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: Robolectric plays the phone. It starts the stand-in server and points the app at
 * it (AppTest), launches the manifest's launcher activity, runs the main looper past the splash, follows the
 * activities it starts, and prints the activity showing and the text visible on its screen.
 * Run: mvn -o -q -B test-compile exec:exec@start
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends AppTest {

    /** The intro video's length, as the phone's player would report it (Robolectric decodes no video). */
    private static final int INTRO_MS = 3000;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server().baseUrl());
        String video = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.splash_video;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(INTRO_MS, 0));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity shown = start(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        idleFor(3000);
        shown = follow(shown);
        if (shown instanceof Splash2Activity) {
            // The first run's intro: the GIF, then the video; at its end "进入" opens the app.
            idleFor(2000);
            print(shown);
            idleFor(INTRO_MS);
            print(shown);
            shown.findViewById(R.id.tv_start).performClick();
            shown = follow(shown);
        }
        if (shown instanceof MainActivity) {
            // The home tab fills from the server's replies, which arrive on worker threads.
            final Activity main = shown;
            TestSupport.idleUntil(() -> {
                idleFor(100);
                RecyclerView goods = main.findViewById(R.id.rc_shop_goods);
                return goods != null && goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1;
            }, 30000);
            idleFor(1000);
        }
        print(shown);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity this one started, brought to the front as Android would; this one if none. */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? from : start(next);
    }

    private static void print(Activity activity) {
        System.out.println("=== showing: " + activity.getClass().getName());
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        for (String line : lines) {
            System.out.println("  " + line);
        }
    }

    /** The non-empty texts of the views shown within the screen, in layout order. */
    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) out.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
