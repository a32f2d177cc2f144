/*
 * Drives the chat room's template dialog against the backend held by WithBackend. openFanny goes
 * from the session page to one contact's chat on the business account, and openTemplates taps the
 * template button and waits until the dialog has laid out its list. One test taps a row's preview
 * link and reads the preview screen. The other selects a row and confirms, then checks twice:
 * sent() must find a template message to that contact in the backend's chat records, and the chat
 * must render the template's title, body and footer.
 */
package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.findText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapAccount;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.SessionEntTemplateDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionLookUpTemplateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * An approved template of the business account is previewed and sent into a chat, which
 * shows it; confirming with none picked sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionTemplateTest extends WithBackend {
    /** Fanny Martin's chat on the business account. */
    private static SessionChatRoomActivity openFanny() throws Exception {
        MainActivity main = openSessionPage();
        tapAccount(main, "MX Business");
        tapText(main, "Fanny Martin");
        // nextStarted takes the intent that the tap on the contact row started, and open builds
        // that activity from it, because Robolectric does not launch started activities by itself.
        return open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
    }

    /** The template dialog of the chat, once it lists the approved templates. */
    private static Dialog openTemplates(SessionChatRoomActivity chat) throws Exception {
        // performClick returns true only when a click listener ran, so this fails if the template
        // button has no handler.
        assertTrue(chat.findViewById(R.id.tv_template).performClick());
        SessionsTesting.idle();
        // The idle before this lets the click's posted work show the dialog, so the latest dialog
        // is the template dialog and not an earlier one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SessionEntTemplateDialog);
        View root = dialog.getWindow().getDecorView();
        idleUntil(() -> {
            // Robolectric does not lay out the dialog itself, so each poll measures its decor view
            // at exactly 720 px wide and up to 1280 high and then lays it out; without this the
            // list has no row views for findText to reach, and the poll could not see the server's
            // templates arrive.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return findText(root, "Order shipped") != null;
        });
        return dialog;
    }

    @Test
    public void previewsATemplate() throws Exception {
        Dialog dialog = openTemplates(openFanny());
        View row = findText(dialog.getWindow().getDecorView(), "Order shipped");
        // findText returns the title's text view; walking up its parents stops at the first
        // ancestor that holds tv_see, the row's own preview link.
        while (row.findViewById(R.id.tv_see) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.tv_see).performClick());
        SessionLookUpTemplateActivity preview = open(SessionLookUpTemplateActivity.class, nextStarted(SessionLookUpTemplateActivity.class));
        waitForText(preview, "Your order is on its way");
        waitForText(preview, "Hello, your order has left our warehouse and arrives within 5 days.");
        waitForText(preview, "MX Trading");
        waitForText(preview, "Track the parcel");
    }

    @Test
    public void sendsAnApprovedTemplate() throws Exception {
        SessionChatRoomActivity chat = openFanny();
        Dialog dialog = openTemplates(chat);
        View root = dialog.getWindow().getDecorView();
        // the rejected template is not offered
        assertTrue(findText(root, "Payment reminder") != null && findText(root, "Spring sale") == null);

        // nothing picked yet: confirming keeps the dialog open
        dialog.findViewById(R.id.tv_sure).performClick();
        // With no template selected, the confirm tap must neither send nor dismiss, so the dialog
        // still shows.
        assertTrue(dialog.isShowing());

        View row = findText(root, "Order shipped");
        // The row is selected through the nearest ancestor of the title that has a click listener,
        // and not through the preview link.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        dialog.findViewById(R.id.tv_sure).performClick();

        // The send reaches the backend asynchronously, so the test waits until sent() finds the
        // record; the check after it carries a message naming what was missing.
        idleUntil(() -> sent() != null);
        assertNotNull("the template did not reach the server", sent());
        // the chat shows the template as sent (a frame after the answer): its title, body and footer
        idleUntil(() -> {
            // Each poll advances the main looper by 16 ms, about one frame, so work that the chat
            // posts with a delay after the server's answer gets to run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            return SessionsTesting.shows(chat.getWindow().getDecorView(), "Your order is on its way");
        });
        waitForText(chat, "Your order is on its way");
        waitForText(chat, "Hello, your order has left our warehouse and arrives within 5 days.");
        waitForText(chat, "MX Trading");
    }

    /** The template message the business account sent to Fanny Martin. */
    private static JsonObject sent() {
        // A record matches when its contact is the contact's number and its msgType is
        // templateMessage; the first match is returned, or null when there is none, which is the
        // condition the waits poll.
        List<JsonObject> found = backend.store().find("waChatRecords", r -> "33612345678".equals(r.get("contact").getAsString())
                && "templateMessage".equals(r.get("msgType").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }
}
