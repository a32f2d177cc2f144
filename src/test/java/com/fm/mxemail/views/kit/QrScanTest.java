package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.bill.activity.NewBillListActivity;
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity;
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/**
 * The code the scan screen's camera reads goes back to the list that started the scan (whose
 * IntentIntegrator reads it); a computer's login code is marked scanned and confirmed on the
 * scan-login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest extends WithFreshBackend {
    @Test
    public void aComputerLoginCodeScannedOnTheClueListIsConfirmed() throws Exception {
        NewBillListActivity list = CardScanTest.scanFromTheClueList();
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        Activity scanner = open(CustomCaptureScanActivity.class, nextStarted(CustomCaptureScanActivity.class));
        ((ViewPager) scanner.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        layout(scanner);

        // the camera's decoder thread reads the computer's login code
        BarcodeView camera = scanner.findViewById(R.id.zxing_barcode_surface);
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(
                new BarcodeResult(new Result("{\"uuid\":\"pc-login-demo\"}", null, null, BarcodeFormat.QR_CODE), null));
        idle();
        assertTrue(scanner.isFinishing());

        // the code goes back to the list, which marks it scanned and opens the confirmation
        shadowOf(list).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ScanCodeLoginActivity confirm = open(ScanCodeLoginActivity.class, nextStarted(ScanCodeLoginActivity.class));
        assertEquals("pc-login-demo", confirm.getIntent().getStringExtra("ScanUUID"));
        assertEquals("scanned", backend.store().get("scanLogins", "1").get("state").getAsString());
        tap(confirm.findViewById(R.id.tv_sure));
        idleUntil(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        assertEquals("confirmed", backend.store().get("scanLogins", "1").get("state").getAsString());
    }
}
