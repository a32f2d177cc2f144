package com.fm.mxemail;

import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.utils.LifecycleMonitor;
import com.fm.mxemail.utils.LocationUtils;
import com.fm.mxemail.utils.Tool;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** What a new start of the app forgets and a test's sandbox keeps from the tests before it. */
public final class FreshStart {
    private FreshStart() {
    }

    /** No tap, cached data or device location of an earlier test is remembered. */
    public static void forgetEarlierTests() {
        forgetTaps();
        ((Map<?, ?>) ReflectionHelpers.getField(DataHolder.getInstance(), "data")).clear();
        ReflectionHelpers.setStaticField(LocationUtils.class, "instance", null);
    }

    /** No tap of an earlier test counts for the app's guards against double taps (they read the wall clock). */
    public static void forgetTaps() {
        ReflectionHelpers.setStaticField(Tool.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(Tool.class, "lastClickTimeTwo", Long.MIN_VALUE / 2);
    }

    /**
     * A new EventBus, as a new process has: Robolectric empties the main looper between tests, and
     * with it a delivery from another thread that the bus had queued there; that bus then waits for it
     * for good and hands nothing more from other threads (a session socket's frames) to the screens.
     */
    public static void newEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** No screen of an earlier test counts as started for the app's foreground/background monitor (a static count). */
    public static void noScreenStarted() {
        ReflectionHelpers.setField(LifecycleMonitor.getInstance(), "resumeActivityCount", 0);
    }
}
