package com.fm.mxemail.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small UI helpers: tap debouncing, dp conversion, HTML block replacement and number text.
 */
public class Tool {
    private static long lastClickTime;
    private static long lastClickTimeTwo;

    /** True when called again within 500 ms of the previous accepted call (the tap is then ignored). */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** As isFastDoubleClick with a 1 s window and its own clock, for taps that open screens. */
    public static synchronized boolean isFastDoubleClicktwo() {
        long now = System.currentTimeMillis();
        if (now - lastClickTimeTwo < 1000) {
            return true;
        }
        lastClickTimeTwo = now;
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Replaces the inner HTML of the div with the given id (e.g. the signature block
     * &lt;div id="signDefaultTextContent"&gt;) and keeps the div itself, so it can be found again.
     * Nested divs inside it are replaced too. Without such a div the HTML comes back unchanged.
     */
    public static String replaceDivContent(String html, String id, String content) {
        if (html == null || id == null) {
            return html;
        }
        Matcher open = Pattern.compile("<div\\b[^>]*\\bid\\s*=\\s*[\"']" + Pattern.quote(id) + "[\"'][^>]*>",
                Pattern.CASE_INSENSITIVE).matcher(html);
        if (!open.find()) {
            return html;
        }
        int innerStart = open.end();
        Matcher tag = Pattern.compile("<(/?)div\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        int depth = 1;
        int from = innerStart;
        while (tag.find(from)) {
            depth += tag.group(1).isEmpty() ? 1 : -1;
            if (depth == 0) {
                return html.substring(0, innerStart) + (content == null ? "" : content) + html.substring(tag.start());
            }
            from = tag.end();
        }
        // No closing tag: everything after the opening tag is the block.
        return html.substring(0, innerStart) + (content == null ? "" : content) + "</div>";
    }

    /** Two decimals, rounded half up, no grouping: 1234.5 gives "1234.50". */
    public static String toFFDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
