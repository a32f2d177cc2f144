/*
 * Sends a document picked from the phone into Alice Zhang's chat and follows it to the server. The
 * test waits for the chat's upload token and writes a small PDF into the app cache. It answers the
 * chat's open-document request with that file. It then checks that the stored chat record names
 * the file, and that its ossKey points at a storage object holding exactly the bytes written.
 */
package com.fm.mxemail.views.whatsapp;

import static android.os.Looper.getMainLooper;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idle;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

/** A document picked from the phone goes up to the company's storage and into the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionSendFileTest extends WithBackend {
    @Test
    public void sendsADocumentFromThePhone() throws Exception {
        tapText(openSessionPage(), "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        // the chat asks for its upload token beside its history; the file is picked once it has come
        OssTokenResponse oss = ReflectionHelpers.getField(chat, "oss");
        idleUntil(() -> oss.getAccessKeyId() != null);
        Application app = ApplicationProvider.getApplicationContext();
        // Storage permission is granted on the shadow application up front, so a permission check
        // on the file path passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The bytes are kept to compare, byte for byte, with what storage holds at the end.
        byte[] bytes = "%PDF-1.4 price list 2027".getBytes(StandardCharsets.UTF_8);
        // The file name becomes the fileName expected in the record and the text shown in the
        // chat.
        File picked = new File(app.getCacheDir(), "Price list.pdf");
        Files.write(picked.toPath(), bytes);

        assertTrue(chat.findViewById(R.id.iv_more).performClick());
        tapText(chat, chat.getString(R.string.file));
        // This is the intent the chat started for a result after the file item was tapped.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Delivers RESULT_OK with a file Uri, as if the user had picked the document.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); // the app shows its bubble 16 ms after sending

        idleUntil(() -> sent() != null);
        assertNotNull("the document did not reach the chat", sent());
        // The file's fields sit in a message object nested inside the record's message.
        JsonObject file = sent().getAsJsonObject("message").getAsJsonObject("message");
        assertEquals("Price list.pdf", file.get("fileName").getAsString());
        JsonObject stored = backend.store().first("storageObjects", o -> o.get("key").getAsString().equals(file.get("ossKey").getAsString()));
        assertNotNull("the link names no stored file", stored);
        // Storage keeps the content Base64-encoded, so it is decoded before the comparison.
        assertArrayEquals(bytes, Base64.getDecoder().decode(stored.get("data").getAsString()));
        waitForText(chat, "Price list.pdf");
    }

    /**
     * The first file-type record sent to Alice's number, or null while none has been stored.
     */
    private static JsonObject sent() {
        return backend.store().first("waChatRecords", r -> "8613900000001".equals(r.get("contact").getAsString())
                && "file".equals(r.get("msgType").getAsString()));
    }
}
