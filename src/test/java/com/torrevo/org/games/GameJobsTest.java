package com.torrevo.org.games;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.BallsBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.torrevo.org.R;
import com.torrevo.org.activity.GameActivity;
import com.torrevo.org.activity.GameCenterActivity;
import com.torrevo.org.activity.MainActivity;
import com.torrevo.org.activity.OrderActivity;
import com.torrevo.org.activity.PayCenterActivity2;
import com.torrevo.org.views.BallRoteView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.torrevo.org.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ball game's levels, kept by the server, and the prizes of checkpoints 3, 4 and 5. */
public class GameJobsTest extends GamesTest {

    /**
     * Home › game icon › play levels 1 to 3 (a missed shot is tried again: the server starts the
     * level anew) › the level-3 prize can be claimed (order screen, postage only).
     */
    @Test
    public void playThreeLevelsAndClaimThePrize() {
        account(1, "0.00");
        GameCenterActivity center = centerFromHome();
        center.findViewById(R.id.img_success1).performClick();          // no prize yet
        assertNull(shadowOf(center).getNextStartedActivity());

        center.findViewById(R.id.img_sure).performClick();
        GameActivity game = open(GameActivity.class, started(center, GameActivity.class));
        BallRoteView balls = game.findViewById(R.id.ballRoteView);
        balls.draw(new Canvas());
        balls.performClick();                                           // a ball sits at the gun: missed
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, balls.getVisibility());
        popup().getContentView().findViewById(R.id.img_sure_next).performClick();   // try again
        idleUntil(() -> balls.getVisibility() == View.VISIBLE, 10000);
        assertFalse(popup().isShowing());
        shoot(balls);                                                   // level 1: one ball
        next();
        shoot(balls);                                                   // level 2: two balls
        shoot(balls);
        next();
        shoot(balls);                                                   // level 3: two balls
        shoot(balls);
        idleUntil(() -> popup().isShowing(), 10000);

        GameCenterActivity back = centerScreen(new Intent());            // the centre reads the prizes again
        back.findViewById(R.id.img_success1).performClick();
        Intent claim = started(back, OrderActivity.class);
        assertTrue(claim.getBooleanExtra("isGame", false));
        GoodsBean prize = (GoodsBean) claim.getSerializableExtra("commBean");
        assertEquals("GG3", prize.ID);
        assertEquals("L3", prize.PointId);
        back.findViewById(R.id.img_success3).performClick();            // checkpoint 4 not reached
        assertNull(shadowOf(back).getNextStartedActivity());
        back.findViewById(R.id.img_sure).performClick();                // the next game is level 4
        assertEquals(3, started(back, GameActivity.class).getIntExtra("User_Point", -1));
    }

    /** An ordinary account gets the upgrade panel instead of a game; trial play needs no membership. */
    @Test
    public void ordinaryAccountsGetTheUpgradePanelAndTrialPlay() {
        account(0, "0.00");
        GameCenterActivity center = centerFromHome();
        center.findViewById(R.id.img_sure).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_lanzhuan).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.ll_enter).getVisibility());
        assertNull(shadowOf(center).getNextStartedActivity());
        center.findViewById(R.id.img_congzhi).performClick();
        started(center, PayCenterActivity2.class);
        center.findViewById(R.id.img_close).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_enter).getVisibility());

        // trial play: two short levels, then the game closes
        center.findViewById(R.id.img_try).performClick();
        GameActivity trial = open(GameActivity.class, started(center, GameActivity.class));
        BallRoteView balls = trial.findViewById(R.id.ballRoteView);
        shoot(balls);
        next();
        shoot(balls);
        next();
        assertTrue(trial.isFinishing());
    }

    /** The game screen brought back before the home reply has brought the levels again (the app restarted on it) closes. */
    @Test
    public void gameWithoutItsLevelsYetCloses() {
        account(1, "0.00");
        ComApp.Game_config = "";
        GameActivity game = open(GameActivity.class, new Intent());
        assertTrue(game.isFinishing());
    }

    /** Home › game icon (the home reply brings the game's levels) › the game centre. */
    private static GameCenterActivity centerFromHome() {
        MainActivity main = home();
        idleUntil(() -> !ComApp.Game_config.isEmpty(), 10000);
        main.findViewById(R.id.iv_shop_money).performClick();
        return centerScreen(started(main, GameCenterActivity.class));
    }

    /** The game centre once its prize list has arrived (the prize pictures are then set). */
    private static GameCenterActivity centerScreen(Intent intent) {
        GameCenterActivity center = open(GameCenterActivity.class, intent);
        idleUntil(() -> ((ImageView) center.findViewById(R.id.img_success1)).getDrawable() != null, 10000);
        return center;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The level-passed popup's "next". */
    private static void next() {
        idleUntil(() -> popup() != null && popup().isShowing(), 10000);
        popup().getContentView().findViewById(R.id.img_sure_next).performClick();
    }

    /** Lets the ring turn, frame by frame as the screen draws it, until no ball is at the gun; then shoots. */
    @SuppressWarnings("unchecked")
    private static void shoot(BallRoteView view) {
        try {
            Field f = BallRoteView.class.getDeclaredField("balls");
            f.setAccessible(true);
            for (int frame = 0; ; frame++) {
                view.draw(new Canvas());
                boolean clear = true;
                for (BallsBean b : (List<BallsBean>) f.get(view)) clear &= b.angle > 10 && b.angle < 350;
                if (clear) break;
                if (frame > 1000) throw new AssertionError("no gap came to the gun");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
