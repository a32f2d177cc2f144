package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity;
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * K03: the code the scan screen's camera reads goes back to the list that started the scan (whose
 * IntentIntegrator reads it); a computer's login code, once scanned, is confirmed on the
 * scan-login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = startBackend();
    }

    @After
    public void stop() {
        closeAll();
        backend.stop();
    }

    @Test
    public void theCodeTheCameraReadsGoesBackToTheListThatAskedForIt() throws Exception {
        loginToMain();
        // the lists' scan button: the module through DataHolder, the scan through IntentIntegrator
        DataHolder.getInstance().setData("ModuleCode", "NewSC001");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent scan = new IntentIntegrator(list).setCaptureActivity(CustomCaptureScanActivity.class).createScanIntent();
        Activity scanner = open(CustomCaptureScanActivity.class, scan);
        ((ViewPager) scanner.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        layout(scanner);

        // the camera's decoder thread reads the computer's login code
        BarcodeView camera = scanner.findViewById(R.id.zxing_barcode_surface);
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        String code = "{\"uuid\":\"pc-login-demo\"}";
        ((BarcodeCallback) callback.get(camera)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        idle();

        assertTrue(scanner.isFinishing());
        ShadowActivity shadow = shadowOf(scanner);
        IntentResult read = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE,
                shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(code, read.getContents());
        assertEquals("QR_CODE", read.getFormatName());
    }

    @Test
    public void aScannedComputerLoginIsConfirmed() throws Exception {
        loginToMain();
        // the computer's code "pc-login-demo" has been scanned (getChangeScannedState of the lists)
        JsonObject scanned = new JsonObject();
        scanned.addProperty("state", "scanned");
        scanned.addProperty("userId", "1");
        backend.store().update("scanLogins", "1", scanned);

        ScanCodeLoginActivity confirm = open(ScanCodeLoginActivity.class,
                new Intent().putExtra("ScanUUID", "pc-login-demo"));
        tap(confirm.findViewById(R.id.tv_sure));
        idleUntil(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        assertEquals("confirmed", backend.store().get("scanLogins", "1").get("state").getAsString());
    }
}
