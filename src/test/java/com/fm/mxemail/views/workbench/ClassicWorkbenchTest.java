package com.fm.mxemail.views.workbench;

import static com.fm.mxemail.views.workbench.WorkbenchTesting.idleUntil;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.FMWebFragment;
import com.fm.mxemail.views.setting.activity.FormDetailActivity;
import com.fm.mxemail.views.setting.activity.FormStatisticsActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * The workbench of a company on the old framework: its first page is the H5 workbench. The
 * "+" asks the page for its new-item menu, and the page's bridge opens the report charts.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicWorkbenchTest {
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void startBackendOnTheOldFramework() throws Exception {
        backend = WorkbenchTesting.startBackend();
        JsonObject company = backend.store().get("companies", "1");
        company.getAsJsonObject("companySetting").addProperty("versionIteration", 0);
        backend.store().update("companies", "1", company);
        main = WorkbenchTesting.openWorkbench();
    }

    @After
    public void close() {
        WorkbenchTesting.closeAll();
        backend.stop();
    }

    /** The web page of the workbench's first tab (the main screen has another for its H5 tabs). */
    private WebView workbenchPage() throws InterruptedException {
        Fragment web = null;
        for (Fragment f : WorkbenchTesting.workbench(main).getChildFragmentManager().getFragments()) {
            if (f instanceof FMWebFragment) {
                web = f;
            }
        }
        assertNotNull("the workbench has no web page", web);
        WebView page = webView(web.requireView());
        assertNotNull(page);
        return page;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePlusAsksTheWorkbenchPageForItsNewItemMenu() throws Exception {
        View plus = WorkbenchTesting.workbench(main).requireView().findViewById(R.id.add);
        assertEquals(View.VISIBLE, plus.getVisibility());
        WebView page = workbenchPage();
        plus.performClick();
        WorkbenchTesting.idle();
        assertEquals("hybrid.nativeCallByName('workBenchNew')", shadowOf(page).getLastEvaluatedJavascript());
    }

    /** The report charts, opened as the H5 workbench does: through its bridge. */
    private FormStatisticsActivity openReports() throws Exception {
        Object bridge = shadowOf(workbenchPage()).getJavascriptInterface("MxNative");
        Method goReportForm = bridge.getClass().getMethod("goReportForm");
        goReportForm.invoke(bridge);
        return WorkbenchTesting.open(FormStatisticsActivity.class, WorkbenchTesting.nextStarted(FormStatisticsActivity.class));
    }

    @Test
    public void theReportChartsShowThisYearsTargetAndOpenTheCompletionDetail() throws Exception {
        FormStatisticsActivity report = openReports();
        // the staff targets of Jan to this month: 10000 + 8000 + 6000 a month
        String target = String.format(java.util.Locale.ROOT, "%.2f", 24000.0 * LocalDate.now().getMonthValue());
        TextView shownTarget = report.findViewById(R.id.tv_total1_data1);
        idleUntil(() -> target.contentEquals(shownTarget.getText()));
        assertEquals(target, shownTarget.getText().toString());
        // the order total of the detail chart and the amount of the products sold are the year's
        // completed amount
        String completed = ((TextView) report.findViewById(R.id.tv_total1_data2)).getText().toString();
        TextView orders = report.findViewById(R.id.tv_total_detail);
        TextView products = report.findViewById(R.id.tv_total5_data2);
        idleUntil(() -> completed.contentEquals(orders.getText()) && completed.contentEquals(products.getText()));
        assertEquals(completed, orders.getText().toString());
        assertEquals(completed, products.getText().toString());

        WorkbenchTesting.tick();
        report.findViewById(R.id.lly_chart_detail1).performClick();
        Intent detail = WorkbenchTesting.nextStarted(FormDetailActivity.class);
        assertEquals(0, detail.getIntExtra("ChartToDetailIndex", -1));
        FormDetailActivity screen = WorkbenchTesting.open(FormDetailActivity.class, detail);
        waitForText(screen.getWindow().getDecorView(), "Han Meimei");
        // a person's row shows its six values (date, target, completed, rate, month on month,
        // year on year) on the screen: each cell of the sideways list has a width of its own
        RecyclerView values = WorkbenchTesting.rowOf(screen, "Demo User", R.id.rv_item_right).findViewById(R.id.rv_item_right);
        assertEquals(6, values.getChildCount());
        for (int i = 0; i < values.getChildCount(); i++) {
            int[] at = new int[2];
            values.getChildAt(i).getLocationInWindow(at);
            assertTrue("value " + i + " of Demo User is off the screen", at[0] + values.getChildAt(i).getWidth() <= 1080);
        }
    }

    @Test
    public void theCompletionChartsScaleReachesTheLargestTarget() throws Exception {
        FormStatisticsActivity report = openReports();
        HorizontalBarChart chart = report.findViewById(R.id.bar_hor).findViewById(R.id.barchart);
        idleUntil(() -> chart.getData() != null);
        // rows ascend by completed amount, but the largest target (10000 a month from Jan) is
        // above every completed amount of the seed
        float target = 10000f * LocalDate.now().getMonthValue();
        float top = chart.getAxisRight().getAxisMaximum();
        assertTrue("the scale ends at " + top + ", below the target " + target, top >= target);
    }

    @Test
    public void theProductRankingDrillsDownToEachProductsShare() throws Exception {
        FormStatisticsActivity report = openReports();
        TextView products = report.findViewById(R.id.tv_total5_data2);
        idleUntil(() -> products.getText().length() > 0);
        WorkbenchTesting.tick();
        report.findViewById(R.id.lly_chart_detail5).performClick();
        Intent detail = WorkbenchTesting.nextStarted(FormDetailActivity.class);
        assertEquals(4, detail.getIntExtra("ChartToDetailIndex", -1));
        FormDetailActivity screen = WorkbenchTesting.open(FormDetailActivity.class, detail);
        // a row per product sold in the range (one was sold today), and the range's total: all of
        // the number and the amount
        waitForText(screen.getWindow().getDecorView(), "LED Panel 60x60");
        assertEquals(products.getText().toString(), ((TextView) screen.findViewById(R.id.tv_bottom_total3)).getText().toString());
        assertEquals("100.00%", ((TextView) screen.findViewById(R.id.tv_bottom_total2)).getText().toString());
        assertEquals("100.00%", ((TextView) screen.findViewById(R.id.tv_bottom_total4)).getText().toString());
    }
}
