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
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.dialog.NewBillChoseLageDialog;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C02 act on a customer row: put it into the high seas, which only its owner may; its labels. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActionsTest extends WithBackend {
    @Test
    public void onlyTheOwnerPutsACustomerIntoTheHighSeas() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        CustomListFragment list = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0);
        View mine = list.getView();
        CustomersTesting.waitForText(mine, "Osaka Precision Tools");
        RecyclerView rows = mine.findViewById(R.id.list);
        String seas = main.getString(R.string.high_seas);

        // Osaka belongs to someone else: no right
        CustomersTesting.row(rows, "Osaka Precision Tools").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), seas);
        CustomersTesting.waitForToast(main.getString(R.string.no_operation_permission));
        assertEquals(0, backend.store().get("billRecords", "30003").get("seasFlag").getAsInt());

        // Lisbon is the user's own: after the confirmation it leaves the list for the high seas
        CustomersTesting.row(rows, "Lisbon Tiles Lda").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), seas);
        CustomersTesting.idleUntil(() -> confirmation(list) != null);
        confirmation(list).getDialog().findViewById(R.id.tv_accomplish).performClick();
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(mine, "Lisbon Tiles Lda"));
        assertFalse(CustomersTesting.shows(mine, "Lisbon Tiles Lda"));
        assertEquals(1, backend.store().get("billRecords", "30002").get("seasFlag").getAsInt());
    }

    @Test
    public void aDeletedLabelLeavesTheCustomerWhichGetsTheCheckedOne() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Hamburg Marine Supplies GmbH");
        CustomersTesting.row((RecyclerView) mine.findViewById(R.id.list), "Hamburg Marine Supplies GmbH").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), main.getString(R.string.mail_label));
        CustomersTesting.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof NewBillChoseLageDialog);
        View labels = CustomersTesting.dialog(NewBillChoseLageDialog.class).getWindow().getDecorView();
        // Hamburg has VIP: the label itself is deleted
        CustomersTesting.row(CustomersTesting.firstList(labels, "VIP"), "VIP").performLongClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), main.getString(R.string.delete));
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(labels, "VIP"));
        CustomersTesting.row(CustomersTesting.firstList(labels, "待报价"), "待报价").performClick();
        labels.findViewById(R.id.tv_sure).performClick();

        CustomersTesting.idleUntil(() -> backend.store().get("billRecords", "30001").get("tags").toString().equals("[\"31002\"]"));
        assertEquals("[\"31002\"]", backend.store().get("billRecords", "30001").get("tags").toString());
        assertEquals(null, backend.store().get("billLabels", "31001"));
    }

    private static DialogFragment confirmation(Fragment list) {
        for (Fragment f : list.requireActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
