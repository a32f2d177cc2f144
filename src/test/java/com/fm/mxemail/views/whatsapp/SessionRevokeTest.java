package com.fm.mxemail.views.whatsapp;

import static android.os.Looper.getMainLooper;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.findText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.layout;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** A text just sent is revoked from its long-press menu; the chat marks it as revoked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionRevokeTest extends WithBackend {
    @Test
    public void revokesASentText() throws Exception {
        tapText(openSessionPage(), "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        ((EditText) chat.findViewById(R.id.et_input)).setText("Sorry, wrong chat.");
        assertTrue(chat.findViewById(R.id.tv_send).performClick());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); // the app shows its bubble 16 ms after sending
        // delivered: the bubble's spinner stops once the server has named the message
        idleUntil(() -> spinner(chat) != null && spinner(chat).getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner(chat).getVisibility());

        // the menu opens in a popup window a moment after the long press, and its item is tapped as
        // soon as it shows: a row bound again (a receipt came) closes the menu, and is pressed again
        waitForText(chat, "Sorry, wrong chat.");
        View[] revoke = new View[1];
        idleUntil(() -> {
            layout(chat);
            findText(chat.getWindow().getDecorView(), "Sorry, wrong chat.").performLongClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            revoke[0] = SessionsTesting.shownInAnyWindow("撤回");
            if (revoke[0] != null) {
                SessionsTesting.tap(revoke[0]);
            }
            return revoke[0] != null;
        });
        assertNotNull("no revoke item", revoke[0]);

        idleUntil(() -> sent().get("deleteFlag").getAsInt() == 1);
        assertEquals(1, sent().get("deleteFlag").getAsInt());
        waitForText(chat, "您已撤回了一条消息");
    }

    /** The spinner of the sent text's row, or null while it is not shown. */
    private static View spinner(SessionChatRoomActivity chat) {
        layout(chat);
        View view = findText(chat.getWindow().getDecorView(), "Sorry, wrong chat.");
        while (view != null && view.findViewById(R.id.progress_circular) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view == null ? null : view.findViewById(R.id.progress_circular);
    }

    private static JsonObject sent() {
        List<JsonObject> found = backend.store().find("waChatRecords", r -> "8613900000001".equals(r.get("contact").getAsString())
                && r.toString().contains("\"conversation\":\"Sorry, wrong chat.\""));
        return found.isEmpty() ? null : found.get(0);
    }
}
