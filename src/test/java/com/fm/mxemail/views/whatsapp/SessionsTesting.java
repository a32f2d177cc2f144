package com.fm.mxemail.views.whatsapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.Testing;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the session tests add to the shared helpers: opening the session page of the messages tab
 * the way a user does, its account row, popup windows, the app going to the background and back.
 */
final class SessionsTesting extends Testing {
    private SessionsTesting() {
    }

    /** Logs in (demo / mx123456), opens the messages tab and its session page. */
    static MainActivity openSessionPage() throws InterruptedException {
        MainActivity main = loginToMain();
        main.findViewById(R.id.messageLay).performClick();
        // the session button shows once the company has WhatsApp accounts
        idleUntil(() -> main.findViewById(R.id.lly_rb2).getVisibility() == View.VISIBLE);
        assertTrue(main.findViewById(R.id.lly_rb2).performClick());
        idle();
        return main;
    }

    /** Taps the account of the session page's account row. */
    static void tapAccount(Activity main, String name) throws InterruptedException {
        View accounts = main.findViewById(R.id.rv_account);
        idleUntil(() -> {
            layout(main);
            return findText(accounts, name) != null;
        });
        View view = findText(accounts, name);
        assertNotNull("no account \"" + name + "\"", view);
        tap(view);
    }

    /** The shown view with the text in any window of the app, popup windows included. */
    @SuppressWarnings("unchecked")
    static View shownInAnyWindow(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
                View found = findText(root, text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the nearest view around the text shown in any window (a popup's item). */
    static void tapInAnyWindow(String text) throws InterruptedException {
        idleUntil(() -> shownInAnyWindow(text) != null);
        View view = shownInAnyWindow(text);
        assertNotNull("no window shows \"" + text + "\"", view);
        tap(view);
    }

    /**
     * The app goes to the background (the home button): what has finished is gone by then (the
     * test host does not end it by itself), the rest pauses and stops, last first.
     */
    static void toBackground() {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isFinishing()) {
                OPENED.get(i).pause().stop();
            }
        }
        idle();
    }

    /** The app comes back to the front with activity. */
    static void toForeground(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                controller.restart().resume();
            }
        }
        idle();
    }
}
