/*
 * Walks the login's security steps against the backend, for a user on a new device and for
 * DingTalk. typeAccount prepares the login screen: it accepts the privacy dialog, types the
 * account and password, ticks the terms box, waits out the tap guard and resets its clock.
 * loginFromANewDevice builds on it by logging in as traveller, which leads to the check screen.
 * confirmTheSmsCode then asks for a code, reads that code from the backend's verifyCodes store and
 * confirms it. dingTalkAnswers plays DingTalk's side by opening the app's callback activity with
 * an auth code. Some tests change company and member records in the backend's store before logging
 * in, so that the login takes a different path.
 */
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
import com.fm.mxemail.dialog.LoginThirdPartyDialog;
import com.fm.mxemail.views.login.activity.DingTalkAuthCallbackActivity;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.login.activity.ReValidateActivity;
import com.fm.mxemail.views.login.activity.SecondPasswordActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The login's security checks with the seed account "traveller": its company asks a
 * user who logs in from a new device for a code sent to his mobile, then for its second password.
 * DingTalk: a login with DingTalk's code, or a company's check of a login with it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSecurityTest extends WithFreshBackend {
    /** The login screen with the account and its password typed in and the terms agreed to. */
    private static LoginActivity typeAccount(String account) throws InterruptedException {
        // The login screen is opened fresh on each call. The privacy dialog has to be accepted
        // before the fields are used.
        LoginActivity login = open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        // Ticking the terms box here keeps the login from stopping at the agreement dialog.
        login.findViewById(R.id.checkNotice).performClick();
        // Waiting 600 ms and then resetting the static clock both keep the next tap from falling
        // inside the 500 ms tap guard.
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        return login;
    }

    /** Logs in as traveller; the login asks for the code of a new device. */
    private static ReValidateActivity loginFromANewDevice() throws InterruptedException {
        // Because traveller logs in from a device it has not used before, the login opens
        // ReValidateActivity. nextStarted returns the recorded intent, and open starts the
        // activity from it.
        typeAccount("traveller").findViewById(R.id.longin).performClick();
        return open(ReValidateActivity.class, nextStarted(ReValidateActivity.class));
    }

    /** DingTalk answers the sign-in the login screen asked for, at the app's callback entry. */
    private static void dingTalkAnswers(String authCode) {
        // The auth code is handed over as the "authCode" extra on the callback activity's intent,
        // the same way DingTalk's answer would arrive.
        open(DingTalkAuthCallbackActivity.class, new Intent().putExtra("authCode", authCode));
        idle();
    }

    /** Asks for the code, reads it where the SMS went (the stand-in's store) and confirms it. */
    private static void confirmTheSmsCode(ReValidateActivity check) throws InterruptedException {
        check.findViewById(R.id.tv_get_code).performClick();
        // The test polls until the code request has reached the backend and at least one code for
        // that mobile number is stored.
        idleUntil(() -> !backend.store().find("verifyCodes", c -> "13900139000".equals(c.get("address").getAsString())).isEmpty());
        // The last of the codes found is the one typed in, so that an earlier code for the same
        // number is not used.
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
        // The second password typed just above is accepted, which ends the login on MainActivity.
        second.findViewById(R.id.tv_sure).performClick();
        nextStarted(MainActivity.class);
        assertEquals(2101, App.getConfig().getCtId());
        assertFalse(App.getConfig().getComToken().isEmpty());
    }

    @Test
    public void aCompanyThatChecksLoginsWithDingTalkLetsItsUserInOnceDingTalkAnswers() throws Exception {
        // The company and member records are changed in the backend's store before the login. The
        // login then meets a company that checks logins with DingTalk, and a member who has that
        // check switched on.
        JsonObject company = backend.store().get("companies", "1");
        company.getAsJsonObject("companySetting").addProperty("loginVerifyType", 2);
        company.getAsJsonObject("companySetting").addProperty("dingtalkCorpId", "ding-mxdemo");
        backend.store().update("companies", "1", company);
        JsonObject member = new JsonObject();
        member.addProperty("scanCodeVerificationSwitch", 1);
        backend.store().update("members", "1", member);
        typeAccount("demo").findViewById(R.id.longin).performClick();
        // The dialog appears only after the backend answers the login, so the test waits until it
        // is both the latest dialog and showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginThirdPartyDialog && ShadowDialog.getLatestDialog().isShowing());
        LoginThirdPartyDialog ask = (LoginThirdPartyDialog) ShadowDialog.getLatestDialog();
        // Picking DingTalk in the dialog starts the sign-in, and the code passed in next completes
        // it.
        ask.findViewById(R.id.lly_ding_talk).performClick();
        dingTalkAnswers("dingtalk-auth-demo");
        nextStarted(MainActivity.class);
        assertEquals(2001, App.getConfig().getCtId());
        assertFalse(App.getConfig().getComToken().isEmpty());
    }

    @Test
    public void theDingTalkIconLogsInTheUserDingTalkNamesAndRefusesAnUnboundOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the screen keeps the account of the last login
        LoginActivity login = typeAccount("demo");
        login.findViewById(R.id.iv_ding_login).performClick();
        // This code names no user that is bound to DingTalk. The toast is matched in either
        // language, because the screen's language is not fixed here.
        dingTalkAnswers("dingtalk-auth-nobody");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("This DingTalk account is not bound|该钉钉账号未绑定"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first DingTalk tap set the tap guard's record, so it has to be cleared before
        // tapping the icon again.
        com.fm.mxemail.FreshStart.forgetTaps();
        login.findViewById(R.id.iv_ding_login).performClick();
        dingTalkAnswers("dingtalk-auth-demo");
        nextStarted(MainActivity.class);
        assertEquals(2001, App.getConfig().getCtId());
    }

    @Test
    public void aWrongSecondPasswordIsRefusedAndTheLoginStops() throws Exception {
        confirmTheSmsCode(loginFromANewDevice());
        SecondPasswordActivity second = open(SecondPasswordActivity.class, nextStarted(SecondPasswordActivity.class));
        ((EditText) second.findViewById(R.id.et_code)).setText("135790");
        // A different second password from the one the accepted login typed is entered here. The
        // refusal is shown in tv_error, and the screen stays open.
        second.findViewById(R.id.tv_sure).performClick();
        TextView error = second.findViewById(R.id.tv_error);
        // The error text is filled in only after the backend answers, so the test polls until the
        // text is no longer empty.
        idleUntil(() -> error.getText().length() > 0);
        assertTrue(error.getText().toString().matches("Incorrect second password|二次密码错误"));
        assertFalse(second.isFinishing());
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
