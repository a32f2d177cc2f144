/*
 * Drives the check-in photo screens with EventBus catching what they hand back. The test instance
 * registers on the default bus before each test and unregisters after it, and its subscriber keeps
 * the last CustomLocationMessageEvent in received, which each test reads after submit. The first
 * test waits for the screen's storage token, feeds a saved photo into the add slot and matches the
 * uploaded object by size and key. The second simulates a GPS fix and checks that reload replaces
 * the address handed back. The third calls the web page's bridge directly.
 */
package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.views.custom.activity.LocationPhotoActivity;
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity;
import com.fm.mxemail.views.custom.activity.WatermarkPhotoActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * On the check-in photo screen, opened as a new log opens it with its place, the add
 * slot's watermark photo is uploaded to the company storage, and submit hands back the place and
 * the photos (without the empty add slot); the older web-map screen hands back the place and the
 * photos its page submits.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPhotoTest extends WithFreshBackend {
    /**
     * Stays null until a screen posts an event, so the assertNotNull checks fail with their
     * message when submit hands nothing back.
     */
    private EventUtils.CustomLocationMessageEvent received;

    @Before
    public void register() {
        // Registering this instance lets its @Subscribe method receive what the screens post while
        // the test runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is shared across tests, so it must not keep holding this instance after
        // the test ends.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventUtils.CustomLocationMessageEvent event) {
        // Overwrites on each post, so only the latest event is kept.
        received = event;
    }

    @Test
    public void aWatermarkPhotoIsUploadedAndHandedBackWithThePlace() throws Exception {
        loginToMain();
        Application app = ApplicationProvider.getApplicationContext();
        // Camera permission is granted before the screen opens, so the add slot's tap is expected
        // to start the camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // as a new log opens it: its place, no photos yet
        Intent intent = new Intent()
                .putExtra("LocationPageIndex", 0)
                .putExtra("LocationLat", "53.5438")
                .putExtra("LocationLon", "9.9856")
                .putExtra("LocationPointName", "Hamburg Marine Supplies GmbH")
                .putExtra("LocationPointAddress", "Hafenstrasse 12, Hamburg")
                .putExtra("LocationFiles", new ArrayList<FileResponse>());
        // Page index 0 and an empty file list leave the grid with only the add slot, so child 0 is
        // that slot and two children later mean one photo was added.
        NewLocationPhotoActivity screen = open(NewLocationPhotoActivity.class, intent);
        layout(screen);
        // the storage token has come
        Field oss = NewLocationPhotoActivity.class.getDeclaredField("oss");
        // The private oss field holds the token response. It is read by reflection and the test
        // waits for a non-null access key id so the upload has its credentials.
        // IllegalAccessException is rethrown as an AssertionError because the supplier cannot
        // throw checked exceptions.
        oss.setAccessible(true);
        idleUntil(() -> {
            try {
                return ((OssTokenResponse) oss.get(screen)).getAccessKeyId() != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // the add slot opens the watermark camera, which hands back the photo it saved
        RecyclerView grid = screen.findViewById(R.id.rv_pic);
        // Child 0 is the add slot, the only row when the screen opens with no photos.
        tap(grid.getChildAt(0).findViewById(R.id.iv_pic));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WatermarkPhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "checkin.jpg");
        // Four bytes in the cache dir. Its size is checked against the stored object's size to
        // show that this file is the one uploaded.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Hands the camera's result straight to the screen with the extras it reads: a type and
        // the path of the saved photo.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", 257).putExtra("image_path", photo.getPath()));
        idleUntil(() -> {
            // Lays out inside the wait so the RecyclerView binds the new row; two children are the
            // new photo plus the add slot.
            layout(screen);
            return grid.getChildCount() == 2;
        });
        assertEquals(2, grid.getChildCount());
        // get(0) takes the first stored object as this upload.
        JsonObject kept = backend.store().list("storageObjects").get(0);
        assertEquals(4, kept.get("size").getAsInt());

        tap(screen.findViewById(R.id.tv_submit));
        assertNotNull("no place was handed back", received);
        // getLan carries the latitude passed in the intent.
        assertEquals("53.5438", received.getLan());
        assertEquals("Hafenstrasse 12, Hamburg", received.getAddress());
        // One file and not two, because the add slot is left out of what is handed back.
        assertEquals(1, received.getFiles().size());
        assertEquals(kept.get("key").getAsString(), received.getFiles().get(0).getOssKey());
        // Submit also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reloadShowsThePlaceNearestTheDevice() throws Exception {
        loginToMain();
        Application app = ApplicationProvider.getApplicationContext();
        // Location permissions are needed so reload can read the device's fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device stands by the Alster, a few hundred metres from Jungfernstieg 1
        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // The GPS provider is enabled and given a fix stamped with the current time.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.5541);
        here.setLongitude(9.9951);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // a photo taken earlier, so the place can be handed back
        FileResponse photo = new FileResponse();
        photo.setUrl("http://localhost:18080/oss/office.jpg");
        ArrayList<FileResponse> files = new ArrayList<>();
        files.add(photo);
        // Opens on an older place's coordinates and address; reload has to replace both.
        NewLocationPhotoActivity screen = open(NewLocationPhotoActivity.class, new Intent()
                .putExtra("LocationLat", "53.5459")
                .putExtra("LocationLon", "9.9650")
                .putExtra("LocationPointName", "Hafenstraße 12")
                .putExtra("LocationPointAddress", "Hafenstraße 12, 20359 Hamburg, Deutschland")
                .putExtra("LocationFiles", files));

        tap(screen.findViewById(R.id.tv_reload));
        TextView place = screen.findViewById(R.id.tv_address);
        // Reload's address arrives after a lookup, so the test waits for the new street rather
        // than reading at once.
        idleUntil(() -> place.getText().toString().startsWith("Jungfernstieg"));
        assertEquals("Jungfernstieg 1, 20095 Hamburg, Deutschland", place.getText().toString());
        // getWaLat now holds the device fix's latitude, not the one the intent passed.
        assertEquals("53.5541", screen.getWaLat());
        // the new place's address is the one handed back, not the old one's
        tap(screen.findViewById(R.id.tv_submit));
        assertNotNull("no place was handed back", received);
        assertEquals("Jungfernstieg 1, 20095 Hamburg, Deutschland", received.getAddress());
    }

    @Test
    public void theOlderMapScreenHandsBackWhatItsPageSubmits() throws Exception {
        loginToMain();
        FileResponse photo = new FileResponse();
        photo.setName("office.jpg");
        photo.setUrl("http://localhost:18080/oss/office.jpg");
        ArrayList<FileResponse> files = new ArrayList<>();
        files.add(photo);
        // Opened with coordinates and one photo but no place name or address.
        LocationPhotoActivity screen = open(LocationPhotoActivity.class, new Intent()
                .putExtra("LocationLat", "53.5438")
                .putExtra("LocationLon", "9.9856")
                .putExtra("LocationFiles", files));
        ShadowWebView map = shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_view));
        // The screen loads its page from the app's assets.
        assertEquals("file:///android_asset/index.html", map.getLastLoadedUrl());
        // the page ships with the app and calls the bridge the screen exposes
        String page;
        try (java.io.InputStream in = screen.getAssets().open("index.html")) {
            // The same asset is read and checked to name each bridge method and app callback. A
            // renamed Java bridge method or page call then fails here.
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        for (String call : new String[]{"MxNative.H5_FPM_openCamera(", "MxNative.H5_FPM_requestPosition(",
                "MxNative.H5_FPM_submitPhotoData(", "MxNative.mx_popVC(", "APP_public_InitMap:", "APP_FPM_photoInfo:",
                "APP_FPM_curPositionLnglat:"}) {
            assertTrue(call, page.contains(call));
        }

        // the page's "done": the photos it keeps and the place picked on the map
        ((LocationPhotoActivity.JavaMethod) map.getJavascriptInterface("MxNative")).H5_FPM_submitPhotoData(
                "{\"fileList\":[{\"url\":\"http://localhost:18080/oss/office.jpg\"}],\"pointInfo\":{\"poi\":\"Lisboa Trading Lda\","
                        + "\"formattedAddress\":\"Rua Augusta 100, Lisboa\",\"lnglat\":{\"lat\":\"38.7099\",\"lng\":\"-9.1365\"}}}");
        assertNotNull("no place was handed back", received);
        assertEquals("38.7099", received.getLan());
        assertEquals("Rua Augusta 100, Lisboa", received.getAddress());
        assertEquals("office.jpg", received.getFiles().get(0).getName());
        // The submit also closes the screen.
        assertTrue(screen.isFinishing());
    }
}
