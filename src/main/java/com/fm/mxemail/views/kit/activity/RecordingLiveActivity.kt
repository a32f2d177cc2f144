/*
 * Records microphone audio to a 3GP file in the app's external cache and drives a volume view from
 * the live amplitude. Tapping the start icon checks RECORD_AUDIO, requests it with code 100 if
 * missing, and the grant callback retries the start. While recording, a main-thread Runnable
 * samples the recorder every 50 ms and pushes a 0-100 level to viewRecording. onDestroy stops the
 * recorder, ends that loop and releases the recorder.
 */
package com.fm.mxemail.views.kit.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityRecordingLiveBinding
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import java.io.IOException

//录音台
class RecordingLiveActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * Inflated on first access, which getLayoutId triggers; every later view lookup uses this same
     * binding.
     */
    private val inflate: ActivityRecordingLiveBinding by lazy {
        ActivityRecordingLiveBinding.inflate(layoutInflater)
    }

    /**
     * 布局根视图
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // The toolbar is hidden, and its container keeps only status bar height with a white
        // background.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        setOnClick()
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String,Any>?,query: Map<String,Any>?) {

    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.ivStartRecording.setOnClickListener {
            startRecord()
        }
    }

    override fun stopLoading(code: Int) {
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    private var mediaRecorder: MediaRecorder = MediaRecorder()
    private var isRecording = false
    private val handler = Handler(Looper.getMainLooper())
    private val volumeRunnable = object : Runnable {
        override fun run() {
            if (isRecording && mediaRecorder != null) {
                // maxAmplitude is the peak since the previous call, up to 32767; e.g. 16384 gives
                // about 0.5 and a volume of 50.
                val amplitude = mediaRecorder.maxAmplitude / 32767.0f // 归一化（0-1）
                val volume = (amplitude * 100).toInt() // 转为0-100
                // 更新音量控件
                inflate.viewRecording.setVolume(volume)
                // Reposts itself only while recording, so clearing isRecording or removing the
                // callbacks ends the loop.
                handler.postDelayed(this, 50) // 50ms更新一次
            }
        }
    }

    private fun startRecord() {
        // A result of 0 is PERMISSION_GRANTED; otherwise the request goes out with code 100, and
        // onRequestPermissionsResult calls this method again after a grant.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != 0) {
            // 申请权限
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.RECORD_AUDIO), 100)
            return
        }
        // Prevents a second configuration of a recorder that is already running.
        if (isRecording) return
        try {
            // MediaRecorder needs this order: source, format, encoder and output file, then
            // prepare before start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.setOutputFile(getExternalCacheDir()!!.absolutePath + "/test.3gp")
            mediaRecorder.prepare()
            mediaRecorder.start()
            isRecording = true
            // Reached only when start succeeded, so the volume loop never runs after a failed
            // setup.
            handler.post(volumeRunnable)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopRecord() {
        if (mediaRecorder != null && isRecording) {
            mediaRecorder.stop()
            isRecording = false
            handler.removeCallbacks(volumeRunnable)
            inflate.viewRecording.reset()
        }
        // Released even if recording never started, so the recorder cannot be used after this
        // call.
        mediaRecorder.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
    }

    // 权限回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so its result is at index 0.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord()
        }
    }
}
