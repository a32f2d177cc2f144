/*
 * Opens the shared person pickers with the extras their callers pass and catches the choice they
 * post on the default EventBus. Each test calls listenAndLogIn first, which registers this test
 * instance and logs in, and the registration is removed after every test. onEvent keeps the last
 * AccountDropEvent in picked. Each test waits for that field before asserting on the type, the key
 * and the picked entries.
 */
package com.fm.mxemail.views.setting;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.rowOf;
import static com.fm.mxemail.views.main.ShellTesting.tap;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.views.setting.activity.NewAccountDropListActivity;
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared person picker, opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest extends WithFreshBackend {
    /**
     * Stays null until a choice is posted, and the tests wait for it to become non-null.
     */
    private EventUtils.AccountDropEvent picked;

    @After
    public void closeScreens() {
        // Unregistering after each test keeps this instance from receiving events meant for later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventUtils.AccountDropEvent event) {
        picked = event;
    }

    private void listenAndLogIn() throws InterruptedException {
        // Registering before login and before the picker opens means no event posted while the
        // screen works is missed.
        EventBus.getDefault().register(this);
        loginToMain();
    }

    @Test
    public void pickingOnePersonHandsHimBackToTheCaller() throws Exception {
        listenAndLogIn();
        // as the daily-log filter opens it: one person, type 101, key senderCtId
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewAccountDropListActivity.class)
                .putExtra("SelectOne", true).putExtra("type", 101).putExtra("key", "senderCtId")
                .putExtra("title", "Sender").putExtra("ModuleFlag", "BF005");
        NewAccountDropListActivity list = open(NewAccountDropListActivity.class, intent);
        // With SelectOne true, tapping the name picks at once; the picker then posts the event and
        // closes.
        tapText(list, "Demo User");
        idleUntil(() -> picked != null);
        assertEquals(101, picked.getType());
        assertEquals("senderCtId", picked.getKey());
        assertEquals("2001", picked.getList().get(0).getCtid());
        // A single-choice pick finishes the picker by itself.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aDepartmentFoundBySearchHandsBackItsDepartmentCode() throws Exception {
        listenAndLogIn();
        // as the statistics screen opens the owner picker: one owner, type 101
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OwnerSelectActivity.class)
                .putExtra("SelectOne", true).putExtra("type", 101).putExtra("ModuleFlag", "WB001");
        OwnerSelectActivity picker = open(OwnerSelectActivity.class, intent);
        // The department row is looked up once before searching, with its result unused, so the
        // list has loaded when the search text goes in.
        rowOf(picker, "Sales Dept. 2", R.id.select);
        ((EditText) picker.findViewById(R.id.searchEt)).setText("Dept. 2");
        tap(rowOf(picker, "Sales Dept. 2", R.id.select).findViewById(R.id.select));
        idleUntil(() -> picked != null);
        // A department pick returns the key ownerDeptKey instead of a person key, with the
        // department id as ctid and its code as dcode.
        assertEquals("ownerDeptKey", picked.getKey());
        assertEquals("200", picked.getList().get(0).getCtid());
        assertEquals("002", picked.getList().get(0).getDcode());
    }
}
