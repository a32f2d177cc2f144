/*
 * Turns a clicked link into a group mention callback. The span keeps the link's URL, and when the
 * URL starts with "action" it passes the rest of the URL to the adapter's listener. The link is
 * drawn without an underline.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import com.fm.mxemail.utils.StringUtil

/**
 * Handles clicks on links whose URL starts with "action" (group @ mentions).
 */
class AitClickableSpan(var urlSpan: URLSpan, var adapter: SessionChatMsgAdapter) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false //去除超链接的下划线
    }

    override fun onClick(widget: View) {
        val url = urlSpan.url
        if (url.startsWith("action")) {
            // Index 6 is the length of "action", so "action42" gives "42".
            val action = url.substring(6, url.length)
            if (!StringUtil.isBlank(action)) {
                if (null != adapter.mListener) {
                    adapter.mListener!!.onItemGroupAitClickListener(action)
                }
            }
        }
    }
}
