/*
 * Checks that a number entered in the messages tab's add dialog starts a chat. The number is
 * turned into a WhatsApp chat id, and a text is sent from the chat room that opens. The backend
 * store and the session list then both hold the new contact.
 */
package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.SessionAddFriendDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The add button of the messages tab starts a chat with a new WhatsApp number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionAddFriendTest extends WithBackend {
    @Test
    public void startsAChatWithANewNumber() throws Exception {
        MainActivity main = openSessionPage();
        View add = main.findViewById(R.id.iv_add);
        // Waiting on the add icon's visibility keeps the click from landing before the page has
        // shown it.
        idleUntil(() -> add.getVisibility() == View.VISIBLE);
        assertTrue(add.performClick());
        SessionsTesting.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the dialog's type makes sure the input and confirm views come from the add
        // dialog.
        assertTrue(dialog instanceof SessionAddFriendDialog);
        ((EditText) dialog.findViewById(R.id.et_input)).setText("+52 15512345678");
        dialog.findViewById(R.id.tv_sure).performClick();

        Intent started = nextStarted(SessionChatRoomActivity.class);
        // For example, "+52 15512345678" loses its plus sign and space to become 5215512345678,
        // and the whatsapp suffix is appended to form the chat id.
        assertEquals("5215512345678@s.whatsapp.net", started.getStringExtra("ContactChat"));
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, started);
        ((EditText) chat.findViewById(R.id.et_input)).setText("Hello from MX Demo Trading");
        // performClick returns true only when a click listener ran.
        assertTrue(chat.findViewById(R.id.tv_send).performClick());

        // the new chat is a session of the account now, and the session list shows it
        idleUntil(() -> !backend.store().find("waContacts",
                c -> "5215512345678@s.whatsapp.net".equals(c.get("chat").getAsString())).isEmpty());
        // The session list stays in the main activity behind the chat, so the new session's number
        // and last text are looked for there.
        waitForText(main, "5215512345678");
        waitForText(main, "Hello from MX Demo Trading");
    }
}
