package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fm.mxemail.R;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.views.custom.activity.LocationPhotoActivity;
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import backend.BackendServer;

/**
 * K06 and K07: the check-in photo screen, opened as a log or follow-up opens it again with its place and
 * photo, hands back the place and the photos (without the empty add slot) when submitted; the
 * older web-map screen hands back the place and the photos its page submits.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPhotoTest {
    private BackendServer backend;
    private EventUtils.CustomLocationMessageEvent received;

    @Before
    public void start() throws Exception {
        backend = startBackend();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        closeAll();
        backend.stop();
    }

    @Subscribe
    public void onEvent(EventUtils.CustomLocationMessageEvent event) {
        received = event;
    }

    @Test
    public void submitHandsBackThePlaceAndThePhotos() throws Exception {
        loginToMain();
        FileResponse photo = new FileResponse();
        photo.setName("checkin.jpg");
        photo.setUrl("http://localhost:18080/oss/checkin.jpg");
        ArrayList<FileResponse> files = new ArrayList<>();
        files.add(photo);
        Intent intent = new Intent()
                .putExtra("LocationPageIndex", 0)
                .putExtra("LocationLat", "53.5438")
                .putExtra("LocationLon", "9.9856")
                .putExtra("LocationPointName", "Hamburg Marine Supplies GmbH")
                .putExtra("LocationPointAddress", "Hafenstrasse 12, Hamburg")
                .putExtra("LocationFiles", files);
        NewLocationPhotoActivity screen = open(NewLocationPhotoActivity.class, intent);
        layout(screen);

        tap(screen.findViewById(R.id.tv_submit));
        assertNotNull("no place was handed back", received);
        assertEquals("53.5438", received.getLan());
        assertEquals("Hafenstrasse 12, Hamburg", received.getAddress());
        assertEquals(1, received.getFiles().size());
        assertEquals("checkin.jpg", received.getFiles().get(0).getName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOlderMapScreenHandsBackWhatItsPageSubmits() throws Exception {
        loginToMain();
        FileResponse photo = new FileResponse();
        photo.setName("office.jpg");
        photo.setUrl("http://localhost:18080/oss/office.jpg");
        ArrayList<FileResponse> files = new ArrayList<>();
        files.add(photo);
        LocationPhotoActivity screen = open(LocationPhotoActivity.class, new Intent()
                .putExtra("LocationLat", "53.5438")
                .putExtra("LocationLon", "9.9856")
                .putExtra("LocationFiles", files));
        ShadowWebView map = shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_view));
        assertEquals("file:///android_asset/index.html", map.getLastLoadedUrl());

        // the page's "done": the photos it keeps and the place picked on the map
        ((LocationPhotoActivity.JavaMethod) map.getJavascriptInterface("MxNative")).H5_FPM_submitPhotoData(
                "{\"fileList\":[{\"url\":\"http://localhost:18080/oss/office.jpg\"}],\"pointInfo\":{\"poi\":\"Lisboa Trading Lda\","
                        + "\"formattedAddress\":\"Rua Augusta 100, Lisboa\",\"lnglat\":{\"lat\":\"38.7099\",\"lng\":\"-9.1365\"}}}");
        assertNotNull("no place was handed back", received);
        assertEquals("38.7099", received.getLan());
        assertEquals("Rua Augusta 100, Lisboa", received.getAddress());
        assertEquals("office.jpg", received.getFiles().get(0).getName());
        assertTrue(screen.isFinishing());
    }
}
