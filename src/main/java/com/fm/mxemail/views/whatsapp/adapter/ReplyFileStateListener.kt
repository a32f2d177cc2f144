/*
 * Writes the result of a Glide load of a replied image back onto the message bean as its file
 * state. It touches no view, so whatever reads fileState later decides how to show the reply.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fm.mxemail.model.bean.MsgBean

/**
 * Records whether the replied image could be loaded.
 */
class ReplyFileStateListener(var msgBean: MsgBean) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // 1 means the replied image failed to load.
        msgBean.fileState = 1
        // Returning false keeps Glide's own failure handling in place.
        return false
    }

    override fun onResourceReady(resource: Drawable,
                                 model: Any,
                                 target: Target<Drawable>,
                                 dataSource: DataSource,
                                 isFirstResource: Boolean): Boolean {
        // 0 means the replied image is ready, which overwrites an earlier failure flag.
        msgBean.fileState = 0
        return false
    }
}
