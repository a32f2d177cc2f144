/*
 * Goes through the whole attachment path of the assistant. It writes a small text file into the
 * app's cache, taps the more icon, expects an ACTION_GET_CONTENT request for a result, and answers
 * that request with the file's URI. It then sends a question, waits for the answer that names the
 * file and its size, and reads the test backend's store to check the uploaded bytes and the record
 * that links the question to the file.
 */
package com.fm.mxemail.views.assistant;

import static com.fm.mxemail.views.assistant.AssistantTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.WithFreshBackend;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/**
 * A picked file is uploaded as the attachment of the next question, which the assistant
 * answers about that file; the stand-in keeps the file's bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantAttachTest extends WithFreshBackend {
    @Test
    public void attachAFileAndAskAboutIt() throws Exception {
        AiAssistantActivity assistant = openAssistant();
        // The cache directory belongs to the app, so the activity can open the file: URI handed
        // back to it.
        File file = new File(assistant.getCacheDir(), "price-list.txt");
        // The 22 ASCII characters are 22 bytes in UTF-8, the size the answer is expected to show.
        Files.write(file.toPath(), "FOB Hamburg 32,000 USD".getBytes(StandardCharsets.UTF_8));

        tap(assistant.findViewById(R.id.iv_more));
        ShadowActivity shadow = shadowOf(assistant);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result is delivered as if the picker had returned; the attachment bar shows only
        // after the file has been taken in, which is why the test waits on its visibility.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(() -> assistant.findViewById(R.id.lly_add_file).getVisibility() == View.VISIBLE);
        assertEquals("price-list.txt", ((android.widget.TextView) assistant.findViewById(R.id.tv_file_name)).getText().toString());

        ((EditText) assistant.findViewById(R.id.et_input)).setText("总结一下这个文件");
        tap(assistant.findViewById(R.id.iv_send));
        waitForText(assistant, "已收到文件《price-list.txt》（22 字节）");
        // After sending, the bar is gone: the file went with this question and is not kept for the
        // next one.
        assertEquals(View.GONE, assistant.findViewById(R.id.lly_add_file).getVisibility());

        // The record is stored only once the streamed answer has ended, on another thread, so the
        // test waits for it. Matching "item_list" picks the record whose input carries the file
        // list.
        idleUntil(() -> backend.store().first("assistantRecords", r -> r.get("input").getAsString().contains("item_list")) != null);
        List<JsonObject> files = backend.store().list("assistantFiles");
        assertEquals(1, files.size());
        // The store keeps the file's bytes as Base64; decoding them must give the text exactly as
        // written.
        assertEquals("FOB Hamburg 32,000 USD",
                new String(Base64.getDecoder().decode(files.get(0).get("data").getAsString()), StandardCharsets.UTF_8));
        JsonObject record = backend.store().first("assistantRecords", r -> r.get("input").getAsString().contains("item_list"));
        assertTrue(record.get("input").getAsString().contains("总结一下这个文件"));
        assertEquals("price-list.txt", record.getAsJsonObject("file").get("name").getAsString());
    }
}
