/*
 * Handles the revoke entry of the text selection menu by reporting the message position to the
 * adapter's listener when one is set. It sends no dismiss event.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.widget.selecttext.SelectTextHelper

/**
 * <pre>
 * desc: Click 撤回
</pre> *
 */
class SelectTextRevokeClickListener(var adapter: SessionChatMsgAdapter, var position: Int) : SelectTextHelper.Builder.onSeparateItemClickListener {
    override fun onClick() {
        if (null != adapter.mListener) {
            adapter.mListener!!.onItemPopRevokeClickListener(position)
        }
    }
}
