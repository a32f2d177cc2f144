package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.views.manage.activity.CaptureResultActivity;
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import backend.BackendServer;

/**
 * K04: on the scan screen's card page, a card picture from the album opens the recognition
 * screen with it, offering what the module that started the scan can create (a customer list:
 * a customer).
 */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = startBackend();
    }

    @After
    public void stop() {
        closeAll();
        backend.stop();
    }

    @Test
    public void aCardPictureOpensTheRecognitionScreen() throws Exception {
        loginToMain();
        DataHolder.getInstance().setData("ModuleCode", "NewBF001");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Activity scanner = open(CustomCaptureScanActivity.class,
                new IntentIntegrator(list).setCaptureActivity(CustomCaptureScanActivity.class).createScanIntent());
        layout(scanner);

        // the gallery button of the card page (the first page)
        tap(((View) scanner.findViewById(R.id.camera_view).getParent()).findViewById(R.id.btn_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        // the album answers with the picture's content Uri
        Uri card = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(scanner.getContentResolver()).registerInputStream(card, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(card));

        Intent recognise = nextStarted(CaptureResultActivity.class);
        assertEquals(card, recognise.getData());
        Activity result = open(CaptureResultActivity.class, recognise);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_add_custom).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_add_clue).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_add_supplier).getVisibility());
    }
}
