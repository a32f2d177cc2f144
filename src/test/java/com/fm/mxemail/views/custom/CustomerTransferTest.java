/*
 * Hands over a customer from the more menu of the first customers list and checks the stored
 * ownership afterwards. The transfer page first refuses a save with no new owner chosen. The owner
 * picker is then reopened until its dialog lists the target colleague, who is picked and saved.
 * Finally the backend store is read for the customer and for two records under it. peopleShown
 * inspects the latest dialog, so the retry loop and the wait inside it share one readiness test.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.views.custom.activity.CustomTransferActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Hand a customer over to a colleague, with the contacts and follow-ups under it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTransferTest extends WithBackend {
    @Test
    public void aCustomerHandedOverBelongsToTheNewOwner() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Lisbon Tiles Lda");
        CustomersTesting.row((RecyclerView) mine.findViewById(R.id.list), "Lisbon Tiles Lda").findViewById(R.id.tv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), main.getString(R.string.handover_custom));
        CustomTransferActivity transfer = CustomersTesting.open(CustomTransferActivity.class,
                CustomersTesting.nextStarted(CustomTransferActivity.class));
        View page = transfer.getWindow().getDecorView();
        CustomersTesting.waitForText(page, "Lisbon Tiles Lda");

        // no new owner chosen yet: refused
        transfer.findViewById(R.id.tv_save).performClick();
        // The refusal shows as a toast, and waitForToast also matches the app's custom-view
        // toasts.
        CustomersTesting.waitForToast(transfer.getString(R.string.transfer_person));

        // the owner field comes with the page's form configuration, which may answer after the page
        // shows: a tap before it gives an empty list, and the user taps again
        for (int tap = 0; tap < 3 && !peopleShown(); tap++) {
            // An earlier empty picker is still the latest dialog, so it is dismissed before the
            // next tap opens a new one.
            if (ShadowDialog.getLatestDialog() != null) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            page.findViewById(R.id.lly_person).performClick();
            // After at most three taps the loop ends even if the colleague never appears;
            // tapInDialog below then fails and lists the dialog's texts.
            CustomersTesting.idleUntil(CustomerTransferTest::peopleShown);
        }
        Dialog people = ShadowDialog.getLatestDialog();
        CustomersTesting.tapInDialog(people, "Li Lei");
        CustomersTesting.waitForText(page, "Li Lei");
        transfer.findViewById(R.id.tv_save).performClick();
        // The store is read only once the page is finishing, which is the sign that the save was
        // answered.
        CustomersTesting.idleUntil(transfer::isFinishing);

        // The customer's ownerCtId must now hold the chosen colleague's id.
        assertEquals("2002", backend.store().get("billRecords", "30002").get("ownerCtId").getAsString());
        // its contact and follow-up went along
        assertEquals("2002", backend.store().get("billRecords", "30103").get("ownerCtId").getAsString());
        assertEquals("2002", backend.store().get("billRecords", "30202").get("ownerCtId").getAsString());
    }

    /**
     * Returns true only while the newest dialog is showing and lists the colleague. A dismissed
     * picker, an empty picker or no dialog at all gives false.
     */
    private static boolean peopleShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && CustomersTesting.shows(latest.getWindow().getDecorView(), "Li Lei");
    }
}
