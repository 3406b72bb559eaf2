package com.torrevo.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the whole run (ApiHelper keeps the first base URL
 * it is built with), pointed at through the stored base URL before each test, as the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StandInServer sServer;
    private static final AtomicInteger sPhones = new AtomicInteger();
    // the requests' steps scheduled on RxJava's workers (the call, then the reply on the main looper) and not yet run
    private static final AtomicInteger sRxSteps = new AtomicInteger();

    protected static synchronized StandInServer server() {
        if (sServer == null) {
            sServer = StandInServer.start(0);
        }
        return sServer;
    }

    @Before
    public void pointAppAtServer() {
        DaoHelper.getInstance().setBaseUrl(server().baseUrl());
        // DaoHelper keeps the first test's context, so its stored login outlives that test: each test starts logged out.
        DaoHelper.getInstance().setLoginBean(null);
        noRecentTap();
        // FileProvider keeps the roots of the first test's files directories; each test has its own.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        sRxSteps.set(0);
        RxJavaHooks.setOnScheduleAction(step -> {
            sRxSteps.incrementAndGet();
            return () -> {
                try {
                    step.call();
                } finally {
                    sRxSteps.decrementAndGet();
                }
            };
        });
    }

    /**
     * Lets the replies still on their way land in this test: in the next one they would store this test's
     * account over that test's. Gives up after five seconds (a step whose request was cancelled never runs).
     */
    @After
    public void letRepliesLand() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; sRxSteps.get() > 0 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for this toast, shown at some point of this test: a reply to an earlier screen may toast after it. */
    protected static void waitToast(String text) {
        TestSupport.idleUntil(() -> ShadowToast.showedToast(text), 10000);
    }

    /**
     * No tap within the last second: Util.isFastClick (a double-tap guard on the wall clock, kept in a
     * static) would drop the next tap, whether the last one came from an earlier test or from a screen
     * resuming a moment ago.
     */
    protected static void noRecentTap() {
        try {
            Field lastTap = Util.class.getDeclaredField("sLastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent starting this screen, waiting for the reply that starts it; other starts are skipped. */
    protected static Intent waitStarted(Activity a, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        TestSupport.idleUntil(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** A phone number no other test of this run uses (the server's state lasts the whole run). */
    protected static String newMobile() {
        return String.valueOf(13800000000L + sPhones.incrementAndGet());
    }

    /** An account on the server, stored as logged in the way the app stores the login reply. */
    protected static LoginBean loggedIn(String mobile) {
        server().addUser(mobile, "123456");
        LoginBean bean = new Gson().fromJson(server().user(mobile), LoginBean.class);
        DaoHelper.getInstance().setLoginBean(bean);
        return bean;
    }
}
