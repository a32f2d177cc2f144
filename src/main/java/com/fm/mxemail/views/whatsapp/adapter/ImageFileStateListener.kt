/*
 * Writes the result of a Glide image load back onto the message bean as its file state, without
 * touching any view.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fm.mxemail.model.bean.MsgBean

/**
 * Records whether the image of the message could be loaded.
 */
class ImageFileStateListener(var msgBean: MsgBean) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // 1 marks a failed load and 0 a ready image; these are the only two values this listener
        // writes.
        msgBean.fileState = 1
        // Returning false lets Glide carry on with its own handling of the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        msgBean.fileState = 0
        return false
    }
}
