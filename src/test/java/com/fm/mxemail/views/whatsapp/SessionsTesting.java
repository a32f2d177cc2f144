package com.fm.mxemail.views.whatsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.zhangke.websocket.WebSocketHandler;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the session tests share: logging in with the seed account, opening the session page of
 * the messages tab the way a user does, and finding, typing and tapping what screens show.
 */
final class SessionsTesting {
    static final int PORT = 18080;
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private SessionsTesting() {
    }

    /** Logs in (demo / mx123456), opens the messages tab and its session page. */
    static MainActivity openSessionPage() throws InterruptedException {
        LoginActivity login = keep(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        Thread.sleep(600); // the login button ignores a second tap within 500 ms
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        main.findViewById(R.id.messageLay).performClick();
        // the session button shows once the company has WhatsApp accounts
        idleUntil(() -> main.findViewById(R.id.lly_rb2).getVisibility() == View.VISIBLE);
        assertTrue(main.findViewById(R.id.lly_rb2).performClick());
        idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return keep(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /** The next started activity, which must be of cls. */
    static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Destroys what a test opened, last first, and closes the session sockets. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the program itself
            }
        }
        OPENED.clear();
        WebSocketHandler.removeWebSocket("WebSocket_WA_Personal");
        WebSocketHandler.removeWebSocket("WebSocket_WA_Company");
    }

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper while requests and socket frames come in, until done or 20 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s, counted in steps of the loop
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Lays the window out at phone size, so lists make their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The shown TextView whose text is text, or null. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows text, then gives its view. */
    static TextView waitForText(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> {
            layout(activity);
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
        TextView found = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("the screen does not show \"" + text + "\"", found);
        return found;
    }

    /** The list row around the shown text: the nearest view that holds a view of id. */
    static View rowOf(Activity activity, String text, int id) throws InterruptedException {
        View view = waitForText(activity, text);
        while (view != null && view.findViewById(id) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("no row around \"" + text + "\"", view);
        return view;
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
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the nearest view around the shown text that takes taps. */
    static void tapText(Activity activity, String text) throws InterruptedException {
        View view = waitForText(activity, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing takes a tap on \"" + text + "\"", view);
        assertTrue(view.performClick());
        idle();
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

    /** Lays the dialog out at phone size, so lists make their rows. */
    static void layout(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Waits until the dialog shows text, then gives its view. */
    static TextView waitForText(Dialog dialog, String text) throws InterruptedException {
        View root = dialog.getWindow().getDecorView();
        idleUntil(() -> {
            layout(dialog);
            return findText(root, text) != null;
        });
        TextView found = findText(root, text);
        assertNotNull("the dialog does not show \"" + text + "\"", found);
        return found;
    }

    /** Taps the nearest view around the text shown in any window (a popup's item). */
    static void tapInAnyWindow(String text) throws InterruptedException {
        idleUntil(() -> shownInAnyWindow(text) != null);
        View view = shownInAnyWindow(text);
        assertNotNull("no window shows \"" + text + "\"", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the nearest view around the text the dialog shows that takes taps. */
    static void tapText(Dialog dialog, String text) throws InterruptedException {
        View view = waitForText(dialog, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing takes a tap on \"" + text + "\"", view);
        assertTrue(view.performClick());
        idle();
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
