package com.shy.andbase;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.shy.andbase.AndBaseActivity (AndBase, a private base library served nowhere):
 * an AppCompatActivity keeping the list of open activities.
 */
public class AndBaseActivity extends AppCompatActivity {

    private static final List<Activity> sActivities = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every listed activity but the one named MainActivity and the caller.
     */
    public void killIgnoreMainActivity() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity != this && !"MainActivity".equals(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }
}
