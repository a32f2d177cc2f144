package com.fm.mxemail.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.utils.BadgeUtils;
import com.fm.mxemail.views.main.fragment.MessageFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push broadcasts it is registered for (new messages and notifications) and tells the
 * message page, when it is open, that something new arrived, so the page fetches its list again.
 * A tap on a notification opens the page its extras name (BadgeUtils.goAppointPage).
 */
public class MyReceiver extends BroadcastReceiver {
    /** The push service's broadcast for a tapped notification, and the extra holding its JSON. */
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Told about each received push (with the broadcast's action); the message page sets it while
     * it exists and clears it in onDestroy.
     */
    public interface MessageEvent {
        void onReceiveMessage(String s);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = intent.getStringExtra(EXTRA_EXTRA);
            if (extra != null && !extra.isEmpty()) {
                BadgeUtils.goAppointPage(context, extra);
            }
            return;
        }
        // the unread count of the main screen's messages tab is counted again
        EventBus.getDefault().post(new EventUtils.MessageNumEvent());
        MessageEvent listener = MessageFragment.msgEvent;
        if (listener != null) {
            listener.onReceiveMessage(intent.getAction());
        }
    }
}
