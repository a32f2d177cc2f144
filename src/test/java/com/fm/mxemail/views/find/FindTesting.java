package com.fm.mxemail.views.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fm.mxemail.Testing;

import java.util.List;

/** What the Find tests add to the shared helpers: reading result lists and their rows. */
final class FindTesting extends Testing {
    private FindTesting() {
    }

    /** The next intent the app started (of a screen that may belong to another area). */
    static Intent nextStartedIntent() throws InterruptedException {
        return nextStarted(null);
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

    /** Waits until one of the shown texts (six screens high) contains part. */
    public static TextView waitForText(Activity activity, String part) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        waitForText(root, part);
        return findPart(root, part);
    }
}
