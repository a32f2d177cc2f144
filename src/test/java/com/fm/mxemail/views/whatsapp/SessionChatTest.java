package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.rowOf;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.SessionRoutes;

/** WA02: chat in a session: the history, a text sent over the session socket, a reply and a read receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionChatTest extends WithBackend {
    private static final String ALICE = "8613900000001@s.whatsapp.net";

    @Test
    public void readsTheHistorySendsAndSeesTheReplyAndTheReceipt() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));

        waitForText(chat, "Hello, this is Alice from Zhang Imports.");
        waitForText(chat, "Could you send the price list?");
        // opening the session cleared its unread count on the server
        idleUntil(() -> "0".equals(backend.store().get("waContacts", "wc1").get("count").getAsString()));
        assertEquals("0", backend.store().get("waContacts", "wc1").get("count").getAsString());

        ((EditText) chat.findViewById(R.id.et_input)).setText("Here is our price list.");
        assertTrue(chat.findViewById(R.id.tv_send).performClick());
        idleUntil(() -> sent("Here is our price list.") != null);
        JsonObject record = sent("Here is our price list.");
        assertNotNull("the text did not reach the server", record);
        waitForText(chat, "Here is our price list.");

        // the contact answers: the session list shows it as it comes in
        SessionRoutes.socket().receive("conn-wa-1", ALICE, "Thank you, got it.");
        waitForText(main, "Thank you, got it.");
        // and reads: back in the chat, the sent text carries the read mark, the answer follows it
        SessionRoutes.socket().read("conn-wa-1", ALICE, record.get("code").getAsString());
        assertTrue(chat.findViewById(R.id.back).performClick());
        tapText(main, "Alice Zhang");
        chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Thank you, got it.");
        TextView time = (TextView) rowOf(chat, "Here is our price list.", R.id.tv_time).findViewById(R.id.tv_time);
        assertTrue("no read mark on the sent message", readIcon(time));
    }

    /** The record the server kept of a text this account sent to Alice. */
    private static JsonObject sent(String text) {
        List<JsonObject> found = backend.store().find("waChatRecords", r -> "8613900000001".equals(r.get("contact").getAsString())
                && r.get("receiveFlag").getAsInt() == 0
                && text.equals(r.getAsJsonObject("message").getAsJsonObject("message").get("conversation").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean readIcon(TextView time) {
        Drawable end = time.getCompoundDrawables()[2];
        return end != null && shadowOf(end).getCreatedFromResId() == R.mipmap.icon_wa_read;
    }
}
