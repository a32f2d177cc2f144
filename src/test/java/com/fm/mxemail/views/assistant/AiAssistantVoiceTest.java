package com.fm.mxemail.views.assistant;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Holding the talk bar fetches the voice token and listens; let go, the words heard are asked
 * (and the assistant answers them), while a hold in which nothing was heard only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantVoiceTest extends WithFreshBackend {
    @Test
    public void holdTalkLetGoAndTheWordsAreAsked() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(assistant.findViewById(R.id.iv_record));
        View bar = assistant.findViewById(R.id.fly_push_to_talk);
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.lly_input_speak).getVisibility());

        // a hold in which nothing is said
        hold(assistant, bar);
        touch(bar, MotionEvent.ACTION_UP);
        idleUntil(() -> assistant.findViewById(R.id.layout_voice).getVisibility() == View.GONE);
        assertEquals(assistant.getString(R.string.ai_assistant_voice_none), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().list("voiceTokens").size());

        // a hold in which the recogniser hears a question
        hold(assistant, bar);
        assistant.onEvent("asr.partial", "{\"result_type\":\"final_result\",\"best_result\":\"本月客户情况怎么样？\"}", null, 0, 0);
        touch(bar, MotionEvent.ACTION_UP);
        waitForText(assistant, "本月共有客户 12 家");
        assertEquals(View.GONE, assistant.findViewById(R.id.layout_voice).getVisibility());
        assertEquals(1, backend.store().list("voiceTokens").size());
    }

    /** Presses the bar and waits until the recogniser records into its file. */
    private static void hold(AiAssistantActivity assistant, View bar) throws InterruptedException {
        File recording = new File(assistant.getCacheDir(), "ai_voice.pcm");
        recording.delete();
        touch(bar, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.layout_voice).getVisibility());
        idleUntil(recording::exists);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}
