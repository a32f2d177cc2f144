package com.fm.mxemail.views.main;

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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests of the shell, settings, documents and web views share: logging in through the
 * login screen with the seed account, opening the screens the program opens, finding and tapping
 * what the screen shows.
 */
public final class ShellTesting {
    public static final int PORT = 18080;

    private ShellTesting() {
    }

    /** Logs in with the seed account (demo / mx123456) and opens the main screen it leads to. */
    public static MainActivity loginToMain() throws InterruptedException {
        LoginActivity login = keep(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        // the login button ignores a tap within 500 ms of the one before (Tool.isFastDoubleClick)
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        Intent main = nextStarted(MainActivity.class);
        return keep(Robolectric.buildActivity(MainActivity.class, main)).setup().get();
    }

    /** Waits (running the main looper) for the next started activity, which must be of cls. */
    public static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Opens the activity the way the intent asks for it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return keep(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /**
     * Destroys the screens a test opened, last first, so that none stays registered on the
     * EventBus (one per process) for the next test.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the program itself
            }
        }
        OPENED.clear();
        // the app's guards against double taps (Tool.isFastDoubleClick) keep one clock for all
        // screens: the next test's first tap must not come within 500 ms of this test's last
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper while the requests go on the io threads, until done or 20 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s, counted in steps of the loop
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /**
     * Lays the window out at phone size, so lists make their rows. The looper runs first: its
     * next layout pass would shrink the window back to Robolectric's small default screen.
     */
    public static void layout(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown TextView whose text is text, or null. */
    public static TextView findText(View view, String text) {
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

    /** Waits until the screen shows text (the answer of a request), then gives its view. */
    public static TextView waitForText(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> {
            layout(activity);
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
        layout(activity);
        TextView found = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("the screen does not show \"" + text + "\"", found);
        return found;
    }

    /** Taps the shown text: the nearest view around it that takes clicks. */
    public static void tapText(Activity activity, String text) throws InterruptedException {
        tap(waitForText(activity, text));
    }

    /** Taps the text the dialog shows. */
    public static void tapText(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View found = findText(root, text);
        assertNotNull("the dialog does not show \"" + text + "\"", found);
        tap(found);
    }

    /** The list row that shows text: the nearest view around it that holds a view of id. */
    public static View rowOf(Activity activity, String text, int id) throws InterruptedException {
        View view = waitForText(activity, text);
        while (view != null && view.findViewById(id) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("no row around \"" + text + "\"", view);
        return view;
    }

    private static void tap(View view) {
        CharSequence text = ((TextView) view).getText();
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing takes a tap on \"" + text + "\"", view);
        assertTrue(view.performClick());
        idle();
    }
}
