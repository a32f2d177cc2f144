package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.manage.activity.CommonWebActivity;
import com.fm.mxemail.views.manage.activity.DocumentDeleteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Web pages and file previews (V01-V03; V01's agreement page is in LoginScreenTest). */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest extends WithFreshBackend {
    @Test
    public void aPdfOpensInThePreviewAndCanBeSavedToMyDocuments() throws Exception {
        loginToMain();
        // the document search (DocumentClassifyState 2), which no present code opens
        DocumentDeleteActivity search = open(DocumentDeleteActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), DocumentDeleteActivity.class).putExtra("DocumentClassifyState", 2));
        search.findViewById(R.id.rly_search).performClick();
        EditText words = search.findViewById(R.id.searchEt);
        words.setText("catalogue");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapText(search, "Catalogue 2024.pdf");

        Intent preview = nextStarted(NewWebActivity.class);
        String content = preview.getStringExtra("downloadUrl");
        assertTrue(content, content.endsWith("/v2/folders/fileContent?fileId=5001"));
        NewWebActivity web = open(NewWebActivity.class, preview);
        WebView page = web.findViewById(R.id.webview_view);
        // the pdf is read through the copy the backend hands out, by the bundled viewer
        idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/pdf/index.html?" + content, shadowOf(page).getLastLoadedUrl());

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.findViewById(R.id.download).performClick();
        tapText(ShadowDialog.getLatestDialog(), web.getString(R.string.file_save_title2));
        idleUntil(() -> backend.store().first("documents", d -> "2".equals(String.valueOf(d.get("fileSource")))
                && d.has("sourceUrl") && "Catalogue 2024".equals(d.get("fileName").getAsString())) != null);
        JsonObject saved = backend.store().first("documents", d -> d.has("sourceUrl")
                && "Catalogue 2024".equals(d.get("fileName").getAsString()));
        assertNotNull("not kept in my documents", saved);
        assertEquals("pdf", saved.get("fileExtName").getAsString());
        assertEquals(2, saved.get("folderId").getAsInt());
        assertEquals("Catalogue 2024: LED panels, drivers and fittings.", saved.get("content").getAsString());
    }

    @Test
    public void aTemplatePageOpensWithItsTitle() throws Exception {
        loginToMain();
        // as the letter-template screen opens it (FromPageIndex 4: the template's page and name)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommonWebActivity.class)
                .putExtra("FromPageIndex", 4)
                .putExtra("WebUrl", "<p>Spring offer: 10% off all panels</p>")
                .putExtra("WebTitle", "Spring offer");
        CommonWebActivity web = open(CommonWebActivity.class, intent);
        assertNotNull(ShellTesting.findText(web.getWindow().getDecorView(), "Spring offer"));
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("<p>Spring offer: 10% off all panels</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
