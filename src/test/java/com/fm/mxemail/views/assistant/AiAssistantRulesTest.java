/*
 * Drives the assistant screen through its real send button and checks two chat rules against the
 * backend store's "assistantRecords" collection. The first test asks a second question once the
 * first answer has begun to show. It then waits until both answers are stored, so the first stream
 * has surely ended, and checks that the last chat row holds only the second answer. The second
 * test checks that a whitespace-only question adds neither a chat row nor a stored record.
 */
package com.fm.mxemail.views.assistant;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rule the chat rests on: a question asked while an answer still streams ends that answer,
 * and what its stream still sends never reaches the new answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantRulesTest extends WithFreshBackend {
    @Test
    public void aNewQuestionTakesNothingFromTheAnswerItInterrupts() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        // The record count is taken as a baseline, because the store may already hold records
        // before the test acts.
        int kept = backend.store().list("assistantRecords").size();
        EditText input = assistant.findViewById(R.id.et_input);
        input.setText("本月客户情况怎么样？");
        tap(assistant.findViewById(R.id.iv_send));
        // Waiting for the first answer's heading makes sure the second question interrupts a
        // stream that has really started.
        waitForText(assistant, "客户数据查询");
        input.setText("本月的报价情况怎么样？");
        tap(assistant.findViewById(R.id.iv_send));

        waitForText(assistant, "本月共发出报价 4 份");
        // let the first stream run out (the stand-in keeps each answer once it is sent)
        idleUntil(() -> backend.store().list("assistantRecords").size() == kept + 2);
        // The pause and layout give any late callbacks from the first stream time to reach the
        // list before the rows are read.
        Thread.sleep(300);
        layout(assistant);
        RecyclerView messages = assistant.findViewById(R.id.rv_msg);
        // The last adapter position is the newest answer. It must hold the quotation figure and
        // neither of the first answer's texts.
        View lastAnswer = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView;
        assertNotNull(findText(lastAnswer, "本月共发出报价 4 份"));
        assertNull(findText(lastAnswer, "客户数据查询"));
        assertNull(findText(lastAnswer, "本月共有客户"));
        // Exactly one match across the whole window rules out the quotation answer being drawn
        // twice.
        assertEquals(1, findTexts(assistant.getWindow().getDecorView(), "本月共发出报价", new ArrayList<>()).size());
    }

    @Test
    public void aBlankQuestionIsNotSent() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        int rows = ((RecyclerView) assistant.findViewById(R.id.rv_msg)).getAdapter().getItemCount();
        int kept = backend.store().list("assistantRecords").size();
        ((EditText) assistant.findViewById(R.id.et_input)).setText("   ");
        tap(assistant.findViewById(R.id.iv_send));
        // The pause gives a send that did slip through time to add a row or a record before both
        // counts are compared.
        Thread.sleep(300);
        idle();
        assertEquals(rows, ((RecyclerView) assistant.findViewById(R.id.rv_msg)).getAdapter().getItemCount());
        assertEquals(kept, backend.store().list("assistantRecords").size());
    }
}
