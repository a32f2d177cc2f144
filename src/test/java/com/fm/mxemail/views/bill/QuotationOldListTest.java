package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.setting.activity.QuotationDetailActivity;
import com.fm.mxemail.views.setting.activity.QuotationListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** B13 browse the quotations of the old framework (SC001), B14 open one and act on it. */
@RunWith(RobolectricTestRunner.class)
public class QuotationOldListTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BillsTesting.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void close() {
        BillsTesting.closeAll();
    }

    /** The list as the app grid's "quotations" entry opens it for a company of the old framework (FMWebFragment.goOfferingList). */
    private static View openQuotations() throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QuotationListActivity.class);
        intent.putExtra("ModuleFlag", "SC001");
        return BillsTesting.open(QuotationListActivity.class, intent).getWindow().getDecorView();
    }

    @Test
    public void theOldQuotationListShowsTheLiveQuotations() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        assertTrue(shows(list, "Marine pumps"));
        assertTrue(shows(list, "QT-40002"));
        assertTrue(shows(list, "共2条数据"));
        assertFalse(shows(list, "QT-40003"));
        assertFalse(shows(list, "SO-40004"));
    }

    @Test
    public void anOpenedOldQuotationIsFollowedWithItsStar() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        Intent opened = BillsTesting.nextStarted(QuotationDetailActivity.class);
        assertEquals("40001", opened.getStringExtra("quotaId"));
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class, opened);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "QT-40001-Marine pumps");
        waitForText(root, "Hamburg Marine Supplies GmbH");

        detail.findViewById(R.id.addStar).performClick();
        View star = detail.findViewById(R.id.star);
        BillsTesting.idleUntil(() -> star.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertTrue(backend.store().get("billRecords", "40001").get("focusCtIds").toString().contains("2001"));
    }
}
