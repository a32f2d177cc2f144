/*
 * Runs a floating voice button as an Android service. onCreate stores the instance in the
 * companion, sets isStart, builds the floating view and registers a local broadcast receiver that
 * shows or hides the view on ACTION_SHOW_FLOATING and ACTION_DISMISS_FLOATING. Each start command
 * shows the view and sets its click handler. That handler resets four storage flags to false,
 * opens the in-call activity in a new task and hides the view. onDestroy reverses these steps, and
 * the companion stopSelf lets other code stop the service without holding a reference to it.
 */
package com.fm.mxemail.views.assistant.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fm.mxemail.views.assistant.activity.AUIAICallInCallActivity
import com.fm.mxemail.views.assistant.util.SettingStorage
import com.fm.mxemail.views.assistant.widget.VoiceFloatingView

class VoiceFloatingService : Service() {
    companion object {

        /**
         * True from onCreate until onDestroy, so other code can check whether an instance is
         * running.
         */
        var isStart = false
        private var mServiceVoice: VoiceFloatingService? = null

        const val ACTION_SHOW_FLOATING = "action_show_floating"
        const val ACTION_DISMISS_FLOATING = "action_dismiss_floating"

        /**
         * Does nothing when no instance is stored, for example after onDestroy has cleared it.
         */
        fun stopSelf() {
            mServiceVoice?.stopSelf()
            mServiceVoice = null
        }
    }

    private var mVoiceFloatingView: VoiceFloatingView? = null

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        mServiceVoice = this
        isStart = true
        mVoiceFloatingView = VoiceFloatingView(this)

        val intentFilter = IntentFilter().apply {
            addAction(ACTION_SHOW_FLOATING)
            addAction(ACTION_DISMISS_FLOATING)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, intentFilter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mVoiceFloatingView?.show()
        mVoiceFloatingView?.setOnClickListener {
            // Storage is initialized with the service context before the writes below.
            SettingStorage.getInstance().init(this)
            SettingStorage.getInstance().setBoolean("KEY_AUDIO_DUMP_SWITCH", false)
            SettingStorage.getInstance().setBoolean("KEY_AUDIO_TIPS_SWITCH", false)
            SettingStorage.getInstance().setBoolean("KEY_APP_SERVER_TYPE", false)
            SettingStorage.getInstance().setBoolean("KEY_USE_RTC_PRE_ENV_SWITCH", false)
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context rather than an activity.
            startActivity(Intent(this, AUIAICallInCallActivity::class.java).apply { setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            mVoiceFloatingView?.dismiss()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        mVoiceFloatingView?.dismiss()
        mVoiceFloatingView = null
        isStart = false
        // The identity check stops an older instance's teardown from clearing a newer instance
        // that its own onCreate has already stored.
        if (mServiceVoice === this) mServiceVoice = null
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Property initializers run when the service is constructed, which is before onCreate, so this
     * receiver is non-null when onCreate registers it.
     */
    private val mLocalBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action matches neither branch and is ignored.
            if (ACTION_SHOW_FLOATING == intent?.action){
                mVoiceFloatingView?.show()
            } else if (ACTION_DISMISS_FLOATING == intent?.action) {
                mVoiceFloatingView?.dismiss()
            }
        }

    }
}
