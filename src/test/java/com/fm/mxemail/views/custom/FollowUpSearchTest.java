/*
 * A single Robolectric test goes from the NewBF004 follow-up list through its search screen to a
 * follow-up's detail and stars it, checking both the screen and the backend store. Each screen is
 * entered by capturing the Intent that the previous tap started and launching it explicitly.
 */
package com.fm.mxemail.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewFollowUpDetailsActivity;
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity;
import com.fm.mxemail.views.bill.activity.NewFollowUpSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search the follow-ups, open the one found and star it. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpSearchTest extends WithBackend {
    @Test
    public void aFollowUpFoundBySearchIsOpenedAndStarred() throws Exception {
        CustomersTesting.openCustomers();
        // FMWebFragment.customerFollow: the follow-up list of module NewBF004, then its search
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewFollowUpListActivity.class);
        intent.putExtra("ModuleFlag", "NewBF004");
        NewFollowUpListActivity list = CustomersTesting.open(NewFollowUpListActivity.class, intent);
        // Waiting for a known row first ensures the list has loaded before the search button is
        // tapped.
        CustomersTesting.waitForText(list.getWindow().getDecorView(), "Called Anna about the spring order");
        list.findViewById(R.id.search).performClick();
        NewFollowUpSearchActivity search = CustomersTesting.open(NewFollowUpSearchActivity.class,
                CustomersTesting.nextStarted(NewFollowUpSearchActivity.class));
        View page = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.searchEt)).setText("catalogue");
        // Typing alone triggers the search, with no submit pressed; the results must include the
        // catalogue follow-up and drop 'Called Anna'.
        CustomersTesting.waitForText(page, "Sent the catalogue and price list by mail.");
        assertFalse(CustomersTesting.shows(page, "Called Anna about the spring order"));

        Thread.sleep(1100);
        CustomersTesting.row((RecyclerView) search.findViewById(R.id.list), "Sent the catalogue").performClick();
        NewFollowUpDetailsActivity detail = CustomersTesting.open(NewFollowUpDetailsActivity.class,
                CustomersTesting.nextStarted(NewFollowUpDetailsActivity.class));
        CustomersTesting.waitForText(detail.getWindow().getDecorView(), "Sent the catalogue and price list by mail.");
        // addStar stars the follow-up; the star icon turning visible marks the end of the round
        // trip.
        detail.findViewById(R.id.addStar).performClick();
        CustomersTesting.idleUntil(() -> detail.findViewById(R.id.star).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.star).getVisibility());
        // The star is stored on record 30202 as the first entry of focusCtIds, here 2001.
        assertEquals("2001", backend.store().get("billRecords", "30202").getAsJsonArray("focusCtIds").get(0).getAsString());
    }
}
