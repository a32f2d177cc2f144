/*
 * Starts a test backend, opens tab 1 of the main screen (the PendingFragment), and waits for the
 * count text "共N条数据" before acting. Actions are taps on row buttons and dialogs; row() finds a row
 * by its name text, and approve() chains that row's agree button, the PendingListApproveDialog and
 * its save button. Results are checked in the store (the "approvals" and "approvalReminders"
 * lists) as well as in the shown texts. Some tests add approvals to the store and then make the
 * fragment load again, through onRefresh or by switching tabs, to see them.
 */
package com.fm.mxemail.views.workbench;

import static com.fm.mxemail.views.workbench.WorkbenchTesting.dialog;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.idleUntil;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.layout;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.page;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.texts;
import static com.fm.mxemail.views.workbench.WorkbenchTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.PendingListApproveDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.workbench.fragment.PendingFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The approvals waiting for me, approving one, urging mine, opening the source record. */
@RunWith(RobolectricTestRunner.class)
public class PendingTest {
    /**
     * Static so that the static approval() can reach it; it is reassigned before each test.
     */
    private static BackendServer backend;
    private View root;

    /**
     * Kept so that tests can call onRefresh and onLoadMore directly, in place of a pull-down or a
     * scroll.
     */
    private PendingFragment pending;

    @Before
    public void startBackendAndOpenApprovals() throws Exception {
        backend = WorkbenchTesting.startBackend();
        MainActivity main = WorkbenchTesting.openWorkbench();
        WorkbenchTesting.selectTab(main, 1);
        pending = page(main, PendingFragment.class);
        root = pending.getView();
    }

    @After
    public void close() {
        WorkbenchTesting.closeAll();
        backend.stop();
    }

    /** The list row that shows the theme. */
    private View row(String theme) throws InterruptedException {
        waitForText(root, theme);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Only the rows that are laid out are searched, so a theme must be on screen to be found.
        layout(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // The name must match exactly; a theme shown only in some other text field is not a
            // match.
            if (name != null && theme.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + theme);
    }

    /** Approves the row that shows the theme, through its approve dialog. */
    private void approve(String theme) throws InterruptedException {
        row(theme).findViewById(R.id.tv_agree).performClick();
        PendingListApproveDialog approve = dialog(PendingListApproveDialog.class);
        approve.findViewById(R.id.save).performClick();
    }

    /**
     * First approval in the store with that flow id; the test assumes it exists.
     */
    private static JsonObject approval(String rfInfoId) {
        return backend.store().first("approvals", a -> rfInfoId.equals(a.get("rfInfoId").getAsString()));
    }

    @Test
    public void approvingAnApprovalWaitingForMeEndsItAndTakesItOffTheList() throws Exception {
        waitForText(root, "共3条数据");
        assertTrue(texts(root).contains("邮件外发审批: Price list 2024"));
        // the request of Han Meimei also waits for Li Lei, so it still shows two more checkers
        approve("报价单 QT-2405-018 审批");
        // runFlowState "0" is taken as the ended state; waiting for both the store and the list
        // keeps the assertions from running before the list reloads.
        idleUntil(() -> "0".equals(approval("RF1001").get("runFlowState").getAsString())
                && !texts(root).contains("报价单 QT-2405-018 审批"));
        assertEquals("0", approval("RF1001").get("runFlowState").getAsString());
        assertFalse(texts(root).contains("报价单 QT-2405-018 审批"));
        // Approving one of the 3 leaves 2.
        assertTrue(texts(root).toString(), texts(root).contains("共2条数据"));
    }

    @Test
    public void twoApprovalsOneAfterTheOtherCountTwoFewer() throws Exception {
        waitForText(root, "共3条数据");
        approve("报价单 QT-2405-018 审批");
        // The first approval must leave the list before the second row is tapped, so the tap lands
        // on the reloaded list.
        idleUntil(() -> !texts(root).contains("报价单 QT-2405-018 审批"));
        approve("邮件外发审批: Price list 2024");
        idleUntil(() -> "0".equals(approval("RF1005").get("runFlowState").getAsString())
                && !texts(root).contains("邮件外发审批: Price list 2024"));
        assertFalse(texts(root).contains("邮件外发审批: Price list 2024"));
        // 3 less two approvals leaves 1.
        assertTrue(texts(root).toString(), texts(root).contains("共1条数据"));
    }

    @Test
    public void aSearchedListStaysSearchedWhenItIsRefreshed() throws Exception {
        waitForText(root, "共3条数据");
        layout(root);
        EditText search = root.findViewById(R.id.searchEt);
        search.setText("报价单");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the 3 down to the single quotation.
        waitForText(root, "共1条数据");
        // one more quotation waits for me by the time the list is pulled down
        JsonObject more = approval("RF1001").deepCopy();
        // The copy drops RF1001's id so the store holds it as a new record.
        more.remove("id");
        more.addProperty("rfInfoId", "RF2001");
        more.addProperty("theme", "报价单 QT-2405-020 审批");
        backend.store().add("approvals", more);
        // Reloads as a pull-down does.
        pending.onRefresh();
        waitForText(root, "报价单 QT-2405-020 审批");
        assertFalse(texts(root).contains("客户认领: Blue Ocean GmbH"));
        // Both quotations show and the customer claim does not, so the refresh kept the search
        // term.
        assertTrue(texts(root).toString(), texts(root).contains("共2条数据"));
    }

    @Test
    public void urgingMyOwnRequestRemindsItsCheckers() throws Exception {
        waitForText(root, "共3条数据");
        ((TextView) root.findViewById(R.id.rb_3)).performClick();
        row("订单 SO-2405-088 审批").findViewById(R.id.tv_urging).performClick();
        idleUntil(() -> !backend.store().list("approvalReminders").isEmpty());
        JsonObject reminder = backend.store().list("approvalReminders").get(0);
        assertEquals("RF1003", reminder.get("rfInfoId").getAsString());
        // Only checker 2002 is reminded, stored as a string id.
        assertEquals("[\"2002\"]", reminder.get("toCtIds").toString());
        idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(root.getContext().getString(R.string.pending_urged), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnApprovalOpensItsSourceRecord() throws Exception {
        // a customer claim opens the customer
        row("客户认领: Blue Ocean GmbH").findViewById(R.id.lly_root).performClick();
        // The activity is named by class name, not by a class reference.
        Intent started = WorkbenchTesting.nextStarted("com.fm.mxemail.views.custom.activity.CustomDetailActivity");
        // The customer record's id and its module flag travel as string extras.
        assertEquals("3002", started.getStringExtra("quotaId"));
        assertEquals("NewBF001", started.getStringExtra("ModuleFlag"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        waitForText(root, "共3条数据");
        // 22 more waiting for me make 25: a first page of 20 and a second of 5
        JsonObject seed = approval("RF1001");
        // 3 in the seed plus 22 copies gives the 25 the count text must show.
        for (int i = 0; i < 22; i++) {
            JsonObject more = seed.deepCopy();
            more.remove("id");
            more.addProperty("rfInfoId", "RF2" + i);
            more.addProperty("theme", "批量审批 " + i);
            backend.store().add("approvals", more);
        }
        // to another list and back (once its answer is in, so the two answers don't cross)
        ((TextView) root.findViewById(R.id.rb_2)).performClick();
        waitForText(root, "共1条数据");
        ((TextView) root.findViewById(R.id.rb_1)).performClick();
        waitForText(root, "共25条数据");
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The size of the first page is read from the adapter instead of being fixed at 20.
        int firstPage = list.getAdapter().getItemCount();
        pending.onLoadMore();
        // The second page adds the remaining 5.
        idleUntil(() -> list.getAdapter().getItemCount() == firstPage + 5);
        assertEquals(firstPage + 5, list.getAdapter().getItemCount());
    }
}
