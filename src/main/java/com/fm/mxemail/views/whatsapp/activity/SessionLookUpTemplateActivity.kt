/*
 * Shows a read-only preview of a session message template. On load it asks the presenter for the
 * template detail under request code 1. The success callback parses the JSON into
 * SessionTemplateDetailBean and walks its components, showing and filling the matching views. A
 * HEADER component picks a text, image, video or document layout, and image and video sizes are
 * capped at 120dp wide with their aspect ratio kept. A VIDEO header also stores its URL in
 * videoUrl, which the click handler reads to open the video in NewWebActivity.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySessionLookUpTemplateBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.SessionTemplateDetailBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.utils.VideoUtils
import com.fm.mxemail.views.main.activity.NewWebActivity

class SessionLookUpTemplateActivity : BaseActivity<DefaultPresenter?>(), DefaultContract.View {
    /**
     * Stays empty unless a VIDEO header arrives; while it is blank, tapping the video frame only
     * shows a toast.
     */
    private var videoUrl = ""
    /**
     * Created on first access; getLayoutId hands its root to the base class, so every view touched
     * below belongs to this one binding.
     */
    private val inflate: ActivitySessionLookUpTemplateBinding by lazy { ActivitySessionLookUpTemplateBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        // Passes this activity, as the DefaultContract.View, to the presenter; the safe call skips
        // this when mPresenter is null.
        mPresenter?.init(this)
    }

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden, and its container is shrunk to the status bar height and painted
        // white, so it only pads the content below the status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // Data is requested before the click listeners are set, but the reply comes back through
        // onSuccess, so the order does not matter here.
        initData()
        setOnClick()
    }

    private fun initData() {
        // the preview's bubble carries the time a message sent now would show
        inflate.tvTime.text = TimeUtil.getfriendlyTime3(mContext, System.currentTimeMillis())
        // A missing extra gives a null String?, and its toString() is the text "null", so the
        // request still goes out with that value instead of failing.
        getSessionTemplateDetail(intent?.getStringExtra("TemplateCode").toString())
    }

    private fun getSessionTemplateDetail(TemplateCode: String) {
        val body = HashMap<String, Any>()
        body["templateCode"] = TemplateCode
        // The language is always sent as zh_CN, whatever the device locale is.
        body["language"] = "zh_CN"
        // Request code 1 is the only code that onSuccess handles, so both places must change
        // together.
        mPresenter?.getRequestObjectAsQuery(1, body, HttpManager.URLRequestObjectAsQueryMap.getSessionTemplateDetail)
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.flyVideo.setOnClickListener {
            if (StringUtil.isBlank(videoUrl)) {
                ToastUtil.showToast(getString(R.string.filenolook))
            } else {
                val bundle = Bundle()
                // The title and file name are always Video.mp4, because the template string on the
                // fileName line evaluates to that same text; url and downloadUrl both point at the
                // stored video.
                bundle.putString("title", "Video.mp4")
                bundle.putBoolean("isShare", true)
                val intent = Intent(mContext, NewWebActivity::class.java)
                bundle.putString("url", videoUrl)
                bundle.putString("downloadUrl", videoUrl)
                bundle.putString("fileName", "${"Video"}.${"mp4"}")
                // FileType 3 is the value passed to NewWebActivity for this video view.
                bundle.putInt("FileType", 3)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        // Responses under any other request code are ignored.
        if (code == 1) {
            val SessionTemplateDetailBean: SessionTemplateDetailBean = GsonUtils.GsonToObject(response.toString(), SessionTemplateDetailBean::class.java)
            val components: ArrayList<SessionTemplateDetailBean.TemplateComponents> = SessionTemplateDetailBean.components
            for (i in components.indices) {
                // Components with a blank type are skipped, and types outside the four branches
                // match nothing. Components are applied in list order, so a later one of the same
                // kind overwrites the text of an earlier one.
                if (StringUtil.isBlank(components[i].type)) continue
                when (components[i].type) {
                    "HEADER" -> {
                        when (components[i].format) {
                            "TEXT" -> {
                                inflate.tvHeader.visibility = View.VISIBLE
                                inflate.tvHeader.text = components[i].text
                            }

                            "IMAGE" -> {
                                inflate.ivImg.visibility = View.VISIBLE
                                // These starting values are never read, because the callback
                                // overwrites both before using them.
                                var width = 360
                                var height = 360
                                // The bitmap arrives in onResourceReady, and only then is the view
                                // resized from its real pixel size.
                                Glide.with(mContext).asBitmap().load(components[i].url).into(object : CustomTarget<Bitmap?>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                        width = resource.width
                                        height = resource.height
                                        val dp2px = Utils.dp2px(120f)
                                        val rp = inflate.ivImg.layoutParams
                                        // Wide images are scaled down to the cap and keep their
                                        // ratio. If 120dp comes to 360px, a 1080x720 image becomes
                                        // 360 wide and 720*(360/1080)=240 high. An image no wider
                                        // than the cap keeps its own pixel size.
                                        if (width > dp2px) {
                                            rp.width = dp2px
                                            rp.height = (height * (dp2px.toDouble() / width)).toInt()
                                        } else {
                                            rp.width = width
                                            rp.height = height
                                        }
                                        inflate.ivImg.setLayoutParams(rp)
                                        inflate.ivImg.setImageBitmap(resource)
                                    }

                                    // Nothing is done on clear; the bitmap was set straight on
                                    // ivImg, and this target holds no other state.
                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                            }

                            "VIDEO" -> {
                                inflate.flyVideo.visibility = View.VISIBLE
                                videoUrl = components[i].url
                                var width = 360
                                var height = 360
                                // VideoUtils reports the video's width, height and duration
                                // through this lambda, and only the size is used. The view change
                                // is wrapped in runOnUiThread so the layout params are always
                                // changed on the UI thread.
                                VideoUtils { videoWidth, videoHeight, videoDuration ->
                                    runOnUiThread {
                                        width = videoWidth.toInt()
                                        height = videoHeight.toInt()
                                        val dp2px = Utils.dp2px(120f)
                                        val rp = inflate.ivVideo.layoutParams
                                        // Uses the same 120dp cap and ratio arithmetic as the
                                        // image branch, this time applied to ivVideo.
                                        if (width > dp2px) {
                                            rp.width = dp2px
                                            rp.height = (height * (dp2px.toDouble() / width)).toInt()
                                        } else {
                                            rp.width = width
                                            rp.height = height
                                        }
                                        inflate.ivVideo.setLayoutParams(rp)
                                    }
                                }.getVideoWidthAndHeightAndVideoTimes(components[i].url)
                                // The poster is loaded 100 ms later on the main looper. frame(0)
                                // makes Glide decode the frame at time zero of the video URL,
                                // centerCrop fills the resized view, and the default picture is
                                // shown while loading and on error.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    Glide.with(mContext)
                                            .setDefaultRequestOptions(
                                                    RequestOptions()
                                                            .frame(0)
                                                            .centerCrop()
                                            )
                                            .load(components[i].url)
                                            .placeholder(R.mipmap.icon_default_pic)
                                            .error(R.mipmap.icon_default_pic)
                                            .into(inflate.ivVideo)
                                }, 100)
                            }

                            "DOCUMENT" -> {
                                inflate.llyFile.visibility = View.VISIBLE
                                val FileName = components[i].fileName
                                // A name without a dot gets the generic icon. A name ending in a
                                // dot, such as "report.", gives an empty type, which matches no
                                // case and also falls to the generic icon.
                                if (FileName.contains(".")) {
                                    // Takes the last dot-separated segment as the type.
                                    // "report.pdf" and "a.b.pdf" both give "pdf". Matching
                                    // ignores case.
                                    val urlType = FileName.substringAfterLast(".")
                                    LG.i("urlType $urlType")
                                    // Each group of extensions maps to one icon, and anything not
                                    // listed gets type_none.
                                    if (urlType.equals("docx", ignoreCase = true)
                                            || urlType.equals("doc", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_word)
                                    } else if (urlType.equals("xml", ignoreCase = true)
                                            || urlType.equals("xmls", ignoreCase = true)
                                            || urlType.equals("xlsx", ignoreCase = true)
                                            || urlType.equals("xls", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_xml)
                                    } else if (urlType.equals("ppt", ignoreCase = true)
                                            || urlType.equals("ppts", ignoreCase = true)
                                            || urlType.equals("pptx", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_ppt)
                                    } else if (urlType.equals("pdf", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_pdf)
                                    } else if (urlType.equals("jpeg", ignoreCase = true)
                                            || urlType.equals("png", ignoreCase = true)
                                            || urlType.equals("jpg", ignoreCase = true)
                                            || urlType.equals("GIF", ignoreCase = true)
                                            || urlType.equals("gif", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_image)
                                    } else if (urlType.equals("mp4", ignoreCase = true)
                                            || urlType.equals("MOV", ignoreCase = true)
                                            || urlType.equals("WMV", ignoreCase = true)
                                            || urlType.equals("AVI", ignoreCase = true)
                                            || urlType.equals("webm", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_video)
                                    } else if (urlType.equals("txt", ignoreCase = true)) {
                                        inflate.ivFile.setImageResource(R.mipmap.type_txt)
                                    } else {
                                        inflate.ivFile.setImageResource(R.mipmap.type_none)
                                    }
                                } else {
                                    inflate.ivFile.setImageResource(R.mipmap.type_none)
                                }
                                // The file name is shown in every case, whichever icon was chosen.
                                inflate.tvContent.text = FileName
                            }
                        }
                    }

                    "BUTTONS" -> {
                        // An empty button list moves on to the next component.
                        if (ListUtils.isEmpty(components[i].buttons)) continue
                        // There is one link row and one call row, so with several URL or
                        // PHONE_NUMBER buttons the last one's text is the one shown. Buttons of
                        // other types are ignored.
                        for (buttons in components[i].buttons) {
                            if (!StringUtil.isBlank(buttons.type) && buttons.type == "URL") {
                                inflate.rlyLink.visibility = View.VISIBLE
                                inflate.tvLink.text = buttons.text
                            }
                            if (!StringUtil.isBlank(buttons.type) && buttons.type == "PHONE_NUMBER") {
                                inflate.rlyCall.visibility = View.VISIBLE
                                inflate.tvCall.text = buttons.text
                            }
                        }
                    }

                    "BODY" -> {
                        // The body text is set without changing visibility, so tvMiddle is
                        // expected to be visible in the layout already.
                        inflate.tvMiddle.text = components[i].text
                    }

                    "FOOTER" -> {
                        inflate.tvFooter.text = components[i].text
                    }
                }
            }
        }
    }

    /**
     * These callbacks are empty, so there is no spinner. A failed request leaves the preview in
     * its default layout with no message.
     */
    override fun showLoading(content: String, code: Int) {}
    override fun stopLoading(code: Int) {}
    override fun showErrorMsg(msg: String, code: Int) {}
}
