package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.idleUntil;
import static com.fm.mxemail.views.mail.MailTesting.nextStarted;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.openMailList;
import static com.fm.mxemail.views.mail.MailTesting.tapRow;
import static com.fm.mxemail.views.mail.MailTesting.waitForPart;
import static com.fm.mxemail.views.mail.MailTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.mail.activity.CheckListActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Who opened a tracked mail; the read receipt a sender asked for, translating the body; an annotation
 * and a reminder on an opened mail; and a meeting invitation, through
 * the login, the main screen's mail list and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the main screen's list shows the folder's mails
@Config(qualifiers = "w360dp-h1000dp")
public class MailDetailTest extends WithBackend {
    @Test
    public void theReadReceiptTheSenderAskedForIsSent() throws Exception {
        MailDetailActivity detail = openMail("Inquiry about wholesale prices");
        idleUntil(() -> detail.findViewById(R.id.tv_receipt_accept).isShown());
        assertTrue("no receipt bar", detail.findViewById(R.id.tv_receipt_accept).isShown());

        detail.findViewById(R.id.tv_receipt_accept).performClick();
        idleUntil(() -> backend.store().get("mails", "5008").has("receiptSent"));
        assertTrue(backend.store().get("mails", "5008").get("receiptSent").getAsBoolean());
        idleUntil(() -> !detail.findViewById(R.id.tv_receipt_accept).isShown());
        assertFalse(detail.findViewById(R.id.tv_receipt_accept).isShown());
    }

    @Test
    public void aTrackedMailShowsWhoOpenedIt() throws Exception {
        MailDetailActivity detail = MailTesting.openMail("Sent", "Quotation for LED panels");
        TextView count = detail.findViewById(R.id.check_num);
        String twice = "" + detail.getText(R.string.common) + 2 + detail.getText(R.string.times);
        idleUntil(() -> twice.equals(count.getText().toString()));
        assertEquals(twice, count.getText().toString());

        detail.findViewById(R.id.re_check).performClick();
        CheckListActivity opens = open(CheckListActivity.class, nextStarted(CheckListActivity.class));
        // the latest opening first
        waitForText(opens, "Bremen");
        waitForText(opens, "Hamburg");
        waitForText(opens, "203.0.113.9");
    }

    @Test
    public void aReminderIsSetOnAnOpenedMail() throws Exception {
        MailDetailActivity detail = openMail("Weekly sales meeting");
        MailTesting.tapMenu(detail, detail.getResources().getStringArray(R.array.name_zero)[6]);
        PopupWindow remind = Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
        ((EditText) remind.getContentView().findViewById(R.id.notice)).setText("Call Bob about the agenda");
        // the time: the picker starts on now
        remind.getContentView().findViewById(R.id.re_time).performClick();
        MailTesting.tapText(detail, detail.getString(R.string.sure));
        PopupWindow again = Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
        again.getContentView().findViewById(R.id.sure).performClick();

        // the mail's reminders are loaded again and show the new one
        waitForPart(detail, "Call Bob about the agenda");
        JsonObject kept = backend.store().first("mailReminders", m -> "5002".equals(m.get("billId").getAsString()));
        assertEquals("Call Bob about the agenda", kept.getAsJsonObject("body").get("msgBody").getAsString());
    }

    @Test
    public void theMailBodyIsTranslated() throws Exception {
        MailDetailActivity detail = openMail("Quotation request for LED panels");
        detail.findViewById(R.id.fab).performClick();
        TextView body = detail.findViewById(R.id.content);
        // no language chosen: the stand-in's glossary puts it into Chinese
        idleUntil(() -> body.getText().toString().contains("price 为 2,000 LED panels"));
        assertTrue(body.getText().toString().contains("price 为 2,000 LED panels"));
        assertTrue(detail.findViewById(R.id.translate).isShown());
    }

    @Test
    public void anAnnotationIsAddedToAnOpenedMailButNotAnEmptyOne() throws Exception {
        MailDetailActivity detail = openMail("Quotation request for LED panels");
        MailTesting.tapMenu(detail, "批注");
        Dialog annotate = ShadowDialog.getLatestDialog();

        // an empty annotation is refused: the dialog stays and nothing is sent
        annotate.findViewById(R.id.sortOk).performClick();
        MailTesting.idle();
        assertTrue(annotate.isShowing());

        ((EditText) annotate.findViewById(R.id.edit)).setText("Send them the 2025 price list");
        annotate.findViewById(R.id.sortOk).performClick();
        idleUntil(() -> backend.store().get("mails", "5001").has("comments"));
        JsonObject comment = backend.store().get("mails", "5001").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("Send them the 2025 price list", comment.get("content").getAsString());
        assertEquals(1, backend.store().get("mails", "5001").getAsJsonArray("comments").size());
    }

    @Test
    public void aMeetingInvitationIsAccepted() throws Exception {
        MailDetailActivity detail = openMail("Weekly sales meeting");
        idleUntil(() -> detail.findViewById(R.id.tv_accept).isShown());
        detail.findViewById(R.id.tv_accept).performClick();
        // the dialog asks whether to put the meeting in the phone's calendar too
        Dialog sync = ShadowDialog.getLatestDialog();
        // its OK is a word the user can see and tap
        TextView sure = MailTesting.waitForText(sync, detail.getString(R.string.sure));
        assertTrue(sure.getId() == R.id.tv_sure && sure.getMeasuredWidth() > 0);
        MailTesting.tap(sure);

        idleUntil(() -> backend.store().get("mails", "5002").has("meetingState"));
        assertEquals("1", backend.store().get("mails", "5002").get("meetingState").getAsString());
        idleUntil(() -> detail.findViewById(R.id.lly_accept).isShown());
        assertTrue(detail.findViewById(R.id.lly_accept).isShown());
    }

    @Test
    public void theUnreadMailPagedToIsTheOneMarkedRead() throws Exception {
        MailDetailActivity detail = openMail("Quotation request for LED panels");
        MailTesting.waitForNeighbours(detail);
        // the mail above it in the inbox, unread
        detail.findViewById(R.id.up).performClick();
        MailTesting.waitForOneOf(detail, "Re: Sample shipment");

        idleUntil(() -> "1".equals(backend.store().get("mails", "5003").get("status").getAsString()));
        assertEquals("1", backend.store().get("mails", "5003").get("status").getAsString());
    }

    @Test
    public void anUnreadMailOpenedForApprovalWithoutAnApprovalIdIsMarkedRead() throws Exception {
        MainActivity main = openMailList();
        tapRow(main, "Inquiry about wholesale prices", R.id.selectButton);
        // opened as the pending approvals open a mail, for one that names no approval of its own
        Intent intent = nextStarted(MailDetailActivity.class).putExtra("approval", 4);
        MailDetailActivity detail = open(MailDetailActivity.class, intent);
        // the unread mail is marked read, as when it is opened from the inbox
        waitForText(detail, "Inquiry about wholesale prices");
        idleUntil(() -> "1".equals(backend.store().get("mails", "5008").get("status").getAsString()));
        assertEquals("1", backend.store().get("mails", "5008").get("status").getAsString());
    }

    private static MailDetailActivity openMail(String subject) throws InterruptedException {
        return MailTesting.openMail(null, subject);
    }
}
