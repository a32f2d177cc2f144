/*
 * Permission callback for image picking: when granted, it calls the activity's getSystemImage, and
 * when denied, it shows the toast_show12 message.
 */
package com.fm.mxemail.views.whatsapp.activity

import com.fm.mxemail.R
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.utils.ToastUtil

internal class SystemImagePermissionListener(private val activity: SessionChatRoomActivity) : PermissionsListener {
    override fun onGranted() {
        activity.getSystemImage()
    }

    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
        ToastUtil.show(activity.mContext, activity.getString(R.string.toast_show12));
    }
}
