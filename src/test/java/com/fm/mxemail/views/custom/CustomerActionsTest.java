/*
 * Acts on customer rows in MainActivity's customers screen. Each list is a CustomListFragment
 * found by its CustomTabIndex argument: 0 for the user's own customers, 2 for the high seas. Each
 * test opens a row action, goes through the dialogs it raises, and waits until the row leaves its
 * list or the stored record changes. It then checks the backend store. The helpers picker and
 * confirmation find dialogs shown by the screens: picker looks for a showing
 * CustomNewAddSearchDialog that contains a text, and confirmation looks for a DialogFragment of
 * the activity that holds a dialog.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CustomAssignToDialog;
import com.fm.mxemail.dialog.CustomNewAddSearchDialog;
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.dialog.NewBillChoseLageDialog;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Act on a customer row: put it into the high seas, which only its owner may; its labels;
 * receive one from the high seas into the user's department, assign one to a colleague.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerActionsTest extends WithBackend {
    @Test
    public void onlyTheOwnerPutsACustomerIntoTheHighSeas() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        CustomListFragment list = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0);
        View mine = list.getView();
        RecyclerView rows = mine.findViewById(R.id.list);
        CustomersTesting.waitForText(rows, "Osaka Precision Tools");
        // The action is matched by its text, read from the app's own string resource, so the test
        // follows that resource.
        String seas = main.getString(R.string.high_seas);

        // Osaka belongs to someone else: no right
        CustomersTesting.row(rows, "Osaka Precision Tools").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), seas);
        // The refusal shows up only as a toast. The stored seasFlag staying 0 confirms that
        // nothing was sent.
        CustomersTesting.waitForToast(main.getString(R.string.no_operation_permission));
        assertEquals(0, backend.store().get("billRecords", "30003").get("seasFlag").getAsInt());

        // Lisbon is the user's own: after the confirmation it leaves the list for the high seas
        CustomersTesting.row(rows, "Lisbon Tiles Lda").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), seas);
        // The confirmation is a DialogFragment that is added asynchronously, so the test waits
        // until confirmation finds one with a dialog.
        CustomersTesting.idleUntil(() -> confirmation(list) != null);
        confirmation(list).getDialog().findViewById(R.id.tv_accomplish).performClick();
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(mine, "Lisbon Tiles Lda"));
        assertFalse(CustomersTesting.shows(mine, "Lisbon Tiles Lda"));
        // seasFlag 1 marks the customer as being in the high seas.
        assertEquals(1, backend.store().get("billRecords", "30002").get("seasFlag").getAsInt());
    }

    @Test
    public void aDeletedLabelLeavesTheCustomerWhichGetsTheCheckedOne() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Hamburg Marine Supplies GmbH");
        CustomersTesting.row((RecyclerView) mine.findViewById(R.id.list), "Hamburg Marine Supplies GmbH").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), main.getString(R.string.mail_label));
        // The label dialog appears only after the labels load, so the test waits until it is the
        // latest dialog.
        CustomersTesting.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof NewBillChoseLageDialog);
        View labels = CustomersTesting.dialog(NewBillChoseLageDialog.class).getWindow().getDecorView();
        // Hamburg has VIP: the label itself is deleted
        CustomersTesting.row(CustomersTesting.firstList(labels, "VIP"), "VIP").performLongClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), main.getString(R.string.delete));
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(labels, "VIP"));
        CustomersTesting.row(CustomersTesting.firstList(labels, "待报价"), "待报价").performClick();
        labels.findViewById(R.id.tv_sure).performClick();

        // After the deletion and the checked "待报价" label, the customer's tags hold only 31002. The
        // deleted label 31001 is also gone from the store.
        CustomersTesting.idleUntil(() -> backend.store().get("billRecords", "30001").get("tags").toString().equals("[\"31002\"]"));
        assertEquals("[\"31002\"]", backend.store().get("billRecords", "30001").get("tags").toString());
        assertEquals(null, backend.store().get("billLabels", "31001"));
    }

    @Test
    public void aCustomerReceivedFromTheHighSeasGoesToTheUsersOwnDepartment() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        // Tab index 2 is the high-seas list, where rows offer receive and assign actions.
        View seas = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 2).getView();
        CustomersTesting.waitForText(seas, "Santos Coffee Export");
        CustomersTesting.row((RecyclerView) seas.findViewById(R.id.list), "Santos Coffee Export").findViewById(R.id.tv_receive).performClick();
        // The department picker is a CustomNewAddSearchDialog. It is identified by a department
        // name it shows.
        CustomersTesting.idleUntil(() -> picker("Sales Dept. 1") != null);
        // the departments the user belongs to, not the others of the company
        View departments = picker("Sales Dept. 1");
        assertFalse(CustomersTesting.shows(departments, "Sales Dept. 2"));
        CustomersTesting.row(CustomersTesting.firstList(departments, "Sales Dept. 1"), "Sales Dept. 1").performClick();
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(seas, "Santos Coffee Export"));
        // The received customer is owned by the logged-in user, 2001, and gets department key 100
        // from the picked department.
        assertEquals("2001", backend.store().get("billRecords", "30004").get("ownerCtId").getAsString());
        assertEquals("100", backend.store().get("billRecords", "30004").get("ownerDeptKey").getAsString());
    }

    @Test
    public void aCustomerOfTheHighSeasIsAssignedToAColleagueAndHisDepartment() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View seas = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 2).getView();
        CustomersTesting.waitForText(seas, "Elbe Ship Chandlers");
        CustomersTesting.row((RecyclerView) seas.findViewById(R.id.list), "Elbe Ship Chandlers").findViewById(R.id.tv_assign_to).performClick();
        // getShownDialogs also returns dialogs shown earlier, so the wait requires the assign
        // dialog to be showing now.
        CustomersTesting.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof CustomAssignToDialog && d.isShowing()));
        CustomAssignToDialog assign = CustomersTesting.dialog(CustomAssignToDialog.class);
        assign.findViewById(R.id.lly_person).performClick();
        // the company's people
        CustomersTesting.idleUntil(() -> picker("Han Meimei") != null);
        View people = picker("Han Meimei");
        CustomersTesting.row(CustomersTesting.firstList(people, "Li Lei"), "Li Lei").performClick();
        CustomersTesting.waitForText(assign.getWindow().getDecorView(), "Li Lei");
        // his departments are asked for; one alone is taken without showing (the user waits a moment)
        CustomersTesting.idleUntil(() -> !String.valueOf((Object) ReflectionHelpers.getField(assign, "deptKey")).isEmpty());
        assign.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(seas, "Elbe Ship Chandlers"));
        // The assigned customer is owned by the picked colleague, 2002.
        assertEquals("2002", backend.store().get("billRecords", "30006").get("ownerCtId").getAsString());
        // Li Lei's one department
        assertEquals("100", backend.store().get("billRecords", "30006").get("ownerDeptKey").getAsString());
    }

    /** The shown list picker that offers the text, or null. */
    private static View picker(String text) {
        // Dialogs that were shown and then dismissed are still listed, so only one that is showing
        // and contains the text counts. Its decor view is returned so callers can search it.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomNewAddSearchDialog && d.isShowing() && CustomersTesting.shows(d.getWindow().getDecorView(), text)) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * Only the activity's top-level fragments are scanned. The first DialogFragment whose dialog
     * exists is returned, and null means none has been shown yet.
     */
    private static DialogFragment confirmation(Fragment list) {
        for (Fragment f : list.requireActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
