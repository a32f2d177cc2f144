/*
 * Checks that a picture handed to the card recognition screen ends up in the company's object
 * storage. The test logs in, sets a module code in the shared DataHolder, and serves a small PNG
 * through Robolectric's content resolver under a content URI. It then opens CaptureResultActivity
 * with that URI as its data. It waits until the backend records an object in "storageObjects" and
 * compares the object's bucket, ACL, key and bytes with the file the screen saved.
 */
package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.views.manage.activity.CaptureResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/**
 * Uploads (UploadFilePresenter): the recognition screen (opened by the card scan with the
 * picture) fetches the company's storage credentials and puts the picture into the storage, which
 * the STS answer points at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends WithFreshBackend {
    @Test
    public void theScannedCardReachesTheCompanyStorage() throws Exception {
        loginToMain();
        Application app = ApplicationProvider.getApplicationContext();
        // DataHolder is a process-wide singleton, so the value is set before the screen is opened
        // and is in place when the screen starts.
        DataHolder.getInstance().setData("ModuleCode", "NewBF001");
        // An 8x8 one-color bitmap gives a small, nonempty PNG for the screen to read.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri card = Uri.parse("content://com.android.providers.downloads.documents/document/8");
        // The registered stream is a single ByteArrayInputStream, so the picture can be read from
        // this URI once.
        shadowOf(app.getContentResolver()).registerInputStream(card, new ByteArrayInputStream(png.toByteArray()));

        open(CaptureResultActivity.class, new Intent(app, CaptureResultActivity.class).setData(card));
        // The upload runs after the credentials are fetched, off the test's thread, so the test
        // polls the store until it holds an object.
        idleUntil(() -> !backend.store().list("storageObjects").isEmpty());

        List<JsonObject> stored = backend.store().list("storageObjects");
        // Exactly one object means the opened screen uploaded the picture once.
        assertEquals(1, stored.size());
        JsonObject object = stored.get(0);
        assertEquals("mx-demo-files", object.get("bucket").getAsString());
        assertEquals("public-read", object.get("acl").getAsString());
        // the screen uploads the picture as it saved it, under cId/aId/app/<time>/<its name>
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        // The key is checked by its first segment and by the saved file's name, because the time
        // segment between them is not fixed.
        assertTrue(object.get("key").getAsString().startsWith("1001/"));
        assertTrue(object.get("key").getAsString().endsWith("/" + saved[0].getName()));
        // The decoded upload is compared with the saved file and not with the PNG that was served,
        // since the screen uploads what it wrote to its pictures folder.
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), Base64.getDecoder().decode(object.get("data").getAsString()));
    }
}
