/*
 * Shows a full-screen, swipeable gallery of the FileResponse images passed in the intent, each
 * page loaded by Glide into a TounChImageView. The pager's setPrimaryItem keeps currentIndex and
 * the "n/total" title in step with the visible page. The download button passes the url at
 * currentIndex to UpLoadPictureUtils. The file also holds an OkHttp routine that streams a URL
 * into a folder on external storage. If that folder cannot be created, the routine falls back to
 * the app's files directory and, on Android Q and later, copies the result into Download.
 */
package com.fm.mxemail.views.workbench.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityGalleryBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FileUtil
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.widget.TounChImageView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class GalleryActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate by lazy { ActivityGalleryBinding.inflate(layoutInflater) }
    override fun getLayoutId() = inflate.root

    override fun initPresenter() {

    }
    /**
     * Starts at the intent's index, then is overwritten by setPrimaryItem each time a page becomes
     * primary, so the download button always uses the page on screen.
     */
    private var currentIndex = 0
    private var datas: List<FileResponse> = ArrayList()
    override fun loadData() {
        StatusBarUtil.immersive(this, Color.BLACK)
        // The caller must put an ArrayList<FileResponse> under "GalleryTools"; if the extra is
        // absent, the cast of null to a non-null type throws.
        datas = intent.getSerializableExtra("GalleryTools") as ArrayList<FileResponse>
        currentIndex = intent.getIntExtra("CurrentGalleryIndex", 0)
        initView()
        setOnClick()
    }

    private fun initView() {
        // Holds each page's view by position so destroyItem removes exactly the view created for
        // that position; sized once from datas.
        val imageViews: Array<View?> = arrayOfNulls(datas.size)

        val adapter: PagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return datas.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val touchImageView = TounChImageView(this@GalleryActivity)
                // Exceptions thrown while starting the Glide request are swallowed; load failures
                // show the default_pic error image instead.
                try {
                    Glide.with(this@GalleryActivity)
                        .load(datas[position].url)
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into(touchImageView)
                } catch (e: Exception) {
                }
                touchImageView.setOnClickListener { finish() }
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                container.addView(touchImageView, -2, -2)
                imageViews[position] = touchImageView
                return touchImageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(imageViews[position])
            }

            // With five images, settling on position 2 sets currentIndex to 2 and the title to
            // "3/5".
            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                super.setPrimaryItem(container, position, obj)
                currentIndex = position
                inflate.tvTitle.text = "${position + 1}/${datas.size}"
            }

            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
                return arg0 === arg1
            }
        }
        inflate.viewpager.adapter = adapter
        inflate.ivBack.setOnClickListener { finish() }
        // Runs after the adapter is set; otherwise there would be no pages to move to.
        inflate.viewpager.setCurrentItem(currentIndex, true)
    }

    private fun setOnClick() {
        inflate.ivDownload.setOnClickListener {
            UpLoadPictureUtils.upLoadPicOfFile(mContext, datas[currentIndex].url)
        }
    }

    //type 0不提示下载路径，1提示下载路径
    private fun downloadFile3( url: String,  path: String,  fileName: String,type:Int) {
        val time = System.currentTimeMillis()
        // The Referer header is the configured h5BaseUrl for the "fuma" flavor and a fixed string
        // for every other flavor.
        val h5BaseUrl: String = if (BuildConfig.FLAVOR == "fuma") {
            App.getConfig().h5BaseUrl
        } else {
            "https://m.app.example/"
        }
        // Spaces, "#" and "+" are percent-encoded so they stay part of the path; e.g. "a
        // b#1+2.png" becomes "a%20b%231%2B2.png", keeping "#" from starting a fragment.
        val request: Request = Request.Builder()
            .url(
                url.replace(" ","%20").replace("#","%23").replace("+","%2B")
            )
            .addHeader("Referer", h5BaseUrl)
            .build()
        val okHttpClient = OkHttpClient()
        // enqueue is asynchronous, so both callbacks run on OkHttp's worker thread, not the UI
        // thread.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                ToastUtil.showToast("下载失败！请稍后重试")
            }

            override fun onResponse(call: Call, response: Response) {
                // Non-2xx responses show the failure toast and write no file.
                if (!response.isSuccessful) {
                    ToastUtil.showToast("下载失败！请稍后重试")
                    return
                }
                try {
                    var savePath: File
                    var saveFile: File? = null
                    // Target folder is external storage root plus path. If mkdirs cannot create
                    // it, the app's files path plus path is tried. If that fails too, the method
                    // toasts and stops.
                    var path1: String=Environment.getExternalStorageDirectory().toString() + "/" + path
                    LG.i("showShare $path1")
                    savePath = File(path1)
                    if (!savePath.exists()) {
                        LG.i("showShare directory none")
                        savePath.mkdirs()
                        if (!savePath.exists()) {
                            path1 = getFilesPath(this@GalleryActivity) + "/" + path
                            savePath = File(path1)
                            if (!savePath.exists()) {
                                savePath.mkdirs()
                                if (!savePath.exists()) {
                                    ToastUtil.showToast("无法创建目录,下载失败")
                                    return
                                }
                            }
                        }
                    }
                    saveFile = File(savePath, fileName)
                    val inputStream: InputStream = response.body!!.byteStream()
                    val total: Long = response.body!!.contentLength()
                    // Copies the body in 2048-byte chunks until read returns -1.
                    val buf = ByteArray(2048)
                    var len = 0
                    val fileOutputStream = FileOutputStream(saveFile)
                    while (inputStream.read(buf).also { len = it } != -1) {
                        fileOutputStream.write(buf, 0, len)
                    }
                    // 下载完成
                    if (type==1){
                        // Only type 1 tells the user where the file went. On Q and later, the file
                        // is first copied into the shared Download folder via FileUtil.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //执行复制到download下面
                            FileUtil.copyPrivateToDownload(
                                this@GalleryActivity,
                                "$path1/$fileName",
                                fileName
                            )
                            ToastUtil.showToast("已经下载到： /Download/MXEmail/$fileName")
                        } else {
                            ToastUtil.showToast("已经下载到： /MXEmail/$fileName")
                        }
                    }

                } catch (e: Exception) {
                    // Any failure while creating folders or writing is only logged; the user gets
                    // no toast here.
                    e.printStackTrace()
                    Log.i("DOWNLOAD", "download failed")
                }
            }
        })
    }

    /**
     * Uses the app-specific external directory when storage is mounted or not removable, else
     * internal filesDir; the !! throws if getExternalFilesDir returns null.
     */
    fun getFilesPath(context: Context): String? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir(null)!!.path
        } else {
            context.filesDir.path
        }
    }

    /**
     * This screen never calls the presenter, so the contract callbacks have nothing to handle.
     */
    override fun showLoading(content: String, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String, code: Int) {
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
    }
}
