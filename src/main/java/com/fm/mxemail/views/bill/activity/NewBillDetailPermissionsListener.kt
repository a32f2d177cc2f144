/*
 * Once permission is granted, resolves the Intent's data URI to a file path and passes it to
 * activity.uploadFilePresenter.uploadImage with index 0 and activity.oss. A null path uploads
 * nothing, and a denial shows a toast instead.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Intent
import android.util.Log
import com.fm.mxemail.R
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ToastUtil

class NewBillDetailPermissionsListener(
    private val data: Intent?,
    private val activity: NewBillDetailActivity
) : PermissionsListener {

    override fun onGranted() {
        // The Intent must be non-null here, because the !! throws a NullPointerException
        // otherwise.
        val cameImage = FileUtils.getRealPathFromUri(activity.mContext, data!!.data)
        Log.e("qsd", "cameImage==$cameImage")
        if (cameImage != null) {
            activity.uploadFilePresenter.uploadImage(0, activity.oss, cameImage)
        }
    }

    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
        ToastUtil.showToast(activity.getString(R.string.toast_show12))
    }
}
