package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.findText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.nextStarted;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.open;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapInAnyWindow;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.tapText;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.config.ConfigUtil;
import com.fm.mxemail.utils.AESUtils;
import com.fm.mxemail.views.whatsapp.activity.SessionChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Goods (of no site, catalogue "-1", or of a picked site) sent as links; a quotation of the contact's customer sent as a PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionSendGoodsTest extends WithBackend {
    private static final String PUMP = "PP-42001Centrifugal pump CP-80-";

    @Test
    public void sendsAGoodsCardOfNoSite() throws Exception {
        tapText(openSessionPage(), "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        tapText(chat, chat.getString(R.string.wa_send_goods));
        Dialog goods = ShadowDialog.getLatestDialog();
        waitForText(goods, PUMP);

        // the goods of a site: none of the seed goods is on one
        pickSite(goods, chat.getString(R.string.wa_goods_site), "Online shop");
        idleUntil(() -> goods.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertNull(findText(goods.getWindow().getDecorView(), PUMP));
        pickSite(goods, "Online shop", "无站点");
        tapText(goods, PUMP);
        tapText(goods, chat.getString(R.string.quotation_detail_send));

        String link = "https://catalog.example/goods/detail?cId=" + AESUtils.Encrypt("1001", ConfigUtil.AES_KEY_GOODS).replace("\n", "")
                + "&id=" + AESUtils.Encrypt("42001", ConfigUtil.AES_KEY_GOODS).replace("\n", "");
        idleUntil(() -> sent("8613900000001", link) != null);
        assertNotNull("no goods link reached the chat", sent("8613900000001", link));
        waitForText(chat, sent("8613900000001", link).getAsJsonObject("message").getAsJsonObject("message").get("conversation").getAsString());
    }

    @Test
    public void aGoodsLinkSentIsRepliedToAsTheAccounts() throws Exception {
        tapText(openSessionPage(), "Alice Zhang");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Could you send the price list?");
        tapText(chat, chat.getString(R.string.wa_send_goods));
        Dialog goods = ShadowDialog.getLatestDialog();
        tapText(goods, PUMP);
        tapText(goods, chat.getString(R.string.quotation_detail_send));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); // the app shows its bubble 16 ms after sending
        String link = "https://catalog.example/goods/detail?cId=" + AESUtils.Encrypt("1001", ConfigUtil.AES_KEY_GOODS).replace("\n", "");
        idleUntil(() -> sent("8613900000001", link) != null);
        String shown = sent("8613900000001", link).getAsJsonObject("message").getAsJsonObject("message").get("conversation").getAsString();
        waitForText(chat, shown);

        // the link went out from this account (Demo Sales), not from Alice, whose message came first
        View[] reply = new View[1];
        idleUntil(() -> {
            SessionsTesting.layout(chat);
            findText(chat.getWindow().getDecorView(), shown).performLongClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            reply[0] = SessionsTesting.shownInAnyWindow("回复");
            if (reply[0] != null) {
                SessionsTesting.tap(reply[0]);
            }
            return reply[0] != null;
        });
        assertEquals("Demo Sales", ((TextView) chat.findViewById(R.id.tv_reply_name)).getText().toString());
    }

    @Test
    public void sendsAQuotationPdfOfTheContactsCustomer() throws Exception {
        tapText(openSessionPage(), "Bob Smith");
        SessionChatRoomActivity chat = open(SessionChatRoomActivity.class, nextStarted(SessionChatRoomActivity.class));
        waitForText(chat, "Thanks, received.");
        waitForTemplates(chat);
        // a second tap within 1 s of the one that opened the chat is ignored (Tool.isFastDoubleClick)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        tapText(chat, chat.getString(R.string.wa_send_quotation));
        Dialog quotation = ShadowDialog.getLatestDialog();
        waitForText(quotation, "Quotation"); // the name of the file made by the company's first template
        // the list is filtered by the customer field (1103399) to Bob's customer 30001: QT-40002 of Osaka Precision Tools stays out
        RecyclerView list = quotation.findViewById(R.id.recycle);
        idleUntil(() -> {
            SessionsTesting.layout(quotation);
            return titled(list, "QT-40001") != null;
        });
        assertEquals(java.util.List.of("QT-40001"), SessionsTesting.texts(list).stream().filter(t -> t.startsWith("QT-"))
                .map(t -> t.substring(0, 8)).collect(java.util.stream.Collectors.toList()));
        SessionsTesting.layout(quotation);
        Thread.sleep(1100); // a row ignores taps within 1 s of the last one
        assertTrue(titled(list, "QT-40001").performClick());
        tapText(quotation, chat.getString(R.string.quotation_detail_send));

        idleUntil(() -> sent("447700900123", "identField=40001") != null);
        JsonObject file = sent("447700900123", "identField=40001").getAsJsonObject("message").getAsJsonObject("message");
        assertEquals("Quotation.pdf", file.get("fileName").getAsString());
        waitForText(chat, "Quotation.pdf");
    }

    /** Taps the site picker (shown) until it lists the sites (it does once they are in) and picks site. */
    private static void pickSite(Dialog goods, String shown, String site) throws Exception {
        for (int i = 0; i < 100 && SessionsTesting.shownInAnyWindow(site) == null; i++) {
            tapText(goods, shown);
            Thread.sleep(100);
        }
        tapInAnyWindow(site);
    }

    /** The shown title (of a row of the list) that starts with code. */
    private static View titled(View view, String code) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(code)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the chat has the company's quotation templates, which it asks for as it opens and hands to the dialog as that opens. */
    private static void waitForTemplates(SessionChatRoomActivity chat) throws Exception {
        java.lang.reflect.Field templates = SessionChatRoomActivity.class.getDeclaredField("templateLists");
        templates.setAccessible(true);
        idleUntil(() -> {
            try {
                return !((java.util.List<?>) templates.get(chat)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The message kept of what was sent to the contact, with text in it. */
    private static JsonObject sent(String contact, String text) {
        return backend.store().first("waChatRecords", r -> contact.equals(r.get("contact").getAsString()) && r.toString().contains(text));
    }
}
