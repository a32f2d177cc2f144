/*
 * Starts a BackendServer before each test and, after each test, closes every opened screen before
 * the server stops. The tests drive the briefing fragment of the workbench: figures for a period
 * picked from a dialog, the year target, and the detail intents to SalesProgressDetailActivity
 * from the target and from a ranking row. They also check the monthly trend chart's first axis
 * label and the annual report link. count lays out a list and reads one row's tv_count, giving
 * null while that row has no view, which the waits use to tell when figures have loaded.
 */
package com.fm.mxemail.views.workbench;

import static com.fm.mxemail.views.workbench.WorkbenchTesting.dialog;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.idle;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.page;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.tapRow;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.texts;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.workbench.activity.SalesProgressDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.workbench.fragment.BriefingFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The sales briefing of the workbench tab, drilling into a target or a ranking row, and the annual report. */
@RunWith(RobolectricTestRunner.class)
public class BriefingTest {
    /**
     * Static and reassigned by startBackend before every test, so each test talks to a fresh
     * server.
     */
    private static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = WorkbenchTesting.startBackend();
    }

    @After
    public void close() {
        WorkbenchTesting.closeAll();
        backend.stop();
    }

    @Test
    public void theWorkbenchShowsTheBriefingWithTodaysCustomerDataAndTheYearTarget() throws Exception {
        MainActivity main = WorkbenchTesting.openWorkbench();
        // the seed company has all four workbench modules: briefing, approvals, schedule, logs
        assertEquals(4, WorkbenchTesting.tabs(main).getTabCount());
        BriefingFragment briefing = page(main, BriefingFragment.class);
        View root = briefing.getView();
        // the target of the year: 12 months of 10000 USD
        TextView yearTarget = root.findViewById(R.id.include_progressBar3).findViewById(R.id.tv_detail_data);
        WorkbenchTesting.idleUntil(() -> yearTarget.getText().toString().contains("$"));
        String target = yearTarget.getText().toString();
        // Accepts the figure abbreviated in ten-thousands, as 12.0万, or written out in full; both
        // equal 12 × 10000 = 120000.
        assertTrue(target, target.contains("12.0万") || target.contains("120000"));

        // part 1 over "today": two customers added, one follow-up of one customer, one mail sent;
        // chosen once the first period's figures are in (an answer that comes later would replace the new ones)
        RecyclerView part1 = root.findViewById(R.id.rv_part1);
        // Row 0 having a count means the first period's figures have arrived, so the new period's
        // answer cannot be overwritten by them.
        WorkbenchTesting.idleUntil(() -> count(part1, 0) != null);
        root.findViewById(R.id.tv_part1_time).performClick();
        MoreListFillDialog times = dialog(MoreListFillDialog.class);
        // tapRow picks row 0 of the period dialog, the "today" period.
        tapRow(times.getWindow().getDecorView(), 0);
        waitForText(root, "2");
        // A lone "2" could appear elsewhere on the page, so the wait also checks the first two
        // rows themselves.
        WorkbenchTesting.idleUntil(() -> "2".equals(count(part1, 0)) && "1".equals(count(part1, 1)));
        assertEquals("2", count(part1, 0));
        assertEquals("1", count(part1, 1));
        assertEquals("1", count(part1, 2));
        assertEquals("1", count(part1, 3));
        List<String> shown = texts(root);
        // The period label must be among the shown texts, so it is visible and not only set.
        assertTrue(shown.toString(), shown.contains(((TextView) root.findViewById(R.id.tv_part1_time)).getText().toString()));
    }

    @Test
    public void theTargetDetailOpensOnTheYearsProgressOfMyTarget() throws Exception {
        MainActivity main = WorkbenchTesting.openWorkbench();
        View root = page(main, BriefingFragment.class).getView();
        TextView yearTarget = root.findViewById(R.id.include_progressBar3).findViewById(R.id.tv_detail_data);
        WorkbenchTesting.idleUntil(() -> yearTarget.getText().toString().contains("$"));
        // one target: its details open straight away
        WorkbenchTesting.tick();
        // Tapping the detail opens SalesProgressDetailActivity directly, with no picker, because
        // the company has one target.
        root.findViewById(R.id.lly_part2_detail).performClick();
        android.content.Intent detail = WorkbenchTesting.nextStarted(SalesProgressDetailActivity.class);
        // The intent carries part 2, target config T1 and the logged-in user's id 2001.
        assertEquals(2, detail.getIntExtra("PartIndex", 0));
        assertEquals("T1", detail.getStringExtra("PartConfigId"));
        assertEquals("2001", detail.getStringExtra("PartParamsCtId"));
        SalesProgressDetailActivity screen = WorkbenchTesting.open(SalesProgressDetailActivity.class, detail);
        waitForText(screen.getWindow().getDecorView(), "年度销售目标");
        // The detail screen opens on the current year, read from the device clock.
        waitForText(screen.getWindow().getDecorView(), String.valueOf(java.time.LocalDate.now().getYear()));
    }

    @Test
    public void aRankingRowOpensItsOwnProgress() throws Exception {
        MainActivity main = WorkbenchTesting.openWorkbench();
        View root = page(main, BriefingFragment.class).getView();
        RecyclerView ranks = root.findViewById(R.id.rv_part5_list);
        WorkbenchTesting.idleUntil(() -> ranks.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, so the page is
        // laid out first.
        WorkbenchTesting.layout(root);
        TextView name = ranks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        name.performClick();
        // a department's row names no colleague: the screen opens without a person's id
        android.content.Intent detail = WorkbenchTesting.nextStarted(SalesProgressDetailActivity.class);
        // A department row gives no PartParamsCtId extra, so getStringExtra returns null.
        assertEquals(null, detail.getStringExtra("PartParamsCtId"));
        SalesProgressDetailActivity screen = WorkbenchTesting.open(SalesProgressDetailActivity.class, detail);
        // The detail screen shows the name of the row that was tapped.
        waitForText(screen.getWindow().getDecorView(), name.getText().toString());
    }

    @Test
    public void theMonthlyTrendLabelsItsFirstPointWithTheFirstMonth() throws Exception {
        MainActivity main = WorkbenchTesting.openWorkbench();
        View root = page(main, BriefingFragment.class).getView();
        LineChart chart = WorkbenchTesting.firstOf(root.findViewById(R.id.line_chart), LineChart.class);
        WorkbenchTesting.idleUntil(() -> chart.getData() != null);
        // the stand-in gives one point per month, from "01" to "12"
        assertEquals(12, chart.getData().getEntryCount());
        assertEquals("01", chart.getXAxis().getValueFormatter().getFormattedValue(0f));
    }

    @Test
    public void theAnnualReportOpensInTheBrowserWhenTheCompanyHasIt() throws Exception {
        // login returns the started intent without opening the main screen, so the wait below can
        // make sure the preference is stored before MainActivity is built from the intent.
        android.content.Intent started = WorkbenchTesting.login("demo");
        // the company's early functions are asked beside its modules, as the main screen opens
        WorkbenchTesting.idleUntil(() -> SpUtil.getBoolean("CompanyGrayscaleOfAnnualReport"));
        MainActivity main = WorkbenchTesting.open(MainActivity.class, started);
        main.findViewById(R.id.gztLay).performClick();
        View report = main.findViewById(R.id.iv_annual_report);
        WorkbenchTesting.idleUntil(() -> report.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        android.content.Intent browser = org.robolectric.Shadows.shadowOf(
                (android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
        // The browser intent is a VIEW of a URL that carries the device type and a t parameter.
        assertTrue(browser.getDataString(), browser.getDataString().contains("deviceType=Android&t="));
    }

    private static String count(RecyclerView list, int position) {
        // Rows only have views after layout, so the list's whole window is laid out before the
        // holder is looked up.
        WorkbenchTesting.layout(list.getRootView());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        idle();
        // A null holder, when the row is not bound yet, gives null rather than failing, so callers
        // can poll on it.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_count)).getText().toString();
    }
}
