/*
 * Drives the Find screens under Robolectric against a fresh seeded backend to check customs-data
 * search, a company's customs page, its records and suppliers, record matching and deep search.
 * The helpers chain together: customsPage opens FindHomeActivity on its second tab, searchCustoms
 * types into that page and opens the FindSeekListActivity that the click started, and
 * northwindFromCustoms and allPurchaseRecordsOfNorthwind build on these to reach a company page
 * and its records. Screens load their data asynchronously, so each step polls with
 * FindTesting.idleUntil or waitForText before it asserts. Several tests then query backend.store()
 * to check what the screens wrote, such as keyword history, merges and deep searches.
 */
package com.fm.mxemail.views.find;

import static com.fm.mxemail.views.find.FindTesting.nextStarted;
import static com.fm.mxemail.views.find.FindTesting.open;
import static com.fm.mxemail.views.find.FindTesting.shows;
import static com.fm.mxemail.views.find.FindTesting.texts;
import static com.fm.mxemail.views.find.FindTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.find.activity.CountrySelectActivity;
import com.fm.mxemail.views.find.activity.FindDetailActivity;
import com.fm.mxemail.views.find.activity.FindGoodsItemActivity;
import com.fm.mxemail.views.find.activity.FindMatchCustomsActivity;
import com.fm.mxemail.views.find.activity.FindHomeActivity;
import com.fm.mxemail.views.find.activity.FindSeekListActivity;
import com.fm.mxemail.views.find.activity.FindWholeWebActivity;
import com.fm.mxemail.views.find.fragment.FindSeekCompanyFragment;
import com.fm.mxemail.views.find.fragment.FindSeekProductFragment;
import com.fm.mxemail.views.find.fragment.FindTradeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Search customs data, the page of a company found there, its trade dimensions, matching customs records. */
@RunWith(RobolectricTestRunner.class)
public class FindCustomsTest extends WithFreshBackend {
    /** Each test starts from the seed, logged in. */
    @Before
    public void login() throws Exception {
        FindTesting.login();
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * cls, or fails the test with an AssertionError naming the class when none is attached. A
     * missing page therefore fails here with a clear message instead of as a null later. Only the
     * fragments held directly by that manager are searched, not child fragments.
     */
    static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Find opened as the H5 app opens it, on its customs tab. */
    static View customsPage() {
        FindHomeActivity home = open(FindHomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FindHomeActivity.class));
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab index 1 is the customs tab, which FindEntryTest confirms from the tab titles. Idling
        // after the select lets the tab switch finish before page() looks up FindTradeFragment and
        // reads its view.
        FindTesting.idle();
        return page(home, FindTradeFragment.class).getView();
    }

    /** Searches customs data for companies by name (or goods, when byGoods). */
    static FindSeekListActivity searchCustoms(String text, boolean byGoods) throws Exception {
        View trade = customsPage();
        // The goods mode has to be chosen before the text is typed and the search clicked, because
        // the click reads the current mode.
        if (byGoods) {
            trade.findViewById(R.id.lly_rb2).performClick();
        }
        ((EditText) trade.findViewById(R.id.et_search)).setText(text);
        trade.findViewById(R.id.tv_search).performClick();
        // Robolectric records started activities instead of launching them, so nextStarted fetches
        // the intent the search click produced. The list is then opened from that intent.
        Intent list = nextStarted(FindSeekListActivity.class);
        // FindTabIndex must be 1 for goods and 0 for companies. The -1 default makes a missing
        // extra fail in both cases.
        assertEquals(byGoods ? 1 : 0, list.getIntExtra("FindTabIndex", -1));
        return open(FindSeekListActivity.class, list);
    }

    static FindSeekListActivity searchCompanies(String name) throws Exception {
        return searchCustoms(name, false);
    }

    @Test
    public void searchingCompaniesListsTheBuyersThenTheSuppliersOfThatName() throws Exception {
        FindSeekListActivity list = searchCompanies("light");
        View companies = page(list, FindSeekCompanyFragment.class).getView();
        // The company list fills from a backend answer, so the test waits for a known row before
        // it reads the texts once for both assertions.
        FindTesting.idleUntil(() -> shows(texts(companies), "HARBOR LIGHTS LTD"));
        List<String> buyers = texts(companies);
        assertTrue(shows(buyers, "HARBOR LIGHTS LTD"));
        assertFalse(shows(buyers, "SUNRISE LIGHTING CO LTD"));
        // the supplier tab: both sell goods (Harbor Lights re-exports panel lights)
        companies.findViewById(R.id.lly_tab_supplier).performClick();
        // Switching to the supplier tab reloads the list, so the test waits again before
        // asserting.
        FindTesting.idleUntil(() -> shows(texts(companies), "SUNRISE LIGHTING CO LTD"));
        assertTrue(shows(texts(companies), "SUNRISE LIGHTING CO LTD"));
        // Harbor Lights shows on both tabs, while Sunrise shows only as a supplier. The history
        // check that follows requires a record whose source is tradeCompany.
        assertTrue(shows(texts(companies), "HARBOR LIGHTS LTD"));
        // the search is kept in the keyword history of company searches
        assertFalse(backend.store().find("findKeywordHistory", h -> "light".equals(h.get("keyword").getAsString())
                && "tradeCompany".equals(h.get("source").getAsString())).isEmpty());
    }

    @Test
    public void aCountryChosenInTheFiltersNarrowsTheCompaniesToIt() throws Exception {
        FindSeekListActivity list = searchCompanies("light");
        View companies = page(list, FindSeekCompanyFragment.class).getView();
        FindTesting.idleUntil(() -> shows(texts(companies), "HARBOR LIGHTS LTD"));
        // iv_screen opens the filter drawer, which is found as includeDrawerLeft on the activity
        // and not inside the fragment.
        companies.findViewById(R.id.iv_screen).performClick();
        View filters = list.findViewById(R.id.includeDrawerLeft);
        // The filter row is located by its label string. Its content view is what opens
        // CountrySelectActivity.
        FindTesting.rowShowing(filters.findViewById(R.id.screenRecycler), list.getString(R.string.find_country_region))
                .findViewById(R.id.content).performClick();
        CountrySelectActivity countries = open(CountrySelectActivity.class, nextStarted(CountrySelectActivity.class));
        TabLayout continents = countries.findViewById(R.id.tab);
        // Three continent tabs mean the country data has arrived. Clicking a row any earlier could
        // miss it.
        FindTesting.idleUntil(() -> continents.getTabCount() == 3);
        // The country row is matched by its label text. The choice only takes effect when sortOk
        // is clicked in the drawer.
        FindTesting.rowShowing(countries.findViewById(R.id.list), "\uD83C\uDDE8\uD83C\uDDF3").performClick();
        filters.findViewById(R.id.sortOk).performClick();
        // China: no buyer of that name there; of the suppliers only Sunrise (Harbor Lights is British)
        TextView buyers = companies.findViewById(R.id.tv_tab_buyer);
        // The buyer tab's label ends in its count in parentheses. It changes only after the
        // filtered reload, so the test polls until it reads "(0)".
        FindTesting.idleUntil(() -> buyers.getText().toString().endsWith("(0)"));
        assertTrue(buyers.getText().toString(), buyers.getText().toString().endsWith("(0)"));
        companies.findViewById(R.id.lly_tab_supplier).performClick();
        // The test waits for the British company to disappear, not for Sunrise to appear, because
        // Sunrise was already in the unfiltered list.
        FindTesting.idleUntil(() -> !shows(texts(companies), "HARBOR LIGHTS LTD"));
        assertTrue(shows(texts(companies), "SUNRISE LIGHTING CO LTD"));
        assertFalse(shows(texts(companies), "HARBOR LIGHTS LTD"));
    }

    @Test
    public void searchingGoodsListsTheirBuyers() throws Exception {
        FindSeekListActivity list = searchCustoms("coffee", true);
        View goods = page(list, FindSeekProductFragment.class).getView();
        // Goods results come from a backend answer, so the test waits for one known row before it
        // reads the list.
        FindTesting.idleUntil(() -> shows(texts(goods), "PACIFIC FABRIC TRADING INC"));
        List<String> buyers = texts(goods);
        assertTrue(shows(buyers, "NORTHWIND TEXTILES GMBH"));
        assertTrue(shows(buyers, "GREEN COFFEE BEANS"));
        assertFalse(shows(buyers, "HARBOR LIGHTS LTD"));
        // Goods searches are kept under the source tradeProduct, apart from company searches,
        // which use tradeCompany.
        assertFalse(backend.store().find("findKeywordHistory", h -> "coffee".equals(h.get("keyword").getAsString())
                && "tradeProduct".equals(h.get("source").getAsString())).isEmpty());
    }

    @Test
    public void goodsTypedInChineseAreTranslatedIntoTheSearchBox() throws Exception {
        View trade = customsPage();
        // The translate button is used in goods mode, which lly_rb2 selects.
        trade.findViewById(R.id.lly_rb2).performClick();
        EditText box = trade.findViewById(R.id.et_search);
        box.setText("生咖啡豆");
        trade.findViewById(R.id.tv_translate).performClick();
        // one row per language; picking the English one puts it in the search box
        Dialog languages = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.recycleview) != null).findFirst().get();
        // Among all dialogs shown so far, the one holding R.id.recycleview is the language list.
        // Clicking the English row must replace the Chinese input with exactly that text.
        FindTesting.rowShowing(languages.findViewById(R.id.recycleview), "green coffee beans").performClick();
        assertEquals("green coffee beans", box.getText().toString());
    }

    /** The page of Northwind as found in customs data, with its purchase overview loaded. */
    private static FindDetailActivity northwindFromCustoms() throws Exception {
        FindSeekListActivity list = searchCompanies("northwind");
        View companies = page(list, FindSeekCompanyFragment.class).getView();
        FindTesting.idleUntil(() -> shows(texts(companies), "NORTHWIND TEXTILES GMBH"));
        // Clicking the company's row starts FindDetailActivity, which is captured and opened the
        // same way as the list.
        FindTesting.rowShowing(companies.findViewById(R.id.list), "NORTHWIND TEXTILES GMBH").performClick();
        FindDetailActivity detail = open(FindDetailActivity.class, nextStarted(FindDetailActivity.class));
        // 4 purchases from 3 suppliers in 2 countries, 191100 in all (seed trades T1, T2, T3, T8)
        waitForText(detail, "191100");
        // Callers receive the page only after the total has rendered, so each starts from a loaded
        // overview.
        return detail;
    }

    @Test
    public void aBuyerFoundInCustomsDataShowsItsPurchaseOverview() throws Exception {
        FindDetailActivity detail = northwindFromCustoms();
        // the company's roles, its trade summary and its goods come in separate answers
        TabLayout tabs = detail.findViewById(R.id.tab);
        // The tab count and the HS code arrive in separate answers. Waiting on only one would race
        // with the other.
        FindTesting.idleUntil(() -> tabs.getTabCount() == 4 && shows(texts(detail), "520852"));
        List<String> shown = texts(detail);
        // a buyer only, not deep-searched: profile, purchased goods, suppliers, purchase records
        assertEquals(4, tabs.getTabCount());
        // tv_buy_number, tv_buy_count and tv_buy_country hold the purchases, suppliers and
        // countries from the seed comment in northwindFromCustoms.
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_buy_number)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_buy_count)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_buy_country)).getText().toString());
        // the goods it buys, by HS code, the most traded first
        assertTrue(shows(shown, "520852"));
    }

    /** All purchase records of Northwind, opened by "see all" on its page. */
    private static FindGoodsItemActivity allPurchaseRecordsOfNorthwind() throws Exception {
        FindDetailActivity detail = northwindFromCustoms();
        View records = detail.findViewById(R.id.include_part5);
        // The records block include_part5 fills on its own, so a record row must show before "see
        // all" is clicked.
        FindTesting.idleUntil(() -> shows(texts(records), "ANDES COFFEE EXPORTERS SAS"));
        // four records: the page shows three, "see all" opens them all
        records.findViewById(R.id.tv_see_all).performClick();
        Intent all = nextStarted(FindGoodsItemActivity.class);
        // DetailModuleType 2 marks the purchase-records module. The supplier module in
        // include_part4 sends 4 instead.
        assertEquals(2, all.getIntExtra("DetailModuleType", -1));
        FindGoodsItemActivity goods = open(FindGoodsItemActivity.class, all);
        // The test waits for a supplier name in the opened list, so callers get the full records
        // already loaded.
        waitForText(goods, "SHAOXING WEAVE TEXTILE LTD");
        return goods;
    }

    @Test
    public void allPurchaseRecordsOfTheBuyerOpenFromItsPage() throws Exception {
        FindGoodsItemActivity goods = allPurchaseRecordsOfNorthwind();
        List<String> shown = texts(goods);
        assertTrue(shows(shown, "SHAOXING WEAVE CO LTD"));
        assertTrue(shows(shown, "ANDES COFFEE EXPORTERS SAS"));
    }

    @Test
    public void clearingTheSearchOfThePurchaseRecordsKeepsThemAndTheirCount() throws Exception {
        FindGoodsItemActivity records = allPurchaseRecordsOfNorthwind();
        EditText box = records.findViewById(R.id.et_search);
        box.setText("coffee");
        records.findViewById(R.id.tv_search).performClick();
        // A fixed idle lets the "coffee" search answer arrive before the box is emptied.
        FindTesting.idleFor(1000);
        // an emptied box loads the records again, not the goods the company buys
        box.setText("");
        // Emptying the box triggers a reload with no click, so this longer idle gives that reload
        // time to finish.
        FindTesting.idleFor(1500);
        TextView count = records.findViewById(R.id.tools);
        assertEquals(View.VISIBLE, count.getVisibility());
        // The tools view shows the record count, which must still include 4. noData must stay
        // hidden while the records show again.
        assertTrue(count.getText().toString(), count.getText().toString().contains("4"));
        assertEquals(View.GONE, records.findViewById(R.id.noData).getVisibility());
        assertTrue(shows(texts(records), "ANDES COFFEE EXPORTERS SAS"));
    }

    @Test
    public void theSuppliersOfTheBuyerAreNarrowedToOneCountry() throws Exception {
        FindDetailActivity detail = northwindFromCustoms();
        // include_part4 is the suppliers block; its "see all" opens FindGoodsItemActivity.
        detail.findViewById(R.id.include_part4).findViewById(R.id.tv_see_all).performClick();
        Intent all = nextStarted(FindGoodsItemActivity.class);
        assertEquals(4, all.getIntExtra("DetailModuleType", -1));
        FindGoodsItemActivity suppliers = open(FindGoodsItemActivity.class, all);
        waitForText(suppliers, "ANDES COFFEE EXPORTERS SAS");
        assertTrue(shows(texts(suppliers), "SHAOXING WEAVE CO LTD"));
        // its suppliers come from China and Colombia: keep Colombia
        suppliers.findViewById(R.id.lly_spinner_country).performClick();
        // The country row in sortList is matched by its label text. The filter is applied only
        // when sortOk is clicked.
        FindTesting.rowShowing(suppliers.findViewById(R.id.sortList), "\uD83C\uDDE8\uD83C\uDDF4").performClick();
        suppliers.findViewById(R.id.sortOk).performClick();
        // The test waits for the Chinese supplier rows to go, since the Colombian one was already
        // listed before filtering.
        FindTesting.idleUntil(() -> !shows(texts(suppliers), "SHAOXING WEAVE"));
        assertFalse(shows(texts(suppliers), "SHAOXING WEAVE"));
        assertTrue(shows(texts(suppliers), "ANDES COFFEE EXPORTERS SAS"));
        // the supplier's name opens its own page: two sales to two buyers (T8, T9)
        FindTesting.rowShowing(suppliers.findViewById(R.id.list), "ANDES COFFEE EXPORTERS SAS")
                .findViewById(R.id.tv_name).performClick();
        // Clicking the supplier's name, rather than the whole row, starts a FindDetailActivity for
        // that supplier.
        FindDetailActivity andes = open(FindDetailActivity.class, nextStarted(FindDetailActivity.class));
        TextView sales = andes.findViewById(R.id.tv_sale_number);
        // contentEquals compares the CharSequence directly while polling, until the sales count
        // has loaded.
        FindTesting.idleUntil(() -> "2".contentEquals(sales.getText()));
        assertEquals("2", sales.getText().toString());
        // tv_sale_count is the number of distinct buyers, matching the two buyers in the comment
        // above.
        assertEquals("2", ((TextView) andes.findViewById(R.id.tv_sale_count)).getText().toString());
    }

    @Test
    public void matchingCustomsRecordsTiesThemToTheCompanyAndShowsItsSales() throws Exception {
        // a web company with no customs data yet
        FindDetailActivity detail = FindCompanyTest.openFromSearch("weave", "Shaoxing Weave Co., Ltd.");
        // The company page's address text signals its details have loaded before tv_deep is
        // clicked.
        waitForText(detail, "Keqiao District");
        detail.findViewById(R.id.tv_deep).performClick();
        FindMatchCustomsActivity match = open(FindMatchCustomsActivity.class, nextStarted(FindMatchCustomsActivity.class));
        // it first looks for the company's own name, which customs data writes differently
        TextView suppliers = match.findViewById(R.id.tv_tab_supplier);
        // The match screen runs its first search on its own. The supplier tab's "(0)" shows that
        // search has finished with no match.
        FindTesting.idleUntil(() -> suppliers.getText().toString().endsWith("(0)"));
        ((EditText) match.findViewById(R.id.et_search)).setText("shaoxing weave");
        match.findViewById(R.id.tv_search).performClick();
        // After the manual search the supplier count must reach "(2)", one for each customs name
        // listed below.
        FindTesting.idleUntil(() -> suppliers.getText().toString().endsWith("(2)"));
        match.findViewById(R.id.lly_tab_supplier).performClick();
        waitForText(match, "SHAOXING WEAVE TEXTILE LTD");
        // the two customs names of the same exporter
        FindTesting.rowShowing(match.findViewById(R.id.list), "SHAOXING WEAVE CO LTD").performClick();
        // Both rows are selected before tv_match, so one merge covers the two names.
        FindTesting.rowShowing(match.findViewById(R.id.list), "SHAOXING WEAVE TEXTILE LTD").performClick();
        match.findViewById(R.id.tv_match).performClick();
        // The match screen finishes itself once the merge is stored. A single findMerges record
        // holding two ids is expected.
        FindTesting.idleUntil(match::isFinishing);
        assertTrue(match.isFinishing());
        assertEquals(1, backend.store().find("findMerges", m -> m.get("ids").getAsJsonArray().size() == 2).size());
        // the page now shows the merged sales: 4 sales to 2 buyers (T1, T2, T3, T7)
        FindTesting.idleUntil(() -> "4".contentEquals(((TextView) detail.findViewById(R.id.tv_sale_number)).getText()));
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_sale_number)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_sale_count)).getText().toString());
    }

    @Test
    public void aBuyerFromCustomsDataIsDeepSearchedThroughItsWebsite() throws Exception {
        FindDetailActivity detail = northwindFromCustoms();
        View profile = detail.findViewById(R.id.include_part1);
        // not deep-searched: the profile is masked until the company's website is picked
        assertEquals(View.VISIBLE, profile.findViewById(R.id.lly_masked_layer).getVisibility());
        // The deep button inside the masked profile starts FindWholeWebActivity to choose a
        // website.
        profile.findViewById(R.id.tv_deep).performClick();
        Intent pick = nextStarted(FindWholeWebActivity.class);
        // FindFromPage must be 1 here. The 0 default makes a missing extra fail.
        assertEquals(1, pick.getIntExtra("FindFromPage", 0));
        FindWholeWebActivity websites = open(FindWholeWebActivity.class, pick);
        // The website is picked by its row, then confirmed with that activity's own tv_deep, after
        // which it finishes.
        FindTesting.rowShowing(websites.findViewById(R.id.list), "Northwind Textiles GmbH").performClick();
        websites.findViewById(R.id.tv_deep).performClick();
        FindTesting.idleUntil(websites::isFinishing);
        assertTrue(websites.isFinishing());
        // the page unmasks and loads the company's profile and people
        waitForText(detail, "anna.keller@northwind-textiles.example");
        assertEquals(View.GONE, profile.findViewById(R.id.lly_masked_layer).getVisibility());
        // Exactly one findDeep record must exist for the chosen domain, so a repeated deep search
        // would also fail this.
        assertEquals(1, backend.store().find("findDeep", d -> "northwind-textiles.example".equals(d.get("domain").getAsString())).size());
    }
}
