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
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.views.find.activity.FindContactsActivity;
import com.fm.mxemail.views.find.activity.FindDetailActivity;
import com.fm.mxemail.views.find.activity.FindWholeWebActivity;

import org.junit.Before;
import org.junit.Test;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The company profile, opened from a search result; its contacts and phones, follow and save, translation. */
@RunWith(RobolectricTestRunner.class)
public class FindCompanyTest extends WithFreshBackend {
    /** Each test starts from the seed, logged in. */
    @Before
    public void login() throws Exception {
        FindTesting.login();
    }

    /** Searches the web for keyword and taps the result that shows name. */
    static FindDetailActivity openFromSearch(String keyword, String name) throws Exception {
        Intent search = new Intent(ApplicationProvider.getApplicationContext(), FindWholeWebActivity.class)
                .putExtra("FindSearchContent", keyword);
        FindWholeWebActivity results = open(FindWholeWebActivity.class, search);
        waitForText(results, name);
        FindTesting.rowShowing(results.findViewById(R.id.list), name).performClick();
        return open(FindDetailActivity.class, nextStarted(FindDetailActivity.class));
    }

    @Test
    public void aCompanyFromTheSearchShowsItsProfileAndContactsAfterTheDeepSearch() throws Exception {
        FindDetailActivity detail = openFromSearch("cotton", "Northwind Textiles GmbH");
        // not deep-searched yet: opening the page runs the deep search, then loads the profile
        waitForText(detail, "+49 40 1234 5678（3）");
        List<String> shown = texts(detail);
        assertTrue(shows(shown, "Northwind Textiles GmbH"));
        assertTrue(shows(shown, "Speicherstadt 12, 20457 Hamburg"));
        assertTrue(shows(shown, "Cotton fabrics, bed linen, towels"));
        assertTrue(shows(shown, "Anna Keller"));
        // the crawled numbers join the company phones: three numbers, the main one first
        assertTrue(shows(shown, "+49 40 1234 5678（3）"));
        assertEquals(1, backend.store().find("findDeep", d -> "northwind-textiles.example".equals(d.get("domain").getAsString())).size());
        assertFalse(backend.store().find("findViews", v -> "g1001".equals(v.get("searchId").getAsString())).isEmpty());
    }

    /** Northwind's page, opened from the web search, with its profile, contacts and crawled data loaded. */
    private static FindDetailActivity northwind() throws Exception {
        FindDetailActivity detail = openFromSearch("cotton", "Northwind Textiles GmbH");
        waitForText(detail, "+49 40 1234 5678（3）");
        return detail;
    }

    @Test
    public void theContactListAndTheCompanyPhonesOpenFromTheProfile() throws Exception {
        FindDetailActivity detail = northwind();
        detail.findViewById(R.id.tv_see_contacts).performClick();
        FindContactsActivity contacts = open(FindContactsActivity.class, nextStarted(FindContactsActivity.class));
        List<String> people = texts(contacts);
        assertTrue(shows(people, "Jonas Weber"));
        assertTrue(shows(people, "Lena Fischer"));
        // a mail address found on the company's site joins the list as a contact of its own
        assertTrue(shows(people, "orders@northwind-textiles.example"));
        // a contact's mail address opens the mail editor addressed to her, her number the dialer
        View anna = FindTesting.rowShowing(contacts.findViewById(R.id.rv), "Anna Keller");
        anna.findViewById(R.id.lly_content3).performClick();
        Intent mail = FindTesting.nextStartedIntent();
        assertEquals("com.fm.mxemail.views.mail.activity.SendMailActivity", mail.getComponent().getClassName());
        assertEquals("anna.keller@northwind-textiles.example", mail.getStringExtra("mailAddress"));
        anna.findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:+49 40 1234 5601", FindTesting.nextStartedIntent().getDataString());

        detail.findViewById(R.id.tv_company_phone).performClick();
        Dialog phones = ShadowDialog.getLatestDialog();
        assertTrue(phones.isShowing());
        List<String> numbers = texts(phones.getWindow().getDecorView());
        assertTrue(shows(numbers, "+49 40 1234 5679"));
        assertTrue(shows(numbers, "+49 40 1234 5680"));
        FindTesting.rowShowing(phones.findViewById(R.id.recycle), "+49 40 1234 5680").performClick();
        Intent dial = FindTesting.nextStartedIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 40 1234 5680", dial.getDataString());
    }

    @Test
    public void followingTheCompanyAndSavingItAsACustomerAreKept() throws Exception {
        FindDetailActivity detail = northwind();
        detail.findViewById(R.id.iv_star).performClick();
        String followed = detail.getString(R.string.find_added_follow);
        FindTesting.idleUntil(() -> followed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).size());
        // a second tap unfollows
        detail.findViewById(R.id.iv_star).performClick();
        FindTesting.idleUntil(() -> backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).isEmpty());
        assertTrue(backend.store().find("findAttentions", a -> "g1001".equals(a.get("searchId").getAsString())).isEmpty());

        // "save as customer" hands the company's data to the new-customer screen (the account
        // works in the new framework)
        detail.findViewById(R.id.iv_put_on_record).performClick();
        Intent save = FindTesting.nextStartedIntent();
        assertEquals("com.fm.mxemail.views.custom.activity.CustomNewAddActivity", save.getComponent().getClassName());
        JsonObject filled = JsonParser.parseString(save.getStringExtra("CustomerAddParams")).getAsJsonObject();
        assertEquals("Northwind Textiles GmbH", filled.get("custName").getAsString());
        assertEquals("anna.keller@northwind-textiles.example", filled.get("mailAddress").getAsString());
        assertEquals("+49 40 1234 5678", filled.get("tel").getAsString());
        // the country's id in the company's country list (Germany)
        assertEquals("n3", filled.get("countryId").getAsString());
        // once saved, that screen reports the new customer: the page offers to go to it
        EventBus.getDefault().post(new EventUtils.CustomAddReturnPageEvent(1, "3201", "Anna Keller", "5501"));
        FindTesting.idle();
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.lly_go_customer).getVisibility());
    }

    @Test
    public void theCompanyIntroductionIsTranslated() throws Exception {
        FindDetailActivity detail = northwind();
        detail.findViewById(R.id.tv_company_intro).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(shows(texts(intro.getWindow().getDecorView()), "Northwind Textiles imports cotton fabrics"));
        intro.findViewById(R.id.tv_trans).performClick();
        TextView translated = intro.findViewById(R.id.tv_trans_cpntent);
        FindTesting.idleUntil(() -> translated.getText().length() > 0);
        assertTrue(translated.getText().toString().contains("棉"));
        assertTrue(translated.getText().toString().contains("德国"));
    }

    @Test
    public void theContactTabsCountAndFilterTheMergedContacts() throws Exception {
        FindDetailActivity detail = northwind();
        TabLayout tabs = detail.findViewById(R.id.tab_contacts);
        // 3 people, 3 company numbers and 2 company addresses that no person has: 8 contacts
        assertEquals(detail.getString(R.string.all) + " 8", tabs.getTabAt(0).getText().toString());
        // suggested: a score of 70 or more (Anna Keller 92, Jonas Weber 75)
        assertEquals(detail.getString(R.string.find_suggest) + " 2", tabs.getTabAt(1).getText().toString());
        assertEquals(detail.getString(R.string.find_c_suite) + " 1", tabs.getTabAt(2).getText().toString());
        // phone: Anna Keller's number and the company's three
        assertEquals(detail.getString(R.string.find_phone2) + " 4", tabs.getTabAt(6).getText().toString());
        tabs.getTabAt(1).select();
        FindTesting.idle();
        List<String> shown = texts(detail.findViewById(R.id.rv_mail));
        assertTrue(shows(shown, "Jonas Weber"));
        assertFalse(shows(shown, "Lena Fischer"));
    }

    @Test
    public void aDeepSearchedBuyerAndSellerShowsAllSectionsAndItsExecutives() throws Exception {
        // Harbor Lights was deep-searched before (seed): the page loads at once
        FindDetailActivity detail = openFromSearch("lighting", "Harbor Lights Ltd.");
        TabLayout sections = detail.findViewById(R.id.tab);
        // it buys and sells: profile, contacts, goods bought, suppliers, purchases, goods sold, buyers, sales
        FindTesting.idleUntil(() -> sections.getTabCount() == 8);
        assertEquals(8, sections.getTabCount());
        // four executives: the page shows three, "see all" lists them all
        View executives = detail.findViewById(R.id.include_part1);
        FindTesting.idleUntil(() -> executives.findViewById(R.id.tv_see_all).getVisibility() == View.VISIBLE);
        executives.findViewById(R.id.tv_see_all).performClick();
        Dialog all = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.recycle_view) != null).findFirst().get();
        FindTesting.idleUntil(() -> shows(texts(all.getWindow().getDecorView()), "David Clarke"));
        assertTrue(shows(texts(all.getWindow().getDecorView()), "Emma Hughes"));
        assertTrue(shows(texts(all.getWindow().getDecorView()), "David Clarke"));
    }
}
