/*
 * Drives a message's forward item through to the contact picker. It opens Alice Zhang's chat from
 * the session page, long-presses one of her messages until the popup menu shows the "转发" item, and
 * taps it. It then opens the activity that the tap started, which it takes from the next started
 * intent, and waits for Alice Zhang to be listed there.
 */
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A message's forward item opens the contact picker, which lists the chats to forward it to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionForwardTest extends WithBackend {
    @Test
    public void theForwardItemOpensTheContactPicker() throws Exception {
        tapText(openSessionPage(), "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        // A one-slot array lets the lambda hand the found item out, since a lambda may only
        // capture effectively final locals.
        View[] forward = new View[1];
        // Each pass lays the chat out, long-presses the text again and advances the looper by 500
        // ms so that a menu shown after a delay can appear. The item is tapped on the pass that
        // finds it.
        idleUntil(() -> {
            layout(chat);
            findText(chat.getWindow().getDecorView(), "Could you send the price list?").performLongClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            forward[0] = SessionsTesting.shownInAnyWindow("转发");
            if (forward[0] != null) {
                SessionsTesting.tap(forward[0]);
            }
            return forward[0] != null;
        });
        // The loop returns true only once forward[0] is set, so this names the failure if the item
        // never appeared.
        assertNotNull("no forward item", forward[0]);
        // the picker is opened with no reply id: it shows the contacts all the same
        Intent picker = nextStarted(SessionSearchActivity.class);
        SessionSearchActivity search = open(SessionSearchActivity.class, picker);
        waitForText(search, "Alice Zhang");
    }
}
