/*
 * Checks the settings screen and the screens its rows open. Each test logs in and starts
 * PersonalCenterActivity with no extras through openSettings. Rows are clicked, and the next
 * started intent is taken and opened. Results are then checked on screen, in the backend store, or
 * in the saved login state. The update test also adds a version row to the store partway through
 * and reopens the about screen so it fetches the list again.
 */
package com.fm.mxemail.views.manage;

import static com.fm.mxemail.views.main.ShellTesting.findText;
import static com.fm.mxemail.views.main.ShellTesting.idle;
import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.dialog.UpgradeDialog;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.AboutActivity;
import com.fm.mxemail.views.manage.activity.MyProfileActivity;
import com.fm.mxemail.views.manage.activity.PersonalCenterActivity;
import com.fm.mxemail.views.manage.activity.SetMealInfoActivity;
import com.fm.mxemail.views.setting.activity.SetNotificationsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings and profile. No present code opens the settings screen (the old framework's
 * H5 app has its own, AppShellTest), so it is opened after the login with no extras; its own rows
 * open the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends WithFreshBackend {
    /**
     * Login comes first because the screen shows the name, email and company of the logged-in
     * account.
     */
    private static PersonalCenterActivity openSettings() throws InterruptedException {
        loginToMain();
        return open(PersonalCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PersonalCenterActivity.class));
    }

    @Test
    public void settingsShowTheUserAndLogoutReturnsToTheLogin() throws Exception {
        PersonalCenterActivity settings = openSettings();
        // These three values are the seeded account's, which shows the screen was filled from the
        // login.
        assertEquals("Demo User", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("demo@mx.example", ((TextView) settings.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("MX Demo Trading Co.", ((TextView) settings.findViewById(R.id.tv_company_name)).getText().toString());

        settings.findViewById(R.id.lly_call).performClick();
        // The dial intent is taken from the application's shadow, which records activities started
        // through it.
        Intent dial = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only fills in the dialer, so the test places no call.
        assertEquals("tel:400-555-0100", dial.getDataString());

        settings.findViewById(R.id.tv_login_out).performClick();
        // Idling lets logout finish before the started login screen and the cleared state are
        // checked.
        idle();
        nextStarted(LoginActivity.class);
        // Logout must leave both the saved user info and the company token empty, not only switch
        // the screen.
        assertEquals("", SpUtil.getString("INFO"));
        assertEquals("", com.fm.mxemail.app.App.getConfig().getComToken());
    }

    @Test
    public void myProfileShowsMyRowOfTheCompanyStaff() throws Exception {
        PersonalCenterActivity settings = openSettings();
        settings.findViewById(R.id.lly_person_msg).performClick();
        MyProfileActivity profile = open(MyProfileActivity.class, nextStarted(MyProfileActivity.class));
        // The email is awaited before the other fields are read, so those fields are checked once
        // the profile has loaded.
        waitForText(profile, "demo@mx.example");
        assertEquals("Demo User", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("demo", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13800138000", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());
        // The seed has no second mailbox, so the field shows the not-bound string instead of
        // staying empty.
        assertEquals(profile.getString(R.string.personal_no_bound),
                ((TextView) profile.findViewById(R.id.tv_second_mail)).getText().toString());
    }

    @Test
    public void planListsTheMainPackageAndTheOptionsThatAreSetUp() throws Exception {
        PersonalCenterActivity settings = openSettings();
        settings.findViewById(R.id.lly_set_meal).performClick();
        SetMealInfoActivity plan = open(SetMealInfoActivity.class, nextStarted(SetMealInfoActivity.class));
        // Waiting for the main-package label means the plan data has arrived before the adapter's
        // items are counted.
        waitForText(plan, plan.getString(R.string.personal_main_package));
        RecyclerView list = plan.findViewById(R.id.recycle_view);
        // the main package and the two options that are set up; the third is not
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void switchingANotificationOffIsKeptByTheBackend() throws Exception {
        PersonalCenterActivity settings = openSettings();
        settings.findViewById(R.id.lly_notification).performClick();
        SetNotificationsActivity notifications = open(SetNotificationsActivity.class, nextStarted(SetNotificationsActivity.class));
        // waitForText returns the TextView it found, and the switch is looked up in that view's
        // parent row.
        TextView mail = waitForText(notifications, notifications.getString(R.string.notification_mail));
        // the mail row is on in the seed; its switch is the icon beside the name
        ((android.view.View) mail.getParent()).findViewById(R.id.iv_state).performClick();
        // Row 1 is the mail notification setting; waiting until its flag reads 0 shows the switch
        // sent an update.
        idleUntil(() -> backend.store().get("notificationSettings", "1").get("appNotificationFlag").getAsInt() == 0);
        JsonObject row = backend.store().get("notificationSettings", "1");
        assertEquals(0, row.get("appNotificationFlag").getAsInt());
        // Row 2 staying at 1 shows that only the tapped setting changed.
        assertEquals(1, backend.store().get("notificationSettings", "2").get("appNotificationFlag").getAsInt());
    }

    @Test
    public void aboutShowsTheVersionAndTheAccountCancellationNotice() throws Exception {
        PersonalCenterActivity settings = openSettings();
        settings.findViewById(R.id.lly_about).performClick();
        AboutActivity about = open(AboutActivity.class, nextStarted(AboutActivity.class));
        // The expected version comes from the same Util call that reads the installed app, so no
        // number is hard-coded.
        assertEquals(com.fm.mxemail.utils.Util.getAppVersion(about),
                ((TextView) about.findViewById(R.id.nowVersion)).getText().toString());
        about.findViewById(R.id.lly_cancel_account).performClick();
        idle();
        // The notice is a DialogFragment rather than a plain Dialog, so it is found among the
        // activity's fragments and not through ShadowDialog.
        AlertFragmentDialog notice = (AlertFragmentDialog) about.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertFragmentDialog).findFirst().orElse(null);
        assertNotNull(notice);
        // The tip text is searched for in the dialog window's own view tree.
        assertNotNull(findText(notice.getDialog().getWindow().getDecorView(), about.getString(R.string.about_cancel_account_tip)));
        // it only informs: nothing is opened or sent
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void checkForUpdateOffersOnlyAVersionNewerThanTheInstalledOne() throws Exception {
        PersonalCenterActivity settings = openSettings();
        settings.findViewById(R.id.lly_about).performClick();
        AboutActivity about = open(AboutActivity.class, nextStarted(AboutActivity.class));
        // the seed's latest android build is the installed one
        waitForText(about, about.getString(R.string.about_title2));
        about.findViewById(R.id.next).performClick();
        idle();
        // This only proves no upgrade dialog is the latest one; another dialog, or no dialog at
        // all, also passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);

        JsonObject newer = new JsonObject();
        newer.addProperty("systemType", "android");
        // A versionCode one above the installed one is the smallest difference that still counts
        // as newer.
        newer.addProperty("versionCode", com.fm.mxemail.utils.Util.getAppVersionCode(about) + 1);
        newer.addProperty("versionName", "1.1");
        newer.addProperty("versionInfo", "Shared mailboxes");
        backend.store().add("appVersions", newer);
        // The about screen is opened again from settings so it fetches the version list that now
        // includes the added row.
        settings.findViewById(R.id.lly_about).performClick();
        about = open(AboutActivity.class, nextStarted(AboutActivity.class));
        // Seeing the new version name confirms the fetch included the added row before the check
        // is tapped.
        waitForText(about, "1.1");
        about.findViewById(R.id.next).performClick();
        idle();
        UpgradeDialog upgrade = (UpgradeDialog) ShadowDialog.getLatestDialog();
        // The upgrade dialog shows the version's info text in its name view.
        assertEquals("Shared mailboxes", ((TextView) upgrade.findViewById(R.id.name)).getText().toString());
    }
}
