package com.fm.mxemail.views.mail;

import static com.fm.mxemail.views.mail.MailTesting.idleUntil;
import static com.fm.mxemail.views.mail.MailTesting.nextStarted;
import static com.fm.mxemail.views.mail.MailTesting.open;
import static com.fm.mxemail.views.mail.MailTesting.openMailList;
import static com.fm.mxemail.views.mail.MailTesting.tapText;
import static com.fm.mxemail.views.mail.MailTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.mail.activity.MailBoxEditActivity;
import com.fm.mxemail.views.mail.activity.MailSearchActivity;
import com.fm.mxemail.views.mail.activity.ReceiveMailActivity;
import com.fm.mxemail.views.mail.activity.SendMailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.setting.activity.AddEmailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Searching mails, mail folders and adding a mail account, reached from the mail
 * list as the program reaches them, and a file shared by another app.
 */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the main screen's list shows the folder's mails
@Config(qualifiers = "w360dp-h1000dp")
public class MailToolsTest extends WithBackend {
    @Test
    public void aSearchInTheFolderFindsItsMails() throws Exception {
        MailSearchActivity search = search("samples");
        // the typed text asks two sources of contacts, and each answer shows the contacts anew (over
        // the mails found, if they came first): the folders are searched once both have answered
        AtomicInteger answers = new AtomicInteger();
        ReflectionHelpers.<RecyclerView.Adapter<?>>getField(search, "adapter").registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        answers.incrementAndGet();
                    }
                });
        idleUntil(() -> answers.get() == 2);
        tapText(search, search.getString(R.string.mail_search_hint1));
        waitForText(search, "Re: Sample shipment");
    }

    @Test
    public void aContactSuggestedInTheSearchListsItsMails() throws Exception {
        MailSearchActivity search = search("alice");
        tapText(search, "alice@acme-trade.com");
        waitForText(search, "Quotation request for LED panels");
    }

    @Test
    public void aSubfolderIsCreatedUnderTheChosenFolder() throws Exception {
        MainActivity main = openMailList();
        openDrawer(main);
        main.findViewById(R.id.layoutBoxEdit).performClick();
        MailBoxEditActivity edit = open(MailBoxEditActivity.class, nextStarted(MailBoxEditActivity.class));
        tapText(edit, "Inbox");
        edit.findViewById(R.id.txtAdd).performClick();
        tapText(ShadowDialog.getLatestDialog(), edit.getString(R.string.new_fold2));
        PopupWindow name = Shadows.shadowOf(edit.getApplication()).getLatestPopupWindow();
        ((EditText) name.getContentView().findViewById(R.id.editName)).setText("Trade fairs");
        name.getContentView().findViewById(R.id.txtOK).performClick();

        idleUntil(() -> folder("Trade fairs") != null);
        assertNotNull("the stand-in has no new folder", folder("Trade fairs"));
        assertEquals(1, folder("Trade fairs").get("parentBoxId").getAsInt());
        // the folders are loaded again and show the new one
        waitForText(edit, "Trade fairs");
    }

    @Test
    public void aMailAccountIsAddedFromTheDrawer() throws Exception {
        MainActivity main = openMailList();
        openDrawer(main);
        main.findViewById(R.id.addMailAddress).performClick();
        AddEmailActivity add = open(AddEmailActivity.class, nextStarted(AddEmailActivity.class));
        ((EditText) add.findViewById(R.id.et_email)).setText("export@mx.example");
        ((EditText) add.findViewById(R.id.et_pw)).setText("secret-1");
        add.findViewById(R.id.tv_right).performClick();

        idleUntil(add::isFinishing);
        JsonObject account = backend.store().first("mailAccounts", a -> "export@mx.example".equals(a.get("mailAccount").getAsString()));
        assertNotNull("the stand-in has no new account", account);
        assertEquals(2001, account.get("ownerCtId").getAsInt());
        // the drawer lists it (the third account, behind "more") once the list heard of it
        tapText(main, main.getString(R.string.mail_list_show_more));
        waitForText(main, "export@mx.example");
    }

    @Test
    public void aFileSharedByAnotherAppIsMailed() throws Exception {
        openMailList();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // a copy in the app's own data folder, as content of another app is copied
        java.io.File file = new java.io.File(app.getFilesDir(), "price-list.pdf");
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4 price list".getBytes());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(file));
        // the manifest offers the screen to other apps for such a file
        java.util.List<android.content.pm.ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(share, 0);
        assertEquals(ReceiveMailActivity.class.getName(), handlers.get(0).activityInfo.name);

        share.setClassName(app, ReceiveMailActivity.class.getName());
        ReceiveMailActivity receive = open(ReceiveMailActivity.class, share);
        waitForText(receive, "price-list.pdf");
        Thread.sleep(600);
        receive.findViewById(R.id.re_wm).performClick();

        // the file goes into the company's storage, then into a new mail
        SendMailActivity send = open(SendMailActivity.class, nextStarted(SendMailActivity.class));
        waitForText(send, "price-list.pdf");
        JsonObject stored = backend.store().first("storageObjects", o -> o.get("key").getAsString().endsWith("/price-list.pdf"));
        assertNotNull("the storage has no file", stored);
        assertEquals("mx-demo-files", stored.get("bucket").getAsString());
    }

    @Test
    public void aFileSharedByAnotherAppIsSavedToMyDocuments() throws Exception {
        openMailList();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File file = new java.io.File(app.getExternalFilesDir(null), "packing-list.pdf");
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4 packing list".getBytes());
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(file));
        share.setClassName(app, ReceiveMailActivity.class.getName());
        ReceiveMailActivity receive = open(ReceiveMailActivity.class, share);
        waitForText(receive, "packing-list.pdf");
        Thread.sleep(600);
        receive.findViewById(R.id.re_save).performClick();

        // the file goes into the company's storage, then into my documents, and the app opens
        nextStarted(MainActivity.class);
        JsonObject saved = backend.store().first("documents", d -> d.has("fileName") && "packing-list".equals(d.get("fileName").getAsString()));
        assertNotNull("my documents have no such file", saved);
        assertEquals("%PDF-1.4 packing list", saved.get("content").getAsString());
    }

    /** The search of the mail list, with text typed into it. */
    private static MailSearchActivity search(String text) throws InterruptedException {
        MainActivity main = openMailList();
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.imgSearch).performClick();
        MailSearchActivity search = open(MailSearchActivity.class, nextStarted(MailSearchActivity.class));
        ((EditText) search.findViewById(R.id.searchEt)).setText(text);
        return search;
    }

    private static void openDrawer(MainActivity main) throws InterruptedException {
        waitForText(main, "Quotation request for LED panels");
        main.findViewById(R.id.imgMenu).performClick();
        // the drawer slides in frame by frame; the test host draws no frames, so settle it
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
    }

    private static JsonObject folder(String name) {
        return backend.store().first("mailBoxes", b -> name.equals(b.get("boxName").getAsString()));
    }
}
