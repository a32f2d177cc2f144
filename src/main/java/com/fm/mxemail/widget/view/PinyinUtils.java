package com.fm.mxemail.widget.view;

import android.icu.text.Transliterator;

/**
 * Chinese to pinyin for index letters and search: each Han character becomes its toneless pinyin
 * in lower case, written without separators; every other character is kept as it is.
 * For example "张三abc" gives "zhangsanabc". Uses the platform ICU transliterator (Han-Latin).
 */
public class PinyinUtils {
    private static Transliterator transliterator;

    private static synchronized Transliterator getTransliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    public static String getPingYin(String inputString) {
        if (inputString == null || inputString.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        Transliterator trans = null;
        for (int i = 0; i < inputString.length(); ) {
            int cp = inputString.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (trans == null) {
                    trans = getTransliterator();
                }
                // Transliterated one character at a time, so no separators appear between syllables.
                out.append(trans.transliterate(ch).trim());
            } else {
                out.append(ch);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
