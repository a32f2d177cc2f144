/*
 * Handles the result of a permission request before an image is uploaded from the gallery. When
 * permission is granted, it turns the intent's data Uri into a file path and starts an image
 * upload through the activity's presenter. When permission is denied, it shows a toast.
 */
package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.util.Log
import com.fm.mxemail.R
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ToastUtil

class GalleryPermissionListener(
    private val intent: Intent?,
    private val activity: WriteFollowUpActivity
) : PermissionsListener {
    override fun onGranted() {
        // The result intent must be non-null, because the !! operator throws on null.
        val data = intent!!.data
        val cameImage = FileUtils.getRealPathFromUri(activity.mContext, data)
        Log.e("qsd", "cameImage==$cameImage")
        // If no path comes back, no upload starts and no message is shown.
        if (cameImage != null) {

            activity.uploadFilePresenter.uploadImage(0, activity.oss, cameImage)

        }
    }

    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
        ToastUtil.showToast(activity.getString(R.string.toast_show12))
    }

}
