/*
 * Handles the collect entry of the pop menu by only showing the collect text as a toast through
 * the adapter.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.R
import com.fm.mxemail.widget.CustomPop

/**
 * <pre>
 * desc: Click 收藏
 */
class CustomPopCollectClickListener(var adapter: SessionChatMsgAdapter) : CustomPop.onSeparateItemClickListener {
    override fun onClick() {
        adapter.toast(R.string.collect)
    }
}
