/*
 * Drives the app's real screens under Robolectric and checks each effect in the backend's store.
 * Each test logs in and opens the mail list through MailTesting, then acts through rows, the
 * drawer, the detail's "more" menu and dialogs. It then polls with idleUntil until the store's
 * record for a known mail id shows the change, and asserts afterwards so a timeout still ends in a
 * readable failure. The static backend field is read by every test and by the two private lookups,
 * while distributeToHanMeimei is the shared path two tests use to distribute a mail before
 * checking it.
 */
package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.idle;
import static com.fm.mxemail.views.mail.MailTesting.idleUntil;
import static com.fm.mxemail.views.mail.MailTesting.nextStarted;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.openMailList;
import static com.fm.mxemail.views.mail.MailTesting.tapRow;
import static com.fm.mxemail.views.mail.MailTesting.tapText;
import static com.fm.mxemail.views.mail.MailTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.mail.activity.AccountDropListActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.mail.activity.NeiFenfaActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.widget.giftlistdemo.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Acting on mails chosen in the list, distributing a mail to a colleague (its log), organising one opened mail
 * (pin, delete, reject its sender, label it; merging it), approving
 * a mail that waits for the user and stopping a mail timed to go out later, through the
 * login, the main screen and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the main screen's list shows the folder's mails
@Config(qualifiers = "w360dp-h1000dp")
public class MailOrganiseTest extends WithFreshBackend {
    @Test
    public void chosenMailsAreMarkedReadFromTheList() throws Exception {
        MainActivity main = openMailList();
        View row = MailTesting.rowOf(main, "Re: Sample shipment", R.id.selectButton);
        // A long press on a row's select button starts choosing; assertTrue checks that the press
        // was handled. After idle, a plain click on a second row adds it to the choice instead of
        // opening it, so the header reads the count 2.
        assertTrue(row.findViewById(R.id.selectButton).performLongClick());
        idle();
        MailTesting.rowOf(main, "Quotation request for LED panels", R.id.selectButton).findViewById(R.id.selectButton).performClick();
        // mail_list_selected formatted with 2 is the header expected once both rows are chosen; a
        // third choice or a lost one would not match.
        waitForText(main, main.getString(R.string.mail_list_selected, 2));

        main.findViewById(R.id.txtMore).performClick();
        // The "more" button opens a dialog, found as the latest one shown; action5 is the entry
        // this test taps to mark the chosen mails read.
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog(), main.getString(R.string.mail_list_action5));
        idleUntil(() -> "1".equals(status("5003")) && "1".equals(status("5001")));
        assertEquals("1", status("5003"));
        assertEquals("1", status("5001"));
        // Mail 5008 was not chosen, so its status must stay "-1"; this proves only the chosen
        // mails changed.
        assertEquals("-1", status("5008"));
    }

    @Test
    public void anOpenedMailIsPinnedFromItsMoreMenu() throws Exception {
        MainActivity main = openMailList();
        // A plain click on the select button outside choosing mode opens the mail, starting the
        // detail screen.
        MailTesting.rowOf(main, "Weekly sales meeting", R.id.selectButton).findViewById(R.id.selectButton).performClick();
        MailDetailActivity detail = open(MailDetailActivity.class, nextStarted(MailDetailActivity.class));
        waitForText(detail, "Weekly sales meeting");

        detail.findViewById(R.id.re_more).performClick();
        // The menu is a PopupWindow, not part of the activity's views, so it is taken from the
        // application shadow's latest popup.
        PopupWindow more = org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu of actions", more);
        // the actions are pages of a grid in a pager; the pager makes its pages once drawn in a window
        ViewPager pager = more.getContentView().findViewById(R.id.viewpager);
        // instantiateItem builds page 0 directly; only this first page is searched, unlike
        // MailTesting.tapMenu, which walks every page.
        GridView page = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        // Entry 3 of name_zero is the text the test expects on the pin action; each grid item is a
        // Model whose getMoney holds its label.
        String pin = detail.getResources().getStringArray(R.array.name_zero)[3];
        int at = -1;
        // The loop keeps the last matching index, and at stays -1 when no item matches, which the
        // next assertion reports.
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            if (pin.equals(((Model) page.getAdapter().getItem(i)).getMoney())) {
                at = i;
            }
        }
        assertTrue("the menu has no \"" + pin + "\"", at >= 0);
        // performItemClick with a null view still calls the grid's item listener for that position
        // and id.
        page.performItemClick(null, at, page.getAdapter().getItemId(at));
        // Mail 5002's stickyFlag reaching 1 is the sign that the pin reached the backend.
        idleUntil(() -> backend.store().get("mails", "5002").get("stickyFlag").getAsInt() == 1);
        assertEquals(1, backend.store().get("mails", "5002").get("stickyFlag").getAsInt());
    }

    @Test
    public void aMailWaitingForTheUserIsApproved() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.imgMenu).performClick();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The drawer entry for mails awaiting the user's approval, found by its string resource.
        tapText(main, main.getString(R.string.mail_list_approval_wait));
        MailTesting.rowOf(main, "Discount offer for Acme Trade", R.id.selectButton).findViewById(R.id.selectButton).performClick();
        android.content.Intent opened = nextStarted(MailDetailActivity.class);
        // The list must pass approval 1 to the detail for a mail in this folder; the default 0
        // means the extra was missing.
        assertEquals(1, opened.getIntExtra("approval", 0));
        MailDetailActivity detail = open(MailDetailActivity.class, opened);
        // the mail and its approval load side by side: wait for both
        waitForText(detail, "Discount offer for Acme Trade");
        idleUntil(() -> detail.findViewById(R.id.approveBottom).getVisibility() == View.VISIBLE);
        assertEquals("no approve bar", View.VISIBLE, detail.findViewById(R.id.approveBottom).getVisibility());

        // agree opens a dialog whose save button sends the decision; the dialog is the latest
        // shown after the click.
        detail.findViewById(R.id.agree).performClick();
        android.app.Dialog approve = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        approve.findViewById(R.id.save).performClick();
        // Mail 5009's lastApprovalResult reaching 2 is the value the test expects once the
        // approval is saved.
        idleUntil(() -> backend.store().get("mails", "5009").get("lastApprovalResult").getAsInt() == 2);
        assertEquals(2, backend.store().get("mails", "5009").get("lastApprovalResult").getAsInt());
    }

    @Test
    public void aMailTimedToGoOutLaterIsStopped() throws Exception {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.imgMenu).performClick();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // Outbox is the drawer folder that holds the mail waiting to go out.
        tapText(main, "Outbox");
        tapRow(main, "Trade fair invitation for Andes Import", R.id.selectButton);
        MailDetailActivity detail = open(MailDetailActivity.class, nextStarted(MailDetailActivity.class));
        waitForText(detail, "Trade fair invitation for Andes Import");
        // The stop button shows only after the detail's data has loaded, so the test polls before
        // asserting it.
        idleUntil(() -> detail.findViewById(R.id.revokeWait).isShown());
        assertTrue("no stop button", detail.findViewById(R.id.revokeWait).isShown());

        detail.findViewById(R.id.revokeWait).performClick();
        // deliveryStatus -3 on mail 5010 is how the store records the stopped sending.
        idleUntil(() -> backend.store().get("mails", "5010").get("deliveryStatus").getAsInt() == -3);
        assertEquals(-3, backend.store().get("mails", "5010").get("deliveryStatus").getAsInt());
        // the detail is loaded again: the mail no longer waits, the usual bar is back
        idleUntil(() -> detail.findViewById(R.id.mailBottom).isShown());
        // The stop bar must be hidden once the reloaded mail no longer waits.
        assertFalse(detail.findViewById(R.id.revokeBottom).isShown());
    }

    @Test
    public void aChosenMailIsDistributedToAColleague() throws Exception {
        // The helper leaves the distribute screen after tapping its send button; the copy appears
        // in the store later.
        distributeToHanMeimei("Quotation request for LED panels");
        // copyFor finds the colleague's copy by contact id 2003 and the fixed subject; it stays
        // null until the distribution lands.
        idleUntil(() -> copyFor(2003) != null);
        assertNotNull("the colleague got no copy", copyFor(2003));
        // The copy starts with status "-1", and the original gains distributeFlag true.
        assertEquals("-1", copyFor(2003).get("status").getAsString());
        assertTrue(backend.store().get("mails", "5001").get("distributeFlag").getAsBoolean());
    }

    @Test
    public void aDeletedMailGoesToDeletedAndTheNextMailOpens() throws Exception {
        // A null folder keeps the inbox the list starts on.
        MailDetailActivity detail = MailTesting.openMail(null, "Quotation request for LED panels");
        // The mail shown after the delete comes from the folder's list of mails, which loads after
        // the mail itself, so the test waits for it first.
        MailTesting.waitForNeighbours(detail);
        // Entry 4 of name_zero is the delete action; tv_accomplish confirms it in the dialog that
        // follows.
        MailTesting.tapMenu(detail, detail.getResources().getStringArray(R.array.name_zero)[4]);
        MailTesting.tapInDialog(R.id.tv_accomplish);

        // Mail 5001's boxId becoming 4 is how the test sees it moved to the deleted folder.
        idleUntil(() -> backend.store().get("mails", "5001").get("boxId").getAsInt() == 4);
        assertEquals(4, backend.store().get("mails", "5001").get("boxId").getAsInt());
        // another mail of the folder is shown in its place
        MailTesting.waitForOneOf(detail, "Weekly sales meeting", "Inquiry about wholesale prices", "Re: Sample shipment");
    }

    @Test
    public void aRejectedSendersMailsGoToSpamAndTheNextMailOpens() throws Exception {
        MailDetailActivity detail = MailTesting.openMail(null, "Re: Sample shipment");
        MailTesting.waitForNeighbours(detail);
        // Entry 11 of name_zero opens a first dialog; its item_layout leads to the reject dialog,
        // taken as the newest one.
        MailTesting.tapMenu(detail, detail.getResources().getStringArray(R.array.name_zero)[11]);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.item_layout).performClick();
        android.app.Dialog reject = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) reject.findViewById(R.id.check_lj)).setChecked(true);
        ((android.widget.CheckBox) reject.findViewById(R.id.check_black)).setChecked(true);
        // Both boxes are ticked before sure, so the mail moves and the sender is kept as rejected.
        reject.findViewById(R.id.sure).performClick();

        // Both effects are polled together, so neither assertion runs before its own write has
        // landed.
        idleUntil(() -> backend.store().get("mails", "5003").get("boxId").getAsInt() == 5
                && backend.store().first("mailBlackList", b -> "carlos@andes-import.cl".equals(b.get("address").getAsString())) != null);
        assertEquals(5, backend.store().get("mails", "5003").get("boxId").getAsInt());
        assertNotNull("the sender is not kept as rejected", backend.store().first("mailBlackList",
                b -> "carlos@andes-import.cl".equals(b.get("address").getAsString())));
        // a mail the user wrote to him stays where it is
        assertEquals(6, backend.store().get("mails", "5007").get("boxId").getAsInt());
        // As with deleting, another inbox mail replaces the rejected one on the same screen.
        MailTesting.waitForOneOf(detail, "Quotation request for LED panels", "Weekly sales meeting", "Inquiry about wholesale prices");
    }

    @Test
    public void aLabelIsSetOnAnOpenedMail() throws Exception {
        MailDetailActivity detail = MailTesting.openMail(null, "Weekly sales meeting");
        // the labels to choose from come after the mail
        idleUntil(() -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(detail, "lageBeans")).isEmpty());
        // Entry 7 of name_zero opens the label picker, found by its dialog class.
        MailTesting.tapMenu(detail, detail.getResources().getStringArray(R.array.name_zero)[7]);
        android.app.Dialog labels = MailTesting.dialog(com.fm.mxemail.dialog.NewChoseLageDialog.class);
        tapText(labels, "Orders");
        // The label must be ticked before tv_sure, or nothing would be sent.
        labels.findViewById(R.id.tv_sure).performClick();

        String done = detail.getString(R.string.mail_detail_set_success);
        // The success toast is the screen's own signal that the label was set; it is polled
        // because the toast comes after the backend answers.
        idleUntil(() -> done.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(done, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The tags must serialise to exactly a one-element array, so an extra or left-over label
        // fails the check.
        assertEquals("[\"L2\"]", backend.store().get("mails", "5002").get("tags").toString());
    }

    @Test
    public void aMergedMailIsConfirmedAndTheNextMailOpens() throws Exception {
        MailDetailActivity detail = MailTesting.openMail(null, "Weekly sales meeting");
        MailTesting.waitForNeighbours(detail);
        // Entry 0 of name_zero merges at once with no dialog, unlike delete and reject.
        MailTesting.tapMenu(detail, detail.getResources().getStringArray(R.array.name_zero)[0]);

        // The test waits for the mergeFlag key to exist, then checks its value, since the record
        // has no such key before.
        idleUntil(() -> backend.store().get("mails", "5002").has("mergeFlag"));
        assertEquals(1, backend.store().get("mails", "5002").get("mergeFlag").getAsInt());
        // confirmed: another mail of the folder is shown in its place
        MailTesting.waitForOneOf(detail, "Inquiry about wholesale prices", "Quotation request for LED panels", "Re: Sample shipment");
    }

    @Test
    public void theDistributionLogNamesTheColleagueWhoGotTheMail() throws Exception {
        distributeToHanMeimei("Weekly sales meeting");
        // The log record for mail 5002 must exist before the mail is opened, or the log dialog
        // could load empty.
        idleUntil(() -> backend.store().first("mailDistributeLogs", l -> "5002".equals(l.get("mId").getAsString())) != null);

        // openMail logs in and opens the list again, independent of the screens the helper left
        // open.
        MailDetailActivity detail = MailTesting.openMail(null, "Weekly sales meeting");
        // the people and the mail's log come after the mail
        idleUntil(() -> com.fm.mxemail.map.DataHolder.getInstance().retrieveData("CacheAccountMap") != null
                && org.robolectric.util.ReflectionHelpers.getField(detail, "rulesBean") != null);
        // The log action is found by its own string, not by an index into name_zero.
        MailTesting.tapMenu(detail, detail.getString(R.string.mail_distribute_log));
        android.app.Dialog log = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog is laid out before its text is searched.
        MailTesting.layout(log);
        // the colleague, and the day it was distributed
        MailTesting.waitForText(log.getWindow().getDecorView(), "Han Meimei");
        // LocalDate.toString gives the yyyy-MM-dd form, so the log must show the distribution day
        // in exactly that form.
        MailTesting.waitForText(log.getWindow().getDecorView(), java.time.LocalDate.now().toString());
    }

    private static com.google.gson.JsonObject copyFor(int ctId) {
        // Returns the first mail record for that contact with the quotation's subject, or null
        // while none exists; the subject is fixed, so it only finds copies of that mail.
        return backend.store().first("mails", m -> m.get("ctId").getAsInt() == ctId
                && "Quotation request for LED panels".equals(m.get("subject").getAsString()));
    }

    private static String status(String mId) {
        // Reads a mail's status as a string, as the store keeps it, so callers compare with "1" or
        // "-1".
        return backend.store().get("mails", mId).get("status").getAsString();
    }

    /** Chooses the mail of the list by a long press and distributes it to Han Meimei. */
    private static void distributeToHanMeimei(String subject) throws InterruptedException {
        MainActivity main = openMailList();
        // The long press chooses the row, which shows the distribute button; idle lets the bar
        // appear before the click.
        assertTrue(MailTesting.rowOf(main, subject, R.id.selectButton)
                .findViewById(R.id.selectButton).performLongClick());
        idle();
        main.findViewById(R.id.txtDistribute).performClick();
        NeiFenfaActivity distribute = open(NeiFenfaActivity.class, nextStarted(NeiFenfaActivity.class));
        // the people row shows its label, has a height, and a tap on its label opens the people picker
        android.widget.TextView label = waitForText(distribute, distribute.getString(R.string.filter_person));
        // A zero height would mean the row is laid out but hidden, so the tap on its label could
        // not be a real one.
        assertTrue("the people row has no height", distribute.findViewById(R.id.re_account).getHeight() > 0);
        MailTesting.tap(label);
        AccountDropListActivity people = open(AccountDropListActivity.class, nextStarted(AccountDropListActivity.class));
        tapText(people, "Han Meimei");
        // ok returns the chosen person to the distribute screen; idle delivers that result before
        // tv_right sends.
        people.findViewById(R.id.ok).performClick();
        idle();
        distribute.findViewById(R.id.tv_right).performClick();
    }
}
