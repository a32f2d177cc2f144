/*
 * Robolectric tests of the screens that show web pages and file previews, and of saving or sharing
 * the file a page is about. Each screen is reached either by the app's own navigation after login
 * or by opening the activity directly with the extras it reads: url, downloadUrl, fileName and
 * isShare. The tests look at what the page's WebView shadow last loaded, and at the dialogs and
 * toasts shown. After a save they read the "documents" records in the backend store. Storage
 * permissions are granted before each download or share tap.
 */
package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.dialog.ShareDialog;
import com.fm.mxemail.views.mail.activity.LetterTemplateActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.main.activity.WebActivity;
import com.fm.mxemail.views.main.activity.WebCopyActivity;
import com.fm.mxemail.views.main.activity.WebEmlActivity;
import com.fm.mxemail.views.manage.activity.CommonWebActivity;
import com.fm.mxemail.views.manage.activity.DocumentDeleteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Web pages and file previews (the agreement page is in LoginScreenTest): opened, shared, saved to my documents. */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest extends WithFreshBackend {
    @Test
    public void aPdfOpensInThePreviewAndCanBeSavedToMyDocuments() throws Exception {
        loginToMain();
        // the document search (DocumentClassifyState 2), which no present code opens
        DocumentDeleteActivity search = open(DocumentDeleteActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), DocumentDeleteActivity.class).putExtra("DocumentClassifyState", 2));
        // Opening the search field, typing and sending the keyboard's search action is how the
        // search screen starts a query.
        search.findViewById(R.id.rly_search).performClick();
        EditText words = search.findViewById(R.id.searchEt);
        words.setText("catalogue");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapText(search, "Catalogue 2024.pdf");

        Intent preview = nextStarted(NewWebActivity.class);
        String content = preview.getStringExtra("downloadUrl");
        // The file's URL is passed as the assertion message, so a failure shows the actual value.
        assertTrue(content, content.endsWith("/v2/folders/fileContent?fileId=5001"));
        NewWebActivity web = open(NewWebActivity.class, preview);
        WebView page = web.findViewById(R.id.webview_view);
        // the pdf is read through the copy the backend hands out, by the bundled viewer
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/pdf/index.html?" + content, shadowOf(page).getLastLoadedUrl());

        // Permissions are granted before the download tap that needs them.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.findViewById(R.id.download).performClick();
        // The download button offers a choice; file_save_title2 is the entry that keeps the file
        // in my documents.
        tapText(ShadowDialog.getLatestDialog(), web.getString(R.string.file_save_title2));
        // String.valueOf keeps a missing fileSource from throwing; it matches a numeric 2, since a
        // JSON string "2" would print with its quotes.
        idleUntil(() -> backend.store().first("documents", d -> "2".equals(String.valueOf(d.get("fileSource")))
                && d.has("sourceUrl") && "Catalogue 2024".equals(d.get("fileName").getAsString())) != null);
        // The stored name drops the extension, which goes to fileExtName, so "Catalogue 2024.pdf"
        // is kept as "Catalogue 2024" with "pdf".
        JsonObject saved = backend.store().first("documents", d -> d.has("sourceUrl")
                && "Catalogue 2024".equals(d.get("fileName").getAsString()));
        assertNotNull("not kept in my documents", saved);
        assertEquals("pdf", saved.get("fileExtName").getAsString());
        assertEquals(2, saved.get("folderId").getAsInt());
        assertEquals("Catalogue 2024: LED panels, drivers and fittings.", saved.get("content").getAsString());
        // the copy downloaded on the way is the stored document itself
        assertArrayEquals(backend.store().first("documents", d -> d.has("fileId") && "5001".equals(d.get("fileId").getAsString()))
                .get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                java.nio.file.Files.readAllBytes(new java.io.File(web.getExternalFilesDir(null), "MXEmail/Catalogue 2024.pdf").toPath()));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void aTemplatePageOpensWithItsTitle() throws Exception {
        // from the letter templates of the writing screen: a template's preview
        MainActivity main = loginToMain();
        // The mail list must have loaded before the compose button is used.
        ShellTesting.waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        send.findViewById(R.id.ib_develop_letter).performClick();
        LetterTemplateActivity templates = open(LetterTemplateActivity.class, nextStarted(LetterTemplateActivity.class));
        // rowOf finds the row that shows the given text and holds the given view; the preview
        // button of that template's row is clicked.
        ShellTesting.rowOf(templates, "LED panel offer", R.id.tv_preview).findViewById(R.id.tv_preview).performClick();

        Intent page = nextStarted(CommonWebActivity.class);
        // The default of 0 makes a missing extra fail; 4 is the value this entry point passes.
        assertEquals(4, page.getIntExtra("FromPageIndex", 0));
        CommonWebActivity web = open(CommonWebActivity.class, page);
        assertNotNull(ShellTesting.findText(web.getWindow().getDecorView(), "LED panel offer"));
        WebView view = web.findViewById(R.id.web_view);
        // The template body is loaded as data with a base URL, not from a URL, so its HTML is
        // checked for text.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("ship from stock"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void aTextAttachmentOfAMailIsPreviewed() throws Exception {
        MainActivity main = loginToMain();
        // The select button of that mail's row opens the mail detail.
        ShellTesting.rowOf(main, "Re: Sample shipment", R.id.selectButton).findViewById(R.id.selectButton).performClick();
        MailDetailActivity detail = open(MailDetailActivity.class, nextStarted(MailDetailActivity.class));
        tapText(detail, "packing-notes.txt");

        WebEmlActivity preview = open(WebEmlActivity.class, nextStarted(WebEmlActivity.class));
        WebView view = preview.findViewById(R.id.webview_view);
        // the stand-in reads the attachment's text
        idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("Pallet 1: cartons 1-6."));
    }

    @Test
    public void aFileOfAWebPageIsSavedToMyDocumentsInTheClassicApp() throws Exception {
        // a company of the old framework: its mail tab is the H5 app, which opens a file's page through its bridge
        LoginActivity login = open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // The login screen opens with a dialog, which is dismissed through its ok button before
        // the form is filled.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShellTesting.idle();
        ((EditText) login.findViewById(R.id.phone)).setText("classic");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        // The classic company's main tab is a WebView with a JavaScript interface named
        // "MxNative"; the test calls that object's openWebPage by reflection with the JSON a page
        // would send.
        Object bridge = shadowOf(ShellTesting.firstOf(main.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("MxNative");
        // PORT is the port of the local backend that serves the attachment preview.
        String file = "http://localhost:" + ShellTesting.PORT + "/annex/v2/preView/att-packing-notes";
        bridge.getClass().getMethod("openWebPage", String.class).invoke(bridge, "{\"data\":\"" + file
                + "\",\"downloadUrl\":\"" + file + "\",\"fileName\":\"packing-notes.txt\",\"isShare\":true}");

        // The bridge call starts WebActivity with the file's data, which is then opened here.
        WebActivity web = open(WebActivity.class, nextStarted(WebActivity.class));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.findViewById(R.id.download).performClick();
        tapText(ShadowDialog.getLatestDialog(), web.getString(R.string.file_save_title2));

        // downloaded, then sent to my documents as a file part
        idleUntil(() -> backend.store().first("documents", d -> d.has("fileName") && "packing-notes".equals(d.get("fileName").getAsString())) != null);
        JsonObject saved = backend.store().first("documents", d -> d.has("fileName") && "packing-notes".equals(d.get("fileName").getAsString()));
        assertNotNull("not kept in my documents", saved);
        assertEquals("txt", saved.get("fileExtName").getAsString());
        // The record belongs to company 1003, the one the classic login signs into.
        assertEquals("1003", saved.get("cId").getAsString());
        assertTrue(saved.get("content").getAsString().startsWith("Packing notes: 12 cartons"));
    }

    @Test
    public void aFileOfAWebPageIsSharedFromItsPage() throws Exception {
        // The screen is opened directly with the extras it reads, without a login.
        String file = "http://localhost:" + ShellTesting.PORT + "/annex/v2/preView/att-packing-notes";
        WebActivity web = open(WebActivity.class, new Intent(ApplicationProvider.getApplicationContext(), WebActivity.class)
                .putExtra("url", file).putExtra("downloadUrl", file).putExtra("fileName", "packing-notes.txt").putExtra("isShare", true));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The more button downloads the file first and only then shows the share sheet.
        web.findViewById(R.id.more).performClick();

        // once downloaded, the file's share sheet opens on the screen's own thread
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // A Dialog builds its Handler on the thread that creates it, so a main-looper handler
        // shows that the share sheet was created on the UI thread and not on the download's
        // thread.
        assertSame(Looper.getMainLooper(), ReflectionHelpers.<Handler>getField(ShadowDialog.getLatestDialog(), "mHandler").getLooper());
    }

    @Test
    public void aFileTheServerCannotFindIsReportedAsNotDownloadedInsteadOfShared() throws Exception {
        // The server does not find this attachment, so the download fails.
        String file = "http://localhost:" + ShellTesting.PORT + "/annex/v2/preView/att-gone";
        WebCopyActivity web = open(WebCopyActivity.class, new Intent(ApplicationProvider.getApplicationContext(), WebCopyActivity.class)
                .putExtra("url", file).putExtra("downloadUrl", file).putExtra("fileName", "gone.txt").putExtra("isShare", true));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.findViewById(R.id.more).performClick();

        // the stand-in answers 404: the failure toast, no share sheet of the answer
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertEquals("下载失败！请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
