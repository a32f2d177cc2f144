/*
 * Robolectric tests that drive a customer's attachments tab and check the result in the backend's
 * "billAttachments" records. Each test opens the detail page of Lisbon Tiles Lda through
 * CustomersTesting, takes the view of its CustomDetailAnnexStrucFragment, and waits for a file
 * name to appear before tapping anything. addLisbonFile stores extra records for customer 30002
 * before the page opens, so they are part of the tab's first load. The last test waits for the
 * page's upload token, then answers the document picker that the page starts with a real file from
 * the cache directory.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CustomShowTabDialog;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailAnnexStrucFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The attachments tab of a customer: a file deleted leaves the tab and the store, a file opens
 * at its storage link; a file picked on the customer's page joins its attachments.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerAttachmentsTest extends WithBackend {
    @Test
    public void aDeletedFileLeavesTheTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        // The predicate accepts any instance, so the first attachments fragment found on the
        // detail page is used.
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        // The row lookup below needs the list to be loaded, so the test first waits for the
        // catalogue's name to be shown.
        CustomersTesting.waitForText(tab, "Lisbon_tiles_catalogue_2026.pdf");
        CustomersTesting.row((RecyclerView) tab.findViewById(R.id.recycler), "Lisbon_tiles_catalogue_2026.pdf")
                .findViewById(R.id.iv_delete).performClick();
        // The delete tap raises a prompt on the detail page, and confirm() accepts it there.
        CustomersTesting.confirm(detail);
        // The test waits for the row to leave the view first, so the store check that follows sees
        // the catalogue's record, id 32001, already gone.
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Lisbon_tiles_catalogue_2026.pdf"));
        assertNull(backend.store().get("billAttachments", "32001"));
    }

    @Test
    public void aFileDeletedAfterASearchIsTheOneShown() throws Exception {
        // Two extra files are stored for customer 30002, and only the second one's id is kept: the
        // search will leave that file on screen and the delete will hit it.
        addLisbonFile("Lisbon_delivery_note.pdf");
        String searched = addLisbonFile("Lisbon_samples_order.xlsx");
        // The customer's records are taken before the page opens, including the two just added, so
        // the loop at the end can check every record that should survive.
        List<JsonObject> before = backend.store().find("billAttachments", a -> "30002".equals(a.get("masterId").getAsString()));
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Lisbon_samples_order.xlsx");
        ((EditText) tab.findViewById(R.id.searchEt)).setText("samples");
        // Typing "samples" filters the list, and the delivery note disappearing shows the filter
        // has been applied before the row is tapped.
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Lisbon_delivery_note.pdf"));
        CustomersTesting.row((RecyclerView) tab.findViewById(R.id.recycler), "Lisbon_samples_order.xlsx")
                .findViewById(R.id.iv_delete).performClick();
        CustomersTesting.confirm(detail);
        // A count below the snapshot's shows that the delete has reached the store, without yet
        // saying which record went.
        CustomersTesting.idleUntil(() -> backend.store().find("billAttachments",
                a -> "30002".equals(a.get("masterId").getAsString())).size() < before.size());
        assertNull(backend.store().get("billAttachments", searched));
        // Every other record in the snapshot must still exist, so deleting any record other than
        // the searched one fails here with that record's name.
        for (JsonObject other : before) {
            if (!searched.equals(other.get("id").getAsString())) {
                assertNotNull(other.get("name").getAsString() + " was deleted",
                        backend.store().get("billAttachments", other.get("id").getAsString()));
            }
        }
    }

    @Test
    public void theTypeFilterKeepsThePicturesOnly() throws Exception {
        // One picture and one other file give the type filter something to keep and something to
        // drop.
        addLisbonFile("Lisbon_showroom.JPG");
        addLisbonFile("Lisbon_prices.docx");
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Lisbon_showroom.JPG");
        CustomersTesting.waitForText(tab, "Lisbon_prices.docx");
        // The screen button opens a dialog of types, and the caption is tapped in the latest
        // dialog's window, which is that dialog.
        tab.findViewById(R.id.screen).performClick();
        CustomersTesting.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片");
        // The document leaving the list shows the filter has run, and the picture must still be
        // listed after it.
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Lisbon_prices.docx"));
        assertFalse(CustomersTesting.shows(tab, "Lisbon_prices.docx"));
        assertTrue(CustomersTesting.shows(tab, "Lisbon_showroom.JPG"));
    }

    @Test
    public void aFileOpensAtItsLinkInTheStorage() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Lisbon_tiles_catalogue_2026.pdf");
        // More than a second passes before the row is tapped, because the page drops a tap that
        // comes too soon after the one before it.
        Thread.sleep(1100);
        CustomersTesting.row((RecyclerView) tab.findViewById(R.id.recycler), "Lisbon_tiles_catalogue_2026.pdf").performClick();
        // The link passed to NewWebActivity is the record's storage path,
        // 1001/100001/app/catalogue.pdf, under the /oss/ prefix of the local server at
        // CustomersTesting.PORT.
        Intent opened = CustomersTesting.nextStarted(NewWebActivity.class);
        assertEquals("http://localhost:" + CustomersTesting.PORT + "/oss/1001/100001/app/catalogue.pdf",
                opened.getStringExtra("downloadUrl"));
    }

    @Test
    public void aFilePickedOnTheCustomerJoinsItsAttachments() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Lisbon_tiles_catalogue_2026.pdf");
        // the page asks for its upload token as it opens; the file is picked once it has come
        OssTokenResponse oss = ReflectionHelpers.getField(detail, "oss");
        // The test polls the token object until it has an access key id, which is the sign that
        // the token has arrived.
        CustomersTesting.idleUntil(() -> oss.getAccessKeyId() != null);
        Application app = ApplicationProvider.getApplicationContext();
        // Read and write storage permissions are granted in advance on the application's shadow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picked file is a real text file in the cache directory, so there are bytes to read
        // for the upload.
        File picked = new File(app.getCacheDir(), "Lisbon_order_2027.txt");
        Files.write(picked.toPath(), "200 boxes of blue tiles".getBytes(StandardCharsets.UTF_8));

        detail.findViewById(R.id.normalMore).performClick();
        // The add annex entry in the detail page's more menu is what starts the document pick.
        CustomersTesting.tapInDialog(CustomersTesting.dialog(CustomShowTabDialog.class), detail.getString(R.string.add_annex));
        // the system's document picker (the page's other screens were started before it)
        AtomicReference<Intent> pick = new AtomicReference<>();
        // Each round drains the whole queue and keeps any open-document intent found, so the wait
        // ends on the round in which the picker has been queued.
        CustomersTesting.idleUntil(() -> {
            for (ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult(); next != null;
                 next = shadowOf(detail).getNextStartedActivityForResult()) {
                if (Intent.ACTION_OPEN_DOCUMENT.equals(next.intent.getAction())) {
                    pick.set(next.intent);
                }
            }
            return pick.get() != null;
        });
        // The result is delivered to the same request intent with a file URI as its data, the way
        // a picker returns a chosen document.
        shadowOf(detail).receiveResult(pick.get(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        CustomersTesting.waitForText(tab, "Lisbon_order_2027.txt");
        // The new record must belong to customer 30002, and its url must end with the key of some
        // stored object, so both the record and the uploaded object exist.
        JsonObject file = backend.store().first("billAttachments", a -> "Lisbon_order_2027.txt".equals(a.get("name").getAsString()));
        assertEquals("30002", file.get("masterId").getAsString());
        assertTrue(backend.store().first("storageObjects", o -> file.get("url").getAsString().endsWith(o.get("key").getAsString())) != null);
    }

    /** Stores an attachment of Lisbon Tiles (30002) and gives its id. */
    private static String addLisbonFile(String name) {
        JsonObject file = new JsonObject();
        // The masterId 30002 and module NewBF001 tie the record to Lisbon Tiles' attachments.
        file.addProperty("masterId", "30002");
        file.addProperty("moduleCode", "NewBF001");
        file.addProperty("name", name);
        file.addProperty("size", "1024");
        file.addProperty("createdate", "2026-11-30 10:00:00");
        // The url takes the storage path form 1001/100001/app/<name>, the same form the open test
        // expects to find behind its link.
        file.addProperty("url", "1001/100001/app/" + name);
        // The store assigns the id, and the id of the stored object is returned as a string.
        return backend.store().add("billAttachments", file).get("id").getAsString();
    }
}
