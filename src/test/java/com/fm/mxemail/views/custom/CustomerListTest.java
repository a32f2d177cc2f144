package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static com.fm.mxemail.views.custom.CustomersTesting.shows;
import static com.fm.mxemail.views.custom.CustomersTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.views.bill.activity.NewContentSelectActivity;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse the customers of tab 1, open one (and its contacts, feed and files tabs); pick a customer's
 * contact for a schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest extends WithBackend {
    private static CustomListFragment list(MainActivity main, int tab) throws InterruptedException {
        return fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == tab);
    }

    @Test
    public void theCustomersTabListsTheOwnCustomersAndTheHighSeasApart() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View mine = list(main, 0).getView();
        waitForText(mine, "Hamburg Marine Supplies GmbH");
        // the customers neither in the high seas nor in the recycle bin, with their list fields
        waitForText(mine, "Osaka Precision Tools");
        assertEquals(true, shows(mine, "Lisbon Tiles Lda"));
        // the list fields' configuration may answer after the first page
        CustomersTesting.idleUntil(() -> shows(mine, "A级") || shows(mine, "Level A"));
        assertEquals(true, shows(mine, "A级") || shows(mine, "Level A"));
        assertFalse(shows(mine, "Santos Coffee Export"));
        assertFalse(shows(mine, "Nairobi Agro Traders"));
        waitForText(mine, "(3)");

        View seas = list(main, 2).getView();
        waitForText(seas, "Santos Coffee Export");
        assertFalse(shows(seas, "Hamburg Marine Supplies GmbH"));
    }

    @Test
    public void tappingACustomerOpensItsDetailWithItsFieldsAndContacts() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View mine = list(main, 0).getView();
        waitForText(mine, "Hamburg Marine Supplies GmbH");
        RecyclerView rows = mine.findViewById(R.id.list);
        CustomersTesting.row(rows, "Lisbon Tiles Lda").performClick();
        Intent opened = CustomersTesting.nextStarted(CustomDetailActivity.class);
        assertEquals("30002", opened.getStringExtra("quotaId"));
        CustomDetailActivity detail = CustomersTesting.open(CustomDetailActivity.class, opened);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "Lisbon Tiles Lda");
        // the main-information tab shows the record's fields, the contacts tab its contact
        waitForText(root, "info@lisbontiles.example");
        waitForText(root, "Rui Costa");
        assertFalse(shows(root, "Anna Weber"));
        // the dynamics tab shows the customer's feed
        waitForText(root, "Rui asked for the 2027 price list before January.");
        // the attachments tab lists its files
        waitForText(root, "Lisbon_tiles_catalogue_2026");
    }

    /** The customer's contacts, those not on the first page of all contacts too (pages of two here). */
    @Test
    public void aCustomerPickedForAScheduleOffersAllItsContacts() throws Exception {
        CustomersTesting.login();
        App.getConfig().pageSize = 2;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewContentSelectActivity.class);
        intent.putExtra("type", "NewBF003");
        intent.putExtra("index", 0);
        View root = CustomersTesting.open(NewContentSelectActivity.class, intent).getWindow().getDecorView();
        waitForText(root, "Hamburg Marine Supplies GmbH");
        CustomersTesting.row((RecyclerView) root.findViewById(R.id.list), "Hamburg Marine Supplies GmbH").performClick();
        waitForText(root, "Jonas Klein");
        waitForText(root, "Anna Weber");
        assertFalse(shows(root, "Rui Costa"));
    }
}
