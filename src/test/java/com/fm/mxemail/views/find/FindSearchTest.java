package com.fm.mxemail.views.find;

import static com.fm.mxemail.views.find.FindTesting.idle;
import static com.fm.mxemail.views.find.FindTesting.nextStarted;
import static com.fm.mxemail.views.find.FindTesting.open;
import static com.fm.mxemail.views.find.FindTesting.texts;
import static com.fm.mxemail.views.find.FindTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.find.activity.CountrySelectActivity;
import com.fm.mxemail.views.find.activity.FindHomeActivity;
import com.fm.mxemail.views.find.activity.FindWholeWebActivity;
import com.fm.mxemail.views.find.fragment.FindBuyerFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** D01 open Find, D02 search companies on the web (find buyers). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifImageView.class, instrumentedPackages = "pl.droidsonroids.gif")
public class FindSearchTest {
    private static BackendServer backend;

    /** Each test starts from the seed. */
    @Before
    public void startBackendAndLogin() throws Exception {
        backend = FindTesting.startBackend();
        FindTesting.login();
    }

    @After
    public void stopBackend() {
        FindTesting.closeAll();
        backend.stop();
    }

    private static FindHomeActivity openFind() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FindHomeActivity.class)
                .putExtra("ShowFindBuyerState", true).putExtra("showFindTradeState", true);
        return open(FindHomeActivity.class, intent);
    }

    private static FindBuyerFragment buyerPage(FindHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindBuyerFragment) {
                return (FindBuyerFragment) f;
            }
        }
        throw new AssertionError("no buyer page");
    }

    @Test
    public void findShowsTheBuyerAndCustomsTabsAndTheSearchHistory() throws Exception {
        FindHomeActivity home = openFind();
        TabLayout tab = home.findViewById(R.id.tab);
        assertEquals(2, tab.getTabCount());
        assertEquals(home.getString(R.string.find_buyer), tab.getTabAt(0).getText().toString());
        assertEquals(home.getString(R.string.find_custom_data), tab.getTabAt(1).getText().toString());
        // the buyer page lists the user's last web searches (seed: "led lighting")
        View page = buyerPage(home).getView();
        FindTesting.idleUntil(() -> texts(page).contains("led lighting"));
        assertTrue(texts(page).contains("led lighting"));
    }

    @Test
    public void searchingBuyersListsTheMatchingCompaniesAndFollowingOneIsKept() throws Exception {
        View page = buyerPage(openFind()).getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("cotton");
        page.findViewById(R.id.tv_search).performClick();
        Intent search = nextStarted(FindWholeWebActivity.class);
        assertEquals("cotton", search.getStringExtra("FindSearchContent"));

        FindWholeWebActivity results = open(FindWholeWebActivity.class, search);
        waitForText(results, "Northwind Textiles GmbH");
        List<String> shown = texts(results);
        assertTrue(FindTesting.shows(shown, "Pacific Fabric Trading Inc."));
        assertTrue(FindTesting.shows(shown, "Baltic Home Textiles Sp. z o.o."));
        assertFalse(FindTesting.shows(shown, "Harbor Lights Ltd."));
        // the search is kept in the user's history
        assertFalse(backend.store().find("findSearchHistory", h -> "cotton".equals(h.get("keyword").getAsString())
                && h.get("ctId").getAsInt() == 2001).isEmpty());

        // star the company: the follow is stored
        View row = FindTesting.rowShowing(results.findViewById(R.id.list), "Northwind Textiles GmbH");
        row.findViewById(R.id.iv_star).performClick();
        FindTesting.idleUntil(() -> !backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).isEmpty());
        idle();
        assertEquals(1, backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).size());
    }

    @Test
    public void choosingACountryNarrowsTheNextSearchToIt() throws Exception {
        Intent search = new Intent(ApplicationProvider.getApplicationContext(), FindWholeWebActivity.class)
                .putExtra("FindSearchContent", "textiles");
        FindWholeWebActivity results = open(FindWholeWebActivity.class, search);
        waitForText(results, "Baltic Home Textiles");
        results.findViewById(R.id.tv_world).performClick();
        Intent pick = nextStarted(CountrySelectActivity.class);
        CountrySelectActivity countries = open(CountrySelectActivity.class, pick);
        TabLayout continents = countries.findViewById(R.id.tab);
        FindTesting.idleUntil(() -> continents.getTabCount() == 3);
        continents.getTabAt(1).select();
        idle();
        View germany = FindTesting.rowShowing(countries.findViewById(R.id.list), "\uD83C\uDDE9\uD83C\uDDEA");
        germany.performClick();
        idle();
        assertTrue(countries.isFinishing());

        results.findViewById(R.id.tv_search).performClick();
        FindTesting.idleUntil(() -> !FindTesting.shows(texts(results), "Baltic Home Textiles"));
        List<String> shown = texts(results);
        assertTrue(FindTesting.shows(shown, "Northwind Textiles GmbH"));
        assertFalse(FindTesting.shows(shown, "Baltic Home Textiles"));
    }

    @Test
    public void aCompanyAnotherColleagueKeepsAsCustomerDoesNotOpen() throws Exception {
        Intent search = new Intent(ApplicationProvider.getApplicationContext(), FindWholeWebActivity.class)
                .putExtra("FindSearchContent", "cotton");
        FindWholeWebActivity results = open(FindWholeWebActivity.class, search);
        waitForText(results, "Pacific Fabric Trading Inc.");
        // Pacific Fabric is a customer of ctId 2002; the user is no Find admin
        FindTesting.rowShowing(results.findViewById(R.id.list), "Pacific Fabric Trading Inc.").performClick();
        idle();
        assertEquals(results.getString(R.string.find_archived_no_see), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
