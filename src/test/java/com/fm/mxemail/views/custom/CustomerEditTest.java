/*
 * Drives the edit flow end to end against the test backend. The first customers list is opened,
 * and the edit button on a seeded customer's row starts the follow-up form with module flag
 * NewBF001. A remark is typed and saved, and the stored record is read back afterwards. The checks
 * show that saving changes the remark while the name, level and owner stay as they were.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Edit a customer from its row in the customers tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerEditTest extends WithBackend {
    @Test
    public void anEditedCustomerKeepsItsOtherValues() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        // Takes the list fragment whose CustomTabIndex argument is 0, which is the first list of
        // the customers tab.
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Lisbon Tiles Lda");
        RecyclerView rows = mine.findViewById(R.id.list);
        // the edit button ignores a tap within a second of the one before (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        CustomersTesting.row(rows, "Lisbon Tiles Lda").findViewById(R.id.tv_edit).performClick();
        // The tap only records a start intent, so its extras can be checked here before the
        // activity is created from that same intent.
        Intent opened = CustomersTesting.nextStarted(WriteFollowUpActivity.class);
        assertEquals("NewBF001", opened.getStringExtra("ModuleFlag"));
        WriteFollowUpActivity form = CustomersTesting.open(WriteFollowUpActivity.class, opened);
        View root = form.getWindow().getDecorView();
        // the form shows the customer's values
        CustomersTesting.waitForText(root, "备注");
        CustomersTesting.waitForText(root, "Lisbon Tiles Lda");
        CustomersTesting.type(root, "备注", "Prefers calls after 3 pm.");
        // Waits 1.1 s, the same margin as before the edit tap, so this tap lands more than a
        // second after the previous one.
        Thread.sleep(1100);
        form.findViewById(R.id.tv_next).performClick();
        // The store is read only once the form is finishing, which is the sign that the save
        // request has been answered.
        CustomersTesting.idleUntil(form::isFinishing);

        // The key is the edited customer's record. If the store has no such record, str returns
        // null and assertEquals fails with a diff instead of throwing a NullPointerException.
        JsonObject customer = backend.store().get("billRecords", "30002");
        assertEquals("Prefers calls after 3 pm.", str(customer, "remarks"));
        assertEquals("Lisbon Tiles Lda", str(customer, "custName"));
        assertEquals("2", str(customer, "custLevel"));
        assertEquals("2001", str(customer, "ownerCtId"));
    }

    /**
     * Reads a field without throwing: a null object, an absent key or a JSON null each give null,
     * so a lost field shows up as an assertion diff.
     */
    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
