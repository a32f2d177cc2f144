package com.fm.mxemail.views.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.Testing;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the customer and follow-up tests add to the shared helpers: the customers tab of the main
 * screen, a customer's detail, the rows of lists and forms, alerts and toasts.
 */
final class CustomersTesting extends Testing {
    private CustomersTesting() {
    }

    /**
     * Runs the main looper until done or 20 s; the customer screens post their searches and checks
     * for later, so the test clock moves on with it.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, Duration.ofMillis(20));
    }

    /** The texts the view shows, laid out twice: lists inside list rows fill in on the second pass. */
    public static List<String> texts(View root) {
        layout(root);
        idle();
        return Testing.texts(root);
    }

    public static boolean shows(View root, String part) {
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** Waits until the view shows a text that contains part (the clock moving on). */
    public static void waitForText(View root, String part) throws InterruptedException {
        idleUntil(() -> shows(root, part));
        assertTrue("\"" + part + "\" is not shown; shown: " + texts(root), shows(root, part));
    }

    /** Logs in with demo / mx123456 and opens the main screen on its customers tab (tab 1). */
    static MainActivity openCustomers() throws InterruptedException {
        MainActivity activity = loginToMain();
        activity.findViewById(R.id.khLay).performClick();
        idle();
        return activity;
    }

    /** The row of the list that shows the text, once the list has one (a reload may be on its way). */
    static View row(RecyclerView list, String text) throws InterruptedException {
        idleUntil(() -> rowShowing(list, text) != null);
        View row = rowShowing(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        return row;
    }

    private static View rowShowing(RecyclerView list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) {
                return child;
            }
        }
        return null;
    }

    /** Types text into the form row (of the recycler list in root) that shows the caption. */
    static void type(View root, String caption, String text) throws InterruptedException {
        RecyclerView list = firstList(root, caption);
        assertNotNull("no list shows " + caption, list);
        EditText edit = firstOf(row(list, caption), EditText.class);
        assertNotNull("no input in the row of " + caption, edit);
        edit.requestFocus();
        edit.setText(text);
        idle();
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
    static void confirm(FragmentActivity activity) throws InterruptedException {
        idleUntil(() -> alert(activity) != null);
        Dialog alert = alert(activity);
        assertNotNull("no alert is shown", alert);
        alert.findViewById(R.id.tv_accomplish).performClick();
        idle();
    }

    private static Dialog alert(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertFragmentDialog && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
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

    /** Waits for a toast with the text (among those shown so far; ToastUtil's own toasts carry a view). */
    static void waitForToast(String text) throws InterruptedException {
        idleUntil(() -> toasted(text));
        assertTrue("no toast " + text + "; last: " + ShadowToast.getTextOfLatestToast(), toasted(text));
    }

    static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        Application app = ApplicationProvider.getApplicationContext();
        for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
