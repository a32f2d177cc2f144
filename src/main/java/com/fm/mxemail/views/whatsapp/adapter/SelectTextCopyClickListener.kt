/*
 * Handles the copy entry of the text selection menu by passing the holder's selection helper and
 * its recorded selected text to the adapter's copy.
 */
package com.fm.mxemail.views.whatsapp.adapter

import com.fm.mxemail.widget.selecttext.SelectTextHelper

/**
 * <pre>
 * desc: ClipBoard control
</pre> *
 */
class SelectTextCopyClickListener(var adapter: SessionChatMsgAdapter, var text: SessionChatMsgAdapter.ViewHolderText) : SelectTextHelper.Builder.onSeparateItemClickListener {
    override fun onClick() {
        adapter.copy(text.mSelectableTextHelper, text.selectedText)
    }
}
