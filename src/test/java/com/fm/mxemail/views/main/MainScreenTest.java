/*
 * Checks the new-framework main screen after login: which tab and page show, that the pages end at
 * the tab bar, that a relaunch with a kept session skips the login, and where scanned codes lead.
 * scanOnTheCustomersTab goes through the customers tab's scan path. It grants the camera
 * permission, taps add, picks the card-scanning choice and moves the scanner to its QR page. It
 * then feeds a decoded result into the BarcodeView's private callback and hands the scanner's
 * result back to the main screen. The tests then read the next started intent, a toast or the
 * backend store.
 */
package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.findText;
import static com.fm.mxemail.views.main.ShellTesting.fragment;
import static com.fm.mxemail.views.main.ShellTesting.idle;
import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.layout;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.tap;
import static com.fm.mxemail.views.main.ShellTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.FreshStart;
import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.CustomFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The main screen after the login and its bottom tabs, new framework; its requests
 * carry the company token; codes scanned from the customers tab come to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends WithFreshBackend {
    @Test
    public void theLoginLandsOnTheMailTabWithTheCompanysDictionaries() throws Exception {
        MainActivity main = loginToMain();
        ViewPager pages = main.findViewById(R.id.viewPager);
        // The login lands on page 0, and the email tab icon is selected.
        assertEquals(0, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.email).isSelected());
        waitForText(main, "Quotation request for LED panels");
        // The dictionaries arrive after the list, so the test polls until dictionary 12 is loaded
        // before reading its third item.
        idleUntil(() -> App.getConfig().getBaseData(12) != null);
        assertNotNull("the dictionaries are not loaded", App.getConfig().getBaseData(12));
        assertEquals("Visit", App.getConfig().getBaseData(12).getDictItems().get(2).getItemName());
        // the pages fill the screen down to the tab bar at its bottom
        ShellTesting.layout(main);
        View bar = main.findViewById(R.id.tabLayout);
        // After layout the pager's bottom edge equals the bar's top edge, and the bar's bottom
        // equals its parent's height, so the bar sits at the very bottom.
        assertEquals(bar.getTop(), pages.getBottom());
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
    }

    @Test
    public void eachTabShowsItsPageAndMarksItself() throws Exception {
        MainActivity main = loginToMain();
        ViewPager pages = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.messageLay).performClick();
        // messageLay switches to page 3 and selects the message icon, and the email icon is no
        // longer selected.
        assertEquals(3, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.message).isSelected());
        assertFalse(main.findViewById(R.id.email).isSelected());
        waitForText(main, "Li Wei commented on your daily log");

        main.findViewById(R.id.yyLay).performClick();
        // yyLay switches to page 4.
        assertEquals(4, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.yy).isSelected());
        main.findViewById(R.id.emailLay).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void aRestartedAppWithItsSessionOpensTheMainScreenAndItsRequestsCarryTheCompanyToken() throws Exception {
        loginToMain();
        // Closing every screen and clearing the recorded intents makes nextStarted below see only
        // what the relaunch starts.
        ShellTesting.closeAll();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearNextStartedActivities();
        // the launcher starts the app again
        LoginActivity start = open(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // With a kept session the launcher's LoginActivity finishes itself at once and starts
        // MainActivity.
        assertTrue(start.isFinishing());
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        // the stand-in answers only requests that carry the company's token
        waitForText(main, "Quotation request for LED panels");
        assertFalse(main.isFinishing());
        // a screen that sends the user to the login (a web page's goToLogin) gets the login screen
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertFalse(login.isFinishing());
    }

    /** Scans code from the customers tab's "+" (its card scan screen, QR page), handed back to the main screen. */
    private static void scanOnTheCustomersTab(MainActivity main, String code) throws InterruptedException {
        // Granting the camera and storage permissions up front lets the scan path proceed without
        // a permission prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.khLay).performClick();
        CustomFragment customers = fragment(main, CustomFragment.class, f -> true);
        FreshStart.forgetTaps();
        tap(customers.requireView().findViewById(R.id.add));
        TextView choice = null;
        // Several dialogs may have been shown during the session. Only the ones still showing are
        // laid out and searched, and the ternary keeps the first match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                layout(dialog);
                choice = choice != null ? choice : findText(dialog.getWindow().getDecorView(), main.getString(R.string.card_scanning));
            }
        }
        tap(choice);
        // The for-result intent is taken before the scanner opens, so its result can be delivered
        // to the main screen under that request later.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        Activity scanner = open(CustomCaptureScanActivity.class, nextStarted(CustomCaptureScanActivity.class));
        ((ViewPager) scanner.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        layout(scanner);
        try {
            BarcodeView camera = scanner.findViewById(R.id.zxing_barcode_surface);
            // callback is a private field of BarcodeView, so reflection reads it and calls
            // barcodeResult with a Result holding only the text and QR_CODE, as if the camera had
            // decoded it.
            Field callback = BarcodeView.class.getDeclaredField("callback");
            callback.setAccessible(true);
            ((BarcodeCallback) callback.get(camera)).barcodeResult(
                    new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idling lets the scanner handle the result, set its result code and intent, and finish.
        idle();
        // receiveResult passes the scanner's result code and data to the main screen as the answer
        // to the recorded request.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aQuotationsCodeScannedOnTheCustomersTabOpensTheQuotation() throws Exception {
        MainActivity main = loginToMain();
        // A JSON code with moduleCode and keyId opens NewBillDetailActivity with quotaId set to
        // the keyId, ModuleFlag set to the moduleCode and ToBillDetailPage set to 1.
        scanOnTheCustomersTab(main, "{\"moduleCode\":\"NewSC001\",\"keyId\":\"40001\"}");
        Intent bill = nextStarted(NewBillDetailActivity.class);
        assertEquals("40001", bill.getStringExtra("quotaId"));
        assertEquals("NewSC001", bill.getStringExtra("ModuleFlag"));
        assertEquals(1, bill.getIntExtra("ToBillDetailPage", 0));
    }

    @Test
    public void aPcLoginCodeOpensItsConfirmationAndOtherTextIsShown() throws Exception {
        MainActivity main = loginToMain();
        scanOnTheCustomersTab(main, "{\"uuid\":\"pc-login-demo\"}");
        // A code with a uuid opens ScanCodeLoginActivity with ScanUUID set to it, and the
        // backend's scan login record becomes "scanned".
        assertEquals("pc-login-demo", nextStarted(ScanCodeLoginActivity.class).getStringExtra("ScanUUID"));
        assertEquals("scanned", backend.store().get("scanLogins", "1").get("state").getAsString());

        scanOnTheCustomersTab(main, "WIFI:S:office;;");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Text that is neither kind of code is shown in a toast as the fixed prefix followed by
        // the raw content.
        assertEquals("扫描内容:WIFI:S:office;;", ShadowToast.getTextOfLatestToast());
        // a bill the company does not have opens nothing
        scanOnTheCustomersTab(main, "{\"moduleCode\":\"NewSC001\",\"keyId\":\"49999\"}");
        // After 500 ms of idling nothing has been started, because keyId 49999 is not a quotation
        // the company has.
        ShellTesting.idleFor(500);
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
