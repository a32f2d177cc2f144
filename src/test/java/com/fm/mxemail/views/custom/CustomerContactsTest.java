package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailContactsStrucFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C11 the contacts tab of a customer: move a contact to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class CustomerContactsTest extends WithBackend {
    @Test
    public void aContactMovedToTheRecycleBinLeavesTheContactsTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Hamburg Marine Supplies GmbH");
        View contacts = fragment(detail, CustomDetailContactsStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(contacts, "Jonas Klein");
        CustomersTesting.waitForText(contacts, "Anna Weber");
        RecyclerView rows = CustomersTesting.firstList(contacts, "Jonas Klein");
        CustomersTesting.row(rows, "Jonas Klein").findViewById(R.id.iv_icon1).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.recycle_bin));
        CustomersTesting.confirm(detail);
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(contacts, "Jonas Klein"));
        assertFalse(CustomersTesting.shows(contacts, "Jonas Klein"));
        CustomersTesting.waitForText(contacts, "Anna Weber");
        assertEquals(1, backend.store().get("billRecords", "30102").get("delState").getAsInt());
    }
}
