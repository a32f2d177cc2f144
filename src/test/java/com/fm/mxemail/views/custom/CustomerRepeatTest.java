/*
 * Exercises the duplicate check of the customers tab against the test backend. Each test takes the
 * CustomRepeatFragment, types a term into its search box, taps search and waits for the found
 * rows, which arrive later. One test narrows the check to a single field through the settings
 * screen opened from the search icon. It then expects the same term to find nothing. The two menu
 * tests act on a found row through its more menu and check the outcome either in the backend store
 * or in the next started activity.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.CustomTransferActivity;
import com.fm.mxemail.views.custom.activity.RepeatConfigActivity;
import com.fm.mxemail.views.custom.fragment.CustomRepeatFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The duplicate check of the customers tab finds customers by their own and their contacts'
 * fields, or by the one field its settings name; a found customer is acted on from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRepeatTest extends WithBackend {
    @Test
    public void theDuplicateCheckFindsACustomerByItsContact() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View page = fragment(main, CustomRepeatFragment.class, f -> true).getView();
        ((EditText) page.findViewById(R.id.searchEt)).setText("anna.weber");
        // Only the tap starts the search, and its answer is posted for later, so the next line
        // waits rather than asserting at once.
        page.findViewById(R.id.tv_search).performClick();
        // Anna Weber is a contact of Hamburg Marine Supplies
        CustomersTesting.waitForText(page, "Hamburg Marine Supplies GmbH");
        // The other seeded customer must be absent, which shows that the check filters by the term
        // instead of listing everything.
        assertFalse(CustomersTesting.shows(page, "Lisbon Tiles Lda"));

        ((EditText) page.findViewById(R.id.searchEt)).setText("lisbontiles");
        page.findViewById(R.id.tv_search).performClick();
        // A term from this customer's own fields now finds it, and the earlier hit is gone, so
        // each search replaces the previous rows.
        CustomersTesting.waitForText(page, "Lisbon Tiles Lda");
        assertFalse(CustomersTesting.shows(page, "Hamburg Marine Supplies GmbH"));
    }

    @Test
    public void theCheckSearchesOnlyTheFieldItsSettingsName() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View page = fragment(main, CustomRepeatFragment.class, f -> true).getView();
        ((EditText) page.findViewById(R.id.searchEt)).setText("hms");
        page.findViewById(R.id.tv_search).performClick();
        // by the mail of the customer and of its contact
        CustomersTesting.waitForText(page, "Hamburg Marine Supplies GmbH");

        // The icon beside the search box opens the check's settings, where the searched field is
        // chosen.
        page.findViewById(R.id.im_search).performClick();
        RepeatConfigActivity config = CustomersTesting.open(RepeatConfigActivity.class,
                CustomersTesting.nextStarted(RepeatConfigActivity.class));
        config.findViewById(R.id.lly_select).performClick();
        // Picking the name caption makes the name the only field the check searches.
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), "客户名称");
        config.findViewById(R.id.tv_done).performClick();
        // The same term is searched again under the new setting. It matched only mail fields
        // before, so now nothing should be found.
        page.findViewById(R.id.tv_search).performClick();
        // The empty-state view turning visible is the sign that the empty answer arrived. No row
        // appearing would be indistinguishable from a slow answer.
        CustomersTesting.idleUntil(() -> page.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertFalse(CustomersTesting.shows(page, "Hamburg Marine Supplies GmbH"));
    }

    @Test
    public void aFoundCustomerIsPutIntoTheHighSeasFromItsMenu() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View page = fragment(main, CustomRepeatFragment.class, f -> true).getView();
        ((EditText) page.findViewById(R.id.searchEt)).setText("lisbontiles");
        page.findViewById(R.id.tv_search).performClick();
        CustomersTesting.waitForText(page, "Lisbon Tiles Lda");
        // The row's more button opens its menu dialog instead of the customer's detail.
        CustomersTesting.row((RecyclerView) page.findViewById(R.id.list), "Lisbon Tiles Lda").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), main.getString(R.string.high_seas));
        // The move asks for confirmation first; confirm taps the accepting button of the alert
        // fragment.
        CustomersTesting.confirm(main);
        // idleUntil only stops at its time limit without failing, so the assertEquals after it is
        // what reports a store that never changed.
        CustomersTesting.idleUntil(() -> backend.store().get("billRecords", "30002").get("seasFlag").getAsInt() == 1);
        assertEquals(1, backend.store().get("billRecords", "30002").get("seasFlag").getAsInt());
    }

    @Test
    public void aFoundCustomerOfTheUserIsHandedOverFromItsMenu() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View page = fragment(main, CustomRepeatFragment.class, f -> true).getView();
        ((EditText) page.findViewById(R.id.searchEt)).setText("hamburg");
        page.findViewById(R.id.tv_search).performClick();
        CustomersTesting.waitForText(page, "Hamburg Marine Supplies GmbH");
        CustomersTesting.row((RecyclerView) page.findViewById(R.id.list), "Hamburg Marine Supplies GmbH").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), main.getString(R.string.handover_custom));
        // the check grants it (the user's own customer): the hand-over screen opens for it
        CustomersTesting.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // CustomerKeyId carries the record key of the customer chosen from the found rows.
        assertEquals("30001", CustomersTesting.nextStarted(CustomTransferActivity.class).getStringExtra("CustomerKeyId"));
    }
}
