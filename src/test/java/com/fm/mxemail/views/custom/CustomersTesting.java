package com.fm.mxemail.views.custom;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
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
 * What the customer and follow-up tests share: the backend stand-in, the login with the seed
 * account, the customers tab of the main screen, the screens the program opens, waiting for
 * answers, reading and tapping what the screen shows.
 */
final class CustomersTesting {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private CustomersTesting() {
    }

    static BackendServer startBackend() throws Exception {
        return BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
    }

    /** Logs in with demo / mx123456 and opens the main screen on its customers tab (tab 1). */
    static MainActivity openCustomers() throws InterruptedException {
        LoginActivity login = keep(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        // the privacy policy is asked only until it is accepted
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.ok) != null) {
            privacy.findViewById(R.id.ok).performClick();
            idle();
        }
        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        // the login button ignores a tap within 500 ms of the one before
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        Intent main = nextStarted(MainActivity.class);
        MainActivity activity = keep(Robolectric.buildActivity(MainActivity.class, main)).setup().get();
        activity.findViewById(R.id.khLay).performClick();
        idle();
        return activity;
    }

    /** The fragment of cls that the activity holds (at any depth) and that passes the test. */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls,
                                           java.util.function.Predicate<T> test) throws InterruptedException {
        idleUntil(() -> find(activity.getSupportFragmentManager(), cls, test) != null);
        T found = find(activity.getSupportFragmentManager(), cls, test);
        assertNotNull("no fragment " + cls.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls, java.util.function.Predicate<T> test) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && test.test(cls.cast(f))) {
                return cls.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), cls, test);
            if (inner != null) {
                return inner;
            }
        }
        return null;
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

    /**
     * Opens the activity with the intent as the system hands it over: marshalled, so the extras
     * are copies (the test host would otherwise share the caller's objects).
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(cls.getClassLoader());
        return keep(Robolectric.buildActivity(cls, delivered)).setup().get();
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

    /**
     * Runs the main looper while the requests go on the io threads, until done or 20 s; its
     * clock moves on as the time passes, so what the screens post for later runs too.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s, counted in steps of the loop
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        idle();
    }

    /** Lays the view out at phone width (and as tall as it wants), so lists make their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 6, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The texts the view shows (laid out first). */
    static List<String> texts(View root) {
        // twice: lists inside list rows fill in on the second pass
        layout(root);
        idle();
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

    static boolean shows(View root, String part) {
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** Waits until the view shows a text that contains part. */
    static void waitForText(View root, String part) throws InterruptedException {
        idleUntil(() -> shows(root, part));
        assertTrue("\"" + part + "\" is not shown; shown: " + texts(root), shows(root, part));
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) {
                return child;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The dialog of cls shown last (a loading dialog may have come after it). */
    static <T extends Dialog> T dialog(Class<T> cls) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return cls.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " is shown; the last dialog is " + ShadowDialog.getLatestDialog());
    }

    /** Types text into the form row (of the recycler list in root) that shows the caption. */
    static void type(View root, String caption, String text) throws InterruptedException {
        RecyclerView list = firstList(root, caption);
        assertNotNull("no list shows " + caption, list);
        View row = row(list, caption);
        android.widget.EditText edit = firstEdit(row);
        assertNotNull("no input in the row of " + caption, edit);
        edit.requestFocus();
        edit.setText(text);
        idle();
    }

    private static android.widget.EditText firstEdit(View view) {
        if (view instanceof android.widget.EditText && view.getVisibility() == View.VISIBLE) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible list under view that shows the text. */
    static RecyclerView firstList(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView && shows(view, text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the right (confirming) button of the alert the activity shows. */
    static void confirm(androidx.fragment.app.FragmentActivity activity) throws InterruptedException {
        idleUntil(() -> alert(activity) != null);
        Dialog alert = alert(activity);
        assertNotNull("no alert is shown", alert);
        alert.findViewById(R.id.tv_accomplish).performClick();
        idle();
    }

    private static Dialog alert(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fm.mxemail.dialog.AlertFragmentDialog && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    /** Opens the customer's detail from its row in the customers tab (my customers). */
    static CustomDetailActivity openDetail(String name) throws InterruptedException {
        MainActivity main = openCustomers();
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        waitForText(mine, name);
        row((RecyclerView) mine.findViewById(R.id.list), name).performClick();
        CustomDetailActivity detail = open(CustomDetailActivity.class, nextStarted(CustomDetailActivity.class));
        waitForText(detail.getWindow().getDecorView(), name);
        return detail;
    }

    /** Taps the row of the dialog's list that shows the text. */
    static void tapInDialog(Dialog dialog, String text) throws InterruptedException {
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = firstList(root, text);
        assertNotNull("the dialog shows no " + text + ": " + texts(root), list);
        row(list, text).performClick();
        idle();
    }

    /** Taps the shown text: the nearest view around it that takes taps. */
    static void tapText(View root, String text) throws InterruptedException {
        waitForText(root, text);
        View view = textView(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + text, view);
        view.performClick();
        idle();
    }

    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a toast with the text (among those shown so far; ToastUtil's own toasts carry a view). */
    static void waitForToast(String text) throws InterruptedException {
        idleUntil(() -> toasted(text));
        assertTrue("no toast " + text + "; last: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), toasted(text));
    }

    static boolean toasted(String text) {
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
            return true;
        }
        Application app = ApplicationProvider.getApplicationContext();
        for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
            if (toast.getView() != null) {
                List<String> shown = new ArrayList<>();
                collect(toast.getView(), shown);
                if (shown.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
