/*
 * Drives the my-documents screen against the test backend and checks the backend store after each
 * action. Each test starts with openMyDocuments, which logs in and opens DocumentManageActivity
 * with classify state 1. The tests then act through views and dialogs. They create a folder, move
 * a file through the MyFilesActivity picker, mail a file through SendMailActivity, run a
 * multi-select cancel followed by a delete, and upload through the system file picker. Each test
 * asserts both what the screen lists and what document, attachment or storage rows the store kept.
 */
package com.fm.mxemail.views.manage;

import static com.fm.mxemail.views.main.ShellTesting.idleUntil;
import static com.fm.mxemail.views.main.ShellTesting.loginToMain;
import static com.fm.mxemail.views.main.ShellTesting.nextStarted;
import static com.fm.mxemail.views.main.ShellTesting.open;
import static com.fm.mxemail.views.main.ShellTesting.rowOf;
import static com.fm.mxemail.views.main.ShellTesting.tapText;
import static com.fm.mxemail.views.main.ShellTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.views.mail.activity.MyFilesActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.ShellTesting;
import com.fm.mxemail.views.manage.activity.DocumentManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** My documents (moved, sent by mail). No present code opens the screen: it is opened after the login with the extra it reads. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest extends WithFreshBackend {
    /**
     * Login must come first, because the screen is started directly with an intent instead of
     * being reached through the app's own navigation.
     */
    private static DocumentManageActivity openMyDocuments() throws InterruptedException {
        loginToMain();
        // DocumentClassifyState 1: my documents (0 is the knowledge base)
        return open(DocumentManageActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                DocumentManageActivity.class).putExtra("DocumentClassifyState", 1));
    }

    @Test
    public void foldersOpenAndANewFolderIsKept() throws Exception {
        DocumentManageActivity documents = openMyDocuments();
        // Waiting for a root file first makes sure the list has loaded before the folder row is
        // tapped.
        waitForText(documents, "Price list.xlsx");
        tapText(documents, "Quotes");
        // A file found only inside Quotes confirms the folder really opened, which is what makes
        // Quotes the parent of the folder created next.
        waitForText(documents, "Quote Harbor Lights.pdf");

        // "more" in the title bar: new folder, inside the open one
        documents.findViewById(R.id.tv_right).performClick();
        // The title-bar menu is a dialog, so its entry is looked for in the latest dialog rather
        // than in the activity.
        tapText(ShadowDialog.getLatestDialog(), documents.getString(R.string.knowledge_create_folder));
        // Choosing create folder brings up a naming dialog, which is now the latest one.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("Harbor Lights 2024");
        name.findViewById(R.id.tv_sure).performClick();
        // Waiting on the stored folder row rather than on the screen ties the assertions below to
        // the request having reached the backend.
        idleUntil(() -> backend.store().first("documents", d -> d.has("folderName")
                && "Harbor Lights 2024".equals(d.get("folderName").getAsString())) != null);
        JsonObject folder = backend.store().first("documents", d -> d.has("folderName")
                && "Harbor Lights 2024".equals(d.get("folderName").getAsString()));
        assertNotNull(folder);
        // 21 is the id of Quotes in the seed, the same id the move test expects, so the new folder
        // was created inside the open folder and not at the root.
        assertEquals("21", folder.get("parFolderId").getAsString());
        waitForText(documents, "Harbor Lights 2024");
    }

    @Test
    public void aFileMovesIntoAFolderThroughTheFolderPicker() throws Exception {
        DocumentManageActivity documents = openMyDocuments();
        // rowOf finds the list row that holds the file name and has an iv_more view; clicking that
        // view opens the row's menu dialog.
        rowOf(documents, "Price list.xlsx", R.id.iv_more).findViewById(R.id.iv_more).performClick();
        tapText(ShadowDialog.getLatestDialog(), documents.getString(R.string.mail_list_move));
        Intent move = nextStarted(MyFilesActivity.class);
        // The move extra is checked on the recorded intent before that same intent is used to open
        // the picker.
        assertEquals(1, move.getIntExtra("DoDocumentType", 0));
        MyFilesActivity picker = open(MyFilesActivity.class, move);
        tapText(picker, "Quotes");
        picker.findViewById(R.id.tv_do_document).performClick();
        // 5101 is the seeded id of Price list.xlsx, the same id the mail test finds as the
        // attachment's fileId.
        idleUntil(() -> backend.store().get("documents", "5101").get("folderId").getAsInt() == 21);
        // The path joins the root folder 2 and Quotes 21, and the root id matches the one the
        // upload test expects.
        assertEquals("/2/21", backend.store().get("documents", "5101").get("folderPath").getAsString());
    }

    @Test
    public void aFileIsSentByMailAsItsAttachment() throws Exception {
        DocumentManageActivity documents = openMyDocuments();
        rowOf(documents, "Price list.xlsx", R.id.iv_more).findViewById(R.id.iv_more).performClick();
        tapText(ShadowDialog.getLatestDialog(), documents.getString(R.string.quotation_detail_send));
        Intent write = nextStarted(SendMailActivity.class);
        // FileMail is the action type the mail screen receives when a document is sent from this
        // screen.
        assertEquals("FileMail", write.getStringExtra("actionType"));
        SendMailActivity send = open(SendMailActivity.class, write);

        // the file comes back from the stand-in as an attachment of the new mail, readable at its preview address
        waitForText(send, "Price list.xlsx");
        // The attachment row is matched by the document's file id, so it is this document that was
        // attached and not a new upload.
        JsonObject attachment = backend.store().first("mailAttachments", a -> a.has("fileId") && "5101".equals(a.get("fileId").getAsString()));
        assertNotNull(attachment);
        // Reading the preview URL over HTTP on the test port checks that the attachment's content
        // is served exactly as the seeded spreadsheet text.
        okhttp3.Response read = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://localhost:" + com.fm.mxemail.Testing.PORT + "/annex/v2/preView/" + attachment.get("attachmentId").getAsString()).build()).execute();
        assertEquals("Item;Price\nLED panel 60x60;18.50\nDriver 40W;4.20", read.body().string());
    }

    @Test
    public void aFileUncheckedByCancellingIsNotDeletedWithTheNextChoice() throws Exception {
        DocumentManageActivity documents = openMyDocuments();
        waitForText(documents, "Price list.xlsx");
        // multiple choice: one file checked, then cancelled
        documents.findViewById(R.id.rly_choice).performClick();
        // Checking one file and then cancelling must clear that check; a kept check would delete
        // this file along with the next choice.
        rowOf(documents, "Price list.xlsx", R.id.item_cb).findViewById(R.id.item_cb).performClick();
        documents.findViewById(R.id.iv_cancel).performClick();
        // multiple choice again: only the other file checked and deleted
        documents.findViewById(R.id.rly_choice).performClick();
        rowOf(documents, "Company profile.docx", R.id.item_cb).findViewById(R.id.item_cb).performClick();
        documents.findViewById(R.id.iv_delete).performClick();
        // The delete has to be confirmed in a dialog before any request is sent.
        ShellTesting.tapInDialog(R.id.tv_accomplish);
        // delState 1 marks a deleted document, and waiting for the second file's flag gives the
        // request time to land.
        idleUntil(() -> backend.store().get("documents", "5102").get("delState").getAsInt() == 1);
        assertEquals(1, backend.store().get("documents", "5102").get("delState").getAsInt());
        // The file checked before the cancel keeps delState 0, which is what this test is about.
        assertEquals(0, backend.store().get("documents", "5101").get("delState").getAsInt());
    }

    @Test
    public void anUploadedFileIsStoredAndListedInMyDocuments() throws Exception {
        DocumentManageActivity documents = openMyDocuments();
        waitForText(documents, "Price list.xlsx");
        // the screen asks for its upload token beside its list; the file is picked once it has come
        OssTokenResponse oss = ReflectionHelpers.getField(documents, "oss");
        idleUntil(() -> oss.getAccessKeyId() != null);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real file is written to the app cache, so the upload reads actual bytes that the store
        // later holds as content.
        File picked = new File(app.getCacheDir(), "Visit notes.txt");
        Files.write(picked.toPath(), "Met Li Wei at the fair.".getBytes(StandardCharsets.UTF_8));

        // "more" in the title bar: upload files, picked in the system's file picker
        documents.findViewById(R.id.tv_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), documents.getString(R.string.knowledge_upload_files));
        // Robolectric records the picker intent instead of showing anything, and receiveResult
        // then hands back the file's URI as if the user had chosen it.
        Intent pick = shadowOf(documents).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(documents).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // put into the company's storage, then registered in my documents' root and listed
        waitForText(documents, "Visit notes.txt");
        // The store keeps the name without its extension, while the screen lists it with .txt.
        JsonObject file = backend.store().first("documents", d -> d.has("fileName") && "Visit notes".equals(d.get("fileName").getAsString()));
        // folderId 2 is the root of my documents, the same root that heads the moved file's path.
        assertEquals(2, file.get("folderId").getAsInt());
        assertEquals("Met Li Wei at the fair.", file.get("content").getAsString());
        // The storage object is joined to the document through tempFileKey, which shows the bytes
        // went into the bucket before the document was registered.
        JsonObject stored = backend.store().first("storageObjects", o -> o.get("key").getAsString().equals(file.get("tempFileKey").getAsString()));
        assertEquals("mx-demo-files", stored.get("bucket").getAsString());
    }
}
