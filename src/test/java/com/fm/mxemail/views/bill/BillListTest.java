/*
 * Covers the quotation module "NewSC001" from list to detail against the backend store. Each test
 * logs in, opens an activity with the extras the app passes, and waits for texts to appear. It
 * then checks either the next started intent or the store's "billRecords", "billAttachments" and
 * "storageObjects". Several tests first change a record with store().update so that the case under
 * test exists, for example quotation 40002 moved to owner 2002 or turned into the user's draft.
 * openDetail waits for the bill's code, so later taps reach a loaded screen.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.QuotationShowTabDialog;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity;
import com.google.gson.JsonObject;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.fm.mxemail.views.bill.activity.NewBillSearchActivity;
import com.fm.mxemail.views.bill.fragment.NewBillDetailAnnexStrucFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Browse the bills of a module, search them, open one, follow it, open its customer. */
@RunWith(RobolectricTestRunner.class)
public class BillListTest extends WithBackend {
    /** The quotation list, opened as the app grid's "quotations" entry opens it (FMWebFragment.goOfferingList). */
    private static NewBillListActivity openQuotations() throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillListActivity.class);
        // The module flag scopes the list, and the check that SO-40004 stays out depends on it.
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
        // The currency field is accepted both as its shown name and as its code.
        assertTrue(shows(list, "美元") || shows(list, "USD"));
        // a quotation in the recycle bin and a bill of another module stay out
        assertFalse(shows(list, "QT-40003"));
        assertFalse(shows(list, "SO-40004"));
    }

    @Test
    public void tappingAQuotationOpensItsDetailWithItsFields() throws Exception {
        View list = openQuotations().getWindow().getDecorView();
        waitForText(list, "QT-40001");
        // Tapping the code starts the detail, captured here rather than launched.
        BillsTesting.textView(list, "QT-40001").performClick();
        Intent opened = BillsTesting.nextStarted(NewBillDetailActivity.class);
        // The detail gets the bill's key without the "QT-" prefix, together with the same module
        // flag.
        assertEquals("40001", opened.getStringExtra("quotaId"));
        assertEquals("NewSC001", opened.getStringExtra("ModuleFlag"));

        // The detail is opened from the captured intent, so it runs with exactly the extras the
        // list sent.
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
        // Typing into the search field runs the search without a separate submit tap.
        BillsTesting.type((android.widget.EditText) search.findViewById(R.id.searchEt), "pumps");
        waitForText(root, "QT-40001");
        // QT-40002 must stay out, because its subject does not contain "pumps".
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
        // The star view turns visible once the follow succeeds, so the wait ends on the screen's
        // own sign.
        BillsTesting.idleUntil(() -> star.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, star.getVisibility());
        // 2001 is the logged-in user's id, and it must now be among the quotation's followers in
        // the store.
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
        // The customer's key "30001" travels in the same "quotaId" extra, under the customer
        // module flag "NewBF001".
        assertEquals("30001", customer.getStringExtra("quotaId"));
        assertEquals("NewBF001", customer.getStringExtra("ModuleFlag"));
    }

    /** The owner picked in the list's drawer (a person of a department) keeps the list to that owner's quotations. */
    @Test
    public void theOwnerPickedInTheDrawerKeepsTheListToTheirQuotations() throws Exception {
        JsonObject owner = new JsonObject();
        owner.addProperty("ownerCtId", "2002");
        // Moving 40002 to owner 2002 before the list opens gives two quotations with different
        // owners, so the filter has something to separate.
        backend.store().update("billRecords", "40002", owner);
        NewBillListActivity list = openQuotations();
        View root = list.getWindow().getDecorView();
        waitForText(root, "QT-40002");
        waitForText(root, "QT-40001");
        // The screen button opens the drawer, and ownerAdd in it starts OwnerSelectActivity.
        list.findViewById(R.id.screen).performClick();
        list.findViewById(R.id.ownerAdd).performClick();
        OwnerSelectActivity owners = BillsTesting.open(OwnerSelectActivity.class, BillsTesting.nextStarted(OwnerSelectActivity.class));
        View picker = owners.getWindow().getDecorView();
        waitForText(picker, "Sales Dept. 1");
        BillsTesting.inRowOf(picker, "Sales Dept. 1", R.id.next).performClick(); // its people
        waitForText(picker, "Li Lei");
        BillsTesting.inRowOf(picker, "Li Lei", R.id.select).performClick();
        // Selecting a person closes the picker and hands the name back to the drawer's ownerName
        // field.
        assertTrue(owners.isFinishing());
        assertEquals("Li Lei", ((android.widget.TextView) list.findViewById(R.id.ownerName)).getText().toString());
        list.findViewById(R.id.sortOk).performClick();
        // The old rows stay until the filtered page arrives, so the wait is for QT-40001 to
        // disappear.
        BillsTesting.idleUntil(() -> !shows(root, "QT-40001"));
        assertFalse(shows(root, "QT-40001"));
        assertTrue(shows(root, "QT-40002"));

        // taking the owner off shows all again
        list.findViewById(R.id.ownerName).performClick();
        list.findViewById(R.id.sortOk).performClick();
        waitForText(root, "QT-40001");
        assertTrue(shows(root, "QT-40002"));
    }

    /** A file deleted from the attachments tab of an order of the user's is taken off it. */
    @Test
    public void aFileDeletedFromTheAttachmentsTabLeavesTheOrder() throws Exception {
        NewBillDetailActivity detail = openDetail("40001", "QT-40001");
        // The predicate accepts any fragment, so the first attachments-tab fragment is used, and
        // its view limits the searches to that tab.
        View tab = BillsTesting.fragment(detail, NewBillDetailAnnexStrucFragment.class, f -> true).getView();
        waitForText(tab, "pump-datasheet");
        BillsTesting.inRowOf(tab, "pump-datasheet", R.id.iv_delete).performClick();
        // The wait looks for the confirm button itself rather than for any dialog, so the tap
        // lands in the confirm dialog.
        BillsTesting.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_accomplish) != null);
        BillsTesting.tapInDialog(R.id.tv_accomplish);
        // The tab shows the name without its extension, while the store keeps
        // "pump-datasheet.pdf". The wait ends once no record has that name.
        BillsTesting.idleUntil(() -> backend.store().first("billAttachments", a -> "pump-datasheet.pdf".equals(a.get("name").getAsString())) == null);
        assertNull(backend.store().first("billAttachments", a -> "pump-datasheet.pdf".equals(a.get("name").getAsString())));
    }

    /** The menu of a quotation's detail (the tiles of its tab dialog). */
    private static NewBillDetailActivity openDetail(String keyId, String code) throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillDetailActivity.class);
        intent.putExtra("quotaId", keyId);
        intent.putExtra("ModuleFlag", "NewSC001");
        NewBillDetailActivity detail = BillsTesting.open(NewBillDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), code);
        return detail;
    }

    /** The approval tile of a draft submits it: it waits for approval. */
    @Test
    public void theApprovalTileSubmitsADraftForApproval() throws Exception {
        JsonObject draftOfTheUser = new JsonObject();
        draftOfTheUser.addProperty("ownerCtId", "2001");
        draftOfTheUser.addProperty("auditState", "1");
        // Owner 2001 and audit state "1" make 40002 a draft of the logged-in user, which is the
        // state the approval tile acts on.
        backend.store().update("billRecords", "40002", draftOfTheUser);
        NewBillDetailActivity detail = openDetail("40002", "QT-40002");
        detail.findViewById(R.id.more).performClick();
        // The more button opens the QuotationShowTabDialog, and the tile is found by its label.
        BillsTesting.tapText(BillsTesting.dialog(QuotationShowTabDialog.class), "审批");
        // Audit state "2" is the waiting-for-approval state the test expects after submitting.
        BillsTesting.idleUntil(() -> "2".equals(backend.store().get("billRecords", "40002").get("auditState").getAsString()));
        assertEquals("2", backend.store().get("billRecords", "40002").get("auditState").getAsString());
    }

    /** A file picked from the phone through the attachment tile goes up to the storage and becomes the quotation's. */
    @Test
    public void aFilePickedThroughTheAttachmentTileBecomesTheQuotations() throws Exception {
        NewBillDetailActivity detail = openDetail("40002", "QT-40002");
        // the detail asks for its upload token as it opens; the file is picked once it has come
        OssTokenResponse oss = ReflectionHelpers.getField(detail, "oss");
        BillsTesting.idleUntil(() -> oss.getAccessKeyId() != null);
        Application app = ApplicationProvider.getApplicationContext();
        // The storage permission is granted before the tile is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(app.getCacheDir(), "drill-specs.pdf");
        // The file gets real bytes, so there is content to upload.
        Files.write(picked.toPath(), "%PDF-1.4 drill specs".getBytes(StandardCharsets.UTF_8));

        detail.findViewById(R.id.more).performClick();
        BillsTesting.tapText(BillsTesting.dialog(QuotationShowTabDialog.class), "添加附件");
        // The tile asks for the file with ACTION_OPEN_DOCUMENT for a result, and the result handed
        // back carries the file's URI, as a document picker would.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        BillsTesting.idleUntil(() -> backend.store().first("billAttachments", a -> "40002".equals(a.get("masterId").getAsString())) != null);
        JsonObject file = backend.store().first("billAttachments", a -> "40002".equals(a.get("masterId").getAsString()));
        assertEquals("drill-specs.pdf", file.get("name").getAsString());
        // The attachment's ossKey must match a key in "storageObjects", so the file was uploaded
        // as well as linked to the quotation.
        assertTrue(backend.store().first("storageObjects", o -> o.get("key").getAsString().equals(file.get("ossKey").getAsString())) != null);
    }
}
