package com.fm.mxemail.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewFollowUpDetailsActivity;
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F01 browse the follow-ups (as the app's follow-up entry opens them), F02 open one. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpListTest extends WithBackend {
    @Test
    public void theFollowUpListShowsTheFollowUpsAndOpensOne() throws Exception {
        CustomersTesting.openCustomers();
        // FMWebFragment.customerFollow: the follow-up list of module NewBF004
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewFollowUpListActivity.class);
        intent.putExtra("ModuleFlag", "NewBF004");
        NewFollowUpListActivity list = CustomersTesting.open(NewFollowUpListActivity.class, intent);
        View root = list.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Called Anna about the spring order");
        CustomersTesting.waitForText(root, "Sent the catalogue and price list by mail.");
        // the customer's name and the way of following up, not their codes
        CustomersTesting.waitForText(root, "Hamburg Marine Supplies GmbH");
        assertFalse(CustomersTesting.shows(root, "30001"));

        RecyclerView rows = root.findViewById(R.id.list);
        Thread.sleep(1100);
        CustomersTesting.row(rows, "Sent the catalogue").performClick();
        Intent opened = CustomersTesting.nextStarted(NewFollowUpDetailsActivity.class);
        assertEquals("30202", opened.getStringExtra("quotaId"));
        NewFollowUpDetailsActivity detail = CustomersTesting.open(NewFollowUpDetailsActivity.class, opened);
        CustomersTesting.waitForText(detail.getWindow().getDecorView(), "Sent the catalogue and price list by mail.");
    }
}
