/*
 * One Robolectric test that opens Lisbon Tiles Lda from the first customers list the way a user
 * would, then stars it and adds a note from the detail page's more menu. The star is checked on
 * screen and in the backend, where the user's id 2001 must head the customer's focusCtIds. The
 * note is checked in the notes area under the header.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Act on an open customer: follow it and write a note on it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActionsTest extends WithBackend {
    @Test
    public void anOpenCustomerIsFollowedAndGetsANote() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        // The list fragments are told apart by their CustomTabIndex argument, and index 0 is the
        // list that holds this customer.
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Lisbon Tiles Lda");
        CustomersTesting.row((RecyclerView) mine.findViewById(R.id.list), "Lisbon Tiles Lda").performClick();
        Intent opened = CustomersTesting.nextStarted(CustomDetailActivity.class);
        CustomDetailActivity detail = CustomersTesting.open(CustomDetailActivity.class, opened);
        View root = detail.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Lisbon Tiles Lda");

        detail.findViewById(R.id.addStar).performClick();
        // The test polls for the star to become visible before checking the store.
        CustomersTesting.idleUntil(() -> detail.findViewById(R.id.star).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.star).getVisibility());
        // Only the first entry of focusCtIds is read, and it must be the user, 2001.
        assertEquals("2001", backend.store().get("billRecords", "30002").getAsJsonArray("focusCtIds").get(0).getAsString());

        detail.findViewById(R.id.normalMore).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), detail.getString(R.string.quotation_detail_comments));
        // The note dialog is taken as the latest dialog right after the menu tap.
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edit)).setText("Call back about the tile samples.");
        note.findViewById(R.id.sortOk).performClick();
        // the notes under the header now hold it
        CustomersTesting.waitForText(detail.findViewById(R.id.notes), "Call back about the tile samples.");
    }
}
