/*
 * Opens the assign-clue screen directly, with the extras a clue's detail passes, and checks the
 * owner written to the backend's "billRecords". Picking a person in the dialog picker and saving
 * must close the screen and set the clue's ownerCtId to that person's id. Saving with no receiver
 * must show a prompt, keep the screen open and leave the stored owner as it was.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.AssignCluesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Assign a clue to a salesperson. */
@RunWith(RobolectricTestRunner.class)
public class AssignClueTest extends WithBackend {
    /** The screen as a clue's detail opens it (NewBillDetailActivity, menu "assign", doClickType 4). */
    private static AssignCluesActivity openAssign(String clueId) throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AssignCluesActivity.class);
        // MasterKeyId is the clue's key, and the same key is used later to read its record back
        // from the store.
        intent.putExtra("MasterKeyId", clueId);
        intent.putExtra("MasterCtId", "2001");
        intent.putExtra("ModuleFlag", "NewPS003");
        AssignCluesActivity assign = BillsTesting.open(AssignCluesActivity.class, intent);
        // the customer form's fields (the owner field the person picker reads) arrive first
        BillsTesting.idleFor(1500);
        return assign;
    }

    @Test
    public void aClueGoesToThePickedSalesperson() throws Exception {
        AssignCluesActivity assign = openAssign("47001");
        View root = assign.getWindow().getDecorView();
        // the person picker lists the company's people (the customer form's owner field)
        assign.findViewById(R.id.lly_person).performClick();
        // a loading dialog shows first, then the picker with the people
        BillsTesting.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && BillsTesting.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Li Lei"));
        // The picker is the latest dialog, so the following searches stay inside it and do not
        // match names on the screen behind it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(picker, "Li Lei");
        View row = BillsTesting.textView(picker, "Li Lei");
        // The text match is the name's TextView. Climbing parents until the direct child of the
        // RecyclerView gives the whole row, which is what gets clicked.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        BillsTesting.idle();
        // The picked name showing on the assign screen confirms that the choice came back before
        // saving.
        waitForText(root, "Li Lei");

        assign.findViewById(R.id.tv_save).performClick();
        BillsTesting.idleUntil(assign::isFinishing);
        assertTrue(assign.isFinishing());
        // "2002" is the owner id the store now holds for the clue, and it differs from the "2001"
        // the second test shows as the clue's owner before any assignment.
        assertEquals("2002", backend.store().get("billRecords", "47001").get("ownerCtId").getAsString());
    }

    @Test
    public void aClueIsNotAssignedWithoutAReceiver() throws Exception {
        AssignCluesActivity assign = openAssign("47002");
        assign.findViewById(R.id.tv_save).performClick();
        BillsTesting.idle();
        // The exact toast text is the screen's prompt to choose a receiver. Any other message, or
        // none at all, fails the test.
        assertEquals("请选择线索接收人员", ShadowToast.getTextOfLatestToast());
        assertFalse(assign.isFinishing());
        // The stored owner is still "2001", so nothing was written when the save was refused.
        assertEquals("2001", backend.store().get("billRecords", "47002").get("ownerCtId").getAsString());
    }
}
