/*
 * When voice playback completes, resets the activity's animated view to a still frame, chosen by
 * whether the message was received or sent.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.media.MediaPlayer
import com.fm.mxemail.R

internal class RecorderCompletionListener(private val activity: SessionChatRoomActivity, private val isReceive: Boolean) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.mAnimView!!.setBackgroundResource(if (isReceive) R.drawable.v_anim6 else R.drawable.v_anim3)
    }
}
