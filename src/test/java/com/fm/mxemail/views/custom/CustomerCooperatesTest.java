/*
 * Robolectric tests of a customer's collaborators tab, checked in the backend's "billCooperates"
 * records, which are keyed by billId for the customer and ctId for the colleague. Removal goes
 * through the row's more icon, a MoreListFillDialog and a confirmation. Adding goes through
 * addScreenWith, which opens AddCooperateActivity and picks a colleague in
 * AccountDropListActivity; the test then toggles rights by their captions and saves. rightsOf
 * reads the saved rights back as the first permission entry's comma-separated rights string.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.views.custom.activity.AddCooperateActivity;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailCooperateStrucFragment;
import com.fm.mxemail.views.mail.activity.AccountDropListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collaborators tab of a customer: who works on it with which rights; add one, take one off. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCooperatesTest extends WithBackend {
    @Test
    public void aCollaboratorTakenOffLeavesTheTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailCooperateStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Li Lei");
        CustomersTesting.waitForText(tab, "Han Meimei");
        // the rights by their names
        CustomersTesting.waitForText(tab, "编辑");

        CustomersTesting.row(CustomersTesting.firstList(tab, "Li Lei"), "Li Lei").findViewById(R.id.iv_more).performClick();
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.remove));
        CustomersTesting.confirm(detail);
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Li Lei"));
        assertFalse(CustomersTesting.shows(tab, "Li Lei"));
        CustomersTesting.waitForText(tab, "Han Meimei");
        // Exactly one record left for 30002 shows that only Li Lei's record was removed.
        assertEquals(1, backend.store().find("billCooperates", c -> "30002".equals(c.get("billId").getAsString())).size());
    }

    @Test
    public void aColleagueAddedWithChosenRightsJoinsTheTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Hamburg Marine Supplies GmbH");
        View tab = fragment(detail, CustomDetailCooperateStrucFragment.class, f -> true).getView();
        // the add screen gets the rights the tab holds at the tap: they come before the count
        CustomersTesting.waitForText(tab, detail.getString(R.string.common) + 0);
        AddCooperateActivity add = addScreenWith(tab, "Consulting User");
        View screen = add.getWindow().getDecorView();
        // view only
        CustomersTesting.tapText(screen, "编辑");
        add.findViewById(R.id.tv_save).performClick();

        CustomersTesting.waitForText(tab, "Consulting User");
        // The new colleague, 2004, must end up with otView alone in the first permission entry.
        assertEquals("otView", rightsOf("30001", "2004"));
    }

    @Test
    public void aColleagueAddedWithNoRightsCheckedIsStillSaved() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Hamburg Marine Supplies GmbH");
        View tab = fragment(detail, CustomDetailCooperateStrucFragment.class, f -> true).getView();
        // Here the caption is awaited without a count.
        CustomersTesting.waitForText(tab, detail.getString(R.string.common));
        AddCooperateActivity add = addScreenWith(tab, "Li Lei");
        View screen = add.getWindow().getDecorView();
        // the customer's view and edit are unchecked; the follow-ups' only right starts unchecked
        CustomersTesting.tapText(screen, "编辑");
        CustomersTesting.tapText(screen, "查看");
        add.findViewById(R.id.tv_save).performClick();

        CustomersTesting.waitForText(tab, "Li Lei");
        // The record is found by customer 30001 and colleague 2002 together, because Li Lei may
        // collaborate on other customers too.
        JsonObject c = backend.store().first("billCooperates",
                x -> "30001".equals(x.get("billId").getAsString()) && "2002".equals(x.get("ctId").getAsString()));
        // With nothing checked, the record is still saved, with an empty permission array.
        assertEquals(0, c.getAsJsonArray("permission").size());
    }

    @Test
    public void aCollaboratorGivenFullAccessMayEditTheCustomer() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailCooperateStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Han Meimei");
        CustomersTesting.row(CustomersTesting.firstList(tab, "Han Meimei"), "Han Meimei").findViewById(R.id.iv_more).performClick();
        // The permission settings entry opens the same AddCooperateActivity for the existing
        // collaborator.
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), detail.getString(R.string.permission_settings));
        AddCooperateActivity edit = CustomersTesting.open(AddCooperateActivity.class,
                CustomersTesting.nextStarted(AddCooperateActivity.class));
        // Han Meimei may only view the customer: partial access
        CustomersTesting.tapText(edit.getWindow().getDecorView(), edit.getString(R.string.part_access));
        // Tapping the partial access caption opens a choice dialog, and full access is picked in
        // it.
        CustomersTesting.tapInDialog(CustomersTesting.dialog(MoreListFillDialog.class), edit.getString(R.string.full_access));
        edit.findViewById(R.id.tv_save).performClick();

        // The store is polled until Han Meimei's (2003) rights read otView,otEdit, since the save
        // completes after the tap returns.
        CustomersTesting.idleUntil(() -> "otView,otEdit".equals(rightsOf("30002", "2003")));
        assertEquals("otView,otEdit", rightsOf("30002", "2003"));
    }

    private static String rightsOf(String billId, String ctId) {
        // The result of first() and the first permission entry are used without checks, so a
        // missing record or an empty array ends the test with an exception.
        JsonObject c = backend.store().first("billCooperates",
                x -> billId.equals(x.get("billId").getAsString()) && ctId.equals(x.get("ctId").getAsString()));
        return c.getAsJsonArray("permission").get(0).getAsJsonObject().get("rights").getAsString();
    }

    /** Taps add on the tab and picks the colleague on the add screen, whose view and edit of the customer start checked. */
    private static AddCooperateActivity addScreenWith(View tab, String colleague) throws InterruptedException {
        // The add screen is awaited until its rights captions are drawn, then the person row opens
        // the colleague picker.
        tab.findViewById(R.id.iv_add).performClick();
        AddCooperateActivity add = CustomersTesting.open(AddCooperateActivity.class,
                CustomersTesting.nextStarted(AddCooperateActivity.class));
        CustomersTesting.waitForText(add.getWindow().getDecorView(), "编辑");
        add.findViewById(R.id.lly_person).performClick();
        AccountDropListActivity people = CustomersTesting.open(AccountDropListActivity.class,
                CustomersTesting.nextStarted(AccountDropListActivity.class));
        // The colleague is tapped by name and confirmed with ok, and the name appearing in the add
        // screen's person list shows the pick has come back.
        CustomersTesting.tapText(people.getWindow().getDecorView(), colleague);
        people.findViewById(R.id.ok).performClick();
        CustomersTesting.waitForText(add.findViewById(R.id.recycler_person), colleague);
        return add;
    }
}
