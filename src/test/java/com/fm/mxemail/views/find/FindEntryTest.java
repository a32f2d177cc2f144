/*
 * Starts from MainActivity logged in as the seed account "classic", finds the web view that hosts
 * the H5 app, and calls its JavaScript bridge directly to open Find. It then checks the two Find
 * tabs, the user's own search history on the buyer page, and that a history entry starts a web
 * search with that keyword.
 */
package com.fm.mxemail.views.find;

import static com.fm.mxemail.views.find.FindTesting.nextStarted;
import static com.fm.mxemail.views.find.FindTesting.open;
import static com.fm.mxemail.views.find.FindTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.find.activity.FindHomeActivity;
import com.fm.mxemail.views.find.activity.FindWholeWebActivity;
import com.fm.mxemail.views.find.fragment.FindBuyerFragment;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the program's start: the seed account "classic" belongs to a company on the old
 * framework, whose H5 app opens Find through its bridge ("discovery").
 */
@RunWith(RobolectricTestRunner.class)
public class FindEntryTest extends WithFreshBackend {
    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theH5AppOpensFindWithTheBuyerAndCustomsPages() throws Exception {
        // login("classic") returns the intent that opens MainActivity for that account.
        MainActivity main = open(MainActivity.class, FindTesting.login("classic"));
        WebView page = webView(main.getWindow().getDecorView());
        assertNotNull("the H5 app shows no web page", page);
        // Robolectric's shadow keeps the objects added with addJavascriptInterface. The one named
        // "MxNative" is fetched and goNativeDiscovery is called by reflection, as the page's
        // script would call it.
        Object bridge = shadowOf(page).getJavascriptInterface("MxNative");
        bridge.getClass().getMethod("goNativeDiscovery").invoke(bridge);

        FindHomeActivity home = open(FindHomeActivity.class, nextStarted(FindHomeActivity.class));
        TabLayout tab = home.findViewById(R.id.tab);
        // Index 0 is the buyer page and index 1 the customs page, the order FindCustomsTest relies
        // on when it selects tab 1.
        assertEquals(2, tab.getTabCount());
        assertEquals(home.getString(R.string.find_buyer), tab.getTabAt(0).getText().toString());
        assertEquals(home.getString(R.string.find_custom_data), tab.getTabAt(1).getText().toString());
        // the buyer page lists this user's last web searches, not a colleague's
        View buyers = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FindBuyerFragment).findFirst().get().getView();
        // The history loads asynchronously, so the test waits for one entry before it checks the
        // rest.
        FindTesting.idleUntil(() -> texts(buyers).contains("panel lights"));
        assertTrue(texts(buyers).contains("linen fabric"));
        assertTrue(texts(buyers).contains("panel lights"));
        assertFalse(texts(buyers).contains("led lighting"));
        // a past search runs again from the history
        FindTesting.rowShowing(buyers.findViewById(R.id.rv), "linen fabric").findViewById(R.id.tv_name).performClick();
        // Clicking an entry's name starts FindWholeWebActivity with the entry's keyword in
        // FindSearchContent.
        assertEquals("linen fabric", nextStarted(FindWholeWebActivity.class).getStringExtra("FindSearchContent"));
    }
}
