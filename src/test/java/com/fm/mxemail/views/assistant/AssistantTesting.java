package com.fm.mxemail.views.assistant;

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
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;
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
 * What the assistant and kit tests share: the backend stand-in, the login with the seed account,
 * the screens the program opens, waiting for answers, finding and tapping what the screen shows.
 */
public final class AssistantTesting {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AssistantTesting() {
    }

    public static BackendServer startBackend() throws Exception {
        return BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
    }

    /** Logs in with demo / mx123456 and opens the main screen it leads to. */
    public static MainActivity loginToMain() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, null);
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
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /** Logs in and opens the assistant with the main screen's AI button. */
    public static AiAssistantActivity openAssistant() throws InterruptedException {
        MainActivity main = loginToMain();
        assertTrue(main.findViewById(R.id.lly_ai_assistant).performClick());
        AiAssistantActivity assistant = open(AiAssistantActivity.class, nextStarted(AiAssistantActivity.class));
        layout(assistant);
        return assistant;
    }

    /** Waits (running the main looper) for the next started activity, which must be of cls (any when null). */
    public static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        if (cls != null) {
            assertEquals(cls.getName(), started.getComponent().getClassName());
        }
        return started;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens a test opened, last first (the EventBus is one per process). */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the program itself
            }
        }
        OPENED.clear();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper while requests run on other threads, until done or 20 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s of real time, counted in steps: the screens move the test clock on as they stream
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Lays the window out at phone size, so lists make their rows. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The shown TextView whose text contains text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    /** All shown TextViews whose text contains text. */
    public static List<TextView> findTexts(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTexts(group.getChildAt(i), text, found);
            }
        }
        return found;
    }

    /** Waits until the screen shows text, then gives its view. */
    public static TextView waitForText(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> {
            layout(activity);
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
        TextView found = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("the screen does not show \"" + text + "\"", found);
        return found;
    }

    /** Taps the view (or the nearest one around it that takes clicks). */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + view, target);
        assertTrue(target.performClick());
        idle();
    }
}
