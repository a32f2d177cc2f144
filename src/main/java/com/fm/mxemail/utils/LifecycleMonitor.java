/*
 * Tracks whether the app is in the foreground by counting activities that have started but not
 * stopped, and posts EventBus events when that count moves between zero and one. getInstance
 * lazily creates one shared instance. register adds a new callback on every call, and all of them
 * update the same counter. The nested adapter supplies empty lifecycle methods, so the anonymous
 * subclass overrides only start and stop.
 */
package com.fm.mxemail.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.workbench.activity.WriteLogActivity;

import org.greenrobot.eventbus.EventBus;

public class LifecycleMonitor {
    private static LifecycleMonitor lifecycleHelper;
    /**
     * Activities between onActivityStarted and onActivityStopped; zero means nothing of the app is
     * visible.
     */
    private int resumeActivityCount = 0;

    public static LifecycleMonitor getInstance() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new LifecycleMonitor();
        }
        return lifecycleHelper;
    }

    public void register(Application application) {
        if (null != application) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
                // The post-increment compares the old value, so only a start from zero runs the
                // branch. The activity that brought the app forward picks the event:
                // SendMailActivity asks for the draft to be deleted, and MainActivity asks the
                // session socket to reconnect.
                @Override
                public void onActivityStarted(Activity activity) {
                    //把同一时间只存在一个的可见activity数量，从0变为1时执行的事件
                    if (resumeActivityCount++ == 0) {
                        Log.e("tag", "后台 --> 前台" + resumeActivityCount);
                        if (activity.getClass() == SendMailActivity.class) {
                            // Any sticky copy of the event class is removed before a plain post,
                            // so a subscriber registered later cannot pick up a stale one.
                            EventBus.getDefault().removeStickyEvent(EventUtils.DeleteDraftMailEvent.class);
                            EventBus.getDefault().post(new EventUtils.DeleteDraftMailEvent());
                        }
                        if (activity.getClass() == MainActivity.class) {
                            EventBus.getDefault().removeStickyEvent(EventUtils.SessionSocketReConnectEvent.class);
                            EventBus.getDefault().post(new EventUtils.SessionSocketReConnectEvent());
                        }

                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The pre-decrement tests the new value, so this runs when the last visible
                    // activity stops. That activity's class picks the event. For example, leaving
                    // from WriteLogActivity posts SaveWriteLogEvent, and leaving from MainActivity
                    // disconnects the session socket.
                    if (--resumeActivityCount == 0) {
                        Log.e("tag", "前台 --> 后台" + resumeActivityCount);
                        //把同一时间只存在一个的可见activity数量，从1变为0时执行的事件

                        if (activity.getClass() == SendMailActivity.class) {
                            EventBus.getDefault().removeStickyEvent(EventUtils.SaveDraftMailEvent.class);
                            EventBus.getDefault().post(new EventUtils.SaveDraftMailEvent());
                        }
                        if (activity.getClass() == WriteLogActivity.class) {
                            EventBus.getDefault().removeStickyEvent(EventUtils.SaveWriteLogEvent.class);
                            EventBus.getDefault().post(new EventUtils.SaveWriteLogEvent());
                        }
                        if (activity.getClass() == MainActivity.class) {
                            EventBus.getDefault().removeStickyEvent(EventUtils.SessionSocketDisConnectEvent.class);
                            EventBus.getDefault().post(new EventUtils.SessionSocketDisConnectEvent());
                        }
                    }
                }
            });
        }
    }


    /**
     * The no-op base lets callers override only the callbacks they need, as register does with
     * start and stop.
     */
    public static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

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

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }
}
