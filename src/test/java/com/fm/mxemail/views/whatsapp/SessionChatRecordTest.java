/*
 * Reaches a contact's full chat record the way a user does: the session page, the contact's chat,
 * the avatar to the contact page, then the chat record row. The helper covers the first three
 * steps. The test then waits for each seeded message on the record screen.
 */
package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertTrue;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRecordActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The full chat record of a session, opened from the contact's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionChatRecordTest extends WithBackend {
    /** Alice's page, opened from her avatar in the chat. */
    private static SessionContactInfoActivity openAlice() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        // The avatar in the chat room opens the contact's info page.
        assertTrue(chat.findViewById(R.id.iv_header).performClick());
        return open(SessionContactInfoActivity.class, nextStarted(SessionContactInfoActivity.class));
    }

    @Test
    public void readsTheWholeRecord() throws Exception {
        SessionContactInfoActivity info = openAlice();
        // Waiting for the summary of three chat records and no image messages shows the page has
        // loaded its counts before the row is tapped.
        waitForText(info, "3条对话记录，0条图片消息");
        assertTrue(info.findViewById(R.id.lly_chat_record).performClick());
        SessionChatRecordActivity record = open(SessionChatRecordActivity.class, nextStarted(SessionChatRecordActivity.class));

        // All three seeded messages, sent and received, must appear in the record.
        waitForText(record, "Hello, this is Alice from Zhang Imports.");
        waitForText(record, "Hi Alice, how can I help?");
        waitForText(record, "Could you send the price list?");
    }
}
