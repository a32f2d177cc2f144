package com.fm.mxemail.views.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.SercertDialog;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Logs in against the backend stand-in (stubs/backend) with the account of its seed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String ACCOUNT = "demo";
    private static final String PASSWORD = "mx123456";

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void loginWithTheSeedAccountOpensMainActivity() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LoginActivity activity = openAndAcceptPrivacy();

        typeAndTapLogin(activity, ACCOUNT, PASSWORD);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the session the backend handed out is kept
        assertFalse(com.fm.mxemail.app.App.getConfig().getComToken().isEmpty());
        assertEquals(2001, com.fm.mxemail.app.App.getConfig().getCtId());
    }

    @Test
    public void wrongPasswordShowsTheBackendErrorAndStays() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LoginActivity activity = openAndAcceptPrivacy();

        typeAndTapLogin(activity, ACCOUNT, PASSWORD + "x");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        String expected = "en".equals(SpUtil.getCurrentLanguage(app)) ? "Incorrect account or password" : "账号或密码错误";
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Opens the login screen and agrees to the privacy policy in the dialog it shows first. */
    private static LoginActivity openAndAcceptPrivacy() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof SercertDialog);
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        return activity;
    }

    private static void typeAndTapLogin(LoginActivity activity, String account, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.phone)).setText(account);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        // the box "have read and agreed to the service agreement and privacy policy"
        activity.findViewById(R.id.checkNotice).performClick();
        // the login button ignores a tap within 500 ms of the one before (Tool.isFastDoubleClick,
        // a static clock that the tests before this one may have set)
        Thread.sleep(600);
        assertTrue("the login button has no click handler (android:onClick=\"OnClick\" in activity_login.xml)",
                activity.findViewById(R.id.longin).performClick());
    }

    /** Runs the main looper while the requests go on the io threads, until done or 20 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s, counted in steps of the loop
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }
}
