package com.fm.mxemail;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.zhangke.websocket.WebSocketHandler;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * What the tests of all areas share: the backend stand-in, the login with the seed account
 * (demo / mx123456), the screens the program opens, waiting for answers while the main looper
 * runs, reading and tapping what the screens show. Each area's XxxTesting extends it with its
 * own way in (its tab, its seed) and what only that area uses.
 */
public abstract class Testing {
    public static final int PORT = 18080;
    /** The screens the test opened, first first. */
    protected static final List<ActivityController<?>> OPENED = new ArrayList<>();

    protected Testing() {
    }

    /** Starts the stand-in with the shipped seed on the app's port; another test run may hold it a while. */
    public static BackendServer startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return BackendServer.start(Paths.get("stubs/backend/seed.json"), PORT);
            } catch (java.net.BindException busy) {
                if (attempt == 120) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Logs in through the login screen with the seed account (demo / mx123456). */
    public static void login() throws InterruptedException {
        login("demo");
    }

    /** Logs in with a seed account (password mx123456); returns the main screen it starts, not opened yet. */
    public static Intent login(String account) throws InterruptedException {
        FreshStart.noScreenStarted();
        // a new http client: connections kept from the previous test lead to a stand-in that is gone
        HttpManager.getInstance().setBaseUrl();
        Application app = ApplicationProvider.getApplicationContext();
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // the privacy policy is asked only until it is accepted
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.ok) != null) {
            privacy.findViewById(R.id.ok).performClick();
            idle();
        }
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        // agree to the terms (the box keeps an earlier agreement)
        CompoundButton agree = login.findViewById(R.id.checkNotice);
        if (!agree.isChecked()) {
            agree.performClick();
        }
        FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        return nextStarted(MainActivity.class);
    }

    /** Logs in with the seed account and opens the main screen it leads to. */
    public static MainActivity loginToMain() throws InterruptedException {
        return open(MainActivity.class, login("demo"));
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

    /**
     * Opens the activity with the intent as the system hands it over: marshalled, so the extras
     * are copies (the test host would otherwise share the caller's objects).
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Intent delivered = null;
        if (intent != null) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            delivered = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            delivered.setExtrasClassLoader(cls.getClassLoader());
        }
        return keep(Robolectric.buildActivity(cls, delivered)).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /**
     * Destroys the screens a test opened, last first, so none stays on the EventBus (one per
     * process) for the next test, and closes the session sockets the app opened; the next test has a
     * new EventBus.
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
        // the session sockets the messages tab opened
        WebSocketHandler.removeWebSocket("WebSocket_WA_Personal");
        WebSocketHandler.removeWebSocket("WebSocket_WA_Company");
        // the app's guards against double taps read the wall clock: the next test's first tap
        // must not be taken for a second tap of this test's last
        FreshStart.forgetTaps();
        FreshStart.newEventBus();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the main looper while requests and socket frames come in on other threads, until done or
     * 20 s (1000 steps of 20 ms); the test clock stays, so what the screens post for later waits.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, Duration.ZERO);
    }

    /** The same, the test clock moving on by tick with each step, so what the screens post for later runs too. */
    protected static void idleUntil(BooleanSupplier done, Duration tick) throws InterruptedException {
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            shadowOf(getMainLooper()).idleFor(tick);
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs the main looper for ms while answers come in that the screen does not show. */
    public static void idleFor(long ms) throws InterruptedException {
        for (long step = 0; step < ms / 20; step++) {
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Lays the window out at phone size, so lists make their rows. The looper runs first: its
     * next layout pass would shrink the window back to Robolectric's small default screen.
     */
    public static void layout(Activity activity) {
        layoutWindow(activity.getWindow().getDecorView());
    }

    /** Lays the dialog out at phone size, so lists make their rows. */
    public static void layout(Dialog dialog) {
        layoutWindow(dialog.getWindow().getDecorView());
    }

    private static void layoutWindow(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lays the view out at phone width and six screens high, so lists make all their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 6, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The texts the view shows (laid out first). */
    public static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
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

    /** Whether the view shows a text that contains part. */
    public static boolean shows(View root, String part) {
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** Waits until the view shows a text that contains part. */
    public static void waitForText(View root, String part) throws InterruptedException {
        idleUntil(() -> shows(root, part));
        assertTrue("\"" + part + "\" is not shown; shown: " + texts(root), shows(root, part));
    }

    /** The shown TextView whose text is text, or null. */
    public static TextView findText(View view, String text) {
        return findShown(view, text::contentEquals);
    }

    /** The shown TextView whose text contains part, or null. */
    public static TextView findPart(View view, String part) {
        return findShown(view, t -> t.toString().contains(part));
    }

    private static TextView findShown(View view, Predicate<CharSequence> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && test.test(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findShown(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen (at phone size) shows text, then gives its view. */
    public static TextView waitForText(Activity activity, String text) throws InterruptedException {
        return waitInWindow(activity.getWindow().getDecorView(), text, v -> findText(v, text));
    }

    /** Waits until the dialog shows text, then gives its view. */
    public static TextView waitForText(Dialog dialog, String text) throws InterruptedException {
        return waitInWindow(dialog.getWindow().getDecorView(), text, v -> findText(v, text));
    }

    /** Waits until the screen (at phone size) shows a text that contains part, then gives its view. */
    public static TextView waitForPart(Activity activity, String part) throws InterruptedException {
        return waitInWindow(activity.getWindow().getDecorView(), part, v -> findPart(v, part));
    }

    private static TextView waitInWindow(View root, String text, java.util.function.Function<View, TextView> find)
            throws InterruptedException {
        // the view as the window shows it when found: the looper does not run again before the
        // caller taps it (a list that sorts anew would have bound another row to it by then)
        for (int step = 0; step < 1000; step++) {
            layoutWindow(root);
            TextView found = find.apply(root);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the screen does not show \"" + text + "\"");
    }

    /** Taps the view with the given id in the newest dialog (an AlertFragmentDialog's OK ...). */
    public static void tapInDialog(int id) {
        idle();
        // the newest showing dialog that has the view: a loading dialog may open after the one asked for
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                shown.get(i).findViewById(id).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows the view");
    }

    /** Taps the view, or the nearest one around it that takes taps. */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + (view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view),
                target);
        assertTrue(target.performClick());
        idle();
    }

    /** Taps the shown text: the nearest view around it that takes taps. */
    public static void tapText(Activity activity, String text) throws InterruptedException {
        tap(waitForText(activity, text));
    }

    /** Taps the text the dialog shows. */
    public static void tapText(Dialog dialog, String text) throws InterruptedException {
        tap(waitForText(dialog, text));
    }

    /** Taps the text the view shows (laid out six screens high). */
    public static void tapText(View root, String text) throws InterruptedException {
        waitForText(root, text);
        TextView found = findText(root, text);
        assertNotNull("\"" + text + "\" is not shown", found);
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

    /** The first view of cls under view (itself included) that is not hidden itself, or null. */
    public static <T extends View> T firstOf(View view, Class<T> cls) {
        if (cls.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog of cls shown last (a loading dialog may have come after it). */
    public static <T extends Dialog> T dialog(Class<T> cls) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return cls.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " is shown; the last dialog is " + ShadowDialog.getLatestDialog());
    }

    /** The fragment of cls that the activity holds (at any depth), has its view and passes the test. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, Predicate<T> test)
            throws InterruptedException {
        idleUntil(() -> findFragment(activity.getSupportFragmentManager(), cls, test) != null);
        T found = findFragment(activity.getSupportFragmentManager(), cls, test);
        assertNotNull("no fragment " + cls.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> cls, Predicate<T> test) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && test.test(cls.cast(f))) {
                return cls.cast(f);
            }
            T inner = findFragment(f.getChildFragmentManager(), cls, test);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
