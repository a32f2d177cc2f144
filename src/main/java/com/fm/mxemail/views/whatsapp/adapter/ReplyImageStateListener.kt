/*
 * Writes the result of a Glide load of a replied image onto the message bean and toggles the
 * upload button it is given. The button shows on failure and hides on success, which keeps the
 * view in line with fileState.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fm.mxemail.model.bean.MsgBean

/**
 * Records the load state of the replied image and toggles its upload button.
 */
class ReplyImageStateListener(
     var msgBean: MsgBean,
     var ivUpload: ImageView
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // A failed load sets 1 and shows the upload button.
        msgBean.fileState = 1
        ivUpload.visibility = View.VISIBLE
        // Returning false lets Glide still handle the failure on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A ready image sets 0 and hides the upload button.
        msgBean.fileState = 0
        ivUpload.visibility = View.GONE
        // Returning false lets Glide still display the image.
        return false
    }
}
