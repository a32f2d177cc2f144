package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.bill.activity.NewBillAddPriceActivity;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** B05 create a price-calculation sheet (NewCP010) from its list's add button. */
@RunWith(RobolectricTestRunner.class)
public class PriceSheetTest {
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

    @Test
    public void aNewPriceSheetIsSavedFromItsListsAddButton() throws Exception {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillListActivity.class);
        intent.putExtra("ModuleFlag", "NewCP010");
        NewBillListActivity list = BillsTesting.open(NewBillListActivity.class, intent);
        waitForText(list.getWindow().getDecorView(), "CP-46001");
        // the add button ignores a tap within a second of the last screen-opening tap (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        list.findViewById(R.id.iv_add).performClick();
        Intent form = BillsTesting.nextStarted(NewBillAddPriceActivity.class);
        NewBillAddPriceActivity sheet = BillsTesting.open(NewBillAddPriceActivity.class, form);
        View root = sheet.getWindow().getDecorView();
        waitForText(root, "核算主题");
        BillsTesting.type(BillsTesting.editTextOfRow(root, "核算主题"), "Club turf 30mm");
        Thread.sleep(1100);
        sheet.findViewById(R.id.tv_next).performClick();
        BillsTesting.idleUntil(sheet::isFinishing);
        List<JsonObject> made = backend.store().find("billRecords",
                r -> "Club turf 30mm".equals(r.has("billTitle") ? r.get("billTitle").getAsString() : null));
        assertEquals(1, made.size());
        assertEquals("NewCP010", made.get(0).get("moduleCode").getAsString());
        assertEquals("CP-" + made.get(0).get("id").getAsString(), made.get(0).get("billCode").getAsString());
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }
}
