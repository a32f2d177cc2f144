/*
 * Starts a test backend, opens the main screen on tab 3 (the log feed), then taps the feed's views
 * and checks both what is shown and what the backend store holds. Each step waits through the
 * WorkbenchTesting helpers (waitForText, idleUntil, tick) for the asynchronous answers before
 * asserting. openDailyForm goes from the feed's write button through the template list to the form
 * of template "1" and types a marker sentence, which mine() then looks for in the store to find
 * the saved log by its status. openDrafts skips the feed and opens the draft list straight from an
 * intent.
 */
package com.fm.mxemail.views.workbench;

import static com.fm.mxemail.views.workbench.WorkbenchTesting.idleUntil;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.layout;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.page;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.texts;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.workbench.activity.DailyDetailActivity;
import com.fm.mxemail.views.workbench.activity.LogDraftActivity;
import com.fm.mxemail.views.workbench.activity.LogReportActivity;
import com.fm.mxemail.views.workbench.activity.WriteLogActivity;
import com.fm.mxemail.views.workbench.activity.WriteLogStyleActivity;
import com.fm.mxemail.views.workbench.fragment.DailyListFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** The log feed, opening a log, writing one from a template (with a location photo), its draft, and the report. */
@RunWith(RobolectricTestRunner.class)
public class DailyLogTest {
    /**
     * Text of a log in the seed; seeing it tells the feed's first answer has arrived, and it is
     * the log that stays shown while unread-only is on.
     */
    private static final String LI_LEI_TODAY = "Sent the sample invoice to Harbor Lights; two follow-up calls.";
    /**
     * Started anew before each test and stopped after it.
     */
    private BackendServer backend;
    /**
     * View of the DailyListFragment; every text search and findViewById of the feed starts from
     * here.
     */
    private View root;

    @Before
    public void startBackendAndOpenTheLogs() throws Exception {
        backend = WorkbenchTesting.startBackend();
        MainActivity main = WorkbenchTesting.openWorkbench();
        // Tab index 3 holds the DailyListFragment; page() then picks that fragment out of the main
        // screen.
        WorkbenchTesting.selectTab(main, 3);
        root = page(main, DailyListFragment.class).getView();
    }

    @After
    public void close() {
        WorkbenchTesting.closeAll();
        backend.stop();
    }

    /**
     * Reads a log straight from the backend store, so the tests check what the app sent rather
     * than only what it shows.
     */
    private JsonObject paper(String id) {
        return backend.store().get("dailyPapers", id);
    }

    @Test
    public void theFeedShowsTheLogsSentToMeAndMarksTheFirstReadAfterAWhile() throws Exception {
        waitForText(root, LI_LEI_TODAY);
        waitForText(root, "Closed the order SO-2405-088.");
        // The current user's id 2001 is not yet among d1's viewers, so finding it later proves the
        // feed added it.
        assertFalse(paper("d1").getAsJsonArray("viewers").toString().contains("2001"));
        // the first log counts as read once it has been on screen for three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> paper("d1").getAsJsonArray("viewers").toString().contains("2001"));
        // The quoted form checks that the id was stored as a string entry, not merely as text that
        // contains 2001.
        assertTrue(paper("d1").getAsJsonArray("viewers").toString().contains("\"2001\""));
    }

    @Test
    public void theSentTabShowsOnlyMyOwnLogs() throws Exception {
        waitForText(root, LI_LEI_TODAY);
        root.findViewById(R.id.rb_2).performClick();
        waitForText(root, "Reviewed the Q2 quotations.");
        // A sent log showing up does not prove the old rows are gone, so it waits until Li Lei's
        // log has left before looking at the texts.
        idleUntil(() -> !texts(root).contains(LI_LEI_TODAY));
        List<String> shown = texts(root);
        assertFalse(shown.toString(), shown.contains(LI_LEI_TODAY));
        // a draft is not a sent log
        assertFalse(shown.toString(), shown.contains("Draft: three new customers"));
    }

    @Test
    public void unreadOnlyTurnedOffShowsAllLogsOfTheDefaultTabAgain() throws Exception {
        turnUnreadOnlyOn();
        // A second tap on the unread switch turns unread-only off again.
        root.findViewById(R.id.lly_unread).performClick();
        waitForText(root, "Closed the order SO-2405-088.");
        assertTrue(texts(root).contains(LI_LEI_TODAY));
    }

    @Test
    public void confirmingTheFilterDrawerTurnsUnreadOnlyOffAndShowsTheReadLogsAgain() throws Exception {
        turnUnreadOnlyOn();
        // Confirming the filter drawer, instead of tapping the switch, must also clear
        // unread-only.
        root.findViewById(R.id.sortOk).performClick();
        waitForText(root, "Closed the order SO-2405-088.");
        assertTrue(texts(root).contains(LI_LEI_TODAY));
    }

    /** On the "All" tab the feed opens on, unread-only hides the log already read. */
    private void turnUnreadOnlyOn() throws Exception {
        waitForText(root, LI_LEI_TODAY);
        // "All" is the tab the feed opens on
        assertTrue(((RadioButton) root.findViewById(R.id.rb_1)).isChecked());
        root.findViewById(R.id.lly_unread).performClick();
        // "Closed the order SO-2405-088." is the log already read, so its going away shows the
        // filter took effect.
        idleUntil(() -> !texts(root).contains("Closed the order SO-2405-088."));
        // The unread log stays, so the list was filtered and not simply emptied.
        assertTrue(texts(root).contains(LI_LEI_TODAY));
    }

    @Test
    public void tappingALogOpensItsDetail() throws Exception {
        waitForText(root, LI_LEI_TODAY);
        WorkbenchTesting.tick();
        rowOf(LI_LEI_TODAY).performClick();
        // The detail is then opened from this very intent, so it gets the serialized log item the
        // feed put in it.
        Intent started = WorkbenchTesting.nextStarted(DailyDetailActivity.class);
        assertNotNull(started.getSerializableExtra("DailyDetailItem"));
        // the detail shows the log
        DailyDetailActivity detail = WorkbenchTesting.open(DailyDetailActivity.class, started);
        waitForText(detail.getWindow().getDecorView(), LI_LEI_TODAY);
    }

    /** The row of the feed that shows text. */
    private View rowOf(String text) {
        // Lays the views out first, so the feed has child rows in which the text can be found.
        layout(root);
        RecyclerView feed = root.findViewById(R.id.recyclerView);
        View view = WorkbenchTesting.findText(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the text's view up to the direct child of the feed, which is the row holding
        // the click listener; the text must lie inside the feed.
        while (view.getParent() != feed) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** From the feed's write button through the template list to the form of "日报". */
    private WriteLogActivity openDailyForm() throws Exception {
        waitForText(root, LI_LEI_TODAY);
        WorkbenchTesting.tick();
        root.findViewById(R.id.fly_write_log).performClick();
        WriteLogStyleActivity templates = WorkbenchTesting.open(WriteLogStyleActivity.class,
                WorkbenchTesting.nextStarted(WriteLogStyleActivity.class));
        View list = templates.getWindow().getDecorView();
        waitForText(list, "日报");
        WorkbenchTesting.tick();
        WorkbenchTesting.tapText(list, "日报");
        Intent form = WorkbenchTesting.nextStarted(WriteLogActivity.class);
        // Template "日报" has paper id "1", the same id that mine() filters on.
        assertEquals("1", form.getStringExtra("WriteLogPaperId"));
        WriteLogActivity write = WorkbenchTesting.open(WriteLogActivity.class, form);
        waitForText(write.getWindow().getDecorView(), "今日完成工作");
        RecyclerView fields = write.findViewById(R.id.recycler);
        // Lays the field list out so its first child exists before the text goes in.
        layout(fields);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_content1)).setText("Met two new buyers at the fair.");
        return write;
    }

    /**
     * First store log written by user 2001 on template "1" with the given status and the marker
     * sentence; null until the app has saved it. Status "1" is a sent log and "2" a draft, as the
     * tests use them.
     */
    private JsonObject mine(String status) {
        return backend.store().first("dailyPapers", p -> "2001".equals(p.get("ctId").getAsString())
                && "1".equals(p.get("paperId").getAsString()) && status.equals(p.get("status").getAsString())
                && p.toString().contains("Met two new buyers at the fair."));
    }

    @Test
    public void aLogWrittenFromATemplateIsSentToItsReceivers() throws Exception {
        WriteLogActivity write = openDailyForm();
        write.findViewById(R.id.tv_submit).performClick();
        // Waits both for the store and for the form to close, since the app saves first and
        // finishes afterwards.
        idleUntil(() -> mine("1") != null && write.isFinishing());
        JsonObject sent = mine("1");
        assertNotNull(sent);
        // The receivers are stored as numbers: the expected text has no quotes.
        assertEquals("[2001,2002]", sent.get("receivers").toString());
        assertTrue(write.isFinishing());
        // the feed reloads and shows it
        waitForText(root, "Met two new buyers at the fair.");
    }

    @Test
    public void theLocationFieldOpensThePhotoScreenAtThePlaceFound() throws Exception {
        WriteLogActivity write = openDailyForm();
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // The form asks for a location only once these permissions are granted and a GPS provider
        // is on in the shadow location manager.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(38.7101);
        here.setLongitude(-9.1372);
        here.setTime(System.currentTimeMillis());
        // A fix in Lisbon (38.7101, -9.1372) is fed in, so the app has a place to look up.
        shadowOf(locations).simulateLocation(here);
        // outside China the place comes from the reverse geocoding service
        WorkbenchTesting.tapText(write.getWindow().getDecorView(), "拜访定位");
        Intent photo = WorkbenchTesting.nextStarted(com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity.class);
        assertEquals("Rua Augusta 100, 1100-053 Lisboa, Portugal", photo.getStringExtra("LocationPointName"));
        // The latitude goes to the photo screen as a string extra.
        assertEquals("38.7101", photo.getStringExtra("LocationLat"));
    }

    @Test
    public void aSavedDraftIsListedWithTheOtherDrafts() throws Exception {
        WriteLogActivity write = openDailyForm();
        write.findViewById(R.id.lly_save_draft).performClick();
        // Status "2" marks the saved log as a draft, not a sent one.
        idleUntil(() -> mine("2") != null);
        assertNotNull(mine("2"));
        LogDraftActivity drafts = openDrafts();
        // the seed's weekly report draft and the new daily one
        waitForText(drafts.getWindow().getDecorView(), "日报");
    }

    @Test
    public void cancellingTheDeleteOfADraftKeepsTheDraftListOpen() throws Exception {
        LogDraftActivity drafts = openDrafts();
        // Taps the delete button in the row of the seed's weekly report draft, then cancels in the
        // dialog it opens.
        WorkbenchTesting.rowOf(drafts, "周报", R.id.tv_remove).findViewById(R.id.tv_remove).performClick();
        WorkbenchTesting.tapInDialog(R.id.tv_cancel);
        assertFalse("the draft list closed", drafts.isFinishing());
    }

    /** The draft list of all templates, once it shows the seed's weekly report draft. */
    private LogDraftActivity openDrafts() throws Exception {
        // An empty paper id asks for the drafts of every template.
        Intent intent = new Intent(root.getContext(), LogDraftActivity.class).putExtra("LogDraftPaperId", "").putExtra("FromPageIndex", 1);
        LogDraftActivity drafts = WorkbenchTesting.open(LogDraftActivity.class, intent);
        waitForText(drafts.getWindow().getDecorView(), "周报");
        return drafts;
    }

    @Test
    public void theLogReportShowsWhoSentYesterdaysDailyLog() throws Exception {
        // nothing in the program opens the report yet; it opens on the first template (日报)
        // and yesterday
        LogReportActivity report = WorkbenchTesting.open(LogReportActivity.class, new Intent(root.getContext(), LogReportActivity.class));
        View screen = report.getWindow().getDecorView();
        waitForText(screen, "Han Meimei");
        List<String> shown = texts(screen);
        // The texts come in screen order, so the position of each name marks where that person's
        // row starts.
        int me = shown.indexOf("Demo User");
        int li = shown.indexOf("Li Lei");
        assertTrue(shown.toString(), me >= 0 && li >= 0);
        // The submitted label between Demo User and Li Lei belongs to Demo User's row; the
        // not-submitted label after Li Lei belongs to Li Lei or to a row below it.
        assertTrue(shown.toString(), shown.subList(me, li).contains(report.getString(R.string.daily_has_submit)));
        assertTrue(shown.toString(), shown.subList(li, shown.size()).contains(report.getString(R.string.daily_not_submit)));
    }
}
