package com.fm.mxemail.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Turns the 《…》 titles in the agreement notices ("已阅读并同意《服务协议》与《隐私政策》") into
 * links that open the service agreement and the privacy policy.
 */
public class TextViewUtil {
    private static final String SERVICE_AGREEMENT_URL = "https://vendor.example/pc/userLicenseAgreement";
    private static final String PRIVACY_POLICY_URL = "https://vendor.example/app/privacyPolicy.html";
    /** The in-app browser; it reads the extras url, title and isShare. */
    private static final String WEB_ACTIVITY = "com.fm.mxemail.views.main.activity.WebActivity";
    private static final int LINK_COLOR = Color.parseColor("#1977FA");

    /**
     * Links the first 《…》 to the service agreement and the second to the privacy policy.
     * highlightColorRes is the colour a link flashes when tapped.
     */
    public static void setPartialColors(Context context, TextView textView, String text, int highlightColorRes) {
        link(context, textView, text, highlightColorRes, 2);
    }

    /**
     * Same as setPartialColors for longer notices that name the documents more than once: every
     * 《…》 is linked, to the privacy policy when its title speaks of privacy, otherwise to the
     * service agreement.
     */
    public static void setPartialColors3(Context context, TextView textView, String text, int highlightColorRes) {
        link(context, textView, text, highlightColorRes, Integer.MAX_VALUE);
    }

    private static void link(Context context, TextView textView, String text, int highlightColorRes, int maxLinks) {
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        int count = 0;
        while (count < maxLinks) {
            int start = text.indexOf('《', from);
            int end = start < 0 ? -1 : text.indexOf('》', start);
            if (start < 0 || end < 0) {
                break;
            }
            String title = text.substring(start + 1, end);
            boolean privacy = maxLinks == 2 ? count == 1 : isPrivacy(title);
            spannable.setSpan(new LinkSpan(privacy ? PRIVACY_POLICY_URL : SERVICE_AGREEMENT_URL),
                    start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end + 1;
            count++;
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(context, highlightColorRes));
    }

    private static boolean isPrivacy(String title) {
        return title.contains("隐私") || title.toLowerCase().contains("privacy");
    }

    private static class LinkSpan extends ClickableSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Context context = widget.getContext();
            Intent intent = new Intent();
            intent.setClassName(context, WEB_ACTIVITY);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", "  ");
            bundle.putBoolean("isShare", false);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
