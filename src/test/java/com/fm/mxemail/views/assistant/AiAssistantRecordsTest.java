/*
 * Works the assistant's history drawer and its tools row. It opens the drawer, waits for a seeded
 * past question, taps it and expects that conversation's answer. A search that matches nothing
 * must empty the list. Tapping a tool must show its report and store exactly one question named
 * after that tool.
 */
package com.fm.mxemail.views.assistant;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer lists the questions asked before; a tap shows that conversation, the search
 * narrows the list; a tool of the tools row asks the assistant.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantRecordsTest extends WithFreshBackend {
    @Test
    public void openPastConversationSearchAndUseATool() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        tap(assistant.findViewById(R.id.rl_manage));
        View records = assistant.findViewById(R.id.rv_record);
        // The window is laid out on each step so the list binds its rows; without it, no row would
        // be made at Robolectric's small default screen.
        idleUntil(() -> {
            layout(assistant);
            return findText(records, "本月的报价情况怎么样？") != null;
        });
        tap(findText(records, "本月的报价情况怎么样？"));
        waitForText(assistant, "本月共发出报价 4 份");

        ((EditText) assistant.findViewById(R.id.et_search)).setText("不存在的问题");
        tap(assistant.findViewById(R.id.tv_search));
        idleUntil(() -> {
            layout(assistant);
            return findText(records, "本月的报价情况怎么样？") == null;
        });
        assertNull(findText(records, "本月的报价情况怎么样？"));

        tap(findText(assistant.findViewById(R.id.rv_tools), "一键智能汇报"));
        waitForText(assistant, "本周工作汇报");
        // Exactly one record is expected: a single tap on the tool asks once.
        idleUntil(() -> backend.store().find("assistantRecords", r -> "一键智能汇报".equals(r.get("input").getAsString())).size() == 1);
        assertEquals(1, backend.store().find("assistantRecords", r -> "一键智能汇报".equals(r.get("input").getAsString())).size());
    }
}
