/*
 * Writes the result of a Glide image load onto the message bean and updates the upload controls of
 * the bound image row. On failure the upload button shows, and on success it hides. The progress
 * bar is hidden in both cases.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fm.mxemail.model.bean.MsgBean

/**
 * Records the load state of the image and shows the upload button on failure.
 */
class ImageUploadStateListener(var msgBean: MsgBean, var holder: RecyclerView.ViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // The holder is cast to ViewHolderImg on each use, so passing any other holder type throws
        // a ClassCastException at this point.
        msgBean.fileState = 1
        (holder as SessionChatMsgAdapter.ViewHolderImg).inflate.ivUpload.visibility = View.VISIBLE
        (holder as SessionChatMsgAdapter.ViewHolderImg).inflate.progressUpload.visibility = View.GONE
        // Returning false leaves the normal failure handling to Glide.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // On success both the upload button and the progress bar are hidden, because the image no
        // longer needs uploading.
        msgBean.fileState = 0
        (holder as SessionChatMsgAdapter.ViewHolderImg).inflate.ivUpload.visibility = View.GONE
        (holder as SessionChatMsgAdapter.ViewHolderImg).inflate.progressUpload.visibility = View.GONE
        // Returning false lets Glide still set the loaded image on the target.
        return false
    }
}
