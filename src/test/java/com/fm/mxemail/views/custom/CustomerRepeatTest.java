package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.views.custom.fragment.CustomRepeatFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** C07 the duplicate check of the customers tab finds customers by their own and their contacts' fields. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRepeatTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = CustomersTesting.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void close() {
        CustomersTesting.closeAll();
    }

    @Test
    public void theDuplicateCheckFindsACustomerByItsContact() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View page = fragment(main, CustomRepeatFragment.class, f -> true).getView();
        ((EditText) page.findViewById(R.id.searchEt)).setText("anna.weber");
        page.findViewById(R.id.tv_search).performClick();
        // Anna Weber is a contact of Hamburg Marine Supplies
        CustomersTesting.waitForText(page, "Hamburg Marine Supplies GmbH");
        assertFalse(CustomersTesting.shows(page, "Lisbon Tiles Lda"));

        ((EditText) page.findViewById(R.id.searchEt)).setText("lisbontiles");
        page.findViewById(R.id.tv_search).performClick();
        CustomersTesting.waitForText(page, "Lisbon Tiles Lda");
        assertFalse(CustomersTesting.shows(page, "Hamburg Marine Supplies GmbH"));
    }
}
