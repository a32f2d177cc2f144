/*
 * One Robolectric test covers the follow-up list under module BF004. It starts
 * CustomerFollowUpActivity directly, opens a follow-up from it into FollowUpDetailsActivity and
 * stars it. It then checks both the visible star and the record's focusCtIds in the backend store.
 */
package com.fm.mxemail.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.setting.activity.CustomerFollowUpActivity;
import com.fm.mxemail.views.setting.activity.FollowUpDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The follow-ups of the old framework (module BF004): list, open one, star it. */
@RunWith(RobolectricTestRunner.class)
public class OldFollowUpListTest extends WithBackend {
    @Test
    public void theOldFollowUpListOpensAFollowUpThatCanBeStarred() throws Exception {
        CustomersTesting.openCustomers();
        // FMWebFragment.customerFollow of the old framework
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CustomerFollowUpActivity.class);
        // The module flag BF004 selects this list, while the newer screens in the other tests use
        // NewBF004.
        intent.putExtra("ModuleFlag", "BF004");
        CustomerFollowUpActivity list = CustomersTesting.open(CustomerFollowUpActivity.class, intent);
        View root = list.getWindow().getDecorView();
        CustomersTesting.waitForText(root, "Called Anna about the spring order");
        // the list leaves out the follow-ups by mail (track modes 2, 7, 8, 13)
        assertFalse(CustomersTesting.shows(root, "Sent the catalogue"));

        RecyclerView rows = root.findViewById(R.id.list);
        // Tapping the 'Called Anna' row must start FollowUpDetailsActivity, and that Intent is
        // launched to get the detail.
        CustomersTesting.row(rows, "Called Anna").performClick();
        Intent opened = CustomersTesting.nextStarted(FollowUpDetailsActivity.class);
        FollowUpDetailsActivity detail = CustomersTesting.open(FollowUpDetailsActivity.class, opened);
        View page = detail.getWindow().getDecorView();
        CustomersTesting.waitForText(page, "Called Anna about the spring order");
        detail.findViewById(R.id.txtStar).performClick();
        // The store is read only after ownerStar has turned visible.
        CustomersTesting.idleUntil(() -> detail.findViewById(R.id.ownerStar).getVisibility() == View.VISIBLE);
        // focusCtIds is copied into a list of strings so it can be compared whole: exactly one id,
        // 2001, so a repeated or extra id fails.
        List<String> focus = new java.util.ArrayList<>();
        backend.store().get("billRecords", "30201").getAsJsonArray("focusCtIds").forEach(id -> focus.add(id.getAsString()));
        assertEquals(List.of("2001"), focus);
        assertTrue(detail.findViewById(R.id.ownerStar).getVisibility() == View.VISIBLE);
    }
}
