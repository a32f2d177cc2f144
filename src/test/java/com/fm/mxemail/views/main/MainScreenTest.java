package com.fm.mxemail.views.main;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.app.App;
import com.fm.mxemail.views.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen after the login (S01) and its bottom tabs (S02), new framework. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends WithFreshBackend {
    @Test
    public void theLoginLandsOnTheMailTabWithTheCompanysDictionaries() throws Exception {
        MainActivity main = loginToMain();
        ViewPager pages = main.findViewById(R.id.viewPager);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.email).isSelected());
        waitForText(main, "Quotation request for LED panels");
        idleUntil(() -> App.getConfig().getBaseData(12) != null);
        assertNotNull("the dictionaries are not loaded", App.getConfig().getBaseData(12));
        assertEquals("Visit", App.getConfig().getBaseData(12).getDictItems().get(2).getItemName());
        // the pages fill the screen down to the tab bar at its bottom
        ShellTesting.layout(main);
        View bar = main.findViewById(R.id.tabLayout);
        assertEquals(bar.getTop(), pages.getBottom());
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
    }

    @Test
    public void eachTabShowsItsPageAndMarksItself() throws Exception {
        MainActivity main = loginToMain();
        ViewPager pages = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.messageLay).performClick();
        assertEquals(3, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.message).isSelected());
        assertFalse(main.findViewById(R.id.email).isSelected());
        waitForText(main, "Li Wei commented on your daily log");

        main.findViewById(R.id.yyLay).performClick();
        assertEquals(4, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.yy).isSelected());
        main.findViewById(R.id.emailLay).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabLayout).getVisibility());
    }
}
