package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean;
import com.fm.mxemail.views.bill.activity.BillNewAddActivity;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** B03 create a bill: the new-quotation form of the quotation list's add button. */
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

    /** B04 the goods tab loads its category's attributes and hands them to the goods picker. */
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
}
