package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailCooperateStrucFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** C12 the collaborators tab of a customer: who works on it with which rights; take one off. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCooperatesTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = CustomersTesting.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void close() {
        CustomersTesting.closeAll();
    }

    @Test
    public void aCollaboratorTakenOffLeavesTheTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailCooperateStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Li Lei");
        CustomersTesting.waitForText(tab, "Han Meimei");
        // the rights by their names
        CustomersTesting.waitForText(tab, "编辑");

        CustomersTesting.row(CustomersTesting.firstList(tab, "Han Meimei"), "Han Meimei").findViewById(R.id.iv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.remove));
        CustomersTesting.confirm(detail);
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Han Meimei"));
        assertFalse(CustomersTesting.shows(tab, "Han Meimei"));
        CustomersTesting.waitForText(tab, "Li Lei");
        assertEquals(1, backend.store().find("billCooperates", c -> "30002".equals(c.get("billId").getAsString())).size());
    }
}
