/*
 * Counts down to the end of the sending window, ticking every 1000 ms, and writes the time left
 * into the countdown text as HTML with the time in an orange span. When it finishes, it hides the
 * countdown, template and operating views and shows the close layout.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.os.CountDownTimer
import android.text.Html
import android.view.View

internal class SessionCountDownTimer(
    private val countTime: Long,
    private val activity: SessionChatRoomActivity
) : CountDownTimer(countTime, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Remaining time within the current day, shown as hours:minutes:seconds
        var time = millisUntilFinished
        // For example, 90061000 ms gives 1 day, leaving 3661000 ms, shown as 1:01:01; days are
        // dropped and hours are not zero-padded.
        val days = time / (24 * 60 * 60 * 1000)
        time -= days * (24 * 60 * 60 * 1000)
        val hours = time / (60 * 60 * 1000)
        time -= hours * (60 * 60 * 1000)
        val minutes = time / (60 * 1000)
        time -= minutes * (60 * 1000)
        val seconds = time / 1000
        val countDownHtml =
            "请在 <span style=\"color: #F27F0C\">" + hours.toString() + ":" + (if (minutes < 10) "0$minutes" else minutes) + ":" + (if (seconds < 10) "0$seconds" else seconds) + "</span> \u2f29时内发送消息，过时将\u2f46法发送消息"
        activity.inflate.tvCountdown!!.text = Html.fromHtml(countDownHtml)
    }

    override fun onFinish() {
        activity.inflate.rlClose!!.visibility = View.VISIBLE
        activity.inflate.tvCountdown!!.visibility = View.GONE
        activity.inflate.tvTemplate!!.visibility = View.GONE
        activity.inflate.llyOperating!!.visibility = View.GONE
    }
}
