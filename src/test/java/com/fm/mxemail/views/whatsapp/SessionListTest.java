package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.rowOf;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapAccount;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.manage.activity.PersonalCenterActivity;
import com.fm.mxemail.views.setting.activity.SetNotificationsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The session page lists the sessions of each WhatsApp account (stubs/backend
 * seed.d/sessions.json); once it knows the company has WhatsApp sessions, the notification
 * settings offer the WhatsApp switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionListTest extends WithBackend {
    @Test
    public void listsTheSessionsOfEachAccountWithTheirUnreadCounts() throws Exception {
        MainActivity main = openSessionPage();

        // the user's own account comes first: its sessions, the unread ones counted
        TextView alice = (TextView) rowOf(main, "Alice Zhang", R.id.tv_count).findViewById(R.id.tv_count);
        assertEquals("2", alice.getText().toString());
        waitForText(main, "Could you send the price list?");
        waitForText(main, "Bob Smith");

        // the shared account: the session taken by this user is listed, the one nobody took
        // waits in the common row
        tapAccount(main, "MX Service Desk");
        waitForText(main, "David Krause");
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_common_count)).getText().toString());
    }

    @Test
    public void notificationSettingsOfferTheWhatsAppSwitchOfACompanyWithSessions() throws Exception {
        openSessionPage();
        PersonalCenterActivity settings = open(PersonalCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PersonalCenterActivity.class));
        settings.findViewById(R.id.lly_notification).performClick();
        SetNotificationsActivity notifications = open(SetNotificationsActivity.class, nextStarted(SetNotificationsActivity.class));
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.rly_whatsapp).getVisibility());

        // on in the seed: switched off (once the current setting has come, the switch sends its opposite)
        idleUntil(() -> {
            if (waSetting().get("appMessageStatus").getAsInt() == 0) {
                return true;
            }
            notifications.findViewById(R.id.rly_whatsapp).findViewById(R.id.iv_state).performClick();
            return false;
        });
        assertEquals(0, waSetting().get("appMessageStatus").getAsInt());
    }

    /** The demo user's WhatsApp notification setting on the server. */
    private static JsonObject waSetting() {
        return backend.store().first("waNotificationSettings", s -> "2001".equals(s.get("ctId").getAsString()));
    }
}
