/*
 * Taps the header for the mode dialog and picks split screen from the latest dialog. It then picks
 * a scene from the latest popup window, so each must be the most recent one shown when it is read.
 */
package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.kit.activity.TranslateAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the translation screen the mode dialog switches to split screen (the two halves show
 * their rows), and the scene list changes the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest extends WithFreshBackend {
    @Test
    public void splitScreenAndAnotherScene() throws Exception {
        loginToMain();
        TranslateAudioActivity screen = open(TranslateAudioActivity.class, null);
        layout(screen);

        tap(screen.findViewById(R.id.tv_header));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lly_model_split_screen));
        // Laying out again after the switch lets the now visible halves bind their rows, which
        // findText then searches.
        layout(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rly_split_screen).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rly_ordinary).getVisibility());
        assertEquals("分屏模式", ((TextView) screen.findViewById(R.id.tv_header)).getText().toString());
        assertNotNull(findText(screen.findViewById(R.id.rv_upper), "aaa"));

        tap(screen.findViewById(R.id.lly_scene));
        PopupWindow scenes = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        View list = scenes.getContentView();
        // The popup's content is not laid out with the activity. It is measured at 1080 wide and
        // at most 1920 high before its row is looked up and tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        tap(findText(list, "拜访客户"));
        // The scene name shown on the screen takes the text of the tapped row.
        assertEquals("拜访客户", ((TextView) screen.findViewById(R.id.tv_scene_name)).getText().toString());
    }
}
