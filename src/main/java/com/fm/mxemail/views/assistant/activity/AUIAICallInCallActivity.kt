package com.fm.mxemail.views.assistant.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.aliyun.auikits.aiagent.ARTCAICallEngine
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ActivityAuiaicallInCallBinding
import com.fm.mxemail.views.assistant.controller.ARTCAICallController
import com.fm.mxemail.views.assistant.controller.ARTCAICallDepositController
import com.fm.mxemail.views.assistant.controller.ARTCAICustomController
import com.fm.mxemail.views.assistant.service.VoiceFloatingService
import com.fm.mxemail.views.assistant.util.SettingStorage

/**
 * AI 通话: a voice call with the AI agent. The controller (the service's own agents, or the
 * app's with KEY_APP_SERVER_TYPE) asks the agent service for the call and reports its state; the
 * screen shows it and counts the time of a connected call. Minimising leaves the call running
 * behind the floating button of VoiceFloatingService, whose tap brings this screen back.
 */
class AUIAICallInCallActivity : AppCompatActivity() {

    private val inflate by lazy { ActivityAuiaicallInCallBinding.inflate(layoutInflater) }
    private lateinit var controller: ARTCAICallController
    private val timer = Handler(Looper.getMainLooper())
    private var connectedAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val seconds = (System.currentTimeMillis() - connectedAt) / 1000
            inflate.tvCallDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            timer.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        SettingStorage.getInstance().init(this)
        val userId = App.getConfig().aid ?: ""
        controller = if (SettingStorage.getInstance().getBoolean("KEY_APP_SERVER_TYPE", false)) {
            ARTCAICustomController(this, userId)
        } else {
            ARTCAICallDepositController(this, userId)
        }
        controller.init(ARTCAICallEngine.ARTCAICallConfig(), ARTCAICallEngine.ARTCAICallAgentType.VoiceAgent)
        controller.setCallStateListener { state, _, message -> showState(state, message) }

        inflate.ivMin.setOnClickListener { minimise() }
        inflate.actionLayerVoice.btnStopCall.setOnClickListener { hangUp() }
        controller.start()
    }

    private fun showState(state: ARTCAICallController.AICallState, message: String) {
        when (state) {
            ARTCAICallController.AICallState.Connecting -> inflate.tvCallTips.setText(R.string.ai_call_connecting)
            ARTCAICallController.AICallState.Connected -> {
                inflate.tvCallTips.setText(R.string.ai_call_connected)
                connectedAt = System.currentTimeMillis()
                timer.post(tick)
            }
            ARTCAICallController.AICallState.Error -> {
                timer.removeCallbacks(tick)
                inflate.speechAnimationView.visibility = View.INVISIBLE
                inflate.tvCallTips.text = getString(R.string.ai_call_failed, message)
            }
            ARTCAICallController.AICallState.Over -> timer.removeCallbacks(tick)
            else -> {
            }
        }
    }

    /** The call goes on behind the floating button (shown when drawing over apps is allowed). */
    private fun minimise() {
        startService(Intent(this, VoiceFloatingService::class.java))
        moveTaskToBack(true)
    }

    private fun hangUp() {
        controller.handup()
        finish()
    }

    override fun onDestroy() {
        timer.removeCallbacks(tick)
        controller.handup()
        if (VoiceFloatingService.isStart) {
            VoiceFloatingService.stopSelf()
        }
        super.onDestroy()
    }
}
