/*
 * Robolectric tests of the document screens: the recycle bin and the search, both opened directly
 * with the DocumentClassifyState extra after login, and the my-files picker used by the mail
 * screen. Each test acts on the screen (row menu, search field, check boxes, done) and then checks
 * either the backend store ("documents", "mailAttachments") or the result the picker returns. The
 * picker results are read from the "resule" extra and delivered back to the mail screen by hand,
 * through Robolectric's receiveResult.
 */
package com.fm.mxemail.views.manage;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.rowOf;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static com.fm.mxemail.views.main.ShellTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.mail.activity.MyFilesActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.mail.adapter.FliesCheckBean;
import com.fm.mxemail.views.main.ShellTesting;
import com.fm.mxemail.views.manage.activity.DocumentDeleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Documents: the recycle bin and the search, which no present code opens (they are
 * opened after the login with the extra they read), and files of my documents picked for a mail.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends WithFreshBackend {
    /** DocumentClassifyState 2: search, 3: deleted files. */
    private static DocumentDeleteActivity openDocuments(int classifyState) throws InterruptedException {
        // Login comes first, so the screen opens with a logged-in user.
        loginToMain();
        return open(DocumentDeleteActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                DocumentDeleteActivity.class).putExtra("DocumentClassifyState", classifyState));
    }

    @Test
    public void aFileInTheRecycleBinCanBeRestored() throws Exception {
        DocumentDeleteActivity bin = openDocuments(3);
        // The row's more icon opens a menu dialog, whose restore entry is tapped next.
        rowOf(bin, "Old brochure.pdf", R.id.iv_more).findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        tapText(menu, bin.getString(R.string.knowledge_reduction));
        // A restored file has delState 0 in the store; the restore is asynchronous, so the test
        // polls.
        idleUntil(() -> backend.store().get("documents", "5104").get("delState").getAsInt() == 0);
        assertEquals(0, backend.store().get("documents", "5104").get("delState").getAsInt());
        // the list is read again: the bin is empty now
        waitForText(bin, bin.getString(R.string.doc_none));
    }

    @Test
    public void searchFindsFilesOfBothLibrariesByName() throws Exception {
        DocumentDeleteActivity search = openDocuments(2);
        search.findViewById(R.id.rly_search).performClick();
        EditText words = search.findViewById(R.id.searchEt);
        // A one-letter query matches names in both libraries at once.
        words.setText("o");
        words.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // "o" is in the knowledge base's "Objection handling" and in my "Company profile", not in
        // the deleted "Old brochure"
        waitForText(search, "Objection handling.docx");
        waitForText(search, "Company profile.docx");
        // findText returns null when no view shows the text, so a deleted file is not among the
        // results.
        assertNull(ShellTesting.findText(search.getWindow().getDecorView(), "Old brochure.pdf"));
    }

    @Test
    public void filesPickedForAMailComeBackToTheMailScreen() throws Exception {
        loginToMain().findViewById(R.id.fab).performClick();
        SendMailActivity send = open(SendMailActivity.class, ShellTesting.nextStarted(SendMailActivity.class));
        // The sender's address shows once the mail screen has loaded its data.
        waitForText(send, "demo@mx.example");
        // the attachment sheet: "my files" is the third tile of its grid
        send.findViewById(R.id.attachment).performClick();
        androidx.viewpager.widget.ViewPager tiles = ShadowDialog.getLatestDialog().findViewById(R.id.viewpager);
        // The sheet's pager is asked for its first page directly, which returns the grid of tiles.
        android.widget.GridView grid = (android.widget.GridView) tiles.getAdapter().instantiateItem(tiles, 0);
        // Position and id 2 stand for the third tile.
        grid.performItemClick(null, 2, 2);
        Intent pick = ShellTesting.nextStarted(MyFilesActivity.class);
        MyFilesActivity picker = open(MyFilesActivity.class, pick);
        rowOf(picker, "Price list.xlsx", R.id.item_cb).findViewById(R.id.item_cb).performClick();
        tapText(picker, picker.getString(R.string.done));
        // The picker finishes with RESULT_OK and hands the checked files back in the "resule"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        @SuppressWarnings("unchecked")
        List<FliesCheckBean> picked = (List<FliesCheckBean>) shadowOf(picker).getResultIntent().getSerializableExtra("resule");
        assertEquals("5101", picked.get(0).getFileId());

        // back on the mail: the file is made an attachment of it, read from the stand-in
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitForText(send, "Price list.xlsx");
        // Attaching the file copies its content into a mail attachment record, checked here by
        // fileId.
        assertEquals("Item;Price\nLED panel 60x60;18.50\nDriver 40W;4.20", backend.store().first("mailAttachments",
                a -> a.has("fileId") && "5101".equals(a.get("fileId").getAsString())).get("content").getAsString());
    }

    @Test
    public void aFileCheckedBeforeTheNextPageLoadsIsStillPicked() throws Exception {
        loginToMain();
        // 20 older files more in my documents: the picker's first page of 20 ends before them
        for (int i = 1; i <= 20; i++) {
            com.google.gson.JsonObject file = backend.store().get("documents", "5102");
            file.remove("id");
            file.addProperty("fileId", String.valueOf(5200 + i));
            file.addProperty("modifyDate", "2024-02-01 10:00:00");
            backend.store().add("documents", file);
        }
        MyFilesActivity picker = open(MyFilesActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MyFilesActivity.class));
        rowOf(picker, "Price list.xlsx", R.id.item_cb).findViewById(R.id.item_cb).performClick();
        // onLoadMore is called directly instead of scrolling; the wait ends when all 23 files are
        // loaded.
        picker.onLoadMore();
        idleUntil(() -> ((List<?>) ReflectionHelpers.getField(picker, "dataArray")).size() == 23);
        // The check made on the first page must survive the next page being appended.
        assertTrue(((CheckBox) rowOf(picker, "Price list.xlsx", R.id.item_cb).findViewById(R.id.item_cb)).isChecked());
        tapText(picker, picker.getString(R.string.done));
        @SuppressWarnings("unchecked")
        List<FliesCheckBean> picked = (List<FliesCheckBean>) shadowOf(picker).getResultIntent().getSerializableExtra("resule");
        // Exactly one file comes back, so loading more neither drops nor duplicates the pick.
        assertEquals(1, picked.size());
        assertEquals("5101", picked.get(0).getFileId());
    }
}
