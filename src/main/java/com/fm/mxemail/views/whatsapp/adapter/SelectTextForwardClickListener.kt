/*
 * Handles the forward entry of the text selection menu. It reports the message position to the
 * adapter's listener, if one is set, and then asks every open selection popup to close.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.fm.mxemail.widget.selecttext.SelectTextHelper

/**
 * <pre>
 * desc: Click 转发
</pre> *
 */
class SelectTextForwardClickListener(var adapter: SessionChatMsgAdapter, var position: Int) : SelectTextHelper.Builder.onSeparateItemClickListener {
    override fun onClick() {
        if (null != adapter.mListener) {
            adapter.mListener!!.onItemPopForwardClickListener(position)
        }
        // This is sent even when no listener is set, so the popups close in either case.
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
    }
}
