/*
 * Follows an AI call from the assistant's call button through minimising and back. The call screen
 * is opened from the intent the assistant started. The test waits until its tips text is no longer
 * the connecting message, then expects it to begin with the failure message. Tapping minimise must
 * start VoiceFloatingService. The test builds that service from the same intent, clicks its
 * private floating view through reflection, and expects the call screen to be started as a new
 * task. The stop button must then finish the call.
 */
package com.fm.mxemail.views.assistant;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.assistant.activity.AUIAICallInCallActivity;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;
import com.fm.mxemail.views.assistant.service.VoiceFloatingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/**
 * The assistant's call button opens the AI call, which asks the agent service for
 * the call (the stand-in engine has no agent service, so it tells why it could not connect);
 * minimising starts the floating button, whose tap brings the call screen back.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCallTest extends WithFreshBackend {
    @Test
    public void callMinimiseToTheFloatingButtonAndComeBack() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        tap(assistant.findViewById(R.id.iv_talkie));
        AUIAICallInCallActivity call = open(AUIAICallInCallActivity.class, nextStarted(AUIAICallInCallActivity.class));
        // The wait needs a non-empty tip that differs from the connecting text, so it ends only
        // once the connection attempt has settled.
        idleUntil(() -> ((TextView) call.findViewById(R.id.tv_call_tips)).getText().length() > 0
                && !call.getString(R.string.ai_call_connecting).contentEquals(((TextView) call.findViewById(R.id.tv_call_tips)).getText()));
        String tips = ((TextView) call.findViewById(R.id.tv_call_tips)).getText().toString();
        // Formatting ai_call_failed with an empty argument leaves its fixed prefix, so any reason
        // text appended after it still passes.
        assertTrue(tips, tips.startsWith(call.getString(R.string.ai_call_failed, "")));

        tap(call.findViewById(R.id.iv_min));
        Application app = ApplicationProvider.getApplicationContext();
        Intent service = shadowOf(app).getNextStartedService();
        // The started intent is kept, so that the service built below receives exactly what the
        // call screen sent.
        assertEquals(VoiceFloatingService.class.getName(), service.getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<VoiceFloatingService> floating = Robolectric.buildService(VoiceFloatingService.class, service)
                .create().startCommand(0, 1);
        // The floating view is a private field, so reflection is the only way to reach it and
        // click it as a user tap would.
        Field view = VoiceFloatingService.class.getDeclaredField("mVoiceFloatingView");
        view.setAccessible(true);
        ((View) view.get(floating.get())).performClick();
        Intent back = nextStarted(AUIAICallInCallActivity.class);
        // The start comes from a service, not from an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK. The assertion checks that bit.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        floating.destroy();

        // The first call activity is still open, and its stop button must finish it.
        tap(call.findViewById(R.id.btn_stop_call));
        assertTrue(call.isFinishing());
    }
}
