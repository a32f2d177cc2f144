package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.bill.activity.SalesFollowUpActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** B12 the sales follow-up of orders: their nodes, closing an order's follow-up. */
@RunWith(RobolectricTestRunner.class)
public class SalesFollowUpTest {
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
    public void anOrdersFollowUpIsClosedWithADescription() throws Exception {
        BillsTesting.login();
        // declared in the manifest; nothing in the app starts it yet: opened with the sales module
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SalesFollowUpActivity.class);
        intent.putExtra("ModuleFlag", "NewSC003");
        View root = BillsTesting.open(SalesFollowUpActivity.class, intent).getWindow().getDecorView();
        waitForText(root, "SO-40004");
        assertTrue(shows(root, "SO-40005"));
        waitForText(root, "Order confirmed");
        assertTrue(shows(root, "共2条数据"));

        BillsTesting.inRowOf(root, "SO-40004", R.id.rly_finish).performClick();
        Dialog finish = ShadowDialog.getLatestDialog();
        BillsTesting.type((EditText) finish.findViewById(R.id.et_content), "Delivered and paid");
        finish.findViewById(R.id.tv_save).performClick();
        BillsTesting.idleUntil(() -> backend.store().get("billRecords", "40004").has("finDesc"));

        JsonObject order = backend.store().get("billRecords", "40004");
        assertEquals(2, order.get("finStatus").getAsInt());
        assertEquals("Delivered and paid", order.get("finDesc").getAsString());
        waitForText(root, "已完成");
    }
}
