/*
 * Opens the smart-visit screen with no login or backend and checks that the content root's first
 * child is a ConstraintLayout.
 */
package com.fm.mxemail.views.kit;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fm.mxemail.views.kit.activity.SmartVisitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The smart-visit screen opens on its own layout. */
@RunWith(RobolectricTestRunner.class)
public class SmartVisitTest {
    @After
    public void stop() {
        // Closes the screens opened during the test, so none carry over into the next test.
        closeAll();
    }

    @Test
    public void opensOnItsLayout() {
        SmartVisitActivity screen = open(SmartVisitActivity.class, null);
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
    }
}
