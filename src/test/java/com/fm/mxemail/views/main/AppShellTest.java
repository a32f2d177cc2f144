/*
 * Logs in as the seed account "classic", whose main screen hosts a web page, and checks that the
 * page's "MxNative" bridge starts native screens and logs out. A third test makes a label from an
 * old quotation's label dialog. loginClassic walks the login screen, webView searches the view
 * tree for the page, and bridge calls a bridge method by reflection the way page script would.
 */
package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.idle;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.mail.activity.AddLageActivity;
import com.fm.mxemail.views.main.activity.AboutActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.setting.activity.QuotationDetailActivity;
import com.fm.mxemail.views.setting.activity.QuotationListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * The H5 app shell of the old framework: the seed account "classic" belongs to a company
 * that has not moved to the native screens, so its mail, customers and apps tabs are one web page
 * whose bridge "MxNative" opens the native screens. Also, a label made in an old quotation's label
 * dialog (the old quotations open from the H5 app).
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest extends WithFreshBackend {
    private static MainActivity loginClassic() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // The login screen first shows a dialog whose ok button has to be pressed before the
        // fields can be used.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText("classic");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        // checkNotice ticks the notice box before the login button is pressed.
        login.findViewById(R.id.checkNotice).performClick();
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        // A successful login starts MainActivity, which is opened with the recorded intent.
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null if the tree
     * has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls the page's bridge as the H5 app does. */
    private static Object bridge(WebView page, String name, Object... args) throws Exception {
        // Robolectric's shadow returns the object the page registered under "MxNative", and the
        // assertion fails if nothing is registered.
        Object mxNative = shadowOf(page).getJavascriptInterface("MxNative");
        assertNotNull("no MxNative bridge", mxNative);
        // getMethods lists only public methods. A method is matched by name and argument count
        // only, so two overloads of the same arity would go to whichever is listed first.
        for (Method method : mxNative.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(mxNative, args);
            }
        }
        throw new AssertionError("the bridge has no " + name);
    }

    @Test
    public void theH5AppLoadsAndItsBridgeOpensNativeScreens() throws Exception {
        MainActivity main = loginClassic();
        // MakeNewFrameWorkTag is false after this login.
        assertEquals(false, SpUtil.getBoolean("MakeNewFrameWorkTag"));
        WebView page = webView(main.getWindow().getDecorView());
        assertNotNull("the mail tab shows no web page", page);
        // The expected address gets "&lang=en" only when the current language is "en".
        String lang = "en".equals(SpUtil.getCurrentLanguage(main)) ? "&lang=en" : "";
        assertEquals(App.getConfig().getH5BaseUrl() + "#/login?isApp=1" + lang, shadowOf(page).getLastLoadedUrl());

        bridge(page, "goOfferingList");
        // goOfferingList opens the quotation list with ModuleFlag "SC001".
        assertEquals("SC001", nextStarted(QuotationListActivity.class).getStringExtra("ModuleFlag"));
        bridge(page, "aboutMX");
        nextStarted(AboutActivity.class);
    }

    @Test
    public void logoutFromTheH5AppReturnsToTheLogin() throws Exception {
        MainActivity main = loginClassic();
        WebView page = webView(main.getWindow().getDecorView());
        // Loginout returns to the login screen and leaves both the stored INFO and the company
        // token as empty strings.
        bridge(page, "Loginout");
        idle();
        nextStarted(LoginActivity.class);
        assertEquals("", SpUtil.getString("INFO"));
        assertEquals("", App.getConfig().getComToken());
    }

    @Test
    public void aLabelMadeInAnOldQuotationsLabelDialogIsKeptAndOfferedThere() throws Exception {
        ShellTesting.login();
        // the old framework's quotations, as the H5 app's goOfferingList opens them
        QuotationListActivity list = open(QuotationListActivity.class,
                new Intent().putExtra("ModuleFlag", "SC001"));
        // The quotation's list entry is tapped to open its detail screen.
        ShellTesting.tap(ShellTesting.waitForPart(list, "QT-40001"));
        QuotationDetailActivity detail = open(QuotationDetailActivity.class, nextStarted(QuotationDetailActivity.class));
        ShellTesting.waitForText(detail, "QT-40001-Marine pumps");
        detail.findViewById(R.id.tags).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        // add_labill in the labels dialog starts AddLageActivity. After done, the new label has to
        // appear in the dialog, which is still open.
        labels.findViewById(R.id.add_labill).performClick();
        AddLageActivity add = open(AddLageActivity.class, nextStarted(AddLageActivity.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("Priority export");
        ShellTesting.tapText(add, add.getString(R.string.done));
        ShellTesting.waitForText(labels, "Priority export");
        JsonObject kept = backend.store().first("labels", l -> "Priority export".equals(l.get("labelName").getAsString()));
        // The stored label carries module code "SC001" and createCtid 2001.
        assertEquals("SC001", kept.get("moduleCode").getAsString());
        assertEquals(2001, kept.get("createCtid").getAsInt());
    }
}
