/*
 * Glide target that copies a loaded bitmap's pixel width and height onto the message bean, then
 * refreshes that message's row. The adapter position it refreshes is index + 1, one past the
 * bean's index.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fm.mxemail.model.bean.MsgBean

internal class ImageSizeTarget2(private val bean: MsgBean, private val activity: SessionChatRoomActivity, private val index: Int) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        bean.width = resource.width
        bean.height = resource.height
        activity.adapter!!.notifyItemChanged(index + 1)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
