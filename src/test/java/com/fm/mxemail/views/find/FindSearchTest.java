/*
 * Checks the web company search on Find's buyer page. Some tests open FindHomeActivity with no
 * extras, as the bridge does, and others open FindWholeWebActivity directly with a keyword in
 * FindSearchContent. They cover a blank search being refused, results with their stored history
 * and follows, a chosen country narrowing the next search, and a click on a colleague's customer
 * showing a toast instead of a page. Each test polls the screens or backend.store() before
 * asserting, because answers arrive asynchronously.
 */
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
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.find.activity.CountrySelectActivity;
import com.fm.mxemail.views.find.activity.FindHomeActivity;
import com.fm.mxemail.views.find.activity.FindWholeWebActivity;
import com.fm.mxemail.views.find.fragment.FindBuyerFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search companies on the web (find buyers), on Find as the H5 app opens it (FindEntryTest). */
@RunWith(RobolectricTestRunner.class)
public class FindSearchTest extends WithFreshBackend {
    /** Each test starts from the seed, logged in. */
    @Before
    public void login() throws Exception {
        FindTesting.login();
    }

    private static FindHomeActivity openFind() {
        // as the H5 app's bridge opens it (FindEntryTest): no extras, both pages
        return open(FindHomeActivity.class, new Intent(ApplicationProvider.getApplicationContext(), FindHomeActivity.class));
    }

    /**
     * Unlike FindCustomsTest.page, this only finds the buyer fragment, and fails the test when it
     * is absent.
     */
    private static FindBuyerFragment buyerPage(FindHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindBuyerFragment) {
                return (FindBuyerFragment) f;
            }
        }
        throw new AssertionError("no buyer page");
    }

    @Test
    public void anEmptySearchIsRefusedWithAHint() throws Exception {
        FindHomeActivity home = openFind();
        View page = buyerPage(home).getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("   ");
        // Whitespace-only text counts as empty, so this click must show the alert and not start a
        // search.
        page.findViewById(R.id.tv_search).performClick();
        // Idling lets the alert fragment attach and show its dialog before it is looked up.
        idle();
        // the alert asks for a keyword; no search starts
        com.fm.mxemail.dialog.AlertFragmentDialog alert = (com.fm.mxemail.dialog.AlertFragmentDialog) home
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.fm.mxemail.dialog.AlertFragmentDialog).findFirst().get();
        // The hint is looked for among all texts in the alert's dialog window.
        assertTrue(texts(alert.getDialog().getWindow().getDecorView()).contains(home.getString(R.string.mail_search_hint)));
        // A null next started activity shows that the refused search started no activity.
        assertNull(shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void searchingBuyersListsTheMatchingCompaniesAndFollowingOneIsKept() throws Exception {
        View page = buyerPage(openFind()).getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("cotton");
        page.findViewById(R.id.tv_search).performClick();
        Intent search = nextStarted(FindWholeWebActivity.class);
        // The search term reaches the results screen only through the FindSearchContent extra.
        assertEquals("cotton", search.getStringExtra("FindSearchContent"));

        FindWholeWebActivity results = open(FindWholeWebActivity.class, search);
        waitForText(results, "Northwind Textiles GmbH");
        List<String> shown = texts(results);
        assertTrue(FindTesting.shows(shown, "Pacific Fabric Trading Inc."));
        assertTrue(FindTesting.shows(shown, "Baltic Home Textiles Sp. z o.o."));
        // The history check that follows requires a cotton record carrying ctId 2001.
        assertFalse(FindTesting.shows(shown, "Harbor Lights Ltd."));
        // the search is kept in the user's history
        assertFalse(backend.store().find("findSearchHistory", h -> "cotton".equals(h.get("keyword").getAsString())
                && h.get("ctId").getAsInt() == 2001).isEmpty());

        // star the company: the follow is stored
        View row = FindTesting.rowShowing(results.findViewById(R.id.list), "Northwind Textiles GmbH");
        row.findViewById(R.id.iv_star).performClick();
        // Polls the store until a follow record for searchId g1001 appears.
        FindTesting.idleUntil(() -> !backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).isEmpty());
        // One more idle before counting, so a second write of the same follow would show as a
        // second record.
        idle();
        assertEquals(1, backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).size());
    }

    @Test
    public void choosingACountryNarrowsTheNextSearchToIt() throws Exception {
        Intent search = new Intent(ApplicationProvider.getApplicationContext(), FindWholeWebActivity.class)
                .putExtra("FindSearchContent", "textiles");
        FindWholeWebActivity results = open(FindWholeWebActivity.class, search);
        waitForText(results, "Baltic Home Textiles");
        // tv_world opens the country picker as a separate activity, captured like any other start.
        results.findViewById(R.id.tv_world).performClick();
        Intent pick = nextStarted(CountrySelectActivity.class);
        CountrySelectActivity countries = open(CountrySelectActivity.class, pick);
        TabLayout continents = countries.findViewById(R.id.tab);
        // Three tabs mean the continents have loaded. Tab 1 is then selected and idled so that its
        // countries list.
        FindTesting.idleUntil(() -> continents.getTabCount() == 3);
        continents.getTabAt(1).select();
        idle();
        // The country row is matched by its label text. Clicking it must finish the picker.
        View germany = FindTesting.rowShowing(countries.findViewById(R.id.list), "\uD83C\uDDE9\uD83C\uDDEA");
        germany.performClick();
        idle();
        assertTrue(countries.isFinishing());

        // The chosen country takes effect only on the next search, so the test clicks search again
        // and waits for the non-matching company to disappear.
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
        // Idling lets the click's check finish before the toast and the started activities are
        // read.
        idle();
        assertEquals(results.getString(R.string.find_archived_no_see), ShadowToast.getTextOfLatestToast());
        // No activity may start, so the refused company's page never opens.
        assertNull(shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
