/*
 * Builds static emoji tables once, when the class loads, and offers helpers that read them or mark
 * emoji tokens in text. The static block parses each hex string in smileList into a character
 * string stored at the same index in emojiList, then fills flagMap with two-letter keys.
 * getResList and getNationalFlags hand back these shared collections themselves, so every caller
 * sees the same public, mutable state. parseEmoJi is independent of the tables: it wraps a message
 * in a SpannableString and attaches a span over every bracketed token it finds. Java class
 * initialization runs the static block before any method here can be called, so the tables are
 * already filled on first use.
 */
package com.fm.mxemail.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoJiUtils {
    /**
     * Hex code-point strings with no "0x" or "U+" prefix, later parsed with radix 16. Entry i here
     * produces entry i of emojiList. Entries added after class load are never converted, because
     * the conversion loop runs only once, in the static block.
     */
    public static List<String> smileList = new ArrayList<>();
    /**
     * Filled from smileList in the same order by the static block. Each element is the String form
     * of one code point, one char long for values up to 0xFFFF and two chars (a surrogate pair)
     * above that. This list is what getResList returns for every type.
     */
    public static List<String> emojiList = new ArrayList<>();
    /**
     * Declared without an initializer and assigned inside the static block, so it stays null only
     * while the class is still initializing. Keys are two upper-case letters. Lookups are
     * case-sensitive, so a lower-case key gets null.
     */
    public static Map<String, String> flagMap;
    static {
        // Order matters: entries must be added before the conversion loop below, which reads the
        // list size once per pass and converts only what is already present.
        smileList.add("1F603");
        smileList.add("1F600");
        smileList.add("1F60A");
        smileList.add("1F914");
        smileList.add("1F609");
        smileList.add("1F60D");
        smileList.add("1F618");
        smileList.add("1F61A");
        smileList.add("1F61C");
        smileList.add("1F92A");
        smileList.add("1F633");
        smileList.add("1F601");
        smileList.add("1F614");
        smileList.add("1F61F");
        smileList.add("1F641");
        smileList.add("1F971");
        smileList.add("1F632");
        smileList.add("1F60E");
        smileList.add("1F623");
        smileList.add("1F622");
        smileList.add("1F602");
        smileList.add("1F62D");
        smileList.add("1F62A");
        smileList.add("1F630");
        smileList.add("1F605");
        smileList.add("1F613");
        smileList.add("1F62B");
        smileList.add("1F629");
        smileList.add("1F628");
        smileList.add("1F631");
        smileList.add("1F621");
        smileList.add("1F624");
        smileList.add("1F616");
        smileList.add("1F606");
        smileList.add("1F61C");
        smileList.add("1F92D");
        smileList.add("1F610");
        smileList.add("1F644");
        smileList.add("1F634");
        smileList.add("1F637");
        smileList.add("1F92E");
        smileList.add("1F9D0");
        smileList.add("1F97A");
        smileList.add("1F974");
        smileList.add("270C");
        smileList.add("1F44D");
        smileList.add("1F44E");
        smileList.add("1F44F");
        smileList.add("1F44A");
        smileList.add("1F91D");
        smileList.add("1F64F");
        smileList.add("1F4AA");
        smileList.add("1F48B");
        smileList.add("2764");
        smileList.add("1F4A5");
        smileList.add("1F4A3");
        smileList.add("1F339");
        smileList.add("1F940");
        smileList.add("2600");
        smileList.add("1F381");
        // Converts each hex string to a code point and then to UTF-16 chars. For example, "270C"
        // parses to 0x270C = 9996, which fits in one char, while "1F603" parses to 0x1F603 =
        // 128515, which exceeds 0xFFFF, so toChars returns two chars. A string that is not valid
        // hex makes parseInt throw NumberFormatException. That exception escapes the static block
        // and fails class initialization.
        for (int i = 0; i < smileList.size(); i++) {
            // Integer.parseInt with radix 16 accepts upper- or lower-case hex digits.
            // Character.toChars throws IllegalArgumentException for values beyond the valid
            // code-point range, so every entry must stay within it.
            char[] chars = Character.toChars(Integer.parseInt(smileList.get(i), 16));
            String emoji = new String(chars);
            emojiList.add(emoji);
        }
        // A HashMap keeps no insertion order, so iterating the map returned by getNationalFlags
        // visits the keys in no particular order, not alphabetically. A later put with an existing
        // key replaces the earlier value.
        flagMap = new HashMap<>();
        // Each value is written as four UTF-16 escapes forming two surrogate pairs, so its
        // length() is 4 while its code-point count is 2. Code that measures or truncates these
        // strings by char count must keep the pairs whole.
        flagMap.put("AC", "\uD83C\uDDE6\uD83C\uDDE8");
        flagMap.put("AD", "\uD83C\uDDE6\uD83C\uDDE9");
        flagMap.put("AE", "\uD83C\uDDE6\uD83C\uDDEA");
        flagMap.put("AF", "\uD83C\uDDE6\uD83C\uDDEB");
        flagMap.put("AG", "\uD83C\uDDE6\uD83C\uDDEC");
        flagMap.put("AI", "\uD83C\uDDE6\uD83C\uDDEE");
        flagMap.put("AL", "\uD83C\uDDE6\uD83C\uDDF1");
        flagMap.put("AM", "\uD83C\uDDE6\uD83C\uDDF2");
        flagMap.put("AO", "\uD83C\uDDE6\uD83C\uDDF4");
        flagMap.put("AQ", "\uD83C\uDDE6\uD83C\uDDF6");
        flagMap.put("AR", "\uD83C\uDDE6\uD83C\uDDF7");
        flagMap.put("AS", "\uD83C\uDDE6\uD83C\uDDF8");
        flagMap.put("AT", "\uD83C\uDDE6\uD83C\uDDF9");
        flagMap.put("AU", "\uD83C\uDDE6\uD83C\uDDFA");
        flagMap.put("AW", "\uD83C\uDDE6\uD83C\uDDFC");
        flagMap.put("AX", "\uD83C\uDDE6\uD83C\uDDFD");
        flagMap.put("AZ", "\uD83C\uDDE6\uD83C\uDDFF");
        flagMap.put("BA", "\uD83C\uDDE7\uD83C\uDDE6");
        flagMap.put("BB", "\uD83C\uDDE7\uD83C\uDDE7");
        flagMap.put("BD", "\uD83C\uDDE7\uD83C\uDDE9");
        flagMap.put("BE", "\uD83C\uDDE7\uD83C\uDDEA");
        flagMap.put("BF", "\uD83C\uDDE7\uD83C\uDDEB");
        flagMap.put("BG", "\uD83C\uDDE7\uD83C\uDDEC");
        flagMap.put("BH", "\uD83C\uDDE7\uD83C\uDDED");
        flagMap.put("BI", "\uD83C\uDDE7\uD83C\uDDEE");
        flagMap.put("BJ", "\uD83C\uDDE7\uD83C\uDDEF");
        flagMap.put("BL", "\uD83C\uDDE7\uD83C\uDDF1");
        flagMap.put("BM", "\uD83C\uDDE7\uD83C\uDDF2");
        flagMap.put("BN", "\uD83C\uDDE7\uD83C\uDDF3");
        flagMap.put("BO", "\uD83C\uDDE7\uD83C\uDDF4");
        flagMap.put("BQ", "\uD83C\uDDE7\uD83C\uDDF6");
        flagMap.put("BR", "\uD83C\uDDE7\uD83C\uDDF7");
        flagMap.put("BS", "\uD83C\uDDE7\uD83C\uDDF8");
        flagMap.put("BT", "\uD83C\uDDE7\uD83C\uDDF9");
        flagMap.put("BV", "\uD83C\uDDE7\uD83C\uDDFB");
        flagMap.put("BW", "\uD83C\uDDE7\uD83C\uDDFC");
        flagMap.put("BY", "\uD83C\uDDE7\uD83C\uDDFE");
        flagMap.put("BZ", "\uD83C\uDDE7\uD83C\uDDFF");
        flagMap.put("CA", "\uD83C\uDDE8\uD83C\uDDE6");
        flagMap.put("CC", "\uD83C\uDDE8\uD83C\uDDE8");
        flagMap.put("CD", "\uD83C\uDDE8\uD83C\uDDE9");
        flagMap.put("CF", "\uD83C\uDDE8\uD83C\uDDEB");
        flagMap.put("CG", "\uD83C\uDDE8\uD83C\uDDEC");
        flagMap.put("CH", "\uD83C\uDDE8\uD83C\uDDED");
        flagMap.put("CI", "\uD83C\uDDE8\uD83C\uDDEE");
        flagMap.put("CK", "\uD83C\uDDE8\uD83C\uDDF0");
        flagMap.put("CL", "\uD83C\uDDE8\uD83C\uDDF1");
        flagMap.put("CM", "\uD83C\uDDE8\uD83C\uDDF2");
        flagMap.put("CN", "\uD83C\uDDE8\uD83C\uDDF3");
        flagMap.put("CO", "\uD83C\uDDE8\uD83C\uDDF4");
        flagMap.put("CP", "\uD83C\uDDE8\uD83C\uDDF5");
        flagMap.put("CR", "\uD83C\uDDE8\uD83C\uDDF7");
        flagMap.put("CU", "\uD83C\uDDE8\uD83C\uDDFA");
        flagMap.put("CV", "\uD83C\uDDE8\uD83C\uDDFB");
        flagMap.put("CW", "\uD83C\uDDE8\uD83C\uDDFC");
        flagMap.put("CX", "\uD83C\uDDE8\uD83C\uDDFD");
        flagMap.put("CY", "\uD83C\uDDE8\uD83C\uDDFE");
        flagMap.put("CZ", "\uD83C\uDDE8\uD83C\uDDFF");
        flagMap.put("DE", "\uD83C\uDDE9\uD83C\uDDEA");
        flagMap.put("DG", "\uD83C\uDDE9\uD83C\uDDEC");
        flagMap.put("DJ", "\uD83C\uDDE9\uD83C\uDDEF");
        flagMap.put("DK", "\uD83C\uDDE9\uD83C\uDDF0");
        flagMap.put("DM", "\uD83C\uDDE9\uD83C\uDDF2");
        flagMap.put("DO", "\uD83C\uDDE9\uD83C\uDDF4");
        flagMap.put("DZ", "\uD83C\uDDE9\uD83C\uDDFF");
        flagMap.put("EA", "\uD83C\uDDEA\uD83C\uDDE6");
        flagMap.put("EC", "\uD83C\uDDEA\uD83C\uDDE8");
        flagMap.put("EE", "\uD83C\uDDEA\uD83C\uDDEA");
        flagMap.put("EG", "\uD83C\uDDEA\uD83C\uDDEC");
        flagMap.put("EH", "\uD83C\uDDEA\uD83C\uDDED");
        flagMap.put("ER", "\uD83C\uDDEA\uD83C\uDDF7");
        flagMap.put("ES", "\uD83C\uDDEA\uD83C\uDDF8");
        flagMap.put("ET", "\uD83C\uDDEA\uD83C\uDDF9");
        flagMap.put("EU", "\uD83C\uDDEA\uD83C\uDDFA");
        flagMap.put("FI", "\uD83C\uDDEB\uD83C\uDDEE");
        flagMap.put("FJ", "\uD83C\uDDEB\uD83C\uDDEF");
        flagMap.put("FK", "\uD83C\uDDEB\uD83C\uDDF0");
        flagMap.put("FM", "\uD83C\uDDEB\uD83C\uDDF2");
        flagMap.put("FO", "\uD83C\uDDEB\uD83C\uDDF4");
        flagMap.put("FR", "\uD83C\uDDEB\uD83C\uDDF7");
        flagMap.put("GA", "\uD83C\uDDEC\uD83C\uDDE6");
        flagMap.put("GB", "\uD83C\uDDEC\uD83C\uDDE7");
        flagMap.put("GD", "\uD83C\uDDEC\uD83C\uDDE9");
        flagMap.put("GE", "\uD83C\uDDEC\uD83C\uDDEA");
        flagMap.put("GF", "\uD83C\uDDEC\uD83C\uDDEB");
        flagMap.put("GG", "\uD83C\uDDEC\uD83C\uDDEC");
        flagMap.put("GH", "\uD83C\uDDEC\uD83C\uDDED");
        flagMap.put("GI", "\uD83C\uDDEC\uD83C\uDDEE");
        flagMap.put("GL", "\uD83C\uDDEC\uD83C\uDDF1");
        flagMap.put("GM", "\uD83C\uDDEC\uD83C\uDDF2");
        flagMap.put("GN", "\uD83C\uDDEC\uD83C\uDDF3");
        flagMap.put("GP", "\uD83C\uDDEC\uD83C\uDDF5");
        flagMap.put("GQ", "\uD83C\uDDEC\uD83C\uDDF6");
        flagMap.put("GR", "\uD83C\uDDEC\uD83C\uDDF7");
        flagMap.put("GS", "\uD83C\uDDEC\uD83C\uDDF8");
        flagMap.put("GT", "\uD83C\uDDEC\uD83C\uDDF9");
        flagMap.put("GU", "\uD83C\uDDEC\uD83C\uDDFA");
        flagMap.put("GW", "\uD83C\uDDEC\uD83C\uDDFC");
        flagMap.put("GY", "\uD83C\uDDEC\uD83C\uDDFE");
        flagMap.put("HK", "\uD83C\uDDED\uD83C\uDDF0");
        flagMap.put("HM", "\uD83C\uDDED\uD83C\uDDF2");
        flagMap.put("HN", "\uD83C\uDDED\uD83C\uDDF3");
        flagMap.put("HR", "\uD83C\uDDED\uD83C\uDDF7");
        flagMap.put("HT", "\uD83C\uDDED\uD83C\uDDF9");
        flagMap.put("HU", "\uD83C\uDDED\uD83C\uDDFA");
        flagMap.put("IC", "\uD83C\uDDEE\uD83C\uDDE8");
        flagMap.put("ID", "\uD83C\uDDEE\uD83C\uDDE9");
        flagMap.put("IE", "\uD83C\uDDEE\uD83C\uDDEA");
        flagMap.put("IL", "\uD83C\uDDEE\uD83C\uDDF1");
        flagMap.put("IM", "\uD83C\uDDEE\uD83C\uDDF2");
        flagMap.put("IN", "\uD83C\uDDEE\uD83C\uDDF3");
        flagMap.put("IO", "\uD83C\uDDEE\uD83C\uDDF4");
        flagMap.put("IQ", "\uD83C\uDDEE\uD83C\uDDF6");
        flagMap.put("IR", "\uD83C\uDDEE\uD83C\uDDF7");
        flagMap.put("IS", "\uD83C\uDDEE\uD83C\uDDF8");
        flagMap.put("IT", "\uD83C\uDDEE\uD83C\uDDF9");
        flagMap.put("JE", "\uD83C\uDDEF\uD83C\uDDEA");
        flagMap.put("JM", "\uD83C\uDDEF\uD83C\uDDF2");
        flagMap.put("JO", "\uD83C\uDDEF\uD83C\uDDF4");
        flagMap.put("JP", "\uD83C\uDDEF\uD83C\uDDF5");
        flagMap.put("KE", "\uD83C\uDDF0\uD83C\uDDEA");
        flagMap.put("KG", "\uD83C\uDDF0\uD83C\uDDEC");
        flagMap.put("KH", "\uD83C\uDDF0\uD83C\uDDED");
        flagMap.put("KI", "\uD83C\uDDF0\uD83C\uDDEE");
        flagMap.put("KM", "\uD83C\uDDF0\uD83C\uDDF2");
        flagMap.put("KN", "\uD83C\uDDF0\uD83C\uDDF3");
        flagMap.put("KP", "\uD83C\uDDF0\uD83C\uDDF5");
        flagMap.put("KR", "\uD83C\uDDF0\uD83C\uDDF7");
        flagMap.put("KW", "\uD83C\uDDF0\uD83C\uDDFC");
        flagMap.put("KY", "\uD83C\uDDF0\uD83C\uDDFE");
        flagMap.put("KZ", "\uD83C\uDDF0\uD83C\uDDFF");
        flagMap.put("LA", "\uD83C\uDDF1\uD83C\uDDE6");
        flagMap.put("LB", "\uD83C\uDDF1\uD83C\uDDE7");
        flagMap.put("LC", "\uD83C\uDDF1\uD83C\uDDE8");
        flagMap.put("LI", "\uD83C\uDDF1\uD83C\uDDEE");
        flagMap.put("LK", "\uD83C\uDDF1\uD83C\uDDF0");
        flagMap.put("LR", "\uD83C\uDDF1\uD83C\uDDF7");
        flagMap.put("LS", "\uD83C\uDDF1\uD83C\uDDF8");
        flagMap.put("LT", "\uD83C\uDDF1\uD83C\uDDF9");
        flagMap.put("LU", "\uD83C\uDDF1\uD83C\uDDFA");
        flagMap.put("LV", "\uD83C\uDDF1\uD83C\uDDFB");
        flagMap.put("LY", "\uD83C\uDDF1\uD83C\uDDFE");
        flagMap.put("MA", "\uD83C\uDDF2\uD83C\uDDE6");
        flagMap.put("MC", "\uD83C\uDDF2\uD83C\uDDE8");
        flagMap.put("MD", "\uD83C\uDDF2\uD83C\uDDE9");
        flagMap.put("ME", "\uD83C\uDDF2\uD83C\uDDEA");
        flagMap.put("MF", "\uD83C\uDDF2\uD83C\uDDEB");
        flagMap.put("MG", "\uD83C\uDDF2\uD83C\uDDEC");
        flagMap.put("MH", "\uD83C\uDDF2\uD83C\uDDED");
        flagMap.put("MK", "\uD83C\uDDF2\uD83C\uDDF0");
        flagMap.put("ML", "\uD83C\uDDF2\uD83C\uDDF1");
        flagMap.put("MM", "\uD83C\uDDF2\uD83C\uDDF2");
        flagMap.put("MN", "\uD83C\uDDF2\uD83C\uDDF3");
        flagMap.put("MO", "\uD83C\uDDF2\uD83C\uDDF4");
        flagMap.put("MP", "\uD83C\uDDF2\uD83C\uDDF5");
        flagMap.put("MQ", "\uD83C\uDDF2\uD83C\uDDF6");
        flagMap.put("MR", "\uD83C\uDDF2\uD83C\uDDF7");
        flagMap.put("MS", "\uD83C\uDDF2\uD83C\uDDF8");
        flagMap.put("MT", "\uD83C\uDDF2\uD83C\uDDF9");
        flagMap.put("MU", "\uD83C\uDDF2\uD83C\uDDFA");
        flagMap.put("MV", "\uD83C\uDDF2\uD83C\uDDFB");
        flagMap.put("MW", "\uD83C\uDDF2\uD83C\uDDFC");
        flagMap.put("MX", "\uD83C\uDDF2\uD83C\uDDFD");
        flagMap.put("MY", "\uD83C\uDDF2\uD83C\uDDFE");
        flagMap.put("MZ", "\uD83C\uDDF2\uD83C\uDDFF");
        flagMap.put("NA", "\uD83C\uDDF3\uD83C\uDDE6");
        flagMap.put("NC", "\uD83C\uDDF3\uD83C\uDDE8");
        flagMap.put("NE", "\uD83C\uDDF3\uD83C\uDDEA");
        flagMap.put("NF", "\uD83C\uDDF3\uD83C\uDDEB");
        flagMap.put("NG", "\uD83C\uDDF3\uD83C\uDDEC");
        flagMap.put("NI", "\uD83C\uDDF3\uD83C\uDDEE");
        flagMap.put("NL", "\uD83C\uDDF3\uD83C\uDDF1");
        flagMap.put("NO", "\uD83C\uDDF3\uD83C\uDDF4");
        flagMap.put("NP", "\uD83C\uDDF3\uD83C\uDDF5");
        flagMap.put("NR", "\uD83C\uDDF3\uD83C\uDDF7");
        flagMap.put("NU", "\uD83C\uDDF3\uD83C\uDDFA");
        flagMap.put("NZ", "\uD83C\uDDF3\uD83C\uDDFF");
        flagMap.put("OM", "\uD83C\uDDF4\uD83C\uDDF2");
        flagMap.put("PA", "\uD83C\uDDF5\uD83C\uDDE6");
        flagMap.put("PE", "\uD83C\uDDF5\uD83C\uDDEA");
        flagMap.put("PF", "\uD83C\uDDF5\uD83C\uDDEB");
        flagMap.put("PG", "\uD83C\uDDF5\uD83C\uDDEC");
        flagMap.put("PH", "\uD83C\uDDF5\uD83C\uDDED");
        flagMap.put("PK", "\uD83C\uDDF5\uD83C\uDDF0");
        flagMap.put("PL", "\uD83C\uDDF5\uD83C\uDDF1");
        flagMap.put("PM", "\uD83C\uDDF5\uD83C\uDDF2");
        flagMap.put("PN", "\uD83C\uDDF5\uD83C\uDDF3");
        flagMap.put("PR", "\uD83C\uDDF5\uD83C\uDDF7");
        flagMap.put("PS", "\uD83C\uDDF5\uD83C\uDDF8");
        flagMap.put("PT", "\uD83C\uDDF5\uD83C\uDDF9");
        flagMap.put("PW", "\uD83C\uDDF5\uD83C\uDDFC");
        flagMap.put("PY", "\uD83C\uDDF5\uD83C\uDDFE");
        flagMap.put("QA", "\uD83C\uDDF6\uD83C\uDDE6");
        flagMap.put("RE", "\uD83C\uDDF7\uD83C\uDDEA");
        flagMap.put("RO", "\uD83C\uDDF7\uD83C\uDDF4");
        flagMap.put("RS", "\uD83C\uDDF7\uD83C\uDDF8");
        flagMap.put("RU", "\uD83C\uDDF7\uD83C\uDDFA");
        flagMap.put("RW", "\uD83C\uDDF7\uD83C\uDDFC");
        flagMap.put("SA", "\uD83C\uDDF8\uD83C\uDDE6");
        flagMap.put("SB", "\uD83C\uDDF8\uD83C\uDDE7");
        flagMap.put("SC", "\uD83C\uDDF8\uD83C\uDDE8");
        flagMap.put("SD", "\uD83C\uDDF8\uD83C\uDDE9");
        flagMap.put("SE", "\uD83C\uDDF8\uD83C\uDDEA");
        flagMap.put("SG", "\uD83C\uDDF8\uD83C\uDDEC");
        flagMap.put("SH", "\uD83C\uDDF8\uD83C\uDDED");
        flagMap.put("SI", "\uD83C\uDDF8\uD83C\uDDEE");
        flagMap.put("SJ", "\uD83C\uDDF8\uD83C\uDDEF");
        flagMap.put("SK", "\uD83C\uDDF8\uD83C\uDDF0");
        flagMap.put("SL", "\uD83C\uDDF8\uD83C\uDDF1");
        flagMap.put("SM", "\uD83C\uDDF8\uD83C\uDDF2");
        flagMap.put("SN", "\uD83C\uDDF8\uD83C\uDDF3");
        flagMap.put("SO", "\uD83C\uDDF8\uD83C\uDDF4");
        flagMap.put("SR", "\uD83C\uDDF8\uD83C\uDDF7");
        flagMap.put("SS", "\uD83C\uDDF8\uD83C\uDDF8");
        flagMap.put("ST", "\uD83C\uDDF8\uD83C\uDDF9");
        flagMap.put("SV", "\uD83C\uDDF8\uD83C\uDDFB");
        flagMap.put("SX", "\uD83C\uDDF8\uD83C\uDDFD");
        flagMap.put("SY", "\uD83C\uDDF8\uD83C\uDDFE");
        flagMap.put("SZ", "\uD83C\uDDF8\uD83C\uDDFF");
        flagMap.put("TA", "\uD83C\uDDF9\uD83C\uDDE6");
        flagMap.put("TC", "\uD83C\uDDF9\uD83C\uDDE8");
        flagMap.put("TD", "\uD83C\uDDF9\uD83C\uDDE9");
        flagMap.put("TF", "\uD83C\uDDF9\uD83C\uDDEB");
        flagMap.put("TG", "\uD83C\uDDF9\uD83C\uDDEC");
        flagMap.put("TH", "\uD83C\uDDF9\uD83C\uDDED");
        flagMap.put("TJ", "\uD83C\uDDF9\uD83C\uDDEF");
        flagMap.put("TK", "\uD83C\uDDF9\uD83C\uDDF0");
        flagMap.put("TL", "\uD83C\uDDF9\uD83C\uDDF1");
        flagMap.put("TM", "\uD83C\uDDF9\uD83C\uDDF2");
        flagMap.put("TN", "\uD83C\uDDF9\uD83C\uDDF3");
        flagMap.put("TO", "\uD83C\uDDF9\uD83C\uDDF4");
        flagMap.put("TR", "\uD83C\uDDF9\uD83C\uDDF7");
        flagMap.put("TT", "\uD83C\uDDF9\uD83C\uDDF9");
        flagMap.put("TV", "\uD83C\uDDF9\uD83C\uDDFB");
        flagMap.put("TW", "\uD83C\uDDE8\uD83C\uDDF3");
        flagMap.put("TZ", "\uD83C\uDDF9\uD83C\uDDFF");
        flagMap.put("UA", "\uD83C\uDDFA\uD83C\uDDE6");
        flagMap.put("UG", "\uD83C\uDDFA\uD83C\uDDEC");
        flagMap.put("UM", "\uD83C\uDDFA\uD83C\uDDF2");
        flagMap.put("UN", "\uD83C\uDDFA\uD83C\uDDF3");
        flagMap.put("US", "\uD83C\uDDFA\uD83C\uDDF8");
        flagMap.put("UY", "\uD83C\uDDFA\uD83C\uDDFE");
        flagMap.put("UK", "\uD83C\uDDEC\uD83C\uDDE7");
        flagMap.put("UZ", "\uD83C\uDDFA\uD83C\uDDFF");
        flagMap.put("VA", "\uD83C\uDDFB\uD83C\uDDE6");
        flagMap.put("VC", "\uD83C\uDDFB\uD83C\uDDE8");
        flagMap.put("VE", "\uD83C\uDDFB\uD83C\uDDEA");
        flagMap.put("VG", "\uD83C\uDDFB\uD83C\uDDEC");
        flagMap.put("VI", "\uD83C\uDDFB\uD83C\uDDEE");
        flagMap.put("VN", "\uD83C\uDDFB\uD83C\uDDF3");
        flagMap.put("VU", "\uD83C\uDDFB\uD83C\uDDFA");
        flagMap.put("WF", "\uD83C\uDDFC\uD83C\uDDEB");
        flagMap.put("WS", "\uD83C\uDDFC\uD83C\uDDF8");
        flagMap.put("XK", "\uD83C\uDDFD\uD83C\uDDF0");
        flagMap.put("YE", "\uD83C\uDDFE\uD83C\uDDEA");
        flagMap.put("YT", "\uD83C\uDDFE\uD83C\uDDF9");
        flagMap.put("ZA", "\uD83C\uDDFF\uD83C\uDDE6");
        flagMap.put("ZM", "\uD83C\uDDFF\uD83C\uDDF2");
        flagMap.put("ZW", "\uD83C\uDDFF\uD83C\uDDFC");
    }
    /**
     * Returns the emoji list for a category. The switch has only a default branch, so every int
     * value of type, including 0 or a negative number, yields emojiList. The result is the static
     * list itself, not a copy, so adding, removing or reordering through it changes what all later
     * callers get.
     */
    public static List<String> getResList(int type){
        List<String> resList;
        switch (type){
            default:
                resList = EmoJiUtils.emojiList;
                break;
        }
        return resList;
    }
    /**
     * Returns the static flagMap itself. get() with a key that is not present, or with lower-case
     * letters, returns null, so callers must handle that case. A put or remove on the returned map
     * changes it for every other caller too.
     */
    public static Map<String, String> getNationalFlags() {
        return flagMap;
    }
    /**
     * Scans msg with a regular expression and attaches one span per match to a SpannableString
     * built from the same text. Text and length stay unchanged; only spans are added. Because the
     * wrapper holds the same characters, offsets reported by the Matcher index directly into the
     * SpannableString.
     */
    public static SpannableString parseEmoJi(int faceType, Context context, String msg) {
        // The SpannableString copies the characters of msg. Spans set below attach to this
        // wrapper, not to msg, which as a Java String cannot change.
        SpannableString spannableString = new SpannableString(msg);
        // Matches an opening bracket, then one or more ASCII letters, digits or CJK ideographs in
        // the range U+4E00 to U+9FA5, then a closing bracket. "[smile]" and "[a1]" match. "[]"
        // does not, since the + needs at least one character. "[a b]" does not either, because
        // spaces and punctuation are outside the class.
        String regexEmoji = "\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]";
        // The pattern is compiled again on every call. A call on a long message therefore pays the
        // compile cost plus one linear scan.
        Pattern patternEmoji = Pattern.compile(regexEmoji);
        Matcher matcher = patternEmoji.matcher(msg);
        // Each find() resumes where the previous match ended, so matches never overlap. "[a][b]"
        // yields two matches, at 0–3 and 3–6. For "[[a]]" the first bracket cannot start a match,
        // because the next char is '[', so the only match is "[a]" at 1–4.
        while (matcher.find()) {
            String key = matcher.group();
            // start is the index of '[' and end is one past ']'. For "hi [smile]!" the match gives
            // start 3 and end 10, covering seven chars.
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted exactly at start or at end is not
            // covered by the span. Only characters inserted strictly inside the range stretch it.
            // Each match gets its own setSpan call, so a message with n tokens receives n spans.
            spannableString.setSpan(0, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // When nothing matches, the result holds the same text as msg with no spans attached.
        return spannableString;
    }
}
