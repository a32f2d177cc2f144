/*
 * Covers the price-calculation sheet (module "NewCP010"). The tests create a new sheet from its
 * list, check that the chosen factory sets the coefficient and narrows the grass silks and glue
 * modes, name the product before any silk is chosen, and edit or copy an existing sheet from its
 * detail. openNewSheet and openSheet reach the form or the detail the way the list does. saved
 * types the title, taps next, waits for the form to finish, and requires exactly one stored record
 * with that title, so each saving test picks its record out by title. Edit passes OperateState 1
 * and keeps the record's id, while copy passes OperateState 2 and yields a new record, leaving its
 * source unchanged.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.model.bean.CustomAddListBean;
import com.fm.mxemail.utils.BillPriceProductNamingUtils;
import com.fm.mxemail.views.bill.activity.NewBillAddPriceActivity;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Create a price-calculation sheet (NewCP010) from its list's add button. */
@RunWith(RobolectricTestRunner.class)
public class PriceSheetTest extends WithBackend {
    /** The new sheet's form, as its list's add button opens it. */
    private static NewBillAddPriceActivity openNewSheet() throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillListActivity.class);
        intent.putExtra("ModuleFlag", "NewCP010");
        NewBillListActivity list = BillsTesting.open(NewBillListActivity.class, intent);
        // An existing sheet code on screen means the list has loaded before the add button is
        // tapped.
        waitForText(list.getWindow().getDecorView(), "CP-46001");
        // the add button ignores a tap within a second of the last screen-opening tap (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        list.findViewById(R.id.iv_add).performClick();
        Intent form = BillsTesting.nextStarted(NewBillAddPriceActivity.class);
        NewBillAddPriceActivity sheet = BillsTesting.open(NewBillAddPriceActivity.class, form);
        // The form is ready once its title row is shown, which saved needs in order to find the
        // text box.
        waitForText(sheet.getWindow().getDecorView(), "核算主题");
        return sheet;
    }

    private static JsonObject saved(NewBillAddPriceActivity sheet, String title) throws InterruptedException {
        BillsTesting.type(BillsTesting.editTextOfRow(sheet.getWindow().getDecorView(), "核算主题"), title);
        // Sleeps past the same one-second tap guard as the add button. Without the sleep, the next
        // tap right after opening the form could be ignored and the form would never finish.
        Thread.sleep(1100);
        sheet.findViewById(R.id.tv_next).performClick();
        BillsTesting.idleUntil(sheet::isFinishing);
        List<JsonObject> made = backend.store().find("billRecords",
                r -> title.equals(r.has("billTitle") ? r.get("billTitle").getAsString() : null));
        // A count other than one fails the test, which catches both a failed save and a duplicate.
        assertEquals(1, made.size());
        return made.get(0);
    }

    @Test
    public void aNewPriceSheetIsSavedFromItsListsAddButton() throws Exception {
        NewBillAddPriceActivity sheet = openNewSheet();
        JsonObject made = saved(sheet, "Club turf 30mm");
        assertEquals("NewCP010", made.get("moduleCode").getAsString());
        // The code is built from the new id: for an id n it is "CP-" followed by n, as with
        // CP-46001 in the list.
        assertEquals("CP-" + made.get("id").getAsString(), made.get("billCode").getAsString());
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void theFactoryChosenGivesItsCoefficientGrassSilksAndGlueModes() throws Exception {
        NewBillAddPriceActivity sheet = openNewSheet();
        View root = sheet.getWindow().getDecorView();
        BillsTesting.tapRow(root, "所属工厂");
        BillsTesting.idleUntil(() -> shows(BillsTesting.latestDialog(), "越南工厂"));
        BillsTesting.tapRow(BillsTesting.latestDialog(), "越南工厂");
        // The short idle after the coefficient arrives lets the other factory-dependent lists
        // finish before the next taps.
        waitForText(root, "1.15"); // the coefficient of the factory's row in the coefficient table (NewCP013)
        BillsTesting.idleFor(300);

        BillsTesting.tapRow(root, "草丝1"); // no weaving mode yet: the grass silk rows stay shut
        // With no weaving mode chosen, the tap opens no silk list, so the newest dialog is not a
        // PriceListSpinnerDialog.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.fm.mxemail.dialog.PriceListSpinnerDialog);
        BillsTesting.tapRow(root, "编织方式");
        BillsTesting.idleUntil(() -> shows(BillsTesting.latestDialog(), "A"));
        BillsTesting.tapRow(BillsTesting.latestDialog(), "A");
        BillsTesting.tapRow(root, "草丝1");
        View silks = BillsTesting.latestDialog();
        waitForText(silks, "PP-Curl_6600_Olive_B_S_6");
        // The silk list is narrowed to the chosen factory, so a silk of another factory must be
        // absent.
        assertFalse(shows(silks, "PE-Stem")); // a grass silk of the other factory
        BillsTesting.tapRow(silks, "PE-Monofil_12000_Field green_A_C_8");
        // Picking a silk fills its cost, 18.50, which is later stored as silkCost1.
        waitForText(root, "18.50"); // its cost

        BillsTesting.tapRow(root, "背胶方式");
        BillsTesting.idleUntil(() -> shows(BillsTesting.latestDialog(), "PU"));
        View modes = BillsTesting.latestDialog();
        // the factory's glue modes, only those the chosen grass silk takes
        assertTrue(shows(modes, "PU"));
        assertFalse(shows(modes, "SBR"));
        BillsTesting.tapRow(modes, "PU");

        JsonObject made = saved(sheet, "Pitch turf 50mm");
        assertEquals("1.15", made.get("coefficient").getAsString());
        assertEquals("18.50", made.get("silkCost1").getAsString());
        assertEquals("2", made.get("factory").getAsString());
        assertTrue(made.get("grassSilk1").getAsString().startsWith("48001+-*/&"));
        assertEquals("1", made.get("backGlueMode").getAsString());
    }

    /** The product is named on each change, also before any grass silk is chosen: no name yet, for one yarn or two. */
    @Test
    public void noProductNameIsMadeBeforeTheGrassSilksAreChosen() {
        CustomAddListBean form = new CustomAddListBean();
        ArrayList<CustomAddListBean.ViewFieldList> fields = new ArrayList<>();
        for (String name : new String[] {"grassSilk1", "grassSilk2"}) {
            CustomAddListBean.ViewFieldList silk = form.new ViewFieldList();
            silk.setFieldName(name); // no stDefaultValue, as the form's fields come
            fields.add(silk);
        }
        // The fields carry no values, as a fresh form's fields arrive. The test asserts that both
        // naming calls return an empty string under the weaving mode "A+B".
        BillPriceProductNamingUtils.INSTANCE.setFieldList(fields, "A+B");
        assertEquals("", BillPriceProductNamingUtils.INSTANCE.setProductNaming1());
        assertEquals("", BillPriceProductNamingUtils.INSTANCE.setProductNaming2("0"));
    }

    /** A sheet's detail, as its list opens it. */
    private static NewBillDetailActivity openSheet(String code) throws InterruptedException {
        BillsTesting.login();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewBillListActivity.class);
        intent.putExtra("ModuleFlag", "NewCP010");
        View list = BillsTesting.open(NewBillListActivity.class, intent).getWindow().getDecorView();
        waitForText(list, code);
        // The detail is opened by tapping the code in the list, so its intent carries whatever the
        // list puts in, and nextStarted takes that intent.
        BillsTesting.textView(list, code).performClick();
        NewBillDetailActivity detail = BillsTesting.open(NewBillDetailActivity.class,
                BillsTesting.nextStarted(NewBillDetailActivity.class));
        waitForText(detail.getWindow().getDecorView(), code);
        return detail;
    }

    /** The detail's edit tile opens the sheet's own form, which saves it changed. */
    @Test
    public void theEditTileOfASheetOpensItsFormAndTheChangeIsKept() throws Exception {
        NewBillDetailActivity detail = openSheet("CP-46001");
        detail.findViewById(R.id.lly_edit).performClick();
        Intent opened = BillsTesting.nextStarted(NewBillAddPriceActivity.class);
        assertEquals(1, opened.getIntExtra("OperateState", 0));
        NewBillAddPriceActivity form = BillsTesting.open(NewBillAddPriceActivity.class, opened);
        View root = form.getWindow().getDecorView();
        waitForText(root, "Stadium turf 40mm");
        // Saving through the edit form keeps id 46001. No record keeps the old title afterwards,
        // which shows the record was changed in place.
        assertEquals("46001", saved(form, "Stadium turf 42mm").get("id").getAsString());
        // changed, not copied
        assertTrue(backend.store().find("billRecords", r -> r.has("billTitle")
                && "Stadium turf 40mm".equals(r.get("billTitle").getAsString())).isEmpty());
    }

    /** The detail's copy tile opens a new sheet with the values of this one; saved, it is another sheet. */
    @Test
    public void theCopyTileOfASheetMakesANewSheetOfItsValues() throws Exception {
        NewBillDetailActivity detail = openSheet("CP-46002");
        detail.findViewById(R.id.lly_copying).performClick();
        Intent opened = BillsTesting.nextStarted(NewBillAddPriceActivity.class);
        assertEquals(2, opened.getIntExtra("OperateState", 0));
        NewBillAddPriceActivity form = BillsTesting.open(NewBillAddPriceActivity.class, opened);
        View root = form.getWindow().getDecorView();
        waitForText(root, "Garden turf 25mm");
        JsonObject made = saved(form, "Garden turf 30mm");
        // The copy saved as a new record keeps the source's factory. Record 46002 keeps its own
        // title and auditState "1", so copying left it untouched.
        assertEquals("2", made.get("factory").getAsString()); // copied from CP-46002
        assertEquals("Garden turf 25mm", backend.store().get("billRecords", "46002").get("billTitle").getAsString());
        assertEquals("1", backend.store().get("billRecords", "46002").get("auditState").getAsString());
    }
}
