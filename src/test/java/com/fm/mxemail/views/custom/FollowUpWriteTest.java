/*
 * One Robolectric test writes a follow-up from a customer's row in the first customers tab, picks
 * its time on the wheel date picker, types its content and saves, then checks the backend record
 * and the customer's row. The saved time is compared with the text the form showed after the pick,
 * so the test needs no fixed clock.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity;
import com.fm.mxemail.views.custom.fragment.CustomListFragment;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Write a follow-up of a customer from its row in the customers tab, its time picked from a date picker. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpWriteTest extends WithBackend {
    @Test
    public void aFollowUpWrittenFromTheListIsSavedForTheCustomer() throws Exception {
        MainActivity main = CustomersTesting.openCustomers();
        // Tab 0 is picked by its CustomTabIndex argument among the CustomListFragment instances.
        View mine = fragment(main, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(mine, "Lisbon Tiles Lda");
        RecyclerView rows = mine.findViewById(R.id.list);
        CustomersTesting.row(rows, "Lisbon Tiles Lda").findViewById(R.id.tv_follow_up).performClick();
        Intent opened = CustomersTesting.nextStarted(WriteFollowUpActivity.class);
        // The follow-up button must start the form under module NewBF004, the same code the saved
        // record must carry.
        assertEquals("NewBF004", opened.getStringExtra("ModuleFlag"));
        WriteFollowUpActivity form = CustomersTesting.open(WriteFollowUpActivity.class, opened);
        View root = form.getWindow().getDecorView();
        // the form names the customer; the time is filled in
        CustomersTesting.waitForText(root, "跟进内容");
        CustomersTesting.waitForText(root, "Lisbon Tiles Lda");
        // the time is a date: it opens the time picker, whose pick the row shows (minute wheel to its first minute)
        CustomersTesting.row(CustomersTesting.firstList(root, "跟进时间"), "跟进时间").performClick();
        WheelView year = CustomersTesting.firstOf(root, WheelView.class);
        assertNotNull("跟进时间 opens no time picker", year);
        // The fifth child of the year wheel's parent is taken as the minute wheel.
        WheelView minute = (WheelView) ((ViewGroup) year.getParent()).getChildAt(4);
        minute.setCurrentItem(0);
        // The registered change listener is called by hand with item 0, so the picker is told of
        // the new minute as if the wheel had been scrolled.
        shadowOf(minute).getOnValueChangeListener().onValueChange(minute, 0, 0);
        CustomersTesting.tapText((View) year.getParent().getParent(), form.getString(R.string.sure));
        // The value the 跟进时间 row shows after confirming is kept; the saved trackDate must later
        // equal it exactly.
        String picked = ((TextView) CustomersTesting.row(CustomersTesting.firstList(root, "跟进时间"), "跟进时间")
                .findViewById(R.id.tv_content)).getText().toString();
        CustomersTesting.type(root, "跟进内容", "Visited the showroom; samples of the blue tiles follow.");
        Thread.sleep(1100);
        form.findViewById(R.id.tv_next).performClick();
        CustomersTesting.idleUntil(form::isFinishing);

        // Records are matched by module and content prefix; exactly one must match, so a double
        // save fails, and it must point at customer 30002.
        List<JsonObject> saved = backend.store().find("billRecords",
                r -> "NewBF004".equals(str(r, "moduleCode")) && str(r, "trackContent") != null && str(r, "trackContent").startsWith("Visited the showroom"));
        assertEquals(1, saved.size());
        assertEquals("30002", str(saved.get(0), "custId"));
        assertEquals(picked, str(saved.get(0), "trackDate"));
        // the customer's row now shows this follow-up as its last one
        CustomersTesting.closeAll();
        // The customers screen is opened afresh after closing everything, so the row is loaded
        // again rather than read from the old screen.
        MainActivity again = CustomersTesting.openCustomers();
        View list = fragment(again, CustomListFragment.class, f -> f.requireArguments().getInt("CustomTabIndex") == 0).getView();
        CustomersTesting.waitForText(list, "Visited the showroom; samples of the blue tiles follow.");
    }

    /**
     * Returns null when the object is null, the field is absent or it holds JSON null; otherwise
     * returns the field as a string.
     */
    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
