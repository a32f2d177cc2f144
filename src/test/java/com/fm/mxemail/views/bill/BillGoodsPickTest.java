/*
 * Opens BillGoodSelectActivity with a category id, as the bill form's goods tab does, and listens
 * on the default EventBus for the NewBillGoodsManualAddEvent the picker posts when it finishes.
 * The test checks which goods the category shows and picks one with a quantity of 4 through the
 * quantity dialog. It then expects an event whose map holds only that goods item with that sale
 * quantity. The subscriber is registered inside the test and unregistered after it.
 */
package com.fm.mxemail.views.bill;

import static com.fm.mxemail.views.bill.BillsTesting.shows;
import static com.fm.mxemail.views.bill.BillsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.BillGoodStructBean;
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean;
import com.fm.mxemail.views.bill.activity.BillGoodSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pick goods of the bill's category for its goods lines. */
@RunWith(RobolectricTestRunner.class)
public class BillGoodsPickTest extends WithBackend {
    /**
     * It is set by onPicked and stays null if no event arrives, which the later assertNotNull
     * catches.
     */
    private EventUtils.NewBillGoodsManualAddEvent picked;

    @After
    public void close() {
        // Unregistering after each test keeps this instance from receiving events posted by later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    /** What the goods tab of the bill form (NewBillAddNextFragment) receives. */
    @Subscribe
    public void onPicked(EventUtils.NewBillGoodsManualAddEvent event) {
        picked = event;
    }

    @Test
    public void goodsOfTheCategoryArePickedWithTheirQuantity() throws Exception {
        BillsTesting.login();
        EventBus.getDefault().register(this);
        // as the goods tab's add button opens the picker for the category "pumps" (701)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BillGoodSelectActivity.class);
        // An empty attribute bean is passed, and the category id alone decides which goods are
        // listed.
        intent.putExtra("GoodsCategoryAttr", new GoodsCategoryAttrBean());
        intent.putExtra("GoodsCategoryId", "701");
        BillGoodSelectActivity picker = BillsTesting.open(BillGoodSelectActivity.class, intent);
        View root = picker.getWindow().getDecorView();
        // the goods of the category and its sub-category (702); the tools (703) stay out
        waitForText(root, "Impeller set IS-80");
        assertTrue(shows(root, "Centrifugal pump CP-80"));
        assertFalse(shows(root, "Torque wrench TW-200"));

        // a tap within a second of the last screen-opening tap is ignored (Tool.isFastDoubleClicktwo)
        Thread.sleep(1100);
        BillsTesting.inRowOf(root, "Impeller set IS-80", R.id.iv_check).performClick();
        // Ticking an item opens the quantity dialog, which is then the latest dialog.
        Dialog quantity = ShadowDialog.getLatestDialog();
        BillsTesting.type((EditText) quantity.findViewById(R.id.et_count), "4");
        quantity.findViewById(R.id.tv_add).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
        BillsTesting.idle();

        assertTrue(picker.isFinishing());
        assertNotNull(picked);
        assertEquals(1, picked.getMap().size());
        // The map is keyed by goods id, and the single entry sits under "42002".
        BillGoodStructBean goods = (BillGoodStructBean) picked.getMap().get("42002");
        // The typed 4 arrives as the string sale quantity of the first select struct.
        assertEquals("4", goods.getSelectStruct().get(0).getSaleQty());
    }
}
