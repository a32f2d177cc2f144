package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapAccount;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.SessionAllocatedToDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** WA08: a session of the shared account that this user handles is handed to a colleague. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionTransferTest extends WithBackend {
    @Test
    public void handsTheSessionToAColleague() throws Exception {
        MainActivity main = openSessionPage();
        tapAccount(main, "MX Service Desk");
        tapText(main, "David Krause");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));

        assertTrue(chat.findViewById(R.id.iv_transfer).performClick());
        // the account's members, in the order the server gives them: this user, then Li Wei (2002)
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SessionAllocatedToDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ViewGroup members = dialog.findViewById(R.id.recycle);
        idleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return members.getChildCount() == 2;
        });
        assertEquals(2, members.getChildCount());
        assertTrue(members.getChildAt(1).performClick());

        idleUntil(() -> "2002".equals(backend.store().get("waContacts", "wc4").get("ctId").getAsString()));
        assertEquals("2002", backend.store().get("waContacts", "wc4").get("ctId").getAsString());
    }
}
