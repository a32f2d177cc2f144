package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean;
import com.fm.mxemail.views.bill.activity.BillGoodSelectActivity;
import com.fm.mxemail.views.bill.activity.BillGoodsItemEditActivity;
import com.fm.mxemail.views.bill.activity.BillNewAddActivity;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Create a bill: the new-quotation form of the quotation list's add button. */
@RunWith(RobolectricTestRunner.class)
public class BillNewAddTest extends WithBackend {
    /** The quotation list's add button opens the form; it is filled and saved as a draft. */
    private static BillNewAddActivity openNewQuotation() throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillListActivity.class);
        intent.putExtra("ModuleFlag", "NewSC001");
        NewBillListActivity list = BillsTesting.open(NewBillListActivity.class, intent);
        // the add button ignores a tap within a second of the last screen-opening tap (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        list.findViewById(R.id.iv_add).performClick();
        Intent form = BillsTesting.nextStarted(BillNewAddActivity.class);
        assertEquals("NewSC001", form.getStringExtra("ModuleFlag"));
        BillNewAddActivity added = BillsTesting.open(BillNewAddActivity.class, form);
        // ready once its tabs have come: a save waits for an answer from each tab it knows of
        waitForText(added.getWindow().getDecorView(), "产品信息");
        return added;
    }

    @Test
    public void aSavedDraftBecomesANewQuotation() throws Exception {
        BillNewAddActivity form = openNewQuotation();
        View root = form.getWindow().getDecorView();
        waitForText(root, "主题");
        BillsTesting.type(BillsTesting.editTextOfRow(root, "主题"), "Spare impellers");
        BillsTesting.type(BillsTesting.editTextOfRow(root, "客户名称"), "Lisbon Tiles Lda");
        // the buttons ignore a tap within a second of the one before (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        form.findViewById(R.id.tv_draft).performClick();
        BillsTesting.idleUntil(form::isFinishing);
        assertTrue("the form stays open", form.isFinishing());

        List<JsonObject> made = backend.store().find("billRecords",
                r -> "Spare impellers".equals(r.has("billTitle") ? r.get("billTitle").getAsString() : null));
        assertEquals(1, made.size());
        JsonObject bill = made.get(0);
        assertEquals("NewSC001", bill.get("moduleCode").getAsString());
        assertEquals("Lisbon Tiles Lda", bill.get("custName").getAsString());
        assertEquals("1", bill.get("auditState").getAsString());
        assertEquals("QT-" + bill.get("id").getAsString(), bill.get("billCode").getAsString());
    }

    @Test
    public void aDraftWithoutItsRequiredSubjectIsRefused() throws Exception {
        BillNewAddActivity form = openNewQuotation();
        View root = form.getWindow().getDecorView();
        waitForText(root, "主题");
        int before = backend.store().list("billRecords").size();
        // the buttons ignore a tap within a second of the one before (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        form.findViewById(R.id.tv_draft).performClick();
        BillsTesting.idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().list("billRecords").size());
    }

    /** The goods tab loads its category's attributes and hands them to the goods picker. */
    @Test
    public void theGoodsTabPassesItsCategoryAttributesToThePicker() throws Exception {
        BillNewAddActivity form = openNewQuotation();
        View root = form.getWindow().getDecorView();
        BillsTesting.textView(root, "产品信息").performClick();
        // the first category (701, pumps) becomes the goods lines' category
        waitForText(root, "泵");
        // the attribute step answers after the categories
        BillsTesting.idleFor(1000);
        form.findViewById(R.id.tv_add).performClick();
        Intent picker = BillsTesting.nextStarted(com.fm.mxemail.views.bill.activity.BillGoodSelectActivity.class);
        assertEquals("701", picker.getStringExtra("GoodsCategoryId"));
        GoodsCategoryAttrBean attrs = (GoodsCategoryAttrBean) picker.getSerializableExtra("GoodsCategoryAttr");
        assertEquals(1, attrs.getSkuAttr().size());
        assertEquals("Material", attrs.getSkuAttr().get(0).getAttrName());
    }

    /** The goods tab's picker, from its add button: the goods picked with a quantity come back to the form. */
    private static void pickGoods(BillNewAddActivity form, String goods, String quantity) throws InterruptedException {
        View root = form.getWindow().getDecorView();
        BillsTesting.textView(root, "产品信息").performClick();
        waitForText(root, "泵");
        // the attribute step answers after the categories
        BillsTesting.idleFor(1000);
        form.findViewById(R.id.tv_add).performClick();
        BillGoodSelectActivity picker = BillsTesting.open(BillGoodSelectActivity.class,
                BillsTesting.nextStarted(BillGoodSelectActivity.class));
        View pick = picker.getWindow().getDecorView();
        waitForText(pick, goods);
        // a tap within a second of the last screen-opening tap is ignored (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        BillsTesting.inRowOf(pick, goods, R.id.iv_check).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        BillsTesting.type((EditText) count.findViewById(R.id.et_count), quantity);
        count.findViewById(R.id.tv_add).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
    }

    private static JsonObject savedDraft(BillNewAddActivity form, String title) throws InterruptedException {
        // the buttons ignore a tap within a second of the one before (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        form.findViewById(R.id.tv_draft).performClick();
        BillsTesting.idleUntil(form::isFinishing);
        List<JsonObject> made = backend.store().find("billRecords",
                r -> title.equals(r.has("billTitle") ? r.get("billTitle").getAsString() : null));
        assertEquals(1, made.size());
        return made.get(0);
    }

    /** Goods picked with a quantity become lines with it and their price; the line total follows its formula. */
    @Test
    public void pickedGoodsBecomeLinesWithTheirQuantityPriceAndTotal() throws Exception {
        BillNewAddActivity form = openNewQuotation();
        View root = form.getWindow().getDecorView();
        waitForText(root, "主题");
        BillsTesting.type(BillsTesting.editTextOfRow(root, "主题"), "Impellers for Hamburg");
        pickGoods(form, "Impeller set IS-80", "4");
        waitForText(root, "数量：4");
        assertTrue(BillsTesting.shows(root, "单价：320.00"));
        waitForText(root, "商品总金额：1280.00");

        JsonObject bill = savedDraft(form, "Impellers for Hamburg");
        List<JsonObject> lines = backend.store().find("billGoodsLines",
                l -> bill.get("id").getAsString().equals(l.get("masterId").getAsString()));
        assertEquals(1, lines.size());
        assertEquals("42002", lines.get(0).get("spuId").getAsString());
        assertEquals("4.00", lines.get(0).get("saleQty").getAsString());
        assertEquals("320.00", lines.get(0).get("salePrice").getAsString());
        assertEquals("1280.00", lines.get(0).get("saleAmt").getAsString());
        // the lines' totals summed into the header (the line total's aggregation)
        assertEquals("1280.00", bill.get("totQuotaAmt").getAsString());
    }

    /** A line changed in the line editor (a form of fields, some without formulas) comes back with its total recomputed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen: the editor's rows stay put while a box is left
    public void aLineChangedInTheLineEditorComesBackWithItsTotalRecomputed() throws Exception {
        BillNewAddActivity form = openNewQuotation();
        View root = form.getWindow().getDecorView();
        waitForText(root, "主题");
        BillsTesting.type(BillsTesting.editTextOfRow(root, "主题"), "Pumps for Osaka");
        pickGoods(form, "Centrifugal pump CP-80", "1");
        waitForText(root, "数量：1");
        BillsTesting.inRowOf(root, "Centrifugal pump CP-80", R.id.tv_edit).performClick();
        BillGoodsItemEditActivity editor = BillsTesting.open(BillGoodsItemEditActivity.class,
                BillsTesting.nextStarted(BillGoodsItemEditActivity.class));
        View line = editor.getWindow().getDecorView();
        waitForText(line, "数量");
        EditText quantity = BillsTesting.editTextOfRow(line, "数量");
        EditText price = BillsTesting.editTextOfRow(line, "单价");
        BillsTesting.type(quantity, "3");
        // leaving the box runs the formulas that read it
        price.requestFocus();
        BillsTesting.idle();
        waitForText(line, "4350.00");
        editor.findViewById(R.id.tv_sure).performClick();
        assertTrue(editor.isFinishing());
        waitForText(root, "数量：3");

        JsonObject bill = savedDraft(form, "Pumps for Osaka");
        JsonObject saved = backend.store().first("billGoodsLines",
                l -> bill.get("id").getAsString().equals(l.get("masterId").getAsString()));
        assertEquals("3.00", saved.get("saleQty").getAsString());
        assertEquals("4350.00", saved.get("saleAmt").getAsString());
    }

    /** An order opened from its detail's edit tile is saved changed (the form sends the bill's key and main id). */
    @Test
    public void anOrderEditedFromItsDetailIsSavedChanged() throws Exception {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), com.fm.mxemail.views.bill.activity.NewBillDetailActivity.class);
        intent.putExtra("quotaId", "40005");
        intent.putExtra("ModuleFlag", "NewSC002");
        com.fm.mxemail.views.bill.activity.NewBillDetailActivity detail =
                BillsTesting.open(com.fm.mxemail.views.bill.activity.NewBillDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), "SO-40005");
        detail.findViewById(R.id.more).performClick();
        BillsTesting.tapText(BillsTesting.dialog(com.fm.mxemail.dialog.QuotationShowTabDialog.class), "编辑");
        Intent opened = BillsTesting.nextStarted(BillNewAddActivity.class);
        assertEquals(1, opened.getIntExtra("OperateState", 0));
        BillNewAddActivity form = BillsTesting.open(BillNewAddActivity.class, opened);
        View root = form.getWindow().getDecorView();
        waitForText(root, "Valve order");
        // ready once its tab has come: a save waits for an answer from each tab it knows of
        BillsTesting.idleUntil(() -> form.findViewById(R.id.tv_main).getVisibility() == View.VISIBLE);
        BillsTesting.type(BillsTesting.editTextOfRow(root, "主题"), "Valve order, revised");
        Thread.sleep(1100);
        form.findViewById(R.id.tv_draft).performClick();
        BillsTesting.idleUntil(form::isFinishing);
        assertTrue("the form stays open", form.isFinishing());
        assertEquals("Valve order, revised", backend.store().get("billRecords", "40005").get("billTitle").getAsString());
    }
}
