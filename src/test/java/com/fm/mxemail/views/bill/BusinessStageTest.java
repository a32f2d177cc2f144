package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B09 move a business opportunity through its stages; restart a closed one. */
@RunWith(RobolectricTestRunner.class)
public class BusinessStageTest extends WithBackend {
    /** An opportunity's detail, as its list (NewBillListActivity with NewSC017) opens it. */
    private static View openOpportunity(String keyId, String title) throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillDetailActivity.class);
        intent.putExtra("quotaId", keyId);
        intent.putExtra("ModuleFlag", "NewSC017");
        View root = BillsTesting.open(NewBillDetailActivity.class, intent).getWindow().getDecorView();
        waitForText(root, title);
        RecyclerView stages = root.findViewById(R.id.recycler_stage);
        BillsTesting.idleUntil(() -> stages.getAdapter().getItemCount() == 3);
        return root;
    }

    /** Taps a stage of the stage strip (it scrolls sideways). */
    private static void tapStage(View root, int position) {
        RecyclerView stages = root.findViewById(R.id.recycler_stage);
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
        BillsTesting.idleUntil(() -> backend.store().get("billRecords", "44001").get("currentNode").getAsInt() == 3);
        assertEquals(3, backend.store().get("billRecords", "44001").get("currentNode").getAsInt());
    }

    @Test
    public void aWonOpportunityKeepsItsStageAndCanBeRestarted() throws Exception {
        View root = openOpportunity("44002", "Harbour crane pumps");
        waitForText(root, "赢单");
        tapStage(root, 0); // 初步接洽
        assertEquals("已完成的商机不可修改", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.tv_restart_business).performClick();
        BillsTesting.tapInDialog(R.id.tv_accomplish); // "restart the opportunity?"
        BillsTesting.idleUntil(() -> "0".equals(backend.store().get("billRecords", "44002").get("lastNodeStatus").getAsString()));
        assertEquals("0", backend.store().get("billRecords", "44002").get("lastNodeStatus").getAsString());
        waitForText(root, "关闭商机");
    }
}
