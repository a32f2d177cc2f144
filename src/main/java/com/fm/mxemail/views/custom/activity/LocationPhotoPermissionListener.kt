/*
 * Handles the location permission result for WriteFollowUpActivity. When permission is granted and
 * location services are on, it reads the current location, stores the latitude and longitude on
 * the activity as strings, and passes the location to handleLocation. When location services are
 * off, it shows a cancelable tip dialog instead. When permission is denied, it shows a toast
 * asking the user to allow location.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.R
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.dialog.LocationTipDialog
import com.fm.mxemail.utils.LocationUtils
import com.fm.mxemail.utils.ToastUtil

class LocationPhotoPermissionListener(private val activity: WriteFollowUpActivity) : PermissionsListener {
    override fun onGranted() {
        if (LocationUtils.isOPen(activity.mContext)) {
            val location = LocationUtils.getInstance(activity.mContext).showLocation()
            // A null location leaves the stored coordinates unchanged and skips handleLocation.
            if (location != null) {
                activity.pointLat = (location.latitude).toString()
                activity.pointLon = (location.longitude).toString()
                activity.handleLocation(location)
            }
        } else {
            val dialog = LocationTipDialog(activity.mContext)
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {

        ToastUtil.show(
            activity.mContext,
            activity.getString(R.string.open_location_permission)
        )
    }

}
