/*
 * Runs a camera screen that takes a photo, stamps it with an image of an on-screen info panel and
 * hands the saved file path back to the caller. The panel shows the current time, the configured
 * real name and a place name and address taken from the launching Intent. onCreate styles the
 * system bars, inflates the layout and calls initView, which fills the panel, configures the
 * JCameraView and registers its listeners. On captureSuccess, createWatermarkBitmap renders the
 * panel, and a Stamper request tagged 1001 merges it with the photo. Its StampWatcher saves the
 * result and finishes with RESULT_OK, while onResume and onPause forward lifecycle events to the
 * camera view.
 */
package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.widget.watermark.CaptureLayout
import com.fm.mxemail.widget.watermark.JCameraView
import com.fm.mxemail.widget.watermark.listener.ClickListener
import com.fm.mxemail.widget.watermark.listener.ErrorListener
import com.fm.mxemail.widget.watermark.listener.JCameraListener
import com.fm.mxemail.widget.watermark.util.FileUtil
import com.fm.mxemail.widget.watermark.util.FileUtils
import com.fm.mxemail.widget.watermark.watermark.StampPadding
import com.fm.mxemail.widget.watermark.watermark.StampType
import com.fm.mxemail.widget.watermark.watermark.StampWatcher
import com.fm.mxemail.widget.watermark.watermark.Stamper

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * 类描述：加水印照片视频界面
 */
class WatermarkPhotoActivity : AppCompatActivity() {
    /**
     * Assigned in initView, so onCreate must finish initView before the lifecycle reaches onResume
     * or onPause, which forward to this view.
     */
    private lateinit var jCameraView: JCameraView
    //标签内容布局
    private var llWatermarkInfo: LinearLayout? = null
    //当前时间
    private var tvTime: TextView? = null
    //拍摄人
    private var tvPerson: TextView? = null
    //地址标题
    private var tvAddress: TextView? = null
    //详细地址
    private var tvDetail: TextView? = null

    /**
     * Set in the stamp success callback to the path FileUtil.saveBitmap returns, then sent back as
     * the image_path extra.
     */
    private var filePath: String = ""
    /**
     * Passed to the Stamper as its first label; nameAndTimeInfo below is the second label.
     */
    private var addressInfo: String = ""
    private var nameAndTimeInfo: String = ""
    /**
     * callback returns one of these two paths as video_path, picking it by its isWatermark flag.
     */
    private var watermarkVideoPath:String = ""
    private var originalVideoPath:String = ""
    /**
     * Capture mode read from the type extra, defaulting to CaptureLayout.BUTTON_STATE_BOTH; it
     * sets the camera features and the tip text, and it is echoed back as the type result extra.
     */
    var featuresType:Int = 0

    companion object{
        /**
         * Points at the latest created screen so other code can reach it, for example to call
         * callback; onDestroy clears it only while it still refers to that same screen.
         */
        var instance: WatermarkPhotoActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window as Window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.statusBarColor = Color.TRANSPARENT // 设置状态栏颜色
            window.navigationBarColor = Color.TRANSPARENT // 设置导航栏颜色
        }
        // The layout must be set before initView, because its findViewById lookups depend on it.
        setContentView(R.layout.activity_watermark_photo)
        initView()
    }

    private fun initView() {
        llWatermarkInfo = findViewById(R.id.ll_watermark_info)
        tvTime = findViewById(R.id.tv_time)
        tvPerson = findViewById(R.id.tv_person)
        tvAddress = findViewById(R.id.tv_address)
        tvDetail = findViewById(R.id.tv_detail)
        // Either extra may be missing and come back as null, which the TextViews below then
        // receive as their text.
        var pointName = intent.getStringExtra("PhotoPointName")
        var pointAddress = intent.getStringExtra("PhotoPointAddress")
        //设置当前时间
        tvTime!!.text = TimeUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        //设置拍摄人
        tvPerson!!.text = if(StringUtil.isBlank(App.getConfig().realName)) "无" else App.getConfig().realName
        //设置地址标题
        tvAddress!!.text = pointName
        //设置详细地址
        tvDetail!!.text = pointAddress

        instance = this
        // The camera view's videos go to a Peace subfolder of FileUtils.getFilePath, and the
        // watermark PNGs use the same folder.
        val savePath: String = FileUtils.getFilePath(this) + "/Peace"
        featuresType = intent.getIntExtra("type", CaptureLayout.BUTTON_STATE_BOTH)
        jCameraView = findViewById<JCameraView>(R.id.camera_view)!!
        jCameraView.setSaveVideoPath(savePath)
        jCameraView.setFeatures(featuresType)
        jCameraView.setMediaQuality(1600000)
        // With BUTTON_STATE_ONLY_CAPTURE only the photo hint is shown; any other value, including
        // the default, joins both hints with a comma.
        when (featuresType) {
            CaptureLayout.BUTTON_STATE_ONLY_CAPTURE -> jCameraView.setTip(getString(R.string.click_take_photo))
            CaptureLayout.BUTTON_STATE_ONLY_RECORDER -> jCameraView.setTip(getString(R.string.long_press_record))
            else -> jCameraView.setTip(getString(R.string.click_take_photo) + ","
                + getString(R.string.long_press_record))
        }
        // A camera error closes the screen without setting a result, so the caller gets the
        // default canceled result.
        jCameraView.setErrorLisenter(object : ErrorListener {
            override fun onError() { //错误监听
                Log.i("CJT", "camera error")
                finish()
            }

            override fun AudioPermissionError() {
                Toast.makeText(this@WatermarkPhotoActivity, getString(R.string.unauthorized_record), Toast.LENGTH_LONG).show()
            }
        })
        jCameraView.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap?) { //获取图片bitmap
                // The panel is rendered at its current laid-out size; if its width or height were
                // still zero, Bitmap.createBitmap would throw here.
                val bitmapWatermark = createWatermarkBitmap()
                Stamper.with(this@WatermarkPhotoActivity)
                    .setLabel(addressInfo)
                    .setLabel2(nameAndTimeInfo)
                    .setLabelColor(resources.getColor(R.color.white))
                    .setLabelSize(Utils.sp2px(this@WatermarkPhotoActivity, 10))
                    .setMasterBitmap(bitmap)
                    .setWatermark(bitmapWatermark)
                    .setStampType(StampType.IMAGE)
                    .setStampPadding(
                        StampPadding(
                            0f,
                            bitmap!!.height.toFloat()
                        )
                    )
                    .setStampWatcher(object : StampWatcher() {
                        override fun onSuccess(newBitmap: Bitmap?, requestId: Int) {
                            // Only request 1001, the id set on this build below, is handled; other
                            // ids are ignored.
                            when (requestId) {
                                1001 -> {
                                    // If Stamper returns no bitmap, the unstamped capture is saved
                                    // instead, so the caller still gets a file.
                                    if(newBitmap != null){
                                        //加了水印的图片压缩并保存
                                        val compressImage = CardScanUtil.compressImage(newBitmap)
                                        filePath =  FileUtil.saveBitmap(this@WatermarkPhotoActivity, compressImage)
                                        Log.i("CJT", "加水印后的本地路径url = $filePath")
                                    }else{
                                        //没有加水印的原图直接保存
                                        filePath =  FileUtil.saveBitmap(this@WatermarkPhotoActivity, bitmap)
                                        Log.i("CJT", "不加水印的本地路径url = $filePath")
                                    }
                                    // The result carries the saved path and the capture mode, and
                                    // finish delivers it to the caller.
                                    val intent = Intent()
                                    intent.putExtra("image_path", filePath)
                                    intent.putExtra("type", featuresType)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            }
                        }

                        // A stamping failure closes the screen with no result set.
                        override fun onError(error: String?, requestId: Int) {
                            finish()
                        }
                    }).setRequestId(1001).build()
            }

            override fun recordSuccess(url: String, firstFrame: Bitmap?) {}
        })
        // The left button leaves without a result.
        jCameraView.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                finish()
            }
        })

        //设置标签内容布局
        val layoutParams = llWatermarkInfo!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        llWatermarkInfo!!.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        jCameraView.onResume()
    }

    override fun onPause() {
        super.onPause()
        jCameraView.onPause()
    }

    override fun onDestroy() {
        // Checked so that a newer screen that has already replaced instance is not cleared.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * Builds a video result with a blank image_path, a video_path chosen by isWatermark and type
     * set to featuresType, then finishes.
     */
    fun callback(isWatermark: Boolean) {
        val intent = Intent()
        intent.putExtra("image_path", "")
        if(isWatermark){
            intent.putExtra("video_path", watermarkVideoPath)
        }else{
            intent.putExtra("video_path", originalVideoPath)
        }
        intent.putExtra("type", featuresType)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Draws the panel into an ARGB_8888 bitmap and scales it to 85%, so a 1000x200 panel becomes
     * 850x170. It writes the scaled bitmap as a PNG named with the current milliseconds and
     * returns the path; if the file cannot be opened, FileNotFoundException is thrown.
     */
    @Throws(FileNotFoundException::class)
    private fun createWatermarkImage(): String{
        val savePath: String = FileUtils.getFilePath(this) + "/Peace"
        val name: String = "watermark_" + System.currentTimeMillis() + ".png"
        val file: String = savePath + File.separator + name
        val width = llWatermarkInfo!!.width
        val height = llWatermarkInfo!!.height

        val bitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        //利用bitmap生成画布
        val canvas = Canvas(bitMap)
        //把view中的内容绘制在画布上
        llWatermarkInfo!!.draw(canvas)

        val matrix = Matrix()
        matrix.postScale(0.85f, 0.85f)
        val newBmp: Bitmap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true)

        val fos = FileOutputStream(File(file))
        newBmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
        return file ?: ""
    }

    /**
     * Renders the panel the same way but without scaling, writes it as a PNG closed through use,
     * and returns the in-memory bitmap rather than the file for the Stamper to overlay; write
     * errors propagate into captureSuccess.
     */
    private fun createWatermarkBitmap(): Bitmap{
        val savePath: String = FileUtils.getFilePath(this) + "/Peace"
        val name: String = "watermark_" + System.currentTimeMillis() + ".png"
        val file: String = savePath + File.separator + name
        val width = llWatermarkInfo!!.width
        val height = llWatermarkInfo!!.height

        val bitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        //利用bitmap生成画布
        val canvas = Canvas(bitMap)
        //把view中的内容绘制在画布上
        llWatermarkInfo!!.draw(canvas)
        FileOutputStream(File(file)).use { fos ->
            bitMap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
        return bitMap
    }
}
