/*
 * Robolectric tests drive the follow-up screens against the backend that WithBackend provides,
 * setting up cases in its billRecords store and reading it back to check what the screens saved.
 * Most tests enter through openFollowUps, which starts the follow-up list under module NewBF004.
 * One test enters through the main screen's briefing instead. A row tap on the list starts
 * NewFollowUpDetailsActivity; the test captures the started Intent and launches that activity from
 * it. The trackDate helper rewrites a record's follow-up time before a screen loads it, so period
 * filters and reloads can be checked.
 */
package com.fm.mxemail.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fm.mxemail.views.custom.CustomersTesting.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.views.bill.activity.NewFollowUpDetailsActivity;
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity;
import com.fm.mxemail.views.workbench.fragment.BriefingFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Browse the follow-ups (as the app's follow-up entry and the briefing open them: those of its
 * period by its person), open one and label its customer, keep the list to an owner.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpListTest extends WithBackend {
    @Test
    public void theFollowUpListShowsTheFollowUpsAndOpensOne() throws Exception {
        NewFollowUpListActivity list = openFollowUps();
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
        // The tapped row must hand its own record id to the detail screen; 30202 is the record
        // shown as 'Sent the catalogue'.
        assertEquals("30202", opened.getStringExtra("quotaId"));
        // nextStarted only yields the Intent; the detail activity is then created from it, so the
        // screen under test receives exactly the extras the list put in.
        NewFollowUpDetailsActivity detail = CustomersTesting.open(NewFollowUpDetailsActivity.class, opened);
        CustomersTesting.waitForText(detail.getWindow().getDecorView(), "Sent the catalogue and price list by mail.");
    }

    /** A follow-up reloaded after an edit (the event the follow-up form posts) shows each of its files once. */
    @Test
    public void aReloadedFollowUpShowsItsFileOnce() throws Exception {
        // attachmentFile holds a JSON array encoded as a string, not a JSON array; it has one
        // entry here, so exactly one file row is expected.
        JsonObject file = new JsonObject();
        file.addProperty("attachmentFile", "[{\"name\":\"catalogue.pdf\",\"url\":\"1001/100001/app/catalogue.pdf\"}]");
        // The record is changed before the list opens, so the list and the detail load it with the
        // file already in place.
        backend.store().update("billRecords", "30202", file);
        View root = openFollowUps().getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Sent the catalogue and price list by mail.");
        Thread.sleep(1100);
        CustomersTesting.row((RecyclerView) root.findViewById(R.id.list), "Sent the catalogue").performClick();
        NewFollowUpDetailsActivity detail = CustomersTesting.open(NewFollowUpDetailsActivity.class,
                CustomersTesting.nextStarted(NewFollowUpDetailsActivity.class));
        RecyclerView files = detail.findViewById(R.id.files);
        // Waiting for a non-zero count first keeps the exact check below from running before the
        // files have loaded.
        CustomersTesting.idleUntil(() -> files.getAdapter().getItemCount() > 0);
        assertEquals(1, files.getAdapter().getItemCount());
        // Changing the date and then posting the event forces a reload whose effect is visible,
        // because the detail must then show the new time text.
        trackDate("30202", LocalDateTime.of(2026, 11, 26, 9, 0));
        EventBus.getDefault().post(new EventUtils.CustomFollowUpToPageEvent());
        // Seeing the new time proves the reload ran; only then does the second count mean
        // anything, since a reload that appended rather than replaced would show 2.
        CustomersTesting.waitForText(detail.getWindow().getDecorView(), "2026-11-26 09:00:00");
        assertEquals(1, files.getAdapter().getItemCount());
    }

    /** FMWebFragment.customerFollow: the follow-up list of module NewBF004, once logged in. */
    private static NewFollowUpListActivity openFollowUps() throws InterruptedException {
        // The customers screen is opened first; the list is then launched directly with the module
        // flag rather than through a tap.
        CustomersTesting.openCustomers();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewFollowUpListActivity.class);
        intent.putExtra("ModuleFlag", "NewBF004");
        return CustomersTesting.open(NewFollowUpListActivity.class, intent);
    }

    @Test
    public void theBriefingsNewFollowUpsListThoseOfItsPeriodByItsPerson() throws Exception {
        // this year's: one by the user, one by Li Lei; the user's other one is of last year
        LocalDateTime now = LocalDateTime.now();
        // 30201 and 30203 fall in the current year and 30202 a year earlier, so only 30201 matches
        // both the briefing's period and its person.
        trackDate("30201", now);
        trackDate("30203", now);
        trackDate("30202", now.minusYears(1));
        MainActivity main = CustomersTesting.loginToMain();
        // Tapping gztLay brings up the briefing; its fragment is then looked up among those of the
        // main activity, with any instance accepted.
        main.findViewById(R.id.gztLay).performClick();
        View briefing = fragment(main, BriefingFragment.class, f -> true).getView();
        RecyclerView part1 = briefing.findViewById(R.id.rv_part1);
        // Position 1 is tapped below, so the adapter must hold at least two items first.
        CustomersTesting.idleUntil(() -> part1.getAdapter() != null && part1.getAdapter().getItemCount() > 1);
        Thread.sleep(1100);
        // findViewHolderForAdapterPosition returns null for items that are not laid out, so the
        // briefing is laid out before the lookup.
        CustomersTesting.layout(briefing);
        // "new follow-ups" of the briefing's period (this year): the list, with that period and person as its screen
        part1.findViewHolderForAdapterPosition(1).itemView.performClick();
        NewFollowUpListActivity list = CustomersTesting.open(NewFollowUpListActivity.class, CustomersTesting.nextStarted(NewFollowUpListActivity.class));
        View root = list.getWindow().getDecorView();
        // All three conditions are awaited together, so the asserts below run only once the
        // filtered list has settled, not on an earlier unfiltered load.
        CustomersTesting.idleUntil(() -> CustomersTesting.shows(root, "Called Anna about the spring order")
                && !CustomersTesting.shows(root, "Sent the catalogue") && !CustomersTesting.shows(root, "Li Lei showed"));
        assertTrue(CustomersTesting.shows(root, "Called Anna about the spring order"));
        assertFalse(CustomersTesting.shows(root, "Sent the catalogue"));
        assertFalse(CustomersTesting.shows(root, "Li Lei showed"));
    }

    /**
     * Writes trackDate as yyyy-MM-dd HH:mm:ss on a 24-hour clock; nine in the morning, for
     * example, ends in '09:00:00', the form the detail screen is expected to show after a reload.
     */
    private static void trackDate(String keyId, LocalDateTime when) {
        JsonObject change = new JsonObject();
        change.addProperty("trackDate", when.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        backend.store().update("billRecords", keyId, change);
    }

    @Test
    public void theOwnerPickedInTheDrawerKeepsTheListToTheirFollowUps() throws Exception {
        NewFollowUpListActivity list = openFollowUps();
        View root = list.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Called Anna about the spring order");
        CustomersTesting.waitForText(root, "Li Lei showed Jonas");
        // The screen button opens the left drawer, and the owner controls used below live inside
        // includeDrawerLeft.
        list.findViewById(R.id.screen).performClick();
        View drawer = list.findViewById(R.id.includeDrawerLeft);
        drawer.findViewById(R.id.ownerAdd).performClick();
        OwnerSelectActivity owners = CustomersTesting.open(OwnerSelectActivity.class, CustomersTesting.nextStarted(OwnerSelectActivity.class));
        View picker = owners.getWindow().getDecorView();
        CustomersTesting.waitForText(picker, "Sales Dept. 1");
        // next descends into the department to list its people; select on Li Lei's row then picks
        // that person.
        CustomersTesting.row(picker.findViewById(R.id.list), "Sales Dept. 1").findViewById(R.id.next).performClick(); // its people
        CustomersTesting.waitForText(picker, "Li Lei");
        CustomersTesting.row(picker.findViewById(R.id.list), "Li Lei").findViewById(R.id.select).performClick();
        // sortOk applies the drawer's choices, after which the list must keep only Li Lei's
        // follow-ups.
        drawer.findViewById(R.id.sortOk).performClick();
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(root, "Called Anna"));
        assertFalse(CustomersTesting.shows(root, "Called Anna"));
        assertTrue(CustomersTesting.shows(root, "Li Lei showed Jonas"));

        // taking the owner off lists all again
        drawer.findViewById(R.id.ownerName).performClick();
        // Tapping ownerName clears the chosen owner; sortOk must be pressed again for the list to
        // reload unfiltered.
        drawer.findViewById(R.id.sortOk).performClick();
        CustomersTesting.waitForText(root, "Called Anna about the spring order");
        assertTrue(CustomersTesting.shows(root, "Li Lei showed Jonas"));
    }

    @Test
    public void aFollowUpsCustomerIsLabelledFromItsDetail() throws Exception {
        NewFollowUpListActivity list = openFollowUps();
        View root = list.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Sent the catalogue and price list by mail.");
        Thread.sleep(1100);
        CustomersTesting.row((RecyclerView) root.findViewById(R.id.list), "Sent the catalogue").performClick();
        NewFollowUpDetailsActivity detail = CustomersTesting.open(NewFollowUpDetailsActivity.class,
                CustomersTesting.nextStarted(NewFollowUpDetailsActivity.class));
        CustomersTesting.waitForText(detail.getWindow().getDecorView(), "Sent the catalogue and price list by mail.");
        // The tags control opens a dialog, taken as the latest one Robolectric's dialog shadow has
        // recorded.
        detail.findViewById(R.id.tags).performClick();
        // the customers' labels
        android.app.Dialog labels = ShadowDialog.getLatestDialog();
        CustomersTesting.waitForText(labels.getWindow().getDecorView(), "VIP");
        // Selecting the 待报价 label and confirming with sure writes the choice to the customer
        // record 30002, not to the follow-up 30202.
        CustomersTesting.row(CustomersTesting.firstList(labels.getWindow().getDecorView(), "待报价"), "待报价").performClick();
        labels.findViewById(R.id.sure).performClick();
        // The store is polled until the tags field exists; its value must be exactly one label id,
        // so a duplicate or an extra label fails.
        CustomersTesting.idleUntil(() -> backend.store().get("billRecords", "30002").has("tags"));
        assertEquals("[\"31002\"]", backend.store().get("billRecords", "30002").get("tags").toString());
    }
}
