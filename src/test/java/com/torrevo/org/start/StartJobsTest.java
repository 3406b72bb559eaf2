/*
 * Checks where a launch leads, using the first-install flag kept in the DaoHelper singleton.
 * startedAfterSplash runs StartActivity for two seconds and returns the Intent it started, so each
 * call is one launch that reads whatever the flag holds at that moment. On the first run the first
 * launch clears the flag and opens Splash2Activity. There the intro video, whose length is handed
 * to Robolectric's media player, hides the buttons until it ends, and the start button hands on to
 * MainActivity with isFromSplash set. A later launch goes straight to MainActivity, which then
 * plays its own GIF and start picture before showing the tabs.
 */
package com.torrevo.org.start;

import android.content.Intent;
import android.view.View;

import com.evlaza.library_comres.dao.DaoHelper;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.Splash2Activity;
import com.torrevo.org.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import static com.torrevo.org.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launching the app, on the first run through the intro, later straight to the main screen. */
public class StartJobsTest extends AppTest {

    /**
     * Length in ms given to the shadow player; each wait of VIDEO_MS + 100 carries the clock just
     * past the video's end.
     */
    private static final int VIDEO_MS = 3000;

    /**
     * One launch: builds and resumes StartActivity, runs the clock 2 s, requires it to be
     * finishing, and returns the next Intent it started, whose component tells which screen the
     * launch chose.
     */
    private static Intent startedAfterSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(2000);
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheIntroOnceThenTheMainScreen() {
        Intent intro = startedAfterSplash();
        assertEquals(Splash2Activity.class.getName(), intro.getComponent().getClassName());
        // The first launch has already cleared the flag, which is why the second launch at the end
        // of this test skips the intro.
        assertFalse(DaoHelper.getInstance().isFirstInstall());
        // The app registered with the push service at start.
        assertFalse(DaoHelper.getInstance().getDeviceToken().isEmpty());

        // Robolectric decodes no video: its player is told the intro's length.
        String video = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.splash_video;
        // Must be registered before Splash2Activity is set up, so its player prepares the resource
        // with a 3000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class, intro).setup().get();
        View buttons = splash.findViewById(R.id.ll_bottom);
        // 1.6 s in, the video is still playing, so its frame shows and the buttons stay hidden.
        idleFor(1600);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ff_video).getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());
        // 1600 + 3100 = 4700 ms in all, past the 3000 ms video, so the buttons are back.
        idleFor(VIDEO_MS + 100);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        // Replay hides the buttons until the video ends again.
        splash.findViewById(R.id.tv_replay).performClick();
        // Checked with no idling after the click, so hiding the buttons happens inside the click
        // itself.
        assertEquals(View.GONE, buttons.getVisibility());
        idleFor(VIDEO_MS + 100);
        assertEquals(View.VISIBLE, buttons.getVisibility());

        splash.findViewById(R.id.tv_start).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // This extra is what lets MainActivity skip its start animation, as the two GONE checks
        // below show.
        assertTrue(main.getBooleanExtra("isFromSplash", false));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // After the intro the main screen opens on the home tab without its own start animation.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_gif).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_start_img).getVisibility());
        assertTrue(activity.findViewById(R.id.tl_category).isShown());

        // The next launch skips the intro.
        assertEquals(MainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    @Test
    public void laterRunOpensTheMainScreenWithItsStartAnimation() {
        // Cleared before the launch, so StartActivity routes straight to MainActivity.
        DaoHelper.getInstance().setIsFirstInstall(false);
        Intent main = startedAfterSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra is absent here and reads as its default, false, so MainActivity plays its
        // start animation.
        assertFalse(main.getBooleanExtra("isFromSplash", false));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View gif = activity.findViewById(R.id.ll_gif);
        View picture = activity.findViewById(R.id.main_start_img);
        assertEquals(View.VISIBLE, gif.getVisibility());
        // The GIF for 1.6 s, then the start picture for 1 s.
        idleFor(3000);
        // 3000 ms is more than 1.6 s + 1 s = 2.6 s, so both the GIF and the picture are gone by
        // now.
        assertEquals(View.GONE, gif.getVisibility());
        assertEquals(View.GONE, picture.getVisibility());
        assertTrue(activity.findViewById(R.id.tl_category).isShown());
    }
}
