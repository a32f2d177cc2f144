/*
 * Shows a dialog that records speech while a button is held down, streams it to the speech
 * recognizer and shows the recognized text in an editable field. A long press calls startTime,
 * which starts recognition and has the raw audio written to record.pcm. Lifting the finger, or
 * reaching 60 seconds as checked by the once-a-second runnable, calls endTime, which stops
 * recognition and converts the PCM to record.wav for playback. Recognition results arrive in
 * onEvent and build up in finishString. Save passes the field's text to the listener, and dismiss
 * cancels recognition and releases the player.
 */
package com.fm.mxemail.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.fm.mxemail.R
import com.fm.mxemail.base.AboveInputMethodDialog
import com.fm.mxemail.databinding.DialogScheduleRecordingBinding
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Utils
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar

// 日程语音录入弹窗
class ScheduleRecordingDialog(
    context: Context, val listener: OnSoundFinishListener
) : AboveInputMethodDialog(context), EventListener {
    private lateinit var inflate: DialogScheduleRecordingBinding
    private var mContext = context
    /**
     * Stops a second long press from restarting a recording that is running, and lets touch-up and
     * the timer stop only an active recording.
     */
    var isRecord = false
    /**
     * Stays 0 until the first recording starts, so save can refuse to run before anything was
     * recorded.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Holds the confirmed final results of all sentences so far; partial results are only shown
     * after it, never stored.
     */
    private var finishString = ""
    private val runnable = Runnable { isTimeOut() }

    //时间处理Handler
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the current playback so a new tap or dismiss can release it.
     */
    private var mPlayer: MediaPlayer? = null

    private var asr: EventManager? = null
    override fun getContextView(): View {
        inflate = DialogScheduleRecordingBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun getEditText(): EditText {
        return inflate.edit
    }

    override fun update() {
        Glide.with(mContext).asGif().load(R.mipmap.schedule_voice_recording)
            .into(inflate.voiceRecording)
        // Returning true consumes the long click.
        inflate.voiceBtn.setOnLongClickListener {
            if (!isRecord) {
                inflate.voiceRecording.visibility = View.VISIBLE
                inflate.voiceTitle.visibility = View.GONE
                isRecord = true
                // Clears the previous text so a new recording replaces it instead of appending.
                finishString =""
                inflate.edit.setText("")
                startTime(mContext)
                inflate.soundLayout.visibility = View.GONE
                // Schedules the first timeout check; isTimeOut keeps rescheduling while recording.
                mHandler.postDelayed(runnable, 1000)
            }
            true
        }
        inflate.voiceBtn.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (isRecord) {
                    endTime(mContext)
                }
            }
            false
        }
        inflate.soundLayout.setOnClickListener {
            Glide.with(mContext).asGif().load(R.mipmap.schedule_voice_playing)
                .into(inflate.soundImage)
            // Releases any earlier player before starting a new one, so playbacks do not overlap.
            mPlayer?.release()
            val mediaPlayer = MediaPlayer()
            mPlayer = mediaPlayer
            try {
                // Plays the WAV made by endTime; a failure to load it goes to the catch block,
                // which frees the player.
                mediaPlayer.setDataSource(FileUtils.getCacheDirectory(mContext, false).toString() + "/record.wav")
                mediaPlayer.prepare()
                mediaPlayer.start()
                mediaPlayer.setOnCompletionListener {
                    LG.i("sound end")
                    mediaPlayer.release()
                    // The identity check keeps an older player's completion from clearing the
                    // reference to a newer player.
                    if (mPlayer === mediaPlayer) mPlayer = null
                    val drawable = inflate.soundImage.drawable
                    if (drawable is GifDrawable) {
                        val gifDrawable = inflate.soundImage.drawable
                        (gifDrawable as GifDrawable).stop()
                    }
                    Glide.with(mContext).load(R.mipmap.schedule_voice_normal)
                        .into(inflate.soundImage)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                mediaPlayer.release()
                mPlayer = null
            }
        }
        // The recognizer is created here, and startTime uses asr!!, so update must run before any
        // recording starts.
        asr = EventManagerFactory.create(mContext, "asr")
        asr?.registerListener(this)
        inflate.save.setOnClickListener {
            // If no recording was ever started, startTime is 0, so a toast is shown and the
            // listener is not called.
            if (startTime <= 0) {
                ToastUtil.showToast(mContext.getString(R.string.schedule_error4))
                return@setOnClickListener
            }
            listener.onFinish(inflate.edit.text.toString())
            dismiss()
        }
        inflate.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels recognition before unregistering, so a dismissed dialog gets no more results.
        asr?.send("asr.cancel", "{}", null, 0, 0)
        asr?.unregisterListener(this)
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * Only asr.partial events change the text; every event also builds a log line in
     * realTimeResult.
     */
    override fun onEvent(name: String?, params: String?, data: ByteArray?, offset: Int, length: Int) {
        var realTimeResult: String? = "name: $name"
        if (name == "asr.partial") {
            // 识别相关的结果都在这里
            if (null == params || params.isEmpty()) {
                return
            }
            val json = JSONObject(params)
            LG.i("obj $json")
            if (json.has("result_type")) {
                // For example, with finishString "Hello", a partial "wor" shows "Hellowor", and a
                // final "world" sets finishString to "Helloworld".
                if (json["result_type"] == "final_result") {
                    finishString += json["best_result"]
                    inflate.edit.setText(finishString)
                } else if (json["result_type"] == "partial_result") {
                    inflate.edit.setText(finishString + json["best_result"])
                }
            }
            if (params.contains("\"nlu_result\"")) {
                // 一句话的语义解析结果
                if (data != null && length > 0 && data.isNotEmpty()) {
                    realTimeResult += ", 语义解析结果：" + String(data, offset, length, Charsets.UTF_8)
                }
            } else if (params.contains("\"partial_result\"")) {
                // 一句话的临时识别结果
                realTimeResult += ", 临时识别结果：$params"
            } else if (params.contains("\"final_result\"")) {
                // 一句话的最终识别结果
                realTimeResult += ", 最终识别结果：$params"
            } else {
                realTimeResult += " ;params :$params"
                if (data != null) {
                    realTimeResult += " ;data length=" + data.size
                }
            }
        } else {
            // 识别开始，结束，音量，音频数据回调
            if (params != null && params.isNotEmpty()) {
                realTimeResult += " ;params :$params"
            }
            if (data != null) {
                realTimeResult += " ;data length=" + data.size
            }
        }
        if (name == "asr.exit") {
            LG.i("File : ${FileUtils.getAutoFileOrFilesSize(FileUtils.getCacheDirectory(mContext, false).toString() + "/record.pcm")}")
        }
        // asr.audio events are not logged.
        if (name != "asr.audio") {
            LG.i(realTimeResult)
        }
    }

    /**
     * 开始识别并计算时间
     */
    private fun startTime(context: Context) {
        // A LinkedHashMap keeps the parameters in insertion order in the JSON sent to the
        // recognizer.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["accept-audio-volume"] = false
        params["enable.long.speech"] = true
        params["accept-audio-data"] = true
        LG.i("CacheDirectory : ${FileUtils.getCacheDirectory(context, false)}")
        // The recognizer writes raw audio here; endTime converts this file to WAV.
        params["outfile"] = FileUtils.getCacheDirectory(context, false).toString() + "/record.pcm"
        params["pid"] = 1537
        // Checks the parameters; when the handler gets a message whose what is 100, it logs the
        // check's error message.
        AutoCheck(context.applicationContext, object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 100) {
                    val autoCheck = msg.obj as AutoCheck
                    synchronized(autoCheck) {
                        LG.i(autoCheck.obtainErrorMessage())
                    }
                }
            }
        }, false).checkAsr(params)
        val json = JSONObject(params).toString()
        asr!!.send("asr.start", json, null, 0, 0)
        LG.i("输入参数：$json")
        val start = Calendar.getInstance()
        // The start time is taken after asr.start is sent and is used for the timeout and the
        // shown duration.
        startTime = start.timeInMillis
    }

    /**
     * 结束计算时间
     */
    private fun endTime(context: Context) {
        // Stops recognition; final results may still arrive in onEvent afterwards.
        asr?.send("asr.stop", null, null, 0, 0)
        inflate.voiceRecording.visibility = View.GONE
        inflate.voiceTitle.visibility = View.VISIBLE
        isRecord = false
        val end = Calendar.getInstance()
        endTime = end.timeInMillis
        // Converts record.pcm to record.wav, passing 16000, 1 and 16 as the audio format values.
        Utils.convertPcmToWav(
            FileUtils.getCacheDirectory(context, false).toString() + "/record.pcm",
            FileUtils.getCacheDirectory(context, false).toString() + "/record.wav",
            16000,
            1,
            16
        )
        inflate.soundLayout.visibility = View.VISIBLE
        LG.i("startTime : $startTime endTime : $endTime")
        // Shows the duration in whole seconds using integer division: start 1000 and end 8500 ms
        // give 7500 / 1000 = 7.
        inflate.soundTime.text = Utils.format0((endTime - startTime) / 1000) + "“"
    }

    private fun isTimeOut() {
        if (isRecord) {
            val end = Calendar.getInstance()
            // For example, 60000 ms elapsed gives 60 and stops the recording. Otherwise the check
            // is scheduled again, and once isRecord is false the chain ends.
            if ((end.timeInMillis - startTime) / 1000 >= 60) {
                endTime(mContext)
            } else {
                mHandler.postDelayed(runnable, 1000)
            }
        }
    }

    /**
     * Receives the text of the field when save is pressed after a recording.
     */
    interface OnSoundFinishListener {
        fun onFinish(content: String)
    }
}
