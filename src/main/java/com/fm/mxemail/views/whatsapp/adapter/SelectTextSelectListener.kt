/*
 * Bridges selection events from SelectTextHelper to the text row holder and the adapter. It stores
 * the selection on the holder, sends plain clicks on the text to the holder, and opens a tapped
 * URL in another app. Reset, closing the custom menu and scrolling each close or remove the
 * selection popups.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.Intent
import android.net.Uri
import android.view.View

import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.fm.mxemail.widget.selecttext.SelectTextHelper

/**
 * <pre>
 * desc: SelectListener
</pre> *
 */
class SelectTextSelectListener(
    private var text: SessionChatMsgAdapter.ViewHolderText,
    private var msgBean: MsgBean,
    private var adapter: SessionChatMsgAdapter
) : SelectTextHelper.OnSelectListener {
    override fun onTextSelected(content: CharSequence?) {
        // A null selection is stored as the string "null", because Kotlin's toString on a null
        // value returns that string.
        text.selectedText = content.toString()
    }

    override fun onClick(v: View, originalContent: CharSequence) {
        // The bean's content is forced non-null here, so a message without content throws at this
        // point.
        text.clickTextView(msgBean.content!!)
    }

    override fun onLongClick(v: View) {
    }

    override fun onDismiss() {}
    override fun onClickUrl(url: String) {
        adapter.toast("点击了：  $url")
        // The URL is opened with ACTION_VIEW, which lets the system pick an app for it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        adapter.mContext.startActivity(intent)
    }

    override fun onSelectAllShowCustomPop() {
        // The custom menu is shown after a 100 ms delay.
        text.postShowCustomPop(100.toLong())
    }

    override fun onReset() {
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
    }

    override fun onDismissCustomPop() {
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
    }

    override fun onScrolling() {
        // Removes the selection view while the list scrolls.
        text.removeShowSelectView()
    }
}
