/*
 * Calls static helpers of TimeUtil, PatternUtil, AESUtils and SpUtil with fixed inputs and checks
 * their exact outputs. Each test stands alone; the Robolectric runner supplies the application
 * context that SpUtil needs to save and read maps.
 */
package com.fm.mxemail.utils;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on in utils: dates, pattern checks, encryption, saved maps.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void datesAreReadAndWrittenWithThePatterns() {
        // Parsing "2024-3" and writing it back with the year-month pattern pads the month to two
        // digits.
        assertEquals("2024-03", TimeUtil.getStringByFormat("2024-3", TimeUtil.dateFormatY_M));
        // Text that does not parse gives null, not an exception.
        assertNull(TimeUtil.getDateByFormat("not a date", TimeUtil.dateFormatYMD));
        // The time of day is dropped, and 2024 is a leap year, so 2024-02-28 plus one day is
        // 2024-02-29; unparsable text gives an empty string rather than null.
        assertEquals("2024-02-29", TimeUtil.getDateAfterDays("2024-02-28 10:30", 1));
        assertEquals("", TimeUtil.getDateAfterDays("tomorrow", 1));
        // weeks run Monday to Sunday
        assertArrayEquals(new String[]{"2024-03-11", "2024-03-17"}, TimeUtil.getWeekStartAndEnd("2024-03-17"));
        // A round trip: the milliseconds are read with the seconds pattern, and dateFormat writes
        // them back down to the minute, so 08:09:10 shows as 08:09.
        long millis = TimeUtil.getMillisecondByFormat("2024-03-05 08:09:10", TimeUtil.dateFormatYMDHMS);
        assertEquals("2024-03-05 08:09", TimeUtil.formatData(TimeUtil.dateFormat, millis));
    }

    @Test
    public void jsonBlanknessDependsOnTheKindAsked() {
        JsonObject json = new JsonObject();
        json.addProperty("name", "Acme");
        json.addProperty("blank", " ");
        json.add("list", new JsonArray());
        // The third argument is the kind asked for: "name" holds text, so it is not blank as kind
        // 1 but is blank as kind 2. An empty array is blank as kind 3, and a space-only or missing
        // value is blank in the two-argument form.
        assertFalse(PatternUtil.isJsonBlank(json, "name", 1));
        assertTrue(PatternUtil.isJsonBlank(json, "blank"));
        assertTrue(PatternUtil.isJsonBlank(json, "missing"));
        assertTrue(PatternUtil.isJsonBlank(json, "list", 3));
        assertTrue(PatternUtil.isJsonBlank(json, "name", 2));
        // A blank value gives the fallback.
        assertEquals("-", PatternUtil.filterJsonStr(json, "blank", "-"));
    }

    @Test
    public void sensitiveValuesAreMaskedOnlyWhenAsked() {
        // Mode 1 masks the address and mode 0 returns it unchanged; the phone keeps its first
        // three and last four digits.
        assertEquals("j******h@example.com", PatternUtil.hideSensitiveMail("john.smith@example.com", 1));
        assertEquals("john.smith@example.com", PatternUtil.hideSensitiveMail("john.smith@example.com", 0));
        assertEquals("138****5678", PatternUtil.hideSensitivePhone("13812345678", 1));
        // Only the part before the colon of the group address is kept.
        assertEquals("8613800000000", PatternUtil.getGroupContactName("8613800000000:12@s.whatsapp.net"));
    }

    @Test
    public void aesTextsDecryptOnlyWithTheirKey() {
        // Decrypting with any key other than the one used to encrypt gives null, not wrong text.
        String sealed = AESUtils.Encrypt("{\"bucket\":\"files\"}", "mxe4Kd8Qp2Lz7Vn1");
        assertEquals("{\"bucket\":\"files\"}", AESUtils.Decrypt(sealed, "mxe4Kd8Qp2Lz7Vn1"));
        assertNull(AESUtils.Decrypt(sealed, "mxg9Tb3Wc6Hs0Ye5"));
    }

    @Test
    public void savedMapsComeBack() {
        Map<String, Boolean> states = new HashMap<>();
        states.put("SC001", true);
        // A map saved under a key comes back with its Boolean values; a key never saved gives
        // null, not an empty map.
        SpUtil.putMap(ApplicationProvider.getApplicationContext(), "BillActionStateMap", states);
        Map<String, Boolean> back = SpUtil.getMap(ApplicationProvider.getApplicationContext(), "BillActionStateMap");
        assertEquals(Boolean.TRUE, back.get("SC001"));
        assertNull(SpUtil.getMap(ApplicationProvider.getApplicationContext(), "nothing saved"));
    }
}
