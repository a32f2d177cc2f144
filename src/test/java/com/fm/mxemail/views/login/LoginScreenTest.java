/*
 * Drives the login screen through a few separate paths: refusing the privacy policy twice, being
 * asked to agree to the terms before logging in, picking one of a user's two companies, switching
 * the screen to English, following the system language, and starting a DingTalk sign-in. Most
 * tests first open the screen with openLogin and tap OK on the privacy dialog it shows, because
 * the account fields and buttons are used only after that. The type helper fills in the account
 * and a fixed password, then waits so that the next tap on the login button is not ignored. Before
 * each tap on the login button, FreshStart.forgetEarlierTests resets the double-tap guard's static
 * clock.
 */
package com.fm.mxemail.views.login;

import static com.fm.mxemail.views.main.ShellTesting.idle;
import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.dialog.CheckAgreementDialog;
import com.fm.mxemail.dialog.NoSercertDialog;
import com.fm.mxemail.utils.ChangeLanguageUtil;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.login.activity.SeleComActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's own jobs: consent, DingTalk, company choice, language. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends WithFreshBackend {
    private static LoginActivity openLogin() {
        // The screen is started with an intent that has only the main action, with no extras.
        return open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    private static void type(LoginActivity login, String account) throws InterruptedException {
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        // The login button ignores a tap that comes within 500 ms of the previous one, so the
        // helper waits 600 ms before any test taps it.
        Thread.sleep(600);
    }

    @Test
    public void refusingThePrivacyPolicyTwiceClosesTheApp() {
        LoginActivity login = openLogin();
        // The first dialog shown is the privacy dialog. Tapping its disagree button does not close
        // the app; it opens a second dialog that asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dissagress).performClick();
        idle();
        Dialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again instanceof NoSercertDialog);
        // "disagree" once more: the app closes
        again.findViewById(R.id.dissagress).performClick();
        idle();
        // Only the second refusal finishes the activity. The stored "open" preference must still
        // be false afterwards, which shows that no consent was saved.
        assertTrue(login.isFinishing());
        assertFalse(SpUtil.getBoolean("open"));
    }

    @Test
    public void theServiceAgreementOpensInAWebPageAndAgreeingLogsIn() throws Exception {
        LoginActivity login = openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        type(login, "demo");
        // not ticked: the login asks to agree first
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof CheckAgreementDialog);
        // Robolectric only records a started activity. The test reads the WebActivity intent and
        // opens that activity itself so it can check which address the web view loaded.
        agreement.findViewById(R.id.tv_service_agreement).performClick();
        Intent page = nextStarted(WebActivity.class);
        WebActivity web = open(WebActivity.class, page);
        WebView view = web.findViewById(R.id.webview_view);
        assertEquals("https://vendor.example/pc/userLicenseAgreement", shadowOf(view).getLastLoadedUrl());

        // Agreeing in this dialog carries on with the login already typed. No second tap on the
        // login button is needed to reach MainActivity.
        agreement.findViewById(R.id.tv_sure).performClick();
        nextStarted(MainActivity.class);
        assertTrue(App.getConfig().isAgree());
    }

    @Test
    public void aUserOfTwoCompaniesPicksOne() throws Exception {
        LoginActivity login = openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        // This seed account belongs to two companies, so the login opens SeleComActivity instead
        // of going straight to the main screen.
        type(login, "consultant");
        login.findViewById(R.id.checkNotice).performClick();
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        SeleComActivity choice = open(SeleComActivity.class, nextStarted(SeleComActivity.class));
        // Tapping a company's name is what picks it. The ids asserted afterwards are the ones the
        // chosen company leaves in App's config.
        tapText(choice, "MX Demo Trading Co.");
        nextStarted(MainActivity.class);
        assertEquals(2004, App.getConfig().getCtId());
        assertEquals(1001, App.getConfig().getCid());
    }

    @Test
    public void switchingToEnglishChangesTheScreenAndTheBackendsAnswers() throws Exception {
        LoginActivity login = openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        // The language switch is tapped only when the current language is not already English, so
        // the test works whichever language it starts in.
        if (!"en".equals(SpUtil.getCurrentLanguage(login))) {
            login.findViewById(R.id.lly_language_change).performClick();
            idle();
        }
        assertEquals("en", SpUtil.getCurrentLanguage(login));
        assertEquals("English", ((TextView) login.findViewById(R.id.tv_language)).getText().toString());
        type(login, "demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("wrong-password");
        login.findViewById(R.id.checkNotice).performClick();
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Once the language is English, the backend's error comes back in English, which shows
        // that the backend's answers follow the chosen language.
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingTheSystemLanguageSavesItAndReportsTheChange() {
        App app = ApplicationProvider.getApplicationContext();
        // The saved language is set to Chinese first, so following the system's English is a real
        // change that setSystemDefaultLanguage has to report by returning true.
        SpUtil.setCurrentLanguage("zh", app);
        // the system language (Robolectric's) is English
        assertTrue(ChangeLanguageUtil.setSystemDefaultLanguage());
        assertEquals("en", SpUtil.getCurrentLanguage(app));
    }

    @Test
    public void dingTalkAsksTheSignInServiceAndStaysOnTheLogin() throws Exception {
        LoginActivity login = openLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        // The wait covers the 500 ms tap guard before the DingTalk icon is tapped.
        Thread.sleep(600);
        login.findViewById(R.id.iv_ding_login).performClick();
        idle();
        // the DingTalk sign-in service (a stand-in that never answers a code) is asked with the app's id
        assertTrue(ShadowLog.getLogsForTag("DDAuthApi").stream().anyMatch(log -> log.msg.contains("appId=DINGTALK_APP_ID")));
        assertFalse(login.isFinishing());
        // No code comes back, so the screen stays open and no other activity is started.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
