package com.fm.mxemail.views.assistant;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.Testing;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;
import com.fm.mxemail.views.main.activity.MainActivity;

import java.util.List;

/**
 * What the assistant and kit tests add to the shared helpers: the assistant opened from the main
 * screen, and finding the texts that contain a part (answers are longer than what a test looks for).
 */
public final class AssistantTesting extends Testing {
    private AssistantTesting() {
    }

    /** Logs in and opens the assistant with the main screen's AI button. */
    public static AiAssistantActivity openAssistant() throws InterruptedException {
        MainActivity main = loginToMain();
        assertTrue(main.findViewById(R.id.lly_ai_assistant).performClick());
        AiAssistantActivity assistant = open(AiAssistantActivity.class, nextStarted(AiAssistantActivity.class));
        layout(assistant);
        return assistant;
    }

    /** The shown TextView whose text contains text, or null. */
    public static TextView findText(View view, String text) {
        return findPart(view, text);
    }

    /** All shown TextViews whose text contains text. */
    public static List<TextView> findTexts(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTexts(group.getChildAt(i), text, found);
            }
        }
        return found;
    }

    /** Waits until the screen shows a text that contains text, then gives its view. */
    public static TextView waitForText(Activity activity, String text) throws InterruptedException {
        return waitForPart(activity, text);
    }
}
