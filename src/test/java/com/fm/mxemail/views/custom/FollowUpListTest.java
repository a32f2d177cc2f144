package com.fm.mxemail.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.fm.mxemail.views.custom.CustomersTesting.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewFollowUpDetailsActivity;
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.workbench.fragment.BriefingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * F01 browse the follow-ups (as the app's follow-up entry and the briefing open them), F02 open one
 * and label its customer.
 */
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

    @Test
    public void theBriefingsNewFollowUpsOpenTheFollowUpList() throws Exception {
        MainActivity main = CustomersTesting.loginToMain();
        main.findViewById(R.id.gztLay).performClick();
        View briefing = fragment(main, BriefingFragment.class, f -> true).getView();
        RecyclerView part1 = briefing.findViewById(R.id.rv_part1);
        CustomersTesting.idleUntil(() -> part1.getAdapter() != null && part1.getAdapter().getItemCount() > 1);
        Thread.sleep(1100);
        CustomersTesting.layout(briefing);
        // "new follow-ups": the list, with the briefing's period and person as its screen
        part1.findViewHolderForAdapterPosition(1).itemView.performClick();
        NewFollowUpListActivity list = CustomersTesting.open(NewFollowUpListActivity.class, CustomersTesting.nextStarted(NewFollowUpListActivity.class));
        View root = list.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Called Anna about the spring order");
        CustomersTesting.waitForText(root, "Sent the catalogue and price list by mail.");
    }

    @Test
    public void aFollowUpsCustomerIsLabelledFromItsDetail() throws Exception {
        CustomersTesting.openCustomers();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewFollowUpListActivity.class);
        intent.putExtra("ModuleFlag", "NewBF004");
        NewFollowUpListActivity list = CustomersTesting.open(NewFollowUpListActivity.class, intent);
        View root = list.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Sent the catalogue and price list by mail.");
        Thread.sleep(1100);
        CustomersTesting.row((RecyclerView) root.findViewById(R.id.list), "Sent the catalogue").performClick();
        NewFollowUpDetailsActivity detail = CustomersTesting.open(NewFollowUpDetailsActivity.class,
                CustomersTesting.nextStarted(NewFollowUpDetailsActivity.class));
        CustomersTesting.waitForText(detail.getWindow().getDecorView(), "Sent the catalogue and price list by mail.");
        detail.findViewById(R.id.tags).performClick();
        // the customers' labels
        android.app.Dialog labels = ShadowDialog.getLatestDialog();
        CustomersTesting.waitForText(labels.getWindow().getDecorView(), "VIP");
        CustomersTesting.row(CustomersTesting.firstList(labels.getWindow().getDecorView(), "待报价"), "待报价").performClick();
        labels.findViewById(R.id.sure).performClick();
        CustomersTesting.idleUntil(() -> backend.store().get("billRecords", "30002").has("tags"));
        assertEquals("[\"31002\"]", backend.store().get("billRecords", "30002").get("tags").toString());
    }
}
