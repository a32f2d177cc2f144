/*
 * Exercises the business opportunity detail (module "NewSC017") through three flows. An open
 * opportunity is moved to a tapped stage. A won one refuses stage taps and is then restarted. An
 * open one is closed as lost with a reason and a competitor. openOpportunity returns only once
 * both the title and the three-stage strip are shown, and tapStage makes a stage's row exist
 * before clicking it. Each flow is confirmed in a dialog, and the backend store is polled until
 * the record's field changes, because the save answers asynchronously.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.dialog.NewCloseBusinessDialog;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Move a business opportunity through its stages; restart a closed one. */
@RunWith(RobolectricTestRunner.class)
public class BusinessStageTest extends WithFreshBackend {
    /** An opportunity's detail, as its list (NewBillListActivity with NewSC017) opens it. */
    private static View openOpportunity(String keyId, String title) throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillDetailActivity.class);
        intent.putExtra("quotaId", keyId);
        intent.putExtra("ModuleFlag", "NewSC017");
        View root = BillsTesting.open(NewBillDetailActivity.class, intent).getWindow().getDecorView();
        waitForText(root, title);
        RecyclerView stages = root.findViewById(R.id.recycler_stage);
        // The strip fills after the record arrives, so the title alone does not mean the stages
        // are bound. The fixture opportunities have three stages, and tapStage needs their view
        // holders.
        BillsTesting.idleUntil(() -> stages.getAdapter().getItemCount() == 3);
        return root;
    }

    /** Taps a stage of the stage strip (it scrolls sideways). */
    private static void tapStage(View root, int position) {
        RecyclerView stages = root.findViewById(R.id.recycler_stage);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        // Scrolling and laying out first keeps a stage that is off screen from failing with a
        // NullPointerException.
        stages.scrollToPosition(position);
        BillsTesting.layout(root);
        stages.findViewHolderForAdapterPosition(position).itemView.performClick();
        BillsTesting.idle();
    }

    @Test
    public void anOpenOpportunityMovesToTheTappedStage() throws Exception {
        View root = openOpportunity("44001", "Pump retrofit 2027");
        tapStage(root, 2); // 方案报价
        BillsTesting.tapInDialog(R.id.tv_accomplish); // "do you want to move to this stage?"
        // currentNode counts stages from 1 while adapter positions count from 0, so tapping
        // position 2 yields currentNode 3.
        BillsTesting.idleUntil(() -> backend.store().get("billRecords", "44001").get("currentNode").getAsInt() == 3);
        assertEquals(3, backend.store().get("billRecords", "44001").get("currentNode").getAsInt());
    }

    @Test
    public void aWonOpportunityKeepsItsStageAndCanBeRestarted() throws Exception {
        View root = openOpportunity("44002", "Harbour crane pumps");
        waitForText(root, "赢单");
        tapStage(root, 0); // 初步接洽
        // On a won record the tap opens no dialog, and the refusal is only a toast.
        assertEquals("已完成的商机不可修改", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.tv_restart_business).performClick();
        BillsTesting.tapInDialog(R.id.tv_accomplish); // "restart the opportunity?"
        // lastNodeStatus "0" marks the record open again. The detail then offers closing, which
        // the wait for that caption confirms.
        BillsTesting.idleUntil(() -> "0".equals(backend.store().get("billRecords", "44002").get("lastNodeStatus").getAsString()));
        assertEquals("0", backend.store().get("billRecords", "44002").get("lastNodeStatus").getAsString());
        waitForText(root, "关闭商机");
    }

    /** An open opportunity closed as lost, with the reason and the competitor picked from their lists. */
    @Test
    public void anOpportunityIsClosedAsLostWithItsReasonAndCompetitor() throws Exception {
        View root = openOpportunity("44001", "Pump retrofit 2027");
        root.findViewById(R.id.tv_close_business).performClick();
        NewCloseBusinessDialog close = BillsTesting.dialog(NewCloseBusinessDialog.class);
        // the reasons and the opportunity's competitors come as the dialog opens
        BillsTesting.idleUntil(() -> ((List<?>) ReflectionHelpers.getField(close, "reasonList2")).size() == 2
                && ((List<?>) ReflectionHelpers.getField(close, "competitors")).size() == 1);
        // tv_switch2 chooses lost. The stored outcome is lastNodeStatus "2", with loseReason and
        // rivalId holding the picked items' ids (4802, 44101), not their shown names.
        close.findViewById(R.id.tv_switch2).performClick(); // lost
        close.findViewById(R.id.lly_reason).performClick();
        waitForText(BillsTesting.latestDialog(), "交期太长");
        BillsTesting.tapRow(BillsTesting.latestDialog(), "交期太长");
        close.findViewById(R.id.rly_competitor).performClick();
        waitForText(BillsTesting.latestDialog(), "Nordic Pumps AS");
        BillsTesting.tapRow(BillsTesting.latestDialog(), "Nordic Pumps AS");
        close.findViewById(R.id.sortOk).performClick();
        BillsTesting.idleUntil(() -> "2".equals(backend.store().get("billRecords", "44001").get("lastNodeStatus").getAsString()));
        assertEquals("2", backend.store().get("billRecords", "44001").get("lastNodeStatus").getAsString());
        assertEquals("4802", backend.store().get("billRecords", "44001").get("loseReason").getAsString());
        assertEquals("44101", backend.store().get("billRecords", "44001").get("rivalId").getAsString());
        // The dialog closes only after the save answers, so the test waits for it to go instead of
        // ending while it still shows.
        BillsTesting.idleUntil(() -> !close.isShowing());
    }
}
