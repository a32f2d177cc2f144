package com.fm.mxemail.views.mail;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the mail tests share: the backend stand-in, the login with the seed account (demo /
 * mx123456) to the main screen, whose tab 0 is the mail list, the screens the program opens,
 * reading and tapping what the screen shows.
 */
final class MailTesting {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private MailTesting() {
    }

    static BackendServer startBackend() throws Exception {
        return BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
    }

    /** Logs in and opens the main screen; it starts on tab 0, the mail list. */
    static MainActivity openMailList() throws InterruptedException {
        LoginActivity login = keep(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        // the login button ignores a tap within 500 ms of the one before
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /** Waits (running the main looper) for the next started activity, which must be of cls. */
    static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Opens the activity with the intent as the system hands it over: marshalled, so the extras
     * are copies (the test host would otherwise share the caller's objects).
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(cls.getClassLoader());
        ActivityController<T> controller = Robolectric.buildActivity(cls, delivered);
        keep(controller);
        return controller.setup().get();
    }

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Destroys the screens a test opened, so none stays registered on the EventBus. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the program itself
            }
        }
        OPENED.clear();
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

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper while the requests go on the io threads, until done or 20 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s, counted in steps of the loop
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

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

    /** The list row that shows text: the nearest view around it that holds a view of id. */
    static View rowOf(Activity activity, String text, int id) throws InterruptedException {
        View view = waitForText(activity, text);
        while (view != null && view.findViewById(id) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("no row around \"" + text + "\"", view);
        return view;
    }

    /** Taps the list row that shows text: the view of id (the row's tap target) in the nearest row around it. */
    static void tapRow(Activity activity, String text, int id) throws InterruptedException {
        assertTrue(rowOf(activity, text, id).findViewById(id).performClick());
        idle();
    }

    /** Taps the text the dialog shows. */
    static void tapText(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View view = findText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("the dialog has no \"" + text + "\" to tap", view);
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the shown text: the nearest view around it that takes clicks. */
    static void tapText(Activity activity, String text) throws InterruptedException {
        View view = waitForText(activity, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing takes a tap on \"" + text + "\"", view);
        assertTrue(view.performClick());
        idle();
    }
}
