/*
 * Drives the quotation list and detail screens for the module flag SC001 under Robolectric,
 * against the backend that WithBackend provides. Most tests log in through openQuotations, wait
 * for a quotation number, tap it, and open the detail activity themselves from the intent the tap
 * started. They then press a button and check either the next started intent or what
 * backend.store() now holds. Some tests first change a stored record, such as its owner or audit
 * state, so the screens load different data. One test builds the records adapter straight from
 * JSON, with no screen at all.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.QuotationRecordBean;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.activity.WebActivity;
import com.fm.mxemail.views.setting.activity.QuotationDetailActivity;
import com.fm.mxemail.views.setting.activity.QuotationListActivity;
import com.fm.mxemail.views.setting.activity.QuotationMailActivity;
import com.fm.mxemail.views.setting.adapter.RecordListAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Browse the quotations of the old framework (SC001), open one and act on it. */
@RunWith(RobolectricTestRunner.class)
public class QuotationOldListTest extends WithBackend {
    /** The list as the app grid's "quotations" entry opens it for a company of the old framework (FMWebFragment.goOfferingList). */
    private static View openQuotations() throws InterruptedException {
        // Login comes before the activity is built. The decor view is returned so that callers
        // search the whole window, including the filter drawer, for texts and view ids.
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QuotationListActivity.class);
        intent.putExtra("ModuleFlag", "SC001");
        return BillsTesting.open(QuotationListActivity.class, intent).getWindow().getDecorView();
    }

    @Test
    public void theOldQuotationListShowsTheLiveQuotations() throws Exception {
        View list = openQuotations();
        // waitForText comes first because the rows arrive asynchronously, while shows only checks
        // the views present at that moment.
        waitForText(list, "QT-40001");
        assertTrue(shows(list, "Marine pumps"));
        assertTrue(shows(list, "QT-40002"));
        // The footer reads "共2条数据", meaning 2 records in all. It has to agree with the two shown
        // quotations, so the left-out records are not counted either.
        assertTrue(shows(list, "共2条数据"));
        // The SO number belongs to the orders that the sales follow-up test lists under NewSC003,
        // so it must not leak into this quotation list.
        assertFalse(shows(list, "QT-40003"));
        assertFalse(shows(list, "SO-40004"));
    }

    @Test
    public void anOpenedOldQuotationIsFollowedWithItsStar() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        // The tap only starts the detail activity. nextStarted hands over that intent, so the
        // quotaId extra (the number without its QT- prefix) can be checked and then reused to
        // build the activity.
        Intent opened = BillsTesting.nextStarted(QuotationDetailActivity.class);
        assertEquals("40001", opened.getStringExtra("quotaId"));
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class, opened);
        View root = detail.getWindow().getDecorView();
        // The detail title joins the number and the subject with a hyphen. The customer name is
        // waited for separately, since the two texts need not appear together.
        waitForText(root, "QT-40001-Marine pumps");
        waitForText(root, "Hamburg Marine Supplies GmbH");

        detail.findViewById(R.id.addStar).performClick();
        View star = detail.findViewById(R.id.star);
        // The star view appears only after the focus request has been answered, so the test idles
        // until it is visible rather than checking straight after the tap.
        BillsTesting.idleUntil(() -> star.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, star.getVisibility());
        // 2001 is the id of the logged-in user, as the comment and approval tests also expect.
        // Following adds it to the record's focusCtIds.
        assertTrue(backend.store().get("billRecords", "40001").get("focusCtIds").toString().contains("2001"));
    }

    @Test
    public void theMineFilterLeavesOutAnotherUsersQuotation() throws Exception {
        JsonObject owner = new JsonObject();
        owner.addProperty("ownerCtId", "2002");
        // Giving quotation 40002 another owner, 2002, makes it the row the "mine" filter must
        // drop.
        backend.store().update("billRecords", "40002", owner);
        View list = openQuotations();
        waitForText(list, "QT-40002");
        list.findViewById(R.id.screen).performClick(); // the drawer with the saved filters
        RecyclerView filters = list.findViewById(R.id.viewRecycler);
        // The drawer's saved filters load asynchronously, so the test waits for all three before
        // picking the one at position 1.
        BillsTesting.idleUntil(() -> filters.getAdapter().getItemCount() == 3);
        // A layout pass is forced because findViewHolderForAdapterPosition returns null for rows
        // that have not been laid out.
        BillsTesting.layout(list);
        View mine = filters.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(BillsTesting.texts(mine).contains("我负责的"));
        mine.performClick();
        BillsTesting.idleUntil(() -> !shows(list, "QT-40002"));
        assertFalse(shows(list, "QT-40002"));
        assertTrue(shows(list, "QT-40001"));
        // After filtering, the footer count drops from 2 to 1, matching the one remaining row.
        assertTrue(shows(list, "共1条数据"));
    }

    @Test
    public void anOldQuotationIsPreviewedInTheFileOfItsTemplate() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class,
                BillsTesting.nextStarted(QuotationDetailActivity.class));
        waitForText(detail.getWindow().getDecorView(), "QT-40001-Marine pumps");
        // Only the title is waited for. The fixed 300 ms idle gives the detail's remaining
        // requests time to settle before the print button is pressed.
        BillsTesting.idleFor(300);
        detail.findViewById(R.id.print).performClick();
        View templates = BillsTesting.latestDialog();
        // The template picker lists only the templates of quotations, so an order template must be
        // absent.
        waitForText(templates, "Proforma");
        assertFalse(shows(templates, "Sales contract")); // the template of the orders
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the default, "Quotation"
        Intent preview = BillsTesting.nextStarted(WebActivity.class);
        // The preview file name is the chosen template's name plus ".pdf". The download URL
        // carries the record id as identField.
        assertEquals("Quotation.pdf", preview.getStringExtra("fileName"));
        assertTrue(preview.getStringExtra("downloadUrl").contains("template/file?identField=40001"));
    }

    @Test
    public void anApprovedOldQuotationIsMailedToTheCustomersContactWithTheFileOfItsTemplate() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class,
                BillsTesting.nextStarted(QuotationDetailActivity.class));
        waitForText(detail.getWindow().getDecorView(), "QT-40001-Marine pumps");
        BillsTesting.idleFor(300);
        detail.findViewById(R.id.sand).performClick(); // the right check, then the customer's contacts
        QuotationMailActivity mail = BillsTesting.open(QuotationMailActivity.class,
                BillsTesting.nextStarted(QuotationMailActivity.class));
        // The mail screen lists the contacts of the quotation's customer. The test waits until the
        // contact's address is shown.
        waitForText(mail.getWindow().getDecorView(), "anna.weber@hms.example");
        mail.findViewById(R.id.send).performClick();
        Intent editor = BillsTesting.nextStarted(SendMailActivity.class);
        // The mail editor receives the contact's address and, as its attachment URL, the same
        // template file link that the preview uses.
        assertEquals("anna.weber@hms.example", editor.getStringExtra("mailAddress"));
        assertTrue(editor.getStringExtra("AnnexUrl").contains("template/file?identField=40001"));
    }

    /** A record of changed fields whose field list is null shows "-" for it. */
    @Test
    public void aRecordOfChangedFieldsWithoutItsFieldListShowsADash() {
        // The JSON holds one record whose logFormat contains the placeholder %fieldlist%. Its only
        // multiList entry has a null fieldList, so the placeholder has no field names to take.
        ArrayList<QuotationRecordBean> rows = GsonUtils.GsonToObject("[{\"logFormat\":\"修改了 %fieldlist%\",\"multiList\":"
                + "[{\"detail\":{\"fieldList\":null,\"subDetails\":{\"old\":\"\",\"new\":\"\"}}}]}]",
                new TypeToken<ArrayList<QuotationRecordBean>>() {}.getType());
        RecordListAdapter adapter = new RecordListAdapter();
        adapter.setDataNotify(rows);
        // A plain FrameLayout with the application context is enough as the parent for inflating
        // the row. View type 0 is the one the row is built with.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(ApplicationProvider.getApplicationContext()), 0);
        adapter.onBindViewHolder(row, 0);
        // Traced through: "修改了 %fieldlist%" with a null field list becomes "修改了 -", so the
        // placeholder is replaced by a dash.
        assertEquals("修改了 -", ((TextView) row.itemView.findViewById(R.id.main)).getText().toString());
    }

    @Test
    public void anOldQuotationsTabsShowItsRecordsAndFiles() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class,
                BillsTesting.nextStarted(QuotationDetailActivity.class));
        View root = detail.getWindow().getDecorView();
        waitForText(root, "QT-40001-Marine pumps");
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.viewpager);
        pager.setCurrentItem(1); // the records
        // A record line reads "编辑", then the number, then the field name with its old and new
        // values joined by an arrow; here the quotation total goes from 12000.00 to 12500.00.
        waitForText(root, "编辑 QT-40001: 报价总额: 12000.00 → 12500.00");
        pager.setCurrentItem(2); // the files
        waitForText(root, "pump-datasheet.pdf");
        assertTrue(shows(root, "pump-drawing.dwg"));
    }

    @Test
    public void anOldQuotationWaitingForTheUserIsAgreed() throws Exception {
        JsonObject waiting = new JsonObject();
        waiting.addProperty("auditState", "2");
        // auditState 2 puts quotation 40002 into the waiting state that this test expects the user
        // to act on.
        backend.store().update("billRecords", "40002", waiting);
        // The approval run points at 40002 through businessKey. It was created by another user,
        // 2002, and is still running (runFlowState 1). It has one checker, the logged-in user
        // 2001, who has not acted yet (state 0).
        JsonObject run = com.google.gson.JsonParser.parseString("{rfInfoId: 'RF40002', dfNodeInfoId: 'DN40002',"
                + " businessKey: '40002', triggerModule: 'NewSC001', triggerModuleAction: 'otNew', theme: 'QT-40002',"
                + " createCtId: '2002', createDate: '2026-11-21 09:00:00', runFlowState: '1', flowInfoName: 'Manager',"
                + " checkers: [{ctId: '2001', rfNodeCheckUserId: 'RF40002-2001', state: 0}], operations: [], seenBy: []}")
                .getAsJsonObject();
        // The store assigns the run's id. The test keeps it so the same run can be read back after
        // the agreement.
        String runId = backend.store().add("approvals", run).get("id").getAsString();
        BillsTesting.login();
        // as the pending approvals open it (PendingFragment)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QuotationDetailActivity.class);
        intent.putExtra("quotaId", "40002");
        intent.putExtra("ModuleFlag", "SC001");
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        // The detail opens straight from the intent, with no list before it. The header "提交审批于"
        // (submitted for approval at) followed by the run's createDate shows that the approval run
        // was loaded.
        waitForText(root, "提交审批于 2026-11-21 09:00:00");
        detail.findViewById(R.id.agree).performClick();
        // The agree button opens a dialog, and its save button is what sends the agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        // runFlowState moves from 1 to 0 when the run ends. The test polls the store for that
        // rather than any view.
        BillsTesting.idleUntil(() -> "0".equals(backend.store().get("approvals", runId).get("runFlowState").getAsString()));
        assertEquals("0", backend.store().get("approvals", runId).get("runFlowState").getAsString());
        assertTrue(backend.store().get("approvals", runId).get("operations").toString().contains("2001"));
        // Once the run is agreed, the quotation's auditState moves from 2 to 3.
        assertEquals("3", backend.store().get("billRecords", "40002").get("auditState").getAsString());
    }

    /** A comment written on an old quotation is kept as the quotation's. */
    @Test
    public void aCommentOnAnOldQuotationIsKept() throws Exception {
        View list = openQuotations();
        waitForText(list, "QT-40001");
        BillsTesting.textView(list, "QT-40001").performClick();
        QuotationDetailActivity detail = BillsTesting.open(QuotationDetailActivity.class,
                BillsTesting.nextStarted(QuotationDetailActivity.class));
        waitForText(detail.getWindow().getDecorView(), "QT-40001-Marine pumps");
        detail.findViewById(R.id.more).performClick();
        // The "more" button opens a tab dialog, and its "评论" (comment) entry opens the dialog for
        // writing a comment.
        BillsTesting.tapText(BillsTesting.dialog(com.fm.mxemail.dialog.QuotationShowTabDialog.class), "评论");
        android.app.Dialog comment = BillsTesting.dialog(com.fm.mxemail.dialog.QuotationAddAnnotationDialog.class);
        BillsTesting.type((android.widget.EditText) comment.findViewById(R.id.edit), "Customer asks for 60 days validity");
        comment.findViewById(R.id.sortOk).performClick();
        // The comment is found by its billId, 40001, and has to be written by the logged-in user,
        // 2001.
        BillsTesting.idleUntil(() -> backend.store().first("billComments", c -> "40001".equals(c.get("billId").getAsString())) != null);
        JsonObject kept = backend.store().first("billComments", c -> "40001".equals(c.get("billId").getAsString()));
        assertEquals("Customer asks for 60 days validity", kept.get("content").getAsString());
        assertEquals("2001", kept.get("createCtId").getAsString());
    }
}
