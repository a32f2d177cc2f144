package com.fm.mxemail.utils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Format checks for input fields. The "2" variants take the field's own regex from the form
 * configuration and fall back to the built-in rule when it is blank.
 */
public class FormatUtil {
    private static final String EMAIL = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$";
    private static final String WEBSITE = "^((https?|ftp)://)?([A-Za-z0-9\\-]+\\.)+[A-Za-z]{2,}(:\\d{1,5})?([/?#][^\\s]*)?$";
    private static final String NUMERIC = "^[0-9]+$";

    public static boolean isEmail(String s) {
        return s != null && Pattern.matches(EMAIL, s.trim());
    }

    public static boolean isEmail2(String s, String regex) {
        return matches(s, regex, EMAIL);
    }

    public static boolean isWebSite2(String s, String regex) {
        return matches(s, regex, WEBSITE);
    }

    /** True when the text is made of digits only. */
    public static boolean isNumeric(String s) {
        return s != null && Pattern.matches(NUMERIC, s.trim());
    }

    /** A configured regex that does not compile is ignored in favour of the built-in one. */
    private static boolean matches(String s, String regex, String fallback) {
        if (s == null) {
            return false;
        }
        String value = s.trim();
        if (!StringUtil.isBlank(regex)) {
            try {
                return Pattern.compile(regex).matcher(value).matches();
            } catch (PatternSyntaxException e) {
                LG.e("FormatUtil: bad regex " + regex);
            }
        }
        return Pattern.matches(fallback, value);
    }
}
