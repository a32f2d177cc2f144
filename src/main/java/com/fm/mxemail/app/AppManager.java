/*
 * Keeps a list of the open activities in the order they were created. App registers the single
 * instance for lifecycle callbacks; only the created and destroyed callbacks change the list, and
 * currentActivity() reads its last entry.
 */
package com.fm.mxemail.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (App registers it).
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** The top activity, or null when none is open or it is not a FragmentActivity. */
    public FragmentActivity currentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // The last entry is the most recently created activity that is still alive, since entries
        // are added in creation order and are not moved when an older activity comes back to the
        // front.
        Activity top = activities.get(activities.size() - 1);
        return top instanceof FragmentActivity ? (FragmentActivity) top : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove(Object) drops the matching entry; an activity that was never added leaves the
        // list unchanged.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
