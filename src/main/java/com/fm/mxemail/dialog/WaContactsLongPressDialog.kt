/*
 * Builds a centered long-press menu for one contact or group entry, with pin, read-state, remove
 * and block actions. setParameter fills each label from the entry's current state and sets whether
 * the remove and block rows are shown. It also stores the entry and the caller's list position.
 * Each menu click reports that stored position to the listener. The dialog does not close itself
 * on these clicks, so that is left to the caller.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogWaContactsLongPressBinding
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil

class WaContactsLongPressDialog(
    context: Context
) : Dialog(context, R.style.CustomDialog) {

    /**
     * Lazy, so setParameter may run before show(). It inflates the views early, and onCreate then
     * attaches that same root with the labels already set.
     */
    private val inflate: DialogWaContactsLongPressBinding by lazy {
        DialogWaContactsLongPressBinding.inflate(layoutInflater)
    }
    private var mListener: ClickListenerInterface? = null
    private var data: WAContactsBean? = null
    private var position = 0
    private var mContext: Context = context

    fun setCreateListener(listener: ClickListenerInterface?) {
        this.mListener = listener
    }

    /**
     * The caller's index, stored as given and not checked against any list.
     */
    fun setParameter(data: WAContactsBean, position: Int, isShowRemove: Boolean, isShowBlock: Boolean) {
        this.data = data
        this.position = position
        // A group with a blank name falls back to a generic group-chat label. A contact's name
        // comes from PatternUtil.
        inflate.tvName.text = if (data.isGroup) {
            if (StringUtil.isBlank(data.groupName)) {
                context.getString(R.string.wa_group_chat_messages)
            } else {
                data.groupName
            }
        } else {
            PatternUtil.getContactName(data)
        }
        // isTop equal to 1 means the entry is already pinned, so the unpin label is offered. Any
        // other value offers pinning.
        inflate.tvTop.text = context.getString(
            if (data.isTop == 1) R.string.wa_unpin else R.string.wa_top_contact_person
        )
        // A positive unread count offers "mark as read", while zero or less offers "mark unread".
        inflate.tvUnread.text = context.getString(
            if (data.count > 0) R.string.wa_mark_as_read else R.string.wa_mark_unread
        )
        inflate.tvBlock.text = context.getString(
            if (data.archived) R.string.wa_close_block_msg else R.string.wa_block_msg
        )
        // 是否显示删除按钮
        if (isShowRemove) {
            inflate.tvRemoveContact.visibility = View.VISIBLE
        } else {
            inflate.tvRemoveContact.visibility = View.GONE
        }
        // 是否显示屏蔽按钮
        if (isShowBlock) {
            inflate.tvBlock.visibility = View.VISIBLE
        } else {
            inflate.tvBlock.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        val window = this.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp = window.attributes
        val d = context.resources.displayMetrics
        // The width is 65% of the screen width in pixels, for example 1080 px wide gives (1080 *
        // 0.65).toInt() = 702.
        lp.width = (d.widthPixels * 0.65).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    private fun setListener() {

        inflate.tvTop.setOnClickListener {
            // Until setParameter has stored an entry, clicks do nothing. After that the listener
            // only gets the position back and must look up the entry itself.
            if (data != null) {
                mListener?.clickTop(position)
            }
        }

        inflate.tvUnread.setOnClickListener {
            if (data != null) {
                mListener?.clickUnread(position)
            }
        }

        inflate.tvRemoveContact.setOnClickListener {
            if (data != null) {
                mListener?.clickRemoveContact(position)
            }
        }

        inflate.tvBlock.setOnClickListener {
            if (data != null) {
                mListener?.clickBlockMessage(position)
            }
        }
    }

    interface ClickListenerInterface {
        fun clickTop(position: Int)

        fun clickUnread(position: Int)

        fun clickRemoveContact(position: Int)

        fun clickBlockMessage(position: Int)
    }
}
