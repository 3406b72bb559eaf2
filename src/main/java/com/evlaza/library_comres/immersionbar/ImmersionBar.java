package com.evlaza.library_comres.immersionbar;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per activity (the status bar helper of that screen); destroy() drops it when the
 * activity closes.
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> sBars = new HashMap<>();

    private final String mKey;

    private ImmersionBar(String key) {
        mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        String key = activity.getClass().getName() + "@" + System.identityHashCode(activity);
        ImmersionBar bar = sBars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(key);
            sBars.put(key, bar);
        }
        return bar;
    }

    public void destroy() {
        sBars.remove(mKey);
    }
}
