/*
 * Drives the login screen's exclusive entry. openExclusiveEntry closes the first dialog, taps the
 * exclusive channel and confirms the CompanyMateDialog. The tests then either search companies
 * through the company field, pick a match from the popup and log in, or try to log in with no
 * matched company. The local tap sleeps before each click, and expected toasts are chosen by the
 * current language.
 */
package com.fm.mxemail.views.login;

import static com.fm.mxemail.views.main.ShellTesting.findText;
import static com.fm.mxemail.views.main.ShellTesting.idle;
import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.dialog.CompanyMateDialog;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The exclusive (self-hosted) company entry of the login: the entry asks for the company
 * first, and a login without a company matched from the search is refused on the screen. The
 * company search goes to the vendor's host that HttpApi names in full (getCompanyMateList), which
 * the app sends to the stand-in (R.array.backend_hosts); the login then goes to the company's host.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveEntryTest extends WithFreshBackend {
    /**
     * Shadows the shared helpers' tap within this class; each call sleeps 600 ms, so it costs
     * time.
     */
    private static void tap(View view) throws InterruptedException {
        // the login screen ignores a tap within 500 ms of the one before (Tool.isFastDoubleClick)
        Thread.sleep(600);
        view.performClick();
        idle();
    }

    private static String toast(LoginActivity login, String zh, String en) {
        // Gives the English text only when the saved language is en; any other value gives the
        // Chinese.
        return "en".equals(SpUtil.getCurrentLanguage(login)) ? en : zh;
    }

    private static LoginActivity openExclusiveEntry() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // The dialog the login screen shows first is closed with its ok button before the channel
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        tap(login.findViewById(R.id.bt_special_channel));
        Dialog entry = ShadowDialog.getLatestDialog();
        // The exclusive channel has to open the company dialog; its sure button then shows the
        // company field.
        assertTrue(entry instanceof CompanyMateDialog);
        entry.findViewById(R.id.tv_sure).performClick();
        idle();
        return login;
    }

    private static void search(LoginActivity login, String keywords) {
        EditText company = login.findViewById(R.id.company);
        company.setText(keywords);
        // Sends the IME search action the keyboard would send after the text is set.
        company.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theCompanySearchFindsTheCompanyAndTheLoginGoesToItsHost() throws Exception {
        LoginActivity login = openExclusiveEntry();
        search(login, "Nowhere");
        // A keyword that matches no company shows the none-found label.
        idleUntil(() -> login.findViewById(R.id.tv_none_mate).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_none_mate).getVisibility());

        search(login, "MX");
        // The popup shown before this search is remembered, so the wait ends only when a different
        // popup appears for this search.
        PopupWindow found = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        idleUntil(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow() != found);
        View list = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        // The popup's list is measured and laid out by hand so findText can reach its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull(findText(list, "MX Secure Branch"));
        View row = findText(list, "MX Demo Trading Co.");
        // The company text sits inside its row; climbing parents reaches the view that holds the
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Picking a company saves its base URL; the value stays empty until then.
        idleUntil(() -> !SpUtil.getString("CustomMadeBaseUrl").isEmpty());
        assertEquals("https://m8i.vendor.example/pcapi/", SpUtil.getString("CustomMadeBaseUrl"));

        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        tap(login.findViewById(R.id.longin));
        // the login and the module codes came from the company's host, and so do the mails
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        // The config's cid is what the company host's login gave back.
        assertEquals(1001, App.getConfig().getCid());
        com.fm.mxemail.views.main.ShellTesting.waitForText(main, "Carlos Rivera");
    }

    @Test
    public void theExclusiveEntryAsksForAMatchedCompanyAndCanBeLeftAgain() throws Exception {
        LoginActivity login = openExclusiveEntry();
        // The entry shows the company row and sets OpenCompanyMate; leaving through the common
        // channel clears both.
        assertEquals(View.VISIBLE, login.findViewById(R.id.re_company).getVisibility());
        assertTrue(SpUtil.getBoolean("OpenCompanyMate"));

        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        tap(login.findViewById(R.id.longin));
        // An empty company field gives this toast.
        assertEquals(toast(login, "公司名称或代码不为空", "Company name or code is not empty"), ShadowToast.getTextOfLatestToast());
        // a name typed but no company picked from the search
        ((EditText) login.findViewById(R.id.company)).setText("MX Demo");
        tap(login.findViewById(R.id.longin));
        // A typed name that was never picked from the search gives a different toast.
        assertEquals(toast(login, "未匹配到该企业", "The enterprise was not matched"), ShadowToast.getTextOfLatestToast());

        tap(login.findViewById(R.id.bt_common_channel));
        assertEquals(View.GONE, login.findViewById(R.id.re_company).getVisibility());
        assertFalse(SpUtil.getBoolean("OpenCompanyMate"));
        // Switching channel keeps the login screen open.
        assertFalse(login.isFinishing());
    }
}
