/*
 * Drives the goods management screen against the test backend. An album photo narrows the list to
 * goods that look like it, and removing the photo restores the full list. The more menu's row 2
 * takes goods off the shelf, and row 3 adds them to the print list, from which a new quotation
 * form is made with those goods as its lines. openGoods returns once the first fixture goods is
 * shown, so every test starts from a loaded list. The menu rows are tapped by position, and each
 * action is then confirmed through a tv_accomplish button that the tests wait for, since that
 * dialog appears only after the row is handled.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.bill.activity.BillNewAddActivity;
import com.fm.mxemail.views.kit.CardScanTest;
import com.fm.mxemail.views.manage.activity.GoodsManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Manage goods (list, image search, off-shelf), collect goods into the print list and make a quotation of them. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest extends WithBackend {
    /** The goods screen (declared in the manifest; nothing in the app starts it yet). */
    private static GoodsManageActivity openGoods() throws InterruptedException {
        BillsTesting.login();
        GoodsManageActivity goods = BillsTesting.open(GoodsManageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GoodsManageActivity.class));
        waitForText(goods.getWindow().getDecorView(), "Centrifugal pump CP-80");
        return goods;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheAlbumFindsTheGoodsThatLookLikeIt() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsManageActivity goods = openGoods();
        View root = goods.getWindow().getDecorView();
        goods.findViewById(R.id.iv_photo).performClick();
        BillsTesting.tapDialogRow(0); // the album
        // The album row starts an ACTION_PICK for a result. receiveResult hands the picture's Uri
        // back to the screen as a user's pick would, and that starts the search.
        ShadowActivity.IntentForResult pick = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // a bronze picture: the impeller set's photo
        shadowOf(goods).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(CardScanTest.albumPicture(goods, 0xFFB4905A)));
        // The list is replaced when the search answers, so the test waits for the pump to vanish.
        // The wrench also vanishing shows the search filters the list rather than adding rows.
        BillsTesting.idleUntil(() -> !shows(root, "Centrifugal pump CP-80"));
        assertTrue(shows(root, "Impeller set IS-80"));
        assertFalse(shows(root, "Centrifugal pump CP-80"));
        assertFalse(shows(root, "Torque wrench TW-200"));

        // Removing the picture drops the filter, so both the pump and the wrench must come back.
        goods.findViewById(R.id.iv_remove_pic).performClick();
        waitForText(root, "Centrifugal pump CP-80");
        assertTrue(shows(root, "Torque wrench TW-200"));
    }

    @Test
    public void goodsTakenOffTheShelfLeaveTheList() throws Exception {
        View root = openGoods().getWindow().getDecorView();
        assertTrue(shows(root, "Torque wrench TW-200"));
        assertTrue(shows(root, "1450.00"));
        BillsTesting.inRowOf(root, "Torque wrench TW-200", R.id.ib_more).performClick();
        BillsTesting.tapDialogRow(2); // take off the shelf
        BillsTesting.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_accomplish) != null);
        BillsTesting.tapInDialog(R.id.tv_accomplish);
        BillsTesting.idleUntil(() -> !shows(root, "Torque wrench TW-200"));
        assertFalse(shows(root, "Torque wrench TW-200"));
        assertTrue(shows(root, "Impeller set IS-80"));
        // offFlag 1 on record 42003 is what the off-shelf confirm stores for the wrench that left
        // the list.
        assertEquals(1, backend.store().get("billRecords", "42003").get("offFlag").getAsInt());
    }

    @Test
    public void collectedGoodsOfOneCategoryBecomeANewQuotation() throws Exception {
        GoodsManageActivity goods = openGoods();
        View root = goods.getWindow().getDecorView();
        android.widget.TextView count = goods.findViewById(R.id.tv_count);
        // tv_count is the print list's size. It starts at 1 because the pump is already collected,
        // so waiting for "1" means the count has loaded before the addition, and "2" afterwards
        // proves the addition.
        BillsTesting.idleUntil(() -> "1".equals(count.getText().toString()));
        BillsTesting.inRowOf(root, "Impeller set IS-80", R.id.ib_more).performClick();
        BillsTesting.tapDialogRow(3); // add to the print list
        BillsTesting.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_accomplish) != null);
        BillsTesting.tapInDialog(R.id.tv_accomplish);
        BillsTesting.idleUntil(() -> "2".equals(count.getText().toString()));
        assertEquals("2", count.getText().toString());

        goods.findViewById(R.id.rly_print).performClick();
        View print = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(print, "Impeller set IS-80");
        assertTrue(shows(print, "Centrifugal pump CP-80"));
        // the other user's collected goods are not in this list
        assertFalse(shows(print, "Torque wrench TW-200"));
        // The create-offer row starts the quotation form with the module, the top category of the
        // collected goods and FromPageIndex 2 as extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.lly_create_offer).performClick();
        Intent form = BillsTesting.nextStarted(BillNewAddActivity.class);
        assertEquals("NewSC001", form.getStringExtra("ModuleFlag"));
        // the goods' category (702, centrifugal pumps) lies under the top category 701
        assertEquals("701", form.getStringExtra("GoodsCategoryId"));
        assertEquals(2, form.getIntExtra("FromPageIndex", 0));
        // the form's goods lines are the collected goods, with their values
        BillNewAddActivity added = BillsTesting.open(BillNewAddActivity.class, form);
        View lines = added.getWindow().getDecorView();
        waitForText(lines, "产品信息");
        BillsTesting.textView(lines, "产品信息").performClick();
        waitForText(lines, "单价：320.00");
        assertTrue(shows(lines, "Impeller set IS-80"));
        assertTrue(shows(lines, "单价：1450.00"));
    }
}
