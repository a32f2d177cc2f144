package com.fm.mxemail.views.find;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.https.HttpManager;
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

/** What the Find tests share: the backend stand-in, the login, waiting, and reading the screen. */
final class FindTesting {
    private FindTesting() {
    }

    /** Starts the stand-in on the app's port; other test runs on this machine may hold it a while. */
    static BackendServer startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
            } catch (java.net.BindException busy) {
                if (attempt == 120) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Logs in through the login screen with the seed account (demo / mx123456). */
    static void login() throws InterruptedException {
        login("demo");
    }

    /** Logs in with a seed account (password mx123456); returns the main screen it starts. */
    static Intent login(String account) throws InterruptedException {
        // a new http client: connections kept from the previous test lead to a stand-in that is gone
        HttpManager.getInstance().setBaseUrl();
        Application app = ApplicationProvider.getApplicationContext();
        // a second try when the first tap got no answer (on a machine shared with other test runs)
        for (int attempt = 0; attempt < 2 && shadowOf(app).peekNextStartedActivity() == null; attempt++) {
            LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
            Dialog privacy = ShadowDialog.getLatestDialog();
            privacy.findViewById(R.id.ok).performClick();
            idle();
            ((EditText) login.findViewById(R.id.phone)).setText(account);
            ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
            // agree to the terms (the box keeps an earlier agreement)
            CompoundButton agree = login.findViewById(R.id.checkNotice);
            if (!agree.isChecked()) {
                agree.performClick();
            }
            com.fm.mxemail.FreshStart.forgetEarlierTests();
            login.findViewById(R.id.longin).performClick();
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        }
        return nextStarted(MainActivity.class);
    }

    /** The next activity the app started; it must be of cls. */
    static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The next intent the app started (of a screen that may belong to another area). */
    static Intent nextStartedIntent() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        return started;
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so none of them hears the events of the next test. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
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

    /** Lays the view out on a phone-sized screen and returns the texts it shows. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 3, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row of the list that shows part (waiting for it a while). */
    static View rowShowing(ViewGroup list, String part) throws InterruptedException {
        View[] row = new View[1];
        idleUntil(() -> {
            texts(list.getRootView());
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (shows(texts(list.getChildAt(i)), part)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        if (row[0] == null) {
            throw new AssertionError("no row shows " + part + "; shown: " + texts(list.getRootView())
                    + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return row[0];
    }

    static boolean shows(List<String> texts, String part) {
        return texts.stream().anyMatch(t -> t.contains(part));
    }

    /** Waits until one of the shown texts contains part. */
    static void waitForText(Activity activity, String part) throws InterruptedException {
        idleUntil(() -> texts(activity).stream().anyMatch(t -> t.contains(part)));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
