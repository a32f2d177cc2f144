package com.fm.mxemail.utils;

import android.widget.EditText;

import com.google.gson.JsonParser;

/**
 * String checks used all over the app.
 */
public class StringUtil {

    /** Null, empty, only whitespace, or the text "null" count as blank. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    public static boolean isBlankEdit(EditText et) {
        return et == null || isBlank(et.getText().toString());
    }

    /** True when the text is empty or holds only spaces (including the full-width space). */
    public static boolean isEmptySpace(String s) {
        return s == null || s.replace(" ", "").replace("\u3000", "").isEmpty();
    }

    /** True when the text parses as a JSON object or array. */
    public static boolean isJsonString(String s) {
        if (isBlank(s)) {
            return false;
        }
        try {
            return JsonParser.parseString(s).isJsonObject() || JsonParser.parseString(s).isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    /** The integer value of the text, or 0 when it is blank or not a number. */
    public static int safeInteger(String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Turns \\uXXXX escapes into their characters; other text stays as it is. */
    public static String decodeUnicode(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: keep the text as it is
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
