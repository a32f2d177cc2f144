package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.findText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapAccount;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.SessionEntTemplateDialog;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** WA05: an approved template of the business account is sent into a chat; confirming with none picked sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionTemplateTest extends WithBackend {
    @Test
    public void sendsAnApprovedTemplate() throws Exception {
        MainActivity main = openSessionPage();
        tapAccount(main, "MX Business");
        tapText(main, "Fanny Martin");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        assertTrue(chat.findViewById(R.id.tv_template).performClick());
        SessionsTesting.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SessionEntTemplateDialog);
        View root = dialog.getWindow().getDecorView();
        idleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return findText(root, "Order shipped") != null;
        });
        // the rejected template is not offered
        assertTrue(findText(root, "Payment reminder") != null && findText(root, "Spring sale") == null);

        // nothing picked yet: confirming keeps the dialog open
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialog.isShowing());

        View row = findText(root, "Order shipped");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        dialog.findViewById(R.id.tv_sure).performClick();

        idleUntil(() -> sent() != null);
        assertNotNull("the template did not reach the server", sent());
    }

    /** The template message the business account sent to Fanny Martin. */
    private static JsonObject sent() {
        List<JsonObject> found = backend.store().find("waChatRecords", r -> "33612345678".equals(r.get("contact").getAsString())
                && "templateMessage".equals(r.get("msgType").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }
}
