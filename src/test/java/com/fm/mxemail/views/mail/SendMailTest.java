/*
 * Drives the mail writing screen end to end under Robolectric, opening it from the main list's
 * floating button or from an opened mail, then checking either the screen's views or the records
 * the backend store keeps. MailTesting's helpers do the shared steps: nextStarted takes the intent
 * a click recorded, open launches that activity with it, idleUntil runs the looper until a
 * condition holds, and tapText taps a view by its text. The three tests that send call
 * chooseSender and then sendFrom, which wrap the sender dialog and the sending sheet. Afterwards
 * sentMail reads the stored mail back by subject and box id.
 */
package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.idleUntil;
import static com.fm.mxemail.views.mail.MailTesting.nextStarted;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.openMailList;
import static com.fm.mxemail.views.mail.MailTesting.tapRow;
import static com.fm.mxemail.views.mail.MailTesting.tapText;
import static com.fm.mxemail.views.mail.MailTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MailMoreSendersDialog;
import com.fm.mxemail.views.mail.activity.AddFastTextActivity;
import com.fm.mxemail.views.mail.activity.ContactsListActivity;
import com.fm.mxemail.views.mail.activity.LetterTemplateActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.setting.activity.OwnerMultipleChoiceActivity;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.JsonObject;
import com.yyp.editor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Writing and sending a new mail from the mail list, or keeping it as a draft; picking a contact of own customers, a
 * colleague of the department tree or a suggestion as recipient; a mail left unfinished when the app goes to the background; a quick
 * text, a letter template in the mail; and replying to an opened mail, forwarding it, editing a sent one again,
 * through the login, the main screen and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the main screen's list shows the folder's mails
@Config(qualifiers = "w360dp-h1000dp")
public class SendMailTest extends WithBackend {
    @Test
    public void aNewMailIsSentFromTheAccountOfTheUser() throws Exception {
        // Waiting for a seeded subject makes sure the folder's list has loaded before the floating
        // button is used.
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        // open is given the very intent the click recorded, so the writing screen gets the same
        // extras the app passed to it.
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        // The assertion on mailAccount below depends on the sender picked here, because the user
        // has two accounts.
        chooseSender(send);

        ((EditText) send.findViewById(R.id.et_zhuti)).setText("Price list 2025");
        ((ContactsCompletionView) send.findViewById(R.id.searchView))
                .addObjectSync(new Person("Carlos Rivera", "carlos@andes-import.cl", 0));
        // sendFrom returns only once the writing screen is finishing, so the stored mail can be
        // read right after.
        sendFrom(send);

        // sentMail matches only mails stored with boxId 2, so a draft with the same subject would
        // not satisfy it.
        JsonObject sent = sentMail("Price list 2025");
        assertNotNull("the stand-in has no sent mail", sent);
        assertEquals(2, sent.get("boxId").getAsInt());
        assertEquals("demo@mx.example", sent.get("mailAccount").getAsString());
        assertEquals("carlos@andes-import.cl",
                sent.getAsJsonArray("recipients").get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void aReplyGoesToTheSenderAndMarksTheMailReplied() throws Exception {
        // openMail returns the detail screen of the mail with this subject, which the assertion on
        // id 5002 below treats as the opened mail.
        MailDetailActivity detail = MailTesting.openMail(null, "Weekly sales meeting");

        detail.findViewById(R.id.re_huifu).performClick();
        Intent reply = nextStarted(SendMailActivity.class);
        // The reply intent carries actionType "R". The forward test expects "F" and the edit test
        // expects "Z", so the three entry points differ in this extra.
        assertEquals("R", reply.getStringExtra("actionType"));
        SendMailActivity send = open(SendMailActivity.class, reply);
        // The subject is prefilled with "RE:" and no space before the original subject.
        waitForText(send, "RE:Weekly sales meeting");
        // the quoted mail's header: its sender, date and subject
        String quote = ((android.widget.TextView) send.findViewById(R.id.tv_box_header_html)).getText().toString();
        // The quoted header uses a full-width colon after Date and after Subject, so an ASCII
        // colon would not match.
        assertTrue(quote, quote.contains("Date：") && quote.contains("Subject：Weekly sales meeting"));
        chooseSender(send);
        ContactsCompletionView to = send.findViewById(R.id.searchView);
        // The recipient is filled in from the original mail after the screen opens. The test waits
        // for that token so the recipient assertion below reads the original sender.
        idleUntil(() -> !to.getObjects().isEmpty());
        sendFrom(send);

        JsonObject sent = sentMail("RE:Weekly sales meeting");
        assertNotNull("the stand-in has no reply", sent);
        assertEquals("bob.li@mx.example",
                sent.getAsJsonArray("recipients").get(0).getAsJsonObject().get("address").getAsString());
        // replyFlag is read from the stored record of the original mail, not from the reply, so it
        // shows the backend linked the reply to it.
        assertTrue(backend.store().get("mails", "5002").get("replyFlag").getAsBoolean());
    }

    @Test
    public void aForwardGoesToTheTypedRecipientAlone() throws Exception {
        MailDetailActivity detail = MailTesting.openMail(null, "Weekly sales meeting");

        detail.findViewById(R.id.re_zhuanfa).performClick();
        Intent forward = nextStarted(SendMailActivity.class);
        assertEquals("F", forward.getStringExtra("actionType"));
        SendMailActivity send = open(SendMailActivity.class, forward);
        waitForText(send, "FW:Weekly sales meeting");
        chooseSender(send);
        ContactsCompletionView to = send.findViewById(R.id.searchView);
        // The address is typed into the focused field. Focus then moves to the subject field,
        // which is the step this test relies on to turn the typed text into a token.
        to.requestFocus();
        to.append("ivo.petrov@baltic-freight.example");
        send.findViewById(R.id.et_zhuti).requestFocus();
        idleUntil(() -> !to.getObjects().isEmpty());
        // the user looks the fields over before sending
        MailTesting.idleFor(1500);
        sendFrom(send);

        JsonObject sent = sentMail("FW:Weekly sales meeting");
        assertNotNull("the stand-in has no forward", sent);
        // Exactly one recipient and an empty cc list mean the forward does not copy the original
        // mail's sender or cc addresses.
        assertEquals(1, sent.getAsJsonArray("recipients").size());
        assertEquals("ivo.petrov@baltic-freight.example",
                sent.getAsJsonArray("recipients").get(0).getAsJsonObject().get("address").getAsString());
        assertEquals(0, sent.getAsJsonArray("cc").size());
    }

    @Test
    public void leavingAnUnsentMailKeepsItAsADraft() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        // Waiting for the account address shows the sender row is filled before the subject is
        // edited.
        waitForText(send, "demo@mx.example");
        ((EditText) send.findViewById(R.id.et_zhuti)).setText("Visit plan for May");

        // Going back with a subject typed shows a dialog, and the save choice is picked by the
        // app's own string so it matches the current language.
        send.onBackPressed();
        MailTesting.tapText(ShadowDialog.getLatestDialog(), send.getString(R.string.save));
        idleUntil(send::isFinishing);
        assertTrue("the writing screen stays open", send.isFinishing());
        JsonObject draft = backend.store().first("mails", m -> "Visit plan for May".equals(m.get("subject").getAsString()));
        assertNotNull("the stand-in has no draft", draft);
        // The draft is stored with boxId 6, unlike the 2 that sentMail looks for, so this mail
        // cannot be mistaken for a sent one.
        assertEquals(6, draft.get("boxId").getAsInt());
    }

    @Test
    public void aQuickTextGoesIntoTheMail() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        // R.id.text opens the quick text list as a separate activity.
        send.findViewById(R.id.text).performClick();
        AddFastTextActivity texts = open(AddFastTextActivity.class, nextStarted(AddFastTextActivity.class));
        // The entry is picked by its title, but the assertion below looks for a phrase of its
        // body, so the body is what gets inserted into the editor.
        tapText(texts, "Thanks for your inquiry");
        // sure hands the choice back to the writing screen, which is still open underneath.
        texts.findViewById(R.id.sure).performClick();

        // getHtml can return null before the editor has content, and String.valueOf turns that
        // into "null" so the check does not throw.
        idleUntil(() -> String.valueOf(((RichEditor) send.findViewById(R.id.editor)).getHtml()).contains("We will get back to you"));
        assertTrue(String.valueOf(((RichEditor) send.findViewById(R.id.editor)).getHtml()).contains("We will get back to you"));
    }

    @Test
    public void aCustomerContactIsPickedAsRecipient() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(send, "demo@mx.example");
        // add_receive shows a dialog of recipient sources, and each test picks one by its string
        // resource.
        send.findViewById(R.id.add_receive).performClick();
        tapText(ShadowDialog.getLatestDialog(), send.getString(R.string.mail_private_sea_customer));
        ContactsListActivity contacts = open(ContactsListActivity.class, nextStarted(ContactsListActivity.class));
        // a customer contact without an address is not offered
        waitForText(contacts, "Rui Costa");
        // findText returns null when no view under the root shows the text, so this asserts the
        // contact without an address is absent from the list.
        assertNull(MailTesting.findText(contacts.getWindow().getDecorView(), "Jonas Klein"));
        tapText(contacts, "Anna Weber");
        // tv_accept returns the chosen contacts to the writing screen, where they become recipient
        // tokens with both name and address.
        contacts.findViewById(R.id.tv_accept).performClick();

        ContactsCompletionView to = send.findViewById(R.id.searchView);
        idleUntil(() -> !to.getObjects().isEmpty());
        assertEquals("anna.weber@hms.example", to.getObjects().get(0).getEmail());
        assertEquals("Anna Weber", to.getObjects().get(0).getName());
    }

    @Test
    public void aColleagueIsPickedFromTheDepartmentTree() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(send, "demo@mx.example");
        send.findViewById(R.id.add_receive).performClick();
        tapText(ShadowDialog.getLatestDialog(), send.getString(R.string.mail_select_colleagues));
        OwnerMultipleChoiceActivity colleagues = open(OwnerMultipleChoiceActivity.class, nextStarted(OwnerMultipleChoiceActivity.class));
        // tapRow taps the view with the given id inside the row showing the text. R.id.next opens
        // the department, and R.id.checkbox selects the person.
        tapRow(colleagues, "Sales Dept. 2", R.id.next);
        tapRow(colleagues, "Han Meimei", R.id.checkbox);
        colleagues.findViewById(R.id.tv_accept).performClick();

        ContactsCompletionView to = send.findViewById(R.id.searchView);
        idleUntil(() -> !to.getObjects().isEmpty());
        assertEquals("hanmeimei@mx.example", to.getObjects().get(0).getEmail());
        assertEquals("Han Meimei", to.getObjects().get(0).getName());
    }

    @Test
    public void aMailLeftUnfinishedInTheBackgroundIsOfferedAgain() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(send, "demo@mx.example");
        ((EditText) send.findViewById(R.id.et_zhuti)).setText("Offer for the autumn fair");
        // After the writing screen is left in the background, a new main screen shows a dialog
        // offering the unfinished mail, which is confirmed with the sure string.
        MailTesting.endInBackground();

        MainActivity again = open(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        waitForText(again, "Quotation request for LED panels");
        tapText(ShadowDialog.getLatestDialog(), again.getString(R.string.sure));
        // The restored writing screen must show both the typed subject and the sender account,
        // which proves both were kept.
        SendMailActivity restored = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(restored, "Offer for the autumn fair");
        waitForText(restored, "demo@mx.example");
    }

    @Test
    public void aSentMailIsEditedAgainWithItsSenderAndBody() throws Exception {
        MailDetailActivity detail = MailTesting.openMail("Sent", "Quotation for LED panels");
        // The menu entry is chosen by its text from the name_two array, so the label matches the
        // current resources.
        MailTesting.tapMenu(detail, detail.getResources().getStringArray(R.array.name_two)[8]);
        Intent again = nextStarted(SendMailActivity.class);
        // The edit-again intent carries actionType "Z".
        assertEquals("Z", again.getStringExtra("actionType"));
        // writing screens of earlier tests stay subscribed to the app's events and may have kept an "unfinished
        // mail" in this test's settings, which the new writing screen would restore instead of the mail
        com.fm.mxemail.utils.SpUtil.remove("UnDoneDraftMailState");
        SendMailActivity send = open(SendMailActivity.class, again);

        RichEditor editor = send.findViewById(R.id.editor);
        idleUntil(() -> String.valueOf(editor.getHtml()).contains("please find our quotation attached"));
        // The failure message joins the editor's html, the sender text and the latest toast, so a
        // failed run shows what the screen held.
        assertTrue(editor.getHtml() + " / " + ((android.widget.TextView) send.findViewById(R.id.send_email)).getText() + " / "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), String.valueOf(editor.getHtml()).contains("please find our quotation attached"));
        assertEquals("demo@mx.example", ((android.widget.TextView) send.findViewById(R.id.send_email)).getText().toString());
    }

    @Test
    public void aSuggestedContactIsPickedWhileTypingTheRecipient() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(send, "demo@mx.example");
        ContactsCompletionView to = send.findViewById(R.id.searchView);
        // a customer's contact, known to the stand-in with its customer's owner
        to.append("alice");

        // Typing triggers a suggestion lookup, and the test polls until the application has shown
        // a popup window.
        idleUntil(() -> org.robolectric.Shadows.shadowOf(send.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow suggestions = org.robolectric.Shadows.shadowOf(send.getApplication()).getLatestPopupWindow();
        // The popup's content is laid out first so that tapText can find the suggestion row by its
        // text.
        MailTesting.layout(suggestions.getContentView());
        tapText(suggestions.getContentView(), "Alice Wang");
        idleUntil(() -> !to.getObjects().isEmpty());
        // A size of one means picking the suggestion left a single token, not one for the typed
        // text and one for the contact.
        assertEquals(1, to.getObjects().size());
        assertEquals("alice@acme-trade.com", to.getObjects().get(0).getEmail());
        assertEquals("Alice Wang", to.getObjects().get(0).getName());
    }

    @Test
    public void aLetterTemplateFillsTheMailAndHeadsTheLatestUsed() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(send, "demo@mx.example");
        // ib_develop_letter opens the letter template list.
        send.findViewById(R.id.ib_develop_letter).performClick();
        LetterTemplateActivity templates = open(LetterTemplateActivity.class, nextStarted(LetterTemplateActivity.class));
        // the company's and the user's own templates, not a colleague's own one
        waitForText(templates, "Trade fair follow-up");
        // A template that belongs to a colleague must not be listed, while the company's and the
        // user's own are.
        assertNull(MailTesting.findText(templates.getWindow().getDecorView(), "Private price note"));
        tapText(templates, "LED panel offer");

        RichEditor editor = send.findViewById(R.id.editor);
        idleUntil(() -> String.valueOf(editor.getHtml()).contains("ship from stock"));
        assertTrue(String.valueOf(editor.getHtml()).contains("ship from stock"));
        // Choosing a template sets the subject as well as the body.
        assertEquals("Our LED panel offer", ((EditText) send.findViewById(R.id.et_zhuti)).getText().toString());
        // The template use is polled on its own, since the record in letterTemplateUses may be
        // stored after the body is already shown. It is matched by invokeName.
        idleUntil(() -> backend.store().first("letterTemplateUses", u -> "tmpl_led_offer".equals(u.get("invokeName").getAsString())) != null);
        assertNotNull(backend.store().first("letterTemplateUses", u -> "tmpl_led_offer".equals(u.get("invokeName").getAsString())));
    }

    /** The user has two accounts: chooses demo@mx.example in the list of the sender row. */
    private static void chooseSender(SendMailActivity send) throws InterruptedException {
        waitForText(send, "demo@mx.example");
        // The click is repeated on each poll until the latest dialog is a MailMoreSendersDialog,
        // so a click that did not yet open it gets retried.
        idleUntil(() -> {
            send.findViewById(R.id.re_send).performClick();
            return ShadowDialog.getLatestDialog() instanceof MailMoreSendersDialog;
        });
        // Tapping the address in that dialog makes it the sender of the mail.
        tapText(ShadowDialog.getLatestDialog(), "demo@mx.example");
    }

    /** The send button of the title bar, then "send" in the sheet of sending choices. */
    private static void sendFrom(SendMailActivity send) throws InterruptedException {
        // tv_right does not send at once. It shows a sheet of sending choices, and "send" is
        // picked from it by its string resource.
        send.findViewById(R.id.tv_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        MailTesting.tapText(sheet, send.getString(R.string.send_mail_send));
        // Finishing the writing screen is the sign that sending went through, so the assertion
        // fails if the screen stays open.
        idleUntil(send::isFinishing);
        assertTrue("the writing screen stays open", send.isFinishing());
    }

    private static JsonObject sentMail(String subject) {
        // Returns the first stored mail whose subject matches and whose boxId is 2, or null if
        // there is none.
        return backend.store().first("mails", m -> subject.equals(m.get("subject").getAsString()) && m.get("boxId").getAsInt() == 2);
    }
}
