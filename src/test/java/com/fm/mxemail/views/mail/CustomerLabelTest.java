/*
 * Checks that a picture picked from the downloads reaches the customer page's web file chooser.
 * First the test gives Robolectric's package manager a downloads documents provider, so that the
 * picked URI counts as a document URI. It also gives the content resolver a small PNG to read at
 * that URI, and an output stream at an image URI for a copy the gallery stores. Next it opens
 * CustomerLabelActivity and calls the web view's clients directly: first page-finished on the
 * business card route, then the file chooser with a callback that keeps the URIs it is handed.
 * Finally it picks the album option and feeds the result back to the activity.
 */
package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.firstOf;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.mail.activity.CustomerLabelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The customer page of a mail's contact (or a found company): pictures picked for its pages. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLabelTest extends WithBackend {
    @Test
    public void aCardPicturePickedFromTheDownloadsIsHandedToThePage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the downloads' documents provider, as on a phone; a file picked there is named by its path
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        // The provider is registered with the package manager, together with the documents
        // provider intent filter below, so that DocumentsContract.isDocumentUri accepts the URI
        // built from this authority.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The document id is "raw:" followed by the file's path. That gives the picked file a path
        // as well as a URI.
        Uri picked = DocumentsContract.buildDocumentUri(downloads.authority, "raw:/storage/emulated/0/Download/card.png");
        assertTrue(DocumentsContract.isDocumentUri(app, picked));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG gives real image bytes for the resolver to return
        // when the picked URI is read.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // the gallery takes the copy the page is handed
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                new ByteArrayOutputStream());

        // The activity is opened with a page index of 2 and customer data given as an empty JSON
        // object.
        CustomerLabelActivity label = open(CustomerLabelActivity.class, new Intent(app, CustomerLabelActivity.class)
                .putExtra("FromPageIndex", 2).putExtra("FindToCustomerData", "{}"));
        // firstOf searches the window's view tree for the first WebView.
        WebView page = firstOf(label.getWindow().getDecorView(), WebView.class);
        // Robolectric loads no page, so the test calls the client's page-finished callback itself
        // with the business card route.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://localhost/#/client/businessCard");
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // store the URIs that the chooser hands back.
        Uri[][] handed = new Uri[1][];
        // The chooser parameters ask to open one file of any image type, and their createIntent
        // builds a GET_CONTENT intent for images.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> handed[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        // The file chooser shows a dialog of choices, and tapping the album entry starts a picker
        // activity for a result.
        tapText(ShadowDialog.getLatestDialog(), label.getString(R.string.open_album));
        // Robolectric records the picker's intent without running it. receiveResult gives the
        // activity RESULT_OK with the picked URI, as a picker would.
        shadowOf(label).receiveResult(shadowOf(label).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));

        assertEquals(1, handed[0].length);
    }
}
