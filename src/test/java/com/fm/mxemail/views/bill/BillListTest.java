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
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.fm.mxemail.views.bill.activity.NewBillSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B01 browse the bills of a module, B02 search them, B06 open one, B07 follow it, B11 open its customer. */
@RunWith(RobolectricTestRunner.class)
public class BillListTest extends WithBackend {
    /** The quotation list, opened as the app grid's "quotations" entry opens it (FMWebFragment.goOfferingList). */
    private static NewBillListActivity openQuotations() throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillListActivity.class);
        intent.putExtra("ModuleFlag", "NewSC001");
        return BillsTesting.open(NewBillListActivity.class, intent);
    }

    @Test
    public void theQuotationListShowsTheLiveQuotationsWithTheirListFields() throws Exception {
        View list = openQuotations().getWindow().getDecorView();
        waitForText(list, "QT-40001");
        waitForText(list, "QT-40002");
        // the list fields, with the shown values of choice fields
        // the field configuration may answer after the first page
        waitForText(list, "12500.00");
        assertTrue(shows(list, "Hamburg Marine Supplies GmbH"));
        assertTrue(shows(list, "美元") || shows(list, "USD"));
        // a quotation in the recycle bin and a bill of another module stay out
        assertFalse(shows(list, "QT-40003"));
        assertFalse(shows(list, "SO-40004"));
    }

    @Test
    public void tappingAQuotationOpensItsDetailWithItsFields() throws Exception {
        View list = openQuotations().getWindow().getDecorView();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        Intent opened = BillsTesting.nextStarted(NewBillDetailActivity.class);
        assertEquals("40001", opened.getStringExtra("quotaId"));
        assertEquals("NewSC001", opened.getStringExtra("ModuleFlag"));

        View detail = BillsTesting.open(NewBillDetailActivity.class, opened).getWindow().getDecorView();
        waitForText(detail, "QT-40001");
        waitForText(detail, "Marine pumps");
        // the main tab: the fields of the bill's blocks
        waitForText(detail, "Valid for 30 days");
        assertTrue(shows(detail, "12500.00"));
    }

    @Test
    public void theSearchFindsTheQuotationsWhoseSubjectHoldsTheText() throws Exception {
        NewBillListActivity list = openQuotations();
        waitForText(list.getWindow().getDecorView(), "QT-40001");
        list.findViewById(R.id.search).performClick();
        Intent opened = BillsTesting.nextStarted(NewBillSearchActivity.class);
        NewBillSearchActivity search = BillsTesting.open(NewBillSearchActivity.class, opened);
        View root = search.getWindow().getDecorView();
        BillsTesting.type((android.widget.EditText) search.findViewById(R.id.searchEt), "pumps");
        waitForText(root, "QT-40001");
        assertFalse(shows(root, "QT-40002"));
    }

    @Test
    public void theStarOfAQuotationMakesTheUserFollowIt() throws Exception {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillDetailActivity.class);
        intent.putExtra("quotaId", "40002");
        intent.putExtra("ModuleFlag", "NewSC001");
        NewBillDetailActivity detail = BillsTesting.open(NewBillDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), "QT-40002");
        View star = detail.findViewById(R.id.star);
        detail.findViewById(R.id.addStar).performClick();
        BillsTesting.idleUntil(() -> star.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertTrue(backend.store().get("billRecords", "40002").get("focusCtIds").toString().contains("2001"));
    }

    @Test
    public void theCustomerOfAQuotationOpensTheCustomersDetail() throws Exception {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillDetailActivity.class);
        intent.putExtra("quotaId", "40001");
        intent.putExtra("ModuleFlag", "NewSC001");
        NewBillDetailActivity detail = BillsTesting.open(NewBillDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), "QT-40001");
        detail.findViewById(R.id.customerName).performClick();
        Intent customer = BillsTesting.nextStarted(CustomDetailActivity.class);
        assertEquals("30001", customer.getStringExtra("quotaId"));
        assertEquals("NewBF001", customer.getStringExtra("ModuleFlag"));
    }
}
