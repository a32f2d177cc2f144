/*
 * Handles the copy entry of the pop menu by handing the holder's selection helper and its last
 * recorded selected text to the adapter's copy.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.widget.CustomPop

/**
 * <pre>
 * desc: Copy 复制
</pre> *
 */
class CustomPopCopyClickListener(var adapter: SessionChatMsgAdapter, var text: SessionChatMsgAdapter.ViewHolderText) : CustomPop.onSeparateItemClickListener {
    override fun onClick() {
        adapter.copy(text.mSelectableTextHelper, text.selectedText)
    }
}
