package com.torrevo.org.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrevo.org.AppTest;
import com.torrevo.org.TestSupport;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the shop tests. The shop screens blink their arrows with endless animations, which
 * would keep idle() drawing frames forever: here frames are drawn only as the clock moves.
 */
abstract class ShopTest extends AppTest {

    @Before
    public void drawFramesAsTimeMoves() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper a frame at a time until the condition holds. */
    static void until(BooleanSupplier done) {
        TestSupport.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        }, 30000);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A row of a list once it is laid out. */
    static View row(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
