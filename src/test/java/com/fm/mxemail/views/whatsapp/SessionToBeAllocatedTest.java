/*
 * Claims a waiting session of the shared account. The test opens the to-be-allocated list from the
 * session page and long-presses one contact's row, which opens a menu. Tapping the menu's take
 * item must set that contact record's ctId in the backend store to 2001. Back on the session page,
 * the shared account must list the contact among its own sessions and hide the waiting entry.
 */
package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.findText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.rowOf;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapAccount;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionToBeAllocatedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A session of the shared account that nobody took is claimed from the to-be-allocated list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionToBeAllocatedTest extends WithBackend {
    @Test
    public void claimsASessionOfTheSharedAccount() throws Exception {
        MainActivity main = openSessionPage();
        tapAccount(main, "MX Service Desk");
        waitForText(main, "David Krause");
        // lly_common opens the to-be-allocated list; performClick is true only if it has a
        // listener.
        assertTrue(main.findViewById(R.id.lly_common).performClick());
        SessionToBeAllocatedActivity waiting = open(SessionToBeAllocatedActivity.class, nextStarted(SessionToBeAllocatedActivity.class));

        // rowOf finds the contact's row and returns its tv_count view; the long press on it opens
        // the row's action menu.
        assertTrue(rowOf(waiting, "Carla Souza", R.id.tv_count).performLongClick());
        SessionsTesting.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MoreListFillDialog);
        View root = menu.getWindow().getDecorView();
        // The menu is never laid out by Robolectric, so it is measured within 720 by 1280 and laid
        // out before findText looks for its items.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        TextView take = findText(root, "接入会话");
        assertNotNull(take);
        View tappable = take;
        // The item's text view has no listener of its own; the climb stops at the first ancestor
        // that has one, the view the menu made clickable.
        while (!tappable.hasOnClickListeners()) {
            tappable = (View) tappable.getParent();
        }
        tappable.performClick();

        // the session is this user's now: listed with the account's own, no longer waiting
        idleUntil(() -> "2001".equals(backend.store().get("waContacts", "wc3").get("ctId").getAsString()));
        assertEquals("2001", backend.store().get("waContacts", "wc3").get("ctId").getAsString());
        // Finishing the waiting list and tapping the account again makes the session page reload
        // that account's sessions.
        waiting.finish();
        tapAccount(main, "MX Service Desk");
        waitForText(main, "Carla Souza");
        // The entry to the waiting list is gone once no session of the account waits; the test
        // polls because the reload answers asynchronously.
        idleUntil(() -> main.findViewById(R.id.lly_common).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.lly_common).getVisibility());
    }
}
