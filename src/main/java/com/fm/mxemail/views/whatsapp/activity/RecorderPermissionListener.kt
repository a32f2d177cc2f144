/*
 * Runs after the recording permission request and toggles the chat input between the recorder
 * button and the text input. The activity's changeRecorder flag holds the current mode, and denial
 * shows a toast instead.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ToastUtil

internal class RecorderPermissionListener(private val activity: SessionChatRoomActivity) : PermissionsListener {
    override fun onGranted() {
        // False means text mode is showing, so switch to the recorder: swap icons, hide the input
        // row and keyboard, and hide the tools list.
        if (!activity.changeRecorder!!) {
            activity.inflate.ivVoice!!.setImageResource(R.mipmap.icon_wa_keyboard)
            activity.inflate.ivFace!!.setImageResource(R.mipmap.icon_wa_face)

            activity.inflate.btRecorder!!.visibility = View.VISIBLE
            activity.inflate.llyInputNest!!.visibility = View.GONE
            KeyBoardUtils.hideInput(activity.mContext, activity.inflate.etInput)
            // An open input pane is closed as well, so it does not stay over the recorder button.
            if (activity.inflate.smoothLayout!!.isInputPaneOpen) {
                activity.inflate.smoothLayout!!.closeInputPane()
                activity.inflate.ivFace!!.setImageResource(R.mipmap.icon_wa_face)
            }

            activity.inflate.rvTools.visibility = View.GONE
        } else {
            activity.inflate.ivVoice!!.setImageResource(R.mipmap.icon_wa_voice)
            activity.inflate.btRecorder!!.visibility = View.GONE
            activity.inflate.llyInputNest!!.visibility = View.VISIBLE
        }
        // Flipped after either branch, so the next grant switches back.
        activity.changeRecorder = !activity.changeRecorder
    }

    override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
        ToastUtil.show(activity.mContext, activity.getString(R.string.toast_show13))
    }
}
