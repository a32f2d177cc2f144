/*
 * Hands sessions over through the chat room's transfer button, in two ways. On the shared account,
 * the members dialog lists the account's members in server order; tapping the second one must set
 * that contact record's ctId to 2002 in the backend. A personal chat goes through the transfer
 * dialog, which uses a stacked account picker and a note field. aliceOn then counts the contact's
 * sessions per account: one must exist on the receiving account and none on the first. The
 * receiving account's chat must show the note, the name of the user who handed it over, and a link
 * to the earlier record.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.SessionAllocatedToDialog;
import com.fm.mxemail.dialog.SessionChatTransferDialog;
import com.fm.mxemail.dialog.SessionTransferContactsDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRecordActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.google.gson.JsonObject;

/**
 * A session of the shared account that this user handles is handed to a colleague; a
 * personal chat is handed to one's own other account, whose chat then leads to the earlier record.
 */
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
        // the account's members, in the order the server gives them: this user, then Li Lei (2002)
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SessionAllocatedToDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ViewGroup members = dialog.findViewById(R.id.recycle);
        idleUntil(() -> {
            // Robolectric never lays out the dialog, so each poll measures it at exactly 720 px
            // wide and lays it out; the RecyclerView only creates row children once laid out, and
            // the poll ends at the two members.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return members.getChildCount() == 2;
        });
        assertEquals(2, members.getChildCount());
        // named from the company's staff, which the session page cached
        assertNotNull(findText(root, "Demo User"));
        assertNotNull(findText(root, "Li Lei"));
        // Position 1 is the second member in server order, the colleague; tapping the row hands
        // the session over directly.
        assertTrue(members.getChildAt(1).performClick());

        // The backend's contact wc4 takes the colleague's ctId 2002; the assertion after the wait
        // repeats the check so that a wait that ran out fails here.
        idleUntil(() -> "2002".equals(backend.store().get("waContacts", "wc4").get("ctId").getAsString()));
        assertEquals("2002", backend.store().get("waContacts", "wc4").get("ctId").getAsString());
    }

    @Test
    public void handsAPersonalChatToOnesOtherAccountWhereItsRecordCanBeRead() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        assertTrue(chat.findViewById(R.id.iv_transfer).performClick());
        SessionsTesting.idle();
        Dialog transfer = ShadowDialog.getLatestDialog();
        assertTrue(transfer instanceof SessionChatTransferDialog);
        // the accounts to hand it to: one's own other personal account among them
        transfer.findViewById(R.id.lly_contacts).performClick();
        SessionsTesting.idle();
        Dialog accounts = ShadowDialog.getLatestDialog();
        assertTrue(accounts instanceof SessionTransferContactsDialog);
        tapText(accounts, "Demo Export(8613800005555)");
        // Picking an account writes the item's text, name with number in brackets, into the
        // transfer dialog's tv_contact.
        assertEquals("Demo Export(8613800005555)", ((TextView) transfer.findViewById(R.id.tv_contact)).getText().toString());
        ((EditText) transfer.findViewById(R.id.et_search)).setText("She asks for the export prices.");
        transfer.findViewById(R.id.tv_sure).performClick();

        idleUntil(() -> !aliceOn("8613800005555").isEmpty());
        // Exactly one session exists on the receiving account, so the transfer did not duplicate
        // it, and the original account keeps none.
        assertEquals(1, aliceOn("8613800005555").size());
        assertTrue(aliceOn("8613800001111").isEmpty());
        // The dialog closes only after the transfer call has answered.
        idleUntil(() -> !transfer.isShowing());

        // the other account's chat tells who handed it over and what they said, and leads to the chat before
        assertTrue(chat.findViewById(R.id.back).performClick());
        tapAccount(main, "Demo Export");
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity handed = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(handed, "She asks for the export prices.");
        // The handed-over chat has a line beginning with the transferring user's name.
        assertTrue(SessionsTesting.texts(handed.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Demo User")));
        // The link's text comes from the wa_chat_record_see string, so the test reads it from
        // resources rather than spelling it out.
        tapText(handed, handed.getString(R.string.wa_chat_record_see));
        SessionChatRecordActivity record = open(SessionChatRecordActivity.class, nextStarted(SessionChatRecordActivity.class));
        waitForText(record, "Hello, this is Alice from Zhang Imports.");
        waitForText(record, "Could you send the price list?");
    }

    /** Alice's sessions on the account. */
    private static List<JsonObject> aliceOn(String account) {
        // A session belongs to the contact when its chat field is the contact's WhatsApp chat id;
        // matches are filtered by account, so an empty list means no session there.
        return backend.store().find("waContacts", c -> account.equals(c.get("account").getAsString())
                && "8613900000001@s.whatsapp.net".equals(c.get("chat").getAsString()));
    }
}
