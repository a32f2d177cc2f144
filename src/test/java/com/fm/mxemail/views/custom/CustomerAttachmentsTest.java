package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailAnnexStrucFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C14 the attachments tab of a customer: a file deleted leaves the tab and the store. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAttachmentsTest extends WithBackend {
    @Test
    public void aDeletedFileLeavesTheTab() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Lisbon_tiles_catalogue_2026.pdf");
        CustomersTesting.row((RecyclerView) tab.findViewById(R.id.recycler), "Lisbon_tiles_catalogue_2026.pdf")
                .findViewById(R.id.iv_delete).performClick();
        CustomersTesting.confirm(detail);
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Lisbon_tiles_catalogue_2026.pdf"));
        assertNull(backend.store().get("billAttachments", "32001"));
    }

    @Test
    public void theTypeFilterKeepsThePicturesOnly() throws Exception {
        for (String name : new String[]{"Lisbon_showroom.JPG", "Lisbon_prices.docx"}) {
            com.google.gson.JsonObject file = new com.google.gson.JsonObject();
            file.addProperty("masterId", "30002");
            file.addProperty("moduleCode", "NewBF001");
            file.addProperty("name", name);
            file.addProperty("size", "1024");
            file.addProperty("createdate", "2026-11-30 10:00:00");
            file.addProperty("url", "1001/100001/app/" + name);
            backend.store().add("billAttachments", file);
        }
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View tab = fragment(detail, CustomDetailAnnexStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(tab, "Lisbon_showroom.JPG");
        CustomersTesting.waitForText(tab, "Lisbon_prices.docx");
        tab.findViewById(R.id.screen).performClick();
        CustomersTesting.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片");
        CustomersTesting.idleUntil(() -> !CustomersTesting.shows(tab, "Lisbon_prices.docx"));
        assertFalse(CustomersTesting.shows(tab, "Lisbon_prices.docx"));
        assertTrue(CustomersTesting.shows(tab, "Lisbon_showroom.JPG"));
    }
}
