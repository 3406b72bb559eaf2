package com.torrevo.org.games;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.BallsBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.torrevo.org.AppTest;
import com.torrevo.org.R;
import com.torrevo.org.activity.GameActivity;
import com.torrevo.org.activity.GameCenterActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.OrderActivity;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.views.BallRoteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J63: the ball game's levels, kept by the server, and the prizes of checkpoints 3, 4 and 5. */
public class GameJobsTest extends AppTest {

    /** Home › game icon › play levels 1 to 3 › the level-3 prize can be claimed (order screen, postage only). */
    @Test
    public void playThreeLevelsAndClaimThePrize() {
        String mobile = newMobile();
        server().addUser(mobile, "123456");
        server().setLevel(mobile, 1);
        loggedIn(mobile);
        ActivityController<GameCenterActivity> center = centerFromHome();

        // no prize yet
        center.get().findViewById(R.id.img_success1).performClick();
        assertNull(shadowOf(center.get()).getNextStartedActivity());

        center.get().findViewById(R.id.img_sure).performClick();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started(center.get())).setup().get();
        BallRoteView balls = game.findViewById(R.id.ballRoteView);
        shoot(balls);                               // level 1: one ball
        next();
        shoot(balls);                               // level 2: two balls
        shoot(balls);
        next();
        shoot(balls);                               // level 3: two balls
        shoot(balls);
        idleUntil(() -> popup() != null && popup().isShowing(), 10000);

        center.pause().resume();                    // back to the game centre
        idleUntil(() -> {
            center.get().findViewById(R.id.img_success1).performClick();
            return shadowOf(center.get()).peekNextStartedActivity() != null;
        }, 10000);
        Intent claim = shadowOf(center.get()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), claim.getComponent().getClassName());
        assertTrue(claim.getBooleanExtra("isGame", false));
        GoodsBean prize = (GoodsBean) claim.getSerializableExtra("commBean");
        assertEquals("GG3", prize.ID);
        assertEquals("L3", prize.PointId);
        assertEquals("0", prize.Money);

        // checkpoint 4 is not reached yet
        center.get().findViewById(R.id.img_success3).performClick();
        assertNull(shadowOf(center.get()).getNextStartedActivity());
        // the next game starts at level 4
        center.get().findViewById(R.id.img_sure).performClick();
        assertEquals(3, started(center.get()).getIntExtra("User_Point", -1));
    }

    /** A missed shot ends the level; trying again asks the server to start the same level. */
    @Test
    public void aMissedShotCanBeTriedAgain() {
        String mobile = newMobile();
        server().addUser(mobile, "123456");
        server().setLevel(mobile, 1);
        loggedIn(mobile);
        GameCenterActivity center = centerFromHome().get();
        center.findViewById(R.id.img_sure).performClick();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started(center)).setup().get();
        BallRoteView balls = game.findViewById(R.id.ballRoteView);
        balls.draw(new Canvas());
        balls.performClick();                       // a ball sits at the gun: hit
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, balls.getVisibility());
        popup().getContentView().findViewById(R.id.img_sure_next).performClick();
        idleUntil(() -> balls.getVisibility() == View.VISIBLE, 10000);
        assertTrue(!popup().isShowing());
        shoot(balls);                               // and now the level is passed
        idleUntil(() -> popup().getContentView().findViewById(R.id.img_suceess) != null, 10000);
    }

    /** An ordinary account gets the upgrade panel instead of a game; trial play needs no membership. */
    @Test
    public void ordinaryAccountsGetTheUpgradePanelAndTrialPlay() {
        loggedIn(newMobile());
        GameCenterActivity center = centerFromHome().get();
        center.findViewById(R.id.img_sure).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_lanzhuan).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.ll_enter).getVisibility());
        assertNull(shadowOf(center).getNextStartedActivity());
        center.findViewById(R.id.img_congzhi).performClick();
        assertEquals(PayCenterActivity2.class.getName(), started(center).getComponent().getClassName());
        center.findViewById(R.id.img_close).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_enter).getVisibility());

        // trial play: two short levels, then the game closes
        center.findViewById(R.id.img_try).performClick();
        GameActivity trial = Robolectric.buildActivity(GameActivity.class, started(center)).setup().get();
        BallRoteView balls = trial.findViewById(R.id.ballRoteView);
        shoot(balls);
        next();
        shoot(balls);
        popup().getContentView().findViewById(R.id.img_sure_next).performClick();
        assertTrue(trial.isFinishing());
    }

    /** Home › game icon (the home reply brings the game's levels) › the game centre. */
    private static ActivityController<GameCenterActivity> centerFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isFromSplash", true)).setup().get();
        idleUntil(() -> !ComApp.Game_config.isEmpty(), 10000);
        main.findViewById(R.id.iv_shop_money).performClick();
        return openCenter(shadowOf(main).getNextStartedActivity());
    }

    /** The game centre once its prize list has arrived (the prize pictures are then set). */
    private static ActivityController<GameCenterActivity> openCenter(Intent intent) {
        ActivityController<GameCenterActivity> c = Robolectric.buildActivity(GameCenterActivity.class, intent).setup();
        idleUntil(() -> ((ImageView) c.get().findViewById(R.id.img_success1)).getDrawable() != null, 10000);
        return c;
    }

    private static Intent started(android.app.Activity a) {
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
        return shadowOf(a).getNextStartedActivity();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The level-passed popup's "next level". */
    private static void next() {
        idleUntil(() -> popup() != null && popup().isShowing(), 10000);
        popup().getContentView().findViewById(R.id.img_sure_next).performClick();
    }

    /** Lets the ring turn, frame by frame as the screen draws it, until no ball is near the gun; then shoots. */
    private static void shoot(BallRoteView view) {
        Canvas frame = new Canvas();
        int frames = 0;
        do {
            view.draw(frame);
            if (++frames > 1000) throw new AssertionError("no gap came to the gun");
        } while (!clearOfTheGun(view));
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @SuppressWarnings("unchecked")
    private static boolean clearOfTheGun(BallRoteView view) {
        try {
            java.lang.reflect.Field f = BallRoteView.class.getDeclaredField("balls");
            f.setAccessible(true);
            for (BallsBean b : (List<BallsBean>) f.get(view)) {
                if (b.angle < 10 || b.angle > 350) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
