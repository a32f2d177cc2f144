/*
 * One Robolectric test runs the buyer search's card scan against a fresh backend. A camera tap
 * offers a chooser and its gallery entry starts a pick, which the test answers with an album
 * picture. The name picked from the resulting dialog must then fill the search box. Native
 * graphics mode makes Robolectric use real bitmap rendering.
 */
package com.fm.mxemail.views.find;

import static com.fm.mxemail.views.assistant.AssistantTesting.findText;
import static com.fm.mxemail.views.assistant.AssistantTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.find.activity.FindHomeActivity;
import com.fm.mxemail.views.find.fragment.FindBuyerFragment;
import com.fm.mxemail.views.kit.CardScanTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A business card from the album, read by the AI engine, gives the buyer search its name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindCardScanTest extends WithFreshBackend {
    @Before
    public void login() throws Exception {
        // Each test starts logged in, before any screen opens.
        FindTesting.login();
    }

    @Test
    public void aCardPictureFillsTheSearchWithTheNameChosen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // WRITE_EXTERNAL_STORAGE is granted through the application's shadow before the camera is
        // tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FindHomeActivity home = FindTesting.open(FindHomeActivity.class, new Intent(app, FindHomeActivity.class));
        View page = null;
        // The loop keeps the view of the last FindBuyerFragment found, and page stays null if the
        // home holds none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            page = f instanceof FindBuyerFragment ? f.getView() : page;
        }
        tap(page.findViewById(R.id.iv_camera));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        FindTesting.texts(choices);
        tap(findText(choices, home.getString(R.string.photo_gallery)));
        // The gallery choice must start an activity for result with ACTION_PICK; that same Intent
        // is then answered as RESULT_OK with the album picture's URI as data.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(CardScanTest.albumPicture(home, CardScanTest.HAMBURG)));

        // the card's other names to choose from
        FindTesting.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && FindTesting.shows(FindTesting.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "HMS Hamburg"));
        // The dialog is fetched again after the wait, since the chooser had been the latest dialog
        // before it.
        Dialog names = ShadowDialog.getLatestDialog();
        View shown = names.getWindow().getDecorView();
        assertNotNull(findText(shown, "HMS Hamburg"));
        tap(findText(shown, "HMS Hamburg"));
        // Tapping the name only selects it; tv_sure confirms, and the search box must then hold
        // that name, ignoring surrounding spaces.
        tap(shown.findViewById(R.id.tv_sure));
        assertEquals("HMS Hamburg", ((EditText) page.findViewById(R.id.et_search)).getText().toString().trim());
    }
}
