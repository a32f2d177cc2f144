package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.manage.activity.CaptureResultActivity;
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * On the scan screen's card page, a card picture from the album opens the
 * recognition screen, which uploads it to the company storage; "add customer" (or "add clue", on
 * the clue list's scan) has the stored picture read and opens the new customer (clue) form filled
 * with the card. A picture of no known card says so and leaves the choice open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanTest extends WithFreshBackend {
    /** The photo of the seed's Hamburg card (businessCards "picture"). */
    public static final int HAMBURG = 0xFF1E5AA8;

    /** Runs the main looper, its clock going on 100 ms a round, until done or 20 s. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 1000 && !done.getAsBoolean(); round++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A 600 x 360 picture of one colour, as the album's content Uri gives it. */
    public static Uri albumPicture(Context context, int color) {
        Bitmap bitmap = Bitmap.createBitmap(600, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + (color & 0xFFFFFF));
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** The clue list's add button, "scan business card": the list, which started the scan for its result. */
    public static NewBillListActivity scanFromTheClueList() throws InterruptedException {
        loginToMain();
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewBillListActivity list = open(NewBillListActivity.class, new Intent().putExtra("ModuleFlag", "NewPS003"));
        layout(list);
        Thread.sleep(1100);
        tap(list.findViewById(R.id.iv_add));
        TextView choice = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            layoutView(dialog.getWindow().getDecorView(), 1920);
            choice = choice != null ? choice : findText(dialog.getWindow().getDecorView(), list.getString(R.string.card_scanning));
        }
        tap(choice);
        return list;
    }

    private static void layoutView(View root, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        idle();
    }

    /** Picks the picture with the card page's gallery button; the recognition screen it opens. */
    private static CaptureResultActivity pickCard(Activity scanner, int color) throws InterruptedException {
        tap(((View) scanner.findViewById(R.id.camera_view).getParent()).findViewById(R.id.btn_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        Uri card = albumPicture(scanner, color);
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(card));
        Intent recognise = nextStarted(CaptureResultActivity.class);
        assertEquals(card, recognise.getData());
        // the scan line's endless animation: frames only as the clock goes on
        ShadowChoreographer.setPaused(true);
        return open(CaptureResultActivity.class, recognise);
    }

    @Test
    public void aCardPictureFillsTheNewCustomerForm() throws Exception {
        // the customer list's scan button (CustomListFragment.startNewCardScan)
        loginToMain();
        DataHolder.getInstance().setData("ModuleCode", "NewBF001");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Activity scanner = open(CustomCaptureScanActivity.class,
                new IntentIntegrator(list).setCaptureActivity(CustomCaptureScanActivity.class).createScanIntent());
        layout(scanner);
        CaptureResultActivity result = pickCard(scanner, HAMBURG);
        assertEquals(View.GONE, result.findViewById(R.id.tv_add_clue).getVisibility());
        tap(result.findViewById(R.id.tv_add_custom));
        runUntil(result::isFinishing);

        Intent form = nextStarted(CustomNewAddActivity.class);
        assertEquals("NewBF001", form.getStringExtra("ModuleFlag"));
        JsonObject values = JsonParser.parseString(form.getStringExtra("CustomerAddParams")).getAsJsonObject();
        assertEquals("Hamburg Marine Supplies GmbH,HMS Hamburg", values.get("custName").getAsString());
        assertEquals("+49 170 555 0199", values.get("mobile").getAsString());
        assertEquals("Klaus Schulz", values.get("contName").getAsString());
        // the card's picture is the one kept in the company storage
        JsonObject kept = backend.store().list("storageObjects").get(0);
        assertTrue(values.get("cardImagesId").getAsString().contains(kept.get("key").getAsString()));
        assertEquals("mx-demo-files", kept.get("bucket").getAsString());

        View add = open(CustomNewAddActivity.class, form).getWindow().getDecorView();
        // the long form, laid out whole
        runUntil(() -> {
            layoutView(add, 1920 * 6);
            return findText(add, "Hamburg Marine Supplies GmbH") != null;
        });
        assertNotNull(findText(add, "Hamburg Marine Supplies GmbH"));
    }

    @Test
    public void onTheClueListNoCardIsSaidSoAndTheRetakenCardFillsTheClue() throws Exception {
        NewBillListActivity list = scanFromTheClueList();
        Activity scanner = open(CustomCaptureScanActivity.class, nextStarted(CustomCaptureScanActivity.class));
        layout(scanner);

        CaptureResultActivity result = pickCard(scanner, 0xFF40A040);
        assertEquals(View.GONE, result.findViewById(R.id.tv_add_custom).getVisibility());
        tap(result.findViewById(R.id.tv_add_clue));
        runUntil(() -> "未识别到名片信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未识别到名片信息", ShadowToast.getTextOfLatestToast());
        // the scan line stops and the buttons take a tap again
        assertEquals(View.GONE, result.findViewById(R.id.scan_line).getVisibility());
        assertTrue(result.findViewById(R.id.tv_add_clue).isClickable());

        tap(result.findViewById(R.id.tv_retake));
        result = pickCard(scanner, HAMBURG);
        tap(result.findViewById(R.id.tv_add_clue));
        runUntil(result::isFinishing);
        Intent form = nextStarted(CustomNewAddActivity.class);
        assertEquals("NewPS003", form.getStringExtra("ModuleFlag"));
        JsonObject values = JsonParser.parseString(form.getStringExtra("CustomerAddParams")).getAsJsonObject();
        assertEquals("Hamburg Marine Supplies GmbH,HMS Hamburg", values.get("custName").getAsString());
        // the scan screen closes with it
        assertTrue(scanner.isFinishing());
    }
}
