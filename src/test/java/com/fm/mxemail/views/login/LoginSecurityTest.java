package com.fm.mxemail.views.login;

import static com.fm.mxemail.views.main.ShellTesting.idle;
import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.login.activity.ReValidateActivity;
import com.fm.mxemail.views.login.activity.SecondPasswordActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The login's security checks (L06, L07) with the seed account "traveller": its company asks a
 * user who logs in from a new device for a code sent to his mobile, then for its second password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSecurityTest extends WithFreshBackend {
    /** Logs in as traveller; the login asks for the code of a new device. */
    private static ReValidateActivity loginFromANewDevice() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText("traveller");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        return open(ReValidateActivity.class, nextStarted(ReValidateActivity.class));
    }

    /** Asks for the code, reads it where the SMS went (the stand-in's store) and confirms it. */
    private static void confirmTheSmsCode(ReValidateActivity check) throws InterruptedException {
        check.findViewById(R.id.tv_get_code).performClick();
        idleUntil(() -> !backend.store().find("verifyCodes", c -> "13900139000".equals(c.get("address").getAsString())).isEmpty());
        List<JsonObject> sent = backend.store().find("verifyCodes", c -> "13900139000".equals(c.get("address").getAsString()));
        ((EditText) check.findViewById(R.id.et_code)).setText(sent.get(sent.size() - 1).get("code").getAsString());
        check.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void aNewDeviceIsCheckedBySmsCodeAndSecondPasswordThenLogsIn() throws Exception {
        ReValidateActivity check = loginFromANewDevice();
        confirmTheSmsCode(check);
        SecondPasswordActivity second = open(SecondPasswordActivity.class, nextStarted(SecondPasswordActivity.class));
        ((EditText) second.findViewById(R.id.et_code)).setText("246810");
        second.findViewById(R.id.tv_sure).performClick();
        nextStarted(MainActivity.class);
        assertEquals(2101, App.getConfig().getCtId());
        assertFalse(App.getConfig().getComToken().isEmpty());
    }

    @Test
    public void aWrongSecondPasswordIsRefusedAndTheLoginStops() throws Exception {
        confirmTheSmsCode(loginFromANewDevice());
        SecondPasswordActivity second = open(SecondPasswordActivity.class, nextStarted(SecondPasswordActivity.class));
        ((EditText) second.findViewById(R.id.et_code)).setText("135790");
        second.findViewById(R.id.tv_sure).performClick();
        TextView error = second.findViewById(R.id.tv_error);
        idleUntil(() -> error.getText().length() > 0);
        assertTrue(error.getText().toString().matches("Incorrect second password|二次密码错误"));
        assertFalse(second.isFinishing());
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
