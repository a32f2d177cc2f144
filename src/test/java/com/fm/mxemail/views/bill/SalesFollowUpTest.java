/*
 * Exercises the sales follow-up screen, opened with ModuleFlag NewSC003: orders with their process
 * nodes, closing an order's follow-up, recording a receipt at a node, adding a reminder to a node,
 * and the request the node filter sends. Each test logs in, opens the activity, waits for the
 * order rows and a node name, then works through dialogs or a popup. It finally checks the backend
 * store or a captured request body. The reminder test puts a colleague map into the DataHolder
 * cache, and the @After method clears that entry so it does not carry into later tests.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.SalesFollowUpActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Handler;

/** The sales follow-up of orders: their nodes, closing an order's follow-up. */
@RunWith(RobolectricTestRunner.class)
public class SalesFollowUpTest extends WithBackend {
    @After
    public void close() {
        // DataHolder is reached through getInstance and outlives a single test. Setting
        // "CacheAccountMap" back to null removes the colleagues the reminder test stored.
        com.fm.mxemail.map.DataHolder.getInstance().saveData("CacheAccountMap", null);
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
        // The node names load along with the orders. Waiting for "Order confirmed" makes sure the
        // node lists are filled before anything is tapped.
        waitForText(root, "Order confirmed");
        assertTrue(shows(root, "共2条数据"));

        // inRowOf picks the finish button inside the row holding SO-40004, so the other order's
        // identical button is not hit.
        BillsTesting.inRowOf(root, "SO-40004", R.id.rly_finish).performClick();
        Dialog finish = ShadowDialog.getLatestDialog();
        BillsTesting.type((EditText) finish.findViewById(R.id.et_content), "Delivered and paid");
        finish.findViewById(R.id.tv_save).performClick();
        // finDesc appears in the stored order only once the save request has gone through. Polling
        // for it avoids a fixed wait.
        BillsTesting.idleUntil(() -> backend.store().get("billRecords", "40004").has("finDesc"));

        JsonObject order = backend.store().get("billRecords", "40004");
        // A closed follow-up is stored as finStatus 2, and the row then shows "已完成" (completed).
        assertEquals(2, order.get("finStatus").getAsInt());
        assertEquals("Delivered and paid", order.get("finDesc").getAsString());
        waitForText(root, "已完成");
    }

    @Test
    public void aReceiptIsRecordedAtAnOrdersReceiptNode() throws Exception {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SalesFollowUpActivity.class);
        intent.putExtra("ModuleFlag", "NewSC003");
        View root = BillsTesting.open(SalesFollowUpActivity.class, intent).getWindow().getDecorView();
        waitForText(root, "SO-40005");
        waitForText(root, "Order confirmed");
        View order = BillsTesting.textView(root, "SO-40005");
        // The loop climbs from the number's text view to the direct child of the outer
        // RecyclerView, which is the whole order row. The node search below then stays inside that
        // one order.
        while (!(order.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            order = (View) order.getParent();
        }
        BillsTesting.tapRow(order, "Order confirmed"); // a receipt node: the dialog takes a payment
        Dialog receipt = ShadowDialog.getLatestDialog();
        // The amount is typed into the receipt dialog's price field and submitted with its OK
        // button.
        BillsTesting.type((EditText) receipt.findViewById(R.id.et_price), "2500");
        receipt.findViewById(R.id.sortOk).performClick();
        BillsTesting.idleUntil(() -> !backend.store().list("billReceipts").isEmpty());

        JsonObject made = backend.store().list("billReceipts").get(0);
        assertEquals("40005", made.get("billId").getAsString());
        assertEquals("2500", made.get("proceeds").getAsString());
        // The receipt is stored with billId 40005 and module code NewSC002, not the screen's own
        // NewSC003.
        assertEquals("NewSC002", made.get("moduleCode").getAsString());
    }

    @Test
    public void aReminderIsAddedToAnOrdersNode() throws Exception {
        BillsTesting.login();
        // the colleagues a mail opened before leaves in the cache (MailDetailActivity); the screen reads them from there
        com.fm.mxemail.model.bean.PersonnelBean colleague = new com.fm.mxemail.model.bean.PersonnelBean();
        colleague.setCtId("2002");
        colleague.setRealName("Li Wei");
        java.util.Map<String, com.fm.mxemail.model.bean.PersonnelBean> accounts = new java.util.LinkedHashMap<>();
        // The map is keyed by the colleague's ctId, 2002. That id is the one that later ends up in
        // the reminder's targets.
        accounts.put("2002", colleague);
        com.fm.mxemail.map.DataHolder.getInstance().saveData("CacheAccountMap", accounts);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SalesFollowUpActivity.class);
        intent.putExtra("ModuleFlag", "NewSC003");
        View root = BillsTesting.open(SalesFollowUpActivity.class, intent).getWindow().getDecorView();
        waitForText(root, "SO-40005");
        waitForText(root, "Order confirmed");
        View order = BillsTesting.textView(root, "SO-40005");
        while (!(order.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            order = (View) order.getParent();
        }
        // Each order row holds its own node list, R.id.rv. Here it is searched inside the row
        // found above.
        androidx.recyclerview.widget.RecyclerView nodes = order.findViewById(R.id.rv);
        // Scrolling and then forcing a layout makes sure a view holder exists at position 1;
        // without it, findViewHolderForAdapterPosition returns null.
        nodes.scrollToPosition(1); // the order's second node, "Production"
        BillsTesting.layout(root);
        nodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The node's dialog offers a remind icon, which opens a second dialog. That second dialog
        // is then the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_remind).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        BillsTesting.type((EditText) remind.findViewById(R.id.et_content), "Chase the factory");
        // With the immediate choice, the stored reminder gets iType "1".
        remind.findViewById(R.id.lly_immediately_remind).performClick();
        remind.findViewById(R.id.lly_state).performClick(); // who is reminded
        BillsTesting.tapRow(BillsTesting.latestDialog(), "Li Wei");
        // The person picker must be confirmed with its own sure button before the reminder dialog
        // is submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        remind.findViewById(R.id.sortOk).performClick();
        BillsTesting.idleUntil(() -> !backend.store().list("billProcessReminds").isEmpty());

        JsonObject made = backend.store().list("billProcessReminds").get(0);
        assertEquals("Chase the factory", made.get("msgBody").getAsString());
        assertEquals("2002", made.get("targets").getAsString());
        assertEquals("1", made.get("iType").getAsString());
        // The reminder's eventId is the id of a stored process node. That node's masterId is the
        // order, 40005, and its nodeName is "Production".
        JsonObject node = backend.store().get("billProcesses", made.get("eventId").getAsString());
        assertEquals("40005", node.get("masterId").getAsString());
        assertEquals("Production", node.get("nodeName").getAsString());
    }

    @Test
    public void aNodeFilterConfirmedWithoutTouchingTheStatusSendsTheShownStatus() throws Exception {
        BillsTesting.login();
        List<JsonObject> asked = new ArrayList<>();
        Handler list = backend.handler("POST", "bill/processNode/list");
        // The route wraps the original handler. It records each request body and still answers
        // through that handler, so the screen keeps its normal data.
        backend.route("POST", "bill/processNode/list", r -> { asked.add(r.bodyObject()); return list.handle(r); });
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SalesFollowUpActivity.class);
        intent.putExtra("ModuleFlag", "NewSC003");
        SalesFollowUpActivity screen = BillsTesting.open(SalesFollowUpActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "Order confirmed");
        screen.findViewById(R.id.rly_note_screen).performClick();
        // the status tab shows "进行中" checked; only a node is chosen
        View filter = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        BillsTesting.tap(BillsTesting.textView(filter.findViewById(R.id.recycle_view), "Production"));
        // Requests made while the screen loaded are discarded here. That way asked.get(0) is the
        // one sent by confirming the filter.
        asked.clear();
        filter.findViewById(R.id.sortOk).performClick();
        BillsTesting.idleUntil(() -> !asked.isEmpty());
        // The original handler is put back once the filtered request has been seen.
        backend.route("POST", "bill/processNode/list", list);

        JsonObject node = asked.get(0).getAsJsonArray("nodeFilter").get(0).getAsJsonObject();
        assertEquals("Production", node.get("nodeId").getAsString());
        // The status tab was left untouched, so the request carries "2", the value of the status
        // shown as checked, "进行中" (in progress).
        assertEquals("2", node.get("nodeStatus").getAsString());
    }
}
