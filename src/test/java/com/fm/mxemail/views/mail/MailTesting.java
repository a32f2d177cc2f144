package com.fm.mxemail.views.mail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fm.mxemail.Testing;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.robolectric.android.controller.ActivityController;

/**
 * What the mail tests add to the shared helpers: the main screen after the login, whose tab 0 is
 * the mail list, the app ending in the background, tapping a list row.
 */
final class MailTesting extends Testing {
    private MailTesting() {
    }

    /** Logs in and opens the main screen; it starts on tab 0, the mail list. */
    static MainActivity openMailList() throws InterruptedException {
        return loginToMain();
    }

    /**
     * The user leaves the app and the system ends it later: the screens stop, the one in front
     * (opened last) last, as when the app goes to the background; then they are destroyed.
     */
    static void endInBackground() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop();
        }
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).destroy();
        }
        OPENED.clear();
    }

    /** Taps the list row that shows text: the view of id (the row's tap target) in the nearest row around it. */
    static void tapRow(Activity activity, String text, int id) throws InterruptedException {
        assertTrue(rowOf(activity, text, id).findViewById(id).performClick());
        idle();
    }
}
