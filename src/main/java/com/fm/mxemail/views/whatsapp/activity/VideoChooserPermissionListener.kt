/*
 * Permission callback for video picking. When granted, it sets REQUEST_CODE_IMAGE_SANDBOX to 100
 * and opens the system content picker for openable items of any video type, so the activity gets
 * the result under REQUEST_CODE_VIDEO_CHOOSER. When denied, it shows toast_show12.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import com.fm.mxemail.R
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.utils.ToastUtil

internal class VideoChooserPermissionListener(private val activity: SessionChatRoomActivity) : PermissionsListener {
    override fun onGranted() {
        activity.REQUEST_CODE_IMAGE_SANDBOX = 100
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "video/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            activity.startActivityForResult(
                intent,
                activity.REQUEST_CODE_VIDEO_CHOOSER
            )
        } catch (ex: ActivityNotFoundException) {
            ToastUtil.showToast(activity.getString(R.string.toast_show4))
        }
    }

    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
        ToastUtil.show(activity.mContext, activity.getString(R.string.toast_show12));
    }
}
