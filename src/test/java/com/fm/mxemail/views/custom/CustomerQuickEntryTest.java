/*
 * Tests the quick entry of a new customer from the company register. The add menu of the customers
 * tab opens the new-customer form, and its quick-entry icon opens a register search. Finishing the
 * search with a chosen hit starts the form again instead of returning a result. The chosen
 * company's values travel as a JSON string in the CustomerAddParams extra, which is parsed and
 * checked field by field. The form is then created from that same intent to show that it opens
 * filled.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.custom.activity.CustomQuickEntryActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.CustomFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick-fill a new customer from a company found in the company register. */
@RunWith(RobolectricTestRunner.class)
public class CustomerQuickEntryTest extends WithBackend {
    @Test
    public void aRegisteredCompanyFillsTheNewCustomerForm() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        // The predicate accepts any CustomFragment because the add button belongs to the tab's
        // outer fragment, not to one of its lists.
        fragment(main, CustomFragment.class, f -> true).getView().findViewById(R.id.add).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), main.getString(R.string.custom_new));
        CustomNewAddActivity form = CustomersTesting.open(CustomNewAddActivity.class, CustomersTesting.nextStarted(CustomNewAddActivity.class));
        // Waiting for the caption ensures the form's rows are built before the quick-entry icon is
        // tapped.
        CustomersTesting.waitForText(form.getWindow().getDecorView(), "客户名称");
        form.findViewById(R.id.iv_quick_entry).performClick();

        CustomQuickEntryActivity entry = CustomersTesting.open(CustomQuickEntryActivity.class,
                CustomersTesting.nextStarted(CustomQuickEntryActivity.class));
        View page = entry.getWindow().getDecorView();
        ((EditText) entry.findViewById(R.id.searchEt)).setText("ningbo harbour");
        entry.findViewById(R.id.tv_search).performClick();
        // Typing alone does not search; the tap does, and the hits arrive later, so they are
        // waited for.
        CustomersTesting.waitForText(page, "Ningbo Harbour Ceramics Ltd");
        // A second company starting with the same word must not be listed, which shows the search
        // matches the whole typed phrase.
        assertFalse(CustomersTesting.shows(page, "Ningbo Silk Trading"));
        // A part of the name is enough, because row matches any row whose text contains it.
        CustomersTesting.row((RecyclerView) entry.findViewById(R.id.list), "Ningbo Harbour Ceramics").performClick();
        entry.findViewById(R.id.tv_finish).performClick();

        // The filled values are read from the next started form intent, since finishing the search
        // hands them on through a new start.
        Intent filled = CustomersTesting.nextStarted(CustomNewAddActivity.class);
        JsonObject values = JsonParser.parseString(filled.getStringExtra("CustomerAddParams")).getAsJsonObject();
        assertEquals("Ningbo Harbour Ceramics Ltd", values.get("custName").getAsString());
        assertEquals("91330200MA2H8K3X1P", values.get("creditCodeEx").getAsString());
        assertEquals("+86 574 8888 1001", values.get("tel").getAsString());
        // the form opens with the company's name filled in
        CustomNewAddActivity again = CustomersTesting.open(CustomNewAddActivity.class, filled);
        // The name must appear in the reopened form, not only in the extra, so the form is shown
        // to apply the passed values.
        CustomersTesting.waitForText(again.getWindow().getDecorView(), "Ningbo Harbour Ceramics Ltd");
    }
}
