package com.fm.mxemail.views.mail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.Testing;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.widget.giftlistdemo.Model;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * What the mail tests add to the shared helpers: the main screen after the login, whose tab 0 is
 * the mail list, the app ending in the background, tapping a list row.
 */
final class MailTesting extends Testing {
    private MailTesting() {
    }

    /** Logs in and opens the main screen; it starts on tab 0, the mail list. */
    static MainActivity openMailList() throws InterruptedException {
        return loginToMain();
    }

    /**
     * The user leaves the app and the system ends it later: the screens stop, the one in front
     * (opened last) last, as when the app goes to the background; then they are destroyed.
     */
    static void endInBackground() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop();
        }
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).destroy();
        }
        OPENED.clear();
    }

    /** Taps the list row that shows text: the view of id (the row's tap target) in the nearest row around it. */
    static void tapRow(Activity activity, String text, int id) throws InterruptedException {
        assertTrue(rowOf(activity, text, id).findViewById(id).performClick());
        idle();
    }

    /** Opens the mail of subject from the folder of the drawer named folder (null: the inbox the list starts on). */
    static MailDetailActivity openMail(String folder, String subject) throws InterruptedException {
        MainActivity main = openMailList();
        if (folder != null) {
            waitForText(main, "Quotation request for LED panels");
            main.findViewById(R.id.imgMenu).performClick();
            // the drawer slides in frame by frame; the test host draws no frames, so settle it
            ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
            tapText(main, folder);
        }
        tapRow(main, subject, R.id.selectButton);
        MailDetailActivity detail = open(MailDetailActivity.class, nextStarted(MailDetailActivity.class));
        waitForText(detail, subject);
        return detail;
    }

    /** Opens the "more" menu of the opened mail and taps its action that reads name (pages of a grid in a pager). */
    static void tapMenu(MailDetailActivity detail, String name) {
        detail.findViewById(R.id.re_more).performClick();
        PopupWindow more = Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow();
        ViewPager pager = more.getContentView().findViewById(R.id.viewpager);
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            GridView page = (GridView) pager.getAdapter().instantiateItem(pager, p);
            for (int i = 0; i < page.getAdapter().getCount(); i++) {
                if (name.equals(((Model) page.getAdapter().getItem(i)).getMoney())) {
                    page.performItemClick(null, i, page.getAdapter().getItemId(i));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("the menu has no \"" + name + "\"");
    }

    /** Waits until the opened mail has the folder's mails it pages through (loaded after the mail). */
    static void waitForNeighbours(MailDetailActivity detail) throws InterruptedException {
        idleUntil(() -> ((List<?>) org.robolectric.util.ReflectionHelpers.getField(detail, "cidlist")).size() > 1);
    }

    /** Waits until the opened screen shows one of the given mails (the folder's others) in place of the one acted on. */
    static void waitForOneOf(MailDetailActivity detail, String... subjects) throws InterruptedException {
        android.widget.TextView subject = detail.findViewById(R.id.subject);
        idleUntil(() -> java.util.Arrays.asList(subjects).contains(subject.getText().toString()));
        assertTrue(subject.getText().toString(), java.util.Arrays.asList(subjects).contains(subject.getText().toString()));
    }
}
