/*
 * One Robolectric test opens a customer that has an address from the first customers tab and
 * follows its nearby-customers link, then checks which customers the nearby screen lists. The
 * detail screen's main fragment holds both the address and the nearby count.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.activity.NearbyCustomersActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailMainStrucFragment;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customers near an open customer. */
@RunWith(RobolectricTestRunner.class)
public class NearbyCustomersTest extends WithBackend {
    @Test
    public void aCustomerWithAPlaceListsTheCustomersAroundIt() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Hamburg Marine Supplies GmbH");
        CustomersTesting.row((RecyclerView) mine.findViewById(R.id.list), "Hamburg Marine Supplies GmbH").performClick();
        CustomDetailActivity detail = CustomersTesting.open(CustomDetailActivity.class,
                CustomersTesting.nextStarted(CustomDetailActivity.class));
        // The first CustomDetailMainStrucFragment of the detail is used; its view holds both the
        // address and the link.
        View main0 = fragment(detail, CustomDetailMainStrucFragment.class, f -> true).getView();
        // one customer (in the high seas) lies within 20 km
        String nearby = detail.getString(R.string.nearby_custom) + "（1）";
        // the count may come before the customer's own record, whose place the tap hands on
        CustomersTesting.waitForText(main0, "Hafenstrasse 12, Hamburg");
        // The count is appended in full-width parentheses, so the tapped text must be the nearby
        // label followed by （1）.
        CustomersTesting.tapText(main0, nearby);
        Intent opened = CustomersTesting.nextStarted(NearbyCustomersActivity.class);
        NearbyCustomersActivity around = CustomersTesting.open(NearbyCustomersActivity.class, opened);
        View root = around.getWindow().getDecorView();
        // The one customer inside the range is listed, and Lisbon Tiles, outside it, is not.
        CustomersTesting.waitForText(root, "Elbe Ship Chandlers");
        assertFalse(CustomersTesting.shows(root, "Lisbon Tiles Lda"));
    }
}
