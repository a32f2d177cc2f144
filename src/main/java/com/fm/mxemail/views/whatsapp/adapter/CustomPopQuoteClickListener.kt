/*
 * Handles the quote entry of the pop menu by only showing the quote text as a toast through the
 * adapter.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.R
import com.fm.mxemail.widget.CustomPop

/**
 * <pre>
 * desc: Click 引用
 */
class CustomPopQuoteClickListener(var adapter: SessionChatMsgAdapter) : CustomPop.onSeparateItemClickListener {
    override fun onClick() {
        adapter.toast(R.string.quote)
    }
}
