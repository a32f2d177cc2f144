/*
 * Checks the chat room's translation against the backend in one personal chat. The translate
 * button must do nothing on an empty draft. On a typed draft it shows the translation in a panel,
 * and the replace action puts that translation into the input and hides the panel. Turning
 * auto-translation on must add translated text to the messages, including the newest one.
 */
package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My draft is translated (into English, the chat's default) and put in place of the draft;
 * with auto-translation on, the chat's messages show their translation (into Chinese).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionTranslateTest extends WithBackend {
    @Test
    public void translatesTheDraftAndReplacesIt() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        EditText input = chat.findViewById(R.id.et_input);

        // nothing typed yet: the translate button opens nothing
        assertTrue(chat.findViewById(R.id.iv_tran).performClick());
        // The tap is handled, since performClick is true, yet rl_trans, the translation panel,
        // stays hidden when the input is empty.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_trans).getVisibility());

        input.setText("Baumwolle und Stoffe");
        assertTrue(chat.findViewById(R.id.iv_tran).performClick());
        // The translated text appears only once the server's answer has come in, so waiting for it
        // is what makes the replace tap below meaningful.
        waitForText(chat, "cotton and fabrics");
        assertTrue(chat.findViewById(R.id.tv_trans_replace).performClick());
        assertEquals("cotton and fabrics", input.getText().toString());
        // Replacing also closes the panel, so the same tap both fills the input and hides
        // rl_trans.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_trans).getVisibility());
    }

    @Test
    public void autoTranslationShowsTheMessagesTranslated() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Hello, this is Alice from Zhang Imports.");
        // tv_open_translate switches auto-translation on for this chat.
        assertTrue(chat.findViewById(R.id.tv_open_translate).performClick());
        // Only the word covered by the server's glossary changes, so the expected line keeps the
        // rest of the original.
        waitForText(chat, "Hello, this is Alice from Zhang 进口.");
    }

    @Test
    public void autoTranslationCoversTheNewestMessage() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        assertTrue(chat.findViewById(R.id.tv_open_translate).performClick());
        // it has no glossary word, so its translation below it reads as it does
        SessionsTesting.idleUntil(() -> SessionsTesting.texts(chat.getWindow().getDecorView()).stream()
                .filter("Could you send the price list?"::equals).count() == 2);
        assertEquals(2, SessionsTesting.texts(chat.getWindow().getDecorView()).stream()
                .filter("Could you send the price list?"::equals).count());
    }
}
