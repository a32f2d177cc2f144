package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.CustomFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Create a customer with a contact from the customers tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCreateTest extends WithBackend {
    @Test
    public void aNewCustomerIsSavedWithItsContact() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        CustomFragment tab = fragment(main, CustomFragment.class, f -> true);
        tab.getView().findViewById(R.id.add).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), main.getString(R.string.custom_new));
        Intent opened = CustomersTesting.nextStarted(CustomNewAddActivity.class);
        CustomNewAddActivity form = CustomersTesting.open(CustomNewAddActivity.class, opened);
        View root = form.getWindow().getDecorView();
        // page 1: the customer; page 2: its contact (the app shows the Chinese captions)
        CustomersTesting.waitForText(root, "客户名称");
        CustomersTesting.type(root, "客户名称", "Porto Wine Exports");
        // the owner starts as the user
        CustomersTesting.waitForText(root, "Demo User");
        form.findViewById(R.id.tv_next).performClick();
        CustomersTesting.waitForText(root, "联系人名称");
        CustomersTesting.type(root, "联系人名称", "Maria Silva");
        // the done button ignores a tap right after the one before
        Thread.sleep(1100);
        form.findViewById(R.id.tv_next).performClick();
        CustomersTesting.waitForToast(main.getString(R.string.new_custom_success));

        List<JsonObject> saved = backend.store().find("billRecords", r -> "Porto Wine Exports".equals(str(r, "custName")));
        assertEquals(1, saved.size());
        assertEquals("NewBF001", str(saved.get(0), "moduleCode"));
        // it is the user's (who may then put it into the high seas); fields left empty stay empty
        assertEquals("2001", str(saved.get(0), "ownerCtId"));
        assertFalse(saved.get(0).toString(), saved.get(0).toString().contains(":\"null\""));
        List<JsonObject> contacts = backend.store().find("billRecords", r -> "Maria Silva".equals(str(r, "contName")));
        assertEquals(1, contacts.size());
        assertEquals(str(saved.get(0), "id"), str(contacts.get(0), "custId"));
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
