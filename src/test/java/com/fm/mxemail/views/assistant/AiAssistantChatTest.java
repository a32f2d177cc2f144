package com.fm.mxemail.views.assistant;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * From the main screen's AI button, ask the assistant; the streamed answer shows its text,
 * its table and its follow-up questions; a follow-up asks again in the same conversation and its
 * answer links to a customer record.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantChatTest extends WithFreshBackend {
    @Test
    public void askThenFollowUpThenOpenTheLinkedCustomer() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        ((EditText) assistant.findViewById(R.id.et_input)).setText("本月客户情况怎么样？");
        tap(assistant.findViewById(R.id.iv_send));

        // the streamed answer: text, the table rows, the follow-up questions
        waitForText(assistant, "本月共有客户 12 家");
        waitForText(assistant, "跟进中");
        tap(waitForText(assistant, "哪些客户需要尽快跟进？"));

        waitForText(assistant, "Hamburg Marine Supplies GmbH");
        tap(waitForText(assistant, assistant.getString(R.string.ai_assistant_open_record)));
        Intent detail = nextStarted(null);
        assertEquals("com.fm.mxemail.views.custom.activity.CustomDetailActivity", detail.getComponent().getClassName());
        assertEquals("30001", detail.getStringExtra("quotaId"));
        assertEquals("NewBF001", detail.getStringExtra("ModuleFlag"));

        // both questions are kept as one conversation of the demo user (once the answer has ended)
        idleUntil(() -> backend.store().first("assistantRecords", r -> "哪些客户需要尽快跟进？".equals(r.get("input").getAsString())) != null);
        List<JsonObject> records = backend.store().find("assistantRecords", r -> "1".equals(r.get("userId").getAsString()));
        List<String> inputs = new ArrayList<>();
        for (JsonObject record : records) {
            inputs.add(record.get("input").getAsString());
        }
        assertTrue(inputs.contains("本月客户情况怎么样？"));
        assertTrue(inputs.contains("哪些客户需要尽快跟进？"));
        JsonObject first = records.get(inputs.indexOf("本月客户情况怎么样？"));
        JsonObject second = records.get(inputs.indexOf("哪些客户需要尽快跟进？"));
        assertNotNull(first.get("chatId"));
        assertEquals(first.get("chatId").getAsString(), second.get("chatId").getAsString());
    }
}
