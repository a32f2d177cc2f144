/*
 * Walks from the main screen's workbench tab to the recording desk and reads the desk's private
 * MediaRecorder by reflection. After the first tap only RECORD_AUDIO is requested and the recorder
 * stays in its initial state. After the grant is delivered, it records from the microphone into a
 * file ending in test.3gp.
 */
package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.kit.activity.RecordingLiveActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;

/**
 * The workbench's recording desk asks for the microphone first; once it is granted, the
 * start button records the microphone into the cache file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingDeskTest extends WithFreshBackend {
    @Test
    public void startRecordsTheMicrophoneOnceItIsGranted() throws Exception {
        MainActivity main = loginToMain();
        // The recording entry is inflated with the workbench page, so the test waits for it to
        // exist before tapping.
        main.findViewById(R.id.gztLay).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_recording) != null);
        tap(main.findViewById(R.id.tv_recording));
        RecordingLiveActivity desk = open(RecordingLiveActivity.class, nextStarted(RecordingLiveActivity.class));

        tap(desk.findViewById(R.id.iv_start_recording));
        // The first tap only asks for the microphone; the recorder checked next has not started.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(desk).getLastRequestedPermission().requestedPermissions[0]);
        MediaRecorder recorder = recorder(desk);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder).getState());

        // Grants in the shadow application and then calls the result handler by hand with request
        // code 100 and a granted result.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        desk.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        assertTrue(shadowOf(recorder).getOutputPath().endsWith("/test.3gp"));
    }

    /**
     * Reads the private mediaRecorder field; throws NoSuchFieldException if it is renamed.
     */
    private static MediaRecorder recorder(RecordingLiveActivity desk) throws Exception {
        Field field = RecordingLiveActivity.class.getDeclaredField("mediaRecorder");
        field.setAccessible(true);
        return (MediaRecorder) field.get(desk);
    }
}
