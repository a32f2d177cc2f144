package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A contact's page shows what the session holds, takes a remark name, labels a contact that
 * is no customer, and makes a customer of it that its chat is then linked to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionContactInfoTest extends WithBackend {
    /** Alice's page, opened from her avatar in the chat. */
    private static SessionContactInfoActivity openAlice() throws Exception {
        MainActivity main = openSessionPage();
        tapText(main, "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        assertTrue(chat.findViewById(R.id.iv_header).performClick());
        return open(SessionContactInfoActivity.class, nextStarted(SessionContactInfoActivity.class));
    }

    @Test
    public void showsTheContactAndSetsARemarkName() throws Exception {
        SessionContactInfoActivity info = openAlice();
        waitForText(info, "3条对话记录，0条图片消息");

        assertTrue(info.findViewById(R.id.iv_edit).performClick());
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Alice (Zhang Imports)");
        rename.findViewById(R.id.tv_sure).performClick();

        waitForText(info, "Alice (Zhang Imports)");
        assertEquals("Alice (Zhang Imports)", backend.store().get("waContacts", "wc1").get("remarks").getAsString());
    }

    @Test
    public void labelsAContactThatIsNoCustomer() throws Exception {
        SessionContactInfoActivity info = openAlice();
        // the chip to add a label comes with the contact's own labels (none yet)
        tapText(info, "+ " + info.getString(R.string.wa_add_tags));
        Dialog labels = ShadowDialog.getLatestDialog();
        tapText(labels, "VIP");
        labels.findViewById(R.id.sure).performClick();

        waitForText(info, "VIP");
        idleUntil(() -> backend.store().get("waContacts", "wc1").has("waLabels"));
        assertEquals("31001", backend.store().get("waContacts", "wc1").get("waLabels").getAsString());
    }

    @Test
    public void aCustomerMadeFromTheContactIsLinkedToItsChat() throws Exception {
        SessionContactInfoActivity info = openAlice();
        // no customer yet: the add button offers to make one of her, the form comes filled from the chat
        idleUntil(() -> info.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.iv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lly_custom).performClick();
        CustomNewAddActivity form = open(CustomNewAddActivity.class, nextStarted(CustomNewAddActivity.class));
        View root = form.getWindow().getDecorView();
        SessionsTesting.waitForText(root, "Alice Zhang");
        form.findViewById(R.id.tv_next).performClick();
        SessionsTesting.waitForText(root, "联系人名称");
        // the done button ignores a tap right after the one before
        Thread.sleep(1100);
        form.findViewById(R.id.tv_next).performClick();

        idleUntil(() -> !"".equals(backend.store().get("waContacts", "wc1").get("custId").getAsString()));
        String custId = backend.store().get("waContacts", "wc1").get("custId").getAsString();
        assertEquals("Alice Zhang", backend.store().get("billRecords", custId).get("custName").getAsString());
    }
}
