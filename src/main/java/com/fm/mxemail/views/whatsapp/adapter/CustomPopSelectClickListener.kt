/*
 * Handles the select entry of the pop menu by only showing the select text as a toast through the
 * adapter.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.R
import com.fm.mxemail.widget.CustomPop

/**
 * <pre>
 * desc: Click 选择
 */
class CustomPopSelectClickListener(var adapter: SessionChatMsgAdapter) : CustomPop.onSeparateItemClickListener {
    override fun onClick() {
        adapter.toast(R.string.select)
    }
}
