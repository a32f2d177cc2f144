/*
 * Robolectric tests of the workbench calendar page, checking both what the page shows and what the
 * backend store holds. Each test gets a fresh backend, logs in, opens the workbench tab and
 * selects its calendar tab. It then drives the page from the root view kept in `root`: it adds a
 * schedule, ticks one off and deletes one. The backend must be started before the screen opens and
 * stopped after every screen is closed, which `@Before` and `@After` enforce.
 */
package com.fm.mxemail.views.workbench;

import static com.fm.mxemail.views.workbench.WorkbenchTesting.dialog;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.idle;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.idleUntil;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.layout;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.page;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.texts;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.NewAddScheduleDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.workbench.fragment.CalendarFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.BackendServer;

/** Today's schedules, adding one, finishing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private static BackendServer backend;
    private View root;

    @Before
    public void startBackendAndOpenCalendar() throws Exception {
        // Started first, so the store already holds the seed when the login and the calendar load.
        backend = WorkbenchTesting.startBackend();
        MainActivity main = WorkbenchTesting.openWorkbench();
        // Index 2 of the workbench page's `TabLayout` is the tab whose page is then looked up as
        // `CalendarFragment`.
        WorkbenchTesting.selectTab(main, 2);
        root = page(main, CalendarFragment.class).getView();
    }

    @After
    public void close() {
        WorkbenchTesting.closeAll();
        backend.stop();
    }

    private static JsonObject schedule(String toDo) {
        return backend.store().first("schedules", s -> toDo.equals(s.get("toDo").getAsString()));
    }

    /** The shown schedule row whose text is toDo. */
    private View row(String toDo) throws InterruptedException {
        // Waiting first means the search runs only after the list has drawn the text.
        waitForText(root, toDo);
        View found = find(root, toDo);
        // Climbs from the matched text to its nearest ancestor with id `R.id.main`. A later
        // `findViewById` on that ancestor then reaches this row's own views and not those of
        // another row.
        while (found != null && found.getId() != R.id.main) {
            found = (View) found.getParent();
        }
        assertNotNull("no row " + toDo, found);
        return found;
    }

    /**
     * A depth-first search that returns the first `TextView` whose whole text equals `text`, or
     * null when none does. The `isShown` check skips copies of the text that are hidden on screen.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCalendarListsTodaysSchedulesOfMineAndThoseIJoin() throws Exception {
        waitForText(root, "Call Harbor Lights about the sample order");
        waitForText(root, "Weekly sales meeting");
        // Li Lei's visit tomorrow has me as a participant
        waitForText(root, "Visit Blue Ocean GmbH with Demo");
    }

    @Test
    public void aNewScheduleIsSavedForTodayAndShown() throws Exception {
        // The seeded list is loaded before the add button is tapped.
        waitForText(root, "Weekly sales meeting");
        root.findViewById(R.id.add).performClick();
        NewAddScheduleDialog add = dialog(NewAddScheduleDialog.class);
        ((EditText) add.findViewById(R.id.edit)).setText("Ship the expo samples");
        add.findViewById(R.id.save).performClick();
        // Saving goes through the app's asynchronous request, so the store is polled until the
        // record exists before any field is asserted.
        idleUntil(() -> schedule("Ship the expo samples") != null);
        JsonObject saved = schedule("Ship the expo samples");
        assertNotNull(saved);
        // The owner and the first participant must carry the same ctid. `startDate` must equal
        // today's date in the ISO yyyy-MM-dd form of `LocalDate.toString`.
        assertEquals("2001", saved.get("ownerctid").getAsString());
        assertEquals(LocalDate.now().toString(), saved.get("startDate").getAsString());
        // the dialog starts with the user as the one participant
        assertEquals("2001", saved.getAsJsonArray("participant").get(0).getAsJsonObject().get("ctid").getAsString());
        waitForText(root, "Ship the expo samples");
    }

    @Test
    public void aScheduleWithoutContentIsNotSaved() throws Exception {
        waitForText(root, "Weekly sales meeting");
        // The count is taken before the attempt, so the check is that nothing was added, whatever
        // the seed size.
        int before = backend.store().list("schedules").size();
        root.findViewById(R.id.add).performClick();
        NewAddScheduleDialog add = dialog(NewAddScheduleDialog.class);
        // Save is tapped with the text field left empty.
        add.findViewById(R.id.save).performClick();
        idle();
        // the dialog stays open to be filled in (its toast needs ToastUtil.register, which App never calls)
        assertTrue(add.isShowing());
        assertEquals(before, backend.store().list("schedules").size());
    }

    @Test
    public void aScheduleIsFinishedByItsCheckAndDeletedFromItsMenu() throws Exception {
        // The row's `checkLayout` is tapped, and then `completeFlag` is polled until the server
        // records it as 1.
        row("Call Harbor Lights about the sample order").findViewById(R.id.checkLayout).performClick();
        idleUntil(() -> schedule("Call Harbor Lights about the sample order").get("completeFlag").getAsInt() == 1);
        assertEquals(1, schedule("Call Harbor Lights about the sample order").get("completeFlag").getAsInt());

        // A long press opens the row's menu as a dialog. Both the page and the dialog's window are
        // laid out before the search, because `find` returns only views that are shown.
        row("Weekly sales meeting").performLongClick();
        idle();
        layout(root);
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(sheet);
        // The delete item is found by the app's own string resource, so the search follows
        // whatever locale the app uses.
        View delete = find(sheet, root.getContext().getString(R.string.delete));
        assertNotNull(delete);
        delete.performClick();
        // The store is waited on first and then the list, since the list drops the row only after
        // the server's answer.
        idleUntil(() -> schedule("Weekly sales meeting") == null);
        assertNull(schedule("Weekly sales meeting"));
        idleUntil(() -> !texts(root).contains("Weekly sales meeting"));
        assertFalse(texts(root).contains("Weekly sales meeting"));
    }
}
