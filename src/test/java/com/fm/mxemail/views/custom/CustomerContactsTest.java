/*
 * Robolectric tests of a customer's contacts tab, checked against the backend's "billRecords"
 * store. The first test moves Jonas Klein of Hamburg Marine Supplies GmbH to the recycle bin
 * through his row's icon, a MoreListFillDialog and a confirmation, then expects his record, 30102,
 * to be marked with delState 1 while Anna Weber stays. The second test adds a contact from the
 * detail page's more menu through a WriteFollowUpActivity form, then reopens that form from the
 * tab to edit the contact. Each form is awaited until it finishes, and the tab is then awaited for
 * the saved values.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailContactsStrucFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The contacts tab of a customer: move a contact to the recycle bin; add a contact and edit it there. */
@RunWith(RobolectricTestRunner.class)
public class CustomerContactsTest extends WithBackend {
    @Test
    public void aContactMovedToTheRecycleBinLeavesTheContactsTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Hamburg Marine Supplies GmbH");
        View contacts = fragment(detail, CustomDetailContactsStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(contacts, "Jonas Klein");
        CustomersTesting.waitForText(contacts, "Anna Weber");
        // The list is located by a contact's name shown in it rather than by a view id.
        RecyclerView rows = CustomersTesting.firstList(contacts, "Jonas Klein");
        CustomersTesting.row(rows, "Jonas Klein").findViewById(R.id.iv_icon1).performClick();
        // The recycle bin entry in the row's menu still asks for confirmation on the detail page.
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.recycle_bin));
        CustomersTesting.confirm(detail);
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(contacts, "Jonas Klein"));
        assertFalse(CustomersTesting.shows(contacts, "Jonas Klein"));
        // Anna Weber still being shown proves that only one contact went, and the record stays in
        // the store with delState 1 instead of being removed.
        CustomersTesting.waitForText(contacts, "Anna Weber");
        assertEquals(1, backend.store().get("billRecords", "30102").get("delState").getAsInt());
    }

    @Test
    public void aContactAddedOnTheCustomerJoinsItAndIsEditedFromTheContactsTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View contacts = fragment(detail, CustomDetailContactsStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(contacts, "Rui Costa");
        detail.findViewById(R.id.normalMore).performClick();
        // the page ignores a tap that follows the one before too closely
        Thread.sleep(1100);
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), detail.getString(R.string.new_contact));
        // The first menu leads to a second MoreListFillDialog, and the test waits for that dialog
        // to be showing before tapping its entry.
        CustomersTesting.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MoreListFillDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.new_contact));
        // The form is built from the intent that the menu tap started.
        WriteFollowUpActivity form = CustomersTesting.open(WriteFollowUpActivity.class, CustomersTesting.nextStarted(WriteFollowUpActivity.class));
        View root = form.getWindow().getDecorView();
        // Fields are found by their captions, so the test waits for the contact name caption
        // before typing.
        CustomersTesting.waitForText(root, "联系人名称");
        CustomersTesting.type(root, "联系人名称", "Ines Duarte");
        Thread.sleep(1100);
        form.findViewById(R.id.tv_next).performClick();
        // the form closes on the new contact's id, which joins Lisbon's contacts
        CustomersTesting.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        // The has check skips records without a contName, and the record found must carry Lisbon's
        // id 30002 as its custId.
        JsonObject saved = backend.store().first("billRecords", r -> r.has("contName") && "Ines Duarte".equals(r.get("contName").getAsString()));
        assertEquals("30002", saved.get("custId").getAsString());
        CustomersTesting.waitForText(contacts, "Ines Duarte");

        // its edit form shows its values
        Thread.sleep(1100);
        // A second pause separates this tap from the earlier taps on the page.
        CustomersTesting.row(CustomersTesting.firstList(contacts, "Ines Duarte"), "Ines Duarte").findViewById(R.id.iv_icon1).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.edit_contact));
        WriteFollowUpActivity edit = CustomersTesting.open(WriteFollowUpActivity.class, CustomersTesting.nextStarted(WriteFollowUpActivity.class));
        CustomersTesting.waitForText(edit.getWindow().getDecorView(), "联系人名称");
        // The name input is the first EditText in the row captioned with the contact name, and the
        // wait gives the form time to fill in the contact's stored values.
        EditText name = CustomersTesting.firstOf(CustomersTesting.row(CustomersTesting.firstList(edit.getWindow().getDecorView(), "联系人名称"), "联系人名称"), EditText.class);
        CustomersTesting.idleUntil(() -> "Ines Duarte".equals(name.getText().toString()));
        assertEquals("Ines Duarte", name.getText().toString());

        // saved, the form closes on the contact's id and the contacts tab shows the new values
        View editRoot = edit.getWindow().getDecorView();
        // Both the name and the second field are changed, so the tab must show each new value
        // after the save.
        CustomersTesting.type(editRoot, "联系人名称", "Ines Duarte Silva");
        CustomersTesting.type(editRoot, "职位", "Sales director");
        Thread.sleep(1100);
        edit.findViewById(R.id.tv_next).performClick();
        CustomersTesting.idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        CustomersTesting.waitForText(contacts, "Ines Duarte Silva");
        CustomersTesting.waitForText(contacts, "Sales director");
    }
}
