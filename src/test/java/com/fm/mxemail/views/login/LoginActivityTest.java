package com.fm.mxemail.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.FreshStart;
import com.fm.mxemail.R;
import com.fm.mxemail.Testing;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.SercertDialog;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logs in against the backend stand-in (stubs/backend) with the account of its seed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithBackend {
    private static final String ACCOUNT = "demo";
    private static final String PASSWORD = "mx123456";

    @Test
    public void loginWithTheSeedAccountOpensMainActivity() throws Exception {
        LoginActivity activity = openAndAcceptPrivacy();

        typeAndTapLogin(activity, ACCOUNT, PASSWORD);
        Testing.nextStarted(MainActivity.class);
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
        Testing.idleUntil(() -> ShadowToast.getLatestToast() != null);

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
        Testing.idle();
        assertFalse(privacy.isShowing());
        return activity;
    }

    private static void typeAndTapLogin(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.phone)).setText(account);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        // the box "have read and agreed to the service agreement and privacy policy"
        activity.findViewById(R.id.checkNotice).performClick();
        // the login button ignores a tap within 500 ms of the one before (Tool.isFastDoubleClick,
        // a static clock that the tests before this one may have set)
        FreshStart.forgetEarlierTests();
        assertTrue("the login button has no click handler (android:onClick=\"OnClick\" in activity_login.xml)",
                activity.findViewById(R.id.longin).performClick());
    }
}
