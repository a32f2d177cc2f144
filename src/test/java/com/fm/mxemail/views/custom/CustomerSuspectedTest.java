/*
 * Checks that the new-customer form flags possible duplicates of a typed name and opens them. The
 * duplicate-rule configuration that the customers tab caches must be present before the form
 * opens. Typing part of a name and then clearing the field's focus triggers the check. The check's
 * tip link under the name opens the suspected-customers list. Tapping the listed customer starts
 * its detail with that customer's record key.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.custom.activity.CustomRepeatActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.CustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-customer form names the suspected customers of a typed name; one of them opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSuspectedTest extends WithBackend {
    @Test
    public void aSuspectedCustomerOfTheTypedNameOpens() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        // the form checks the fields that the company's duplicate rules name; the customers tab loads them
        CustomersTesting.idleUntil(() -> DataHolder.getInstance().retrieveData("CacheConflictConfig") != null);
        fragment(main, CustomFragment.class, f -> true).getView().findViewById(R.id.add).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), main.getString(R.string.custom_new));
        CustomNewAddActivity form = CustomersTesting.open(CustomNewAddActivity.class, CustomersTesting.nextStarted(CustomNewAddActivity.class));
        View root = form.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "客户名称");
        // A partial lower-case name is enough to make an existing customer suspected.
        CustomersTesting.type(root, "客户名称", "lisbon");
        // leaving the name field checks it
        View name = CustomersTesting.row(CustomersTesting.firstList(root, "客户名称"), "客户名称");
        name.findViewById(R.id.et_content).clearFocus();
        // a tip under the name: "found 1 suspected customer, check"
        CustomersTesting.waitForText(root, form.getString(R.string.custom_suspected));
        // The row is looked up again instead of reusing the earlier view, since showing the tip
        // may have rebound the list's rows.
        CustomersTesting.row(CustomersTesting.firstList(root, "客户名称"), "客户名称").findViewById(R.id.tv_tip2).performClick();

        Intent opened = CustomersTesting.nextStarted(CustomRepeatActivity.class);
        CustomRepeatActivity suspected = CustomersTesting.open(CustomRepeatActivity.class, opened);
        View page = suspected.getWindow().getDecorView();
        CustomersTesting.waitForText(page, "Lisbon Tiles Lda");
        // Only the customer matching the typed name is listed as suspected.
        assertFalse(CustomersTesting.shows(page, "Hamburg Marine Supplies GmbH"));
        // Waits 1.1 s so that this tap lands more than a second after the tip tap.
        Thread.sleep(1100);
        CustomersTesting.row((RecyclerView) page.findViewById(R.id.list), "Lisbon Tiles Lda").performClick();
        // quotaId carries the record key of the tapped customer, the same key the list test
        // expects for this customer.
        assertEquals("30002", CustomersTesting.nextStarted(CustomDetailActivity.class).getStringExtra("quotaId"));
    }
}
