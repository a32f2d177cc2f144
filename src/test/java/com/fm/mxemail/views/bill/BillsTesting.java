package com.fm.mxemail.views.bill;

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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the bill tests share: the backend stand-in, the login with the seed account, the screens
 * the program opens, waiting for answers, reading what a screen shows.
 */
final class BillsTesting {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private BillsTesting() {
    }

    static BackendServer startBackend() throws Exception {
        return BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
    }

    /** Logs in with demo / mx123456 through the login screen. */
    static void login() throws InterruptedException {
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
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the next started activity, which must be of cls. */
    static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return started;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return keep(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Destroys the screens a test opened, so none stays on the EventBus for the next test. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the program itself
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

    /** Runs the main looper for ms while answers come in that the screen does not show. */
    static void idleFor(long ms) throws InterruptedException {
        for (long step = 0; step < ms / 20; step++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Lays the view out at phone width and six screens high, so lists make their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 6, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The texts the view shows (laid out first). */
    static List<String> texts(View root) {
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

    /** Taps the row at position of the list shown by the newest dialog (a MoreListFillDialog...). */
    static void tapDialogRow(int position) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        androidx.recyclerview.widget.RecyclerView list = firstOf(root, androidx.recyclerview.widget.RecyclerView.class);
        assertNotNull("the dialog shows no list", list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the view with the given id in the newest dialog (an AlertFragmentDialog's OK ...). */
    static void tapInDialog(int id) {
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

    /** Taps the list row that shows part (a form row, a picker's option). */
    static void tapRow(View root, String part) {
        View view = textView(root, part);
        while (view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** What the newest dialog shows. */
    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view with the given id in the list row that shows part. */
    static View inRowOf(View root, String part, int id) {
        View view = textView(root, part);
        while (view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        View found = view.findViewById(id);
        assertNotNull("no such view in the row of \"" + part + "\"", found);
        return found;
    }

    private static <T extends View> T firstOf(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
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

    static boolean shows(View root, String part) {
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** Waits until the view shows a text that contains part. */
    static void waitForText(View root, String part) throws InterruptedException {
        idleUntil(() -> shows(root, part));
        assertTrue("\"" + part + "\" is not shown; shown: " + texts(root), shows(root, part));
    }

    /** The visible view whose text contains part. */
    static TextView textView(View root, String part) {
        layout(root);
        TextView found = find(root, part);
        assertNotNull("no view shows \"" + part + "\"", found);
        return found;
    }

    /** Types into a text box as a user does: the box takes the focus first. */
    static void type(EditText box, String text) {
        box.requestFocus();
        box.setText(text);
        idle();
    }

    /** The text box of the form row (a list row) whose caption contains caption. */
    static EditText editTextOfRow(View root, String caption) {
        View view = textView(root, caption);
        while (view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        EditText box = firstEditText(view);
        assertNotNull("no text box in the row of \"" + caption + "\"", box);
        return box;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
