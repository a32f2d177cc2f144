/*
 * Shows a bottom sheet with a grid of five share targets for one file, whose uri and fileName the
 * caller sets before the user taps. onCreate docks the window to the bottom at full width, asks
 * the package manager once for every activity that accepts ACTION_SEND, and keeps that list in
 * appList. GridAdapter binds five cells from fixed icon and title arrays. Tapping a cell builds a
 * SEND intent that carries uri, typed by getMIMEType from fileName's extension. For the first four
 * cells it checks appList for a hard-coded package and pins the intent to one activity inside it;
 * it then starts the intent through a chooser and dismisses the sheet.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogShareBinding
import com.fm.mxemail.databinding.ItemShareBinding
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import java.util.Locale

class ShareDialog : Dialog {
    private lateinit var mContext: Context
    /**
     * Built lazily on first access in onCreate, once the dialog's layoutInflater is usable; the
     * same binding is kept for the dialog's lifetime.
     */
    private val inflate by lazy { DialogShareBinding.inflate(layoutInflater) }
    private val methodAdapter = GridAdapter()
    /**
     * Filled once in onCreate and never refreshed, so an app installed while the sheet is open is
     * not seen by the click checks.
     */
    private lateinit var appList: ArrayList<AppInfoVo>
    /**
     * Both uri and fileName are read when a cell is clicked, not when it is bound, so they only
     * need to be set before the user taps.
     */
    var uri: Uri? = null
    var fileName: String = ""

    constructor(context: Context) : super(context, R.style.ActionSheetDialogStyle) {
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        // Back and outside touches do not close the sheet; only the cancel text or a started share
        // dismisses it.
        setCancelable(false)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.x = 0 // 新位置X坐标
            lp.y = 0 // 新位置Y坐标
            lp.width = (ViewGroup.LayoutParams.MATCH_PARENT) // 宽度
            window.attributes = lp
        }
        // With four columns, the five cells fill one row of four and put the last cell alone on a
        // second row.
        inflate.recycler.layoutManager = GridLayoutManager(mContext,4)
        // Runs before the adapter is attached on the next line, so appList is initialised before
        // any cell can be bound or clicked.
        appList = getShareApps(mContext)
        inflate.recycler.adapter = methodAdapter
        inflate.txtCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * An inner class, so its click handler can read uri, fileName and appList and call the outer
     * dialog's dismiss().
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        /**
         * Shadows the dialog's mContext; set from the RecyclerView's context in onCreateViewHolder
         * and used to start the share.
         */
        private lateinit var mContext: Context
        private var listener: BaseRecyclerAdapter.OnItemClick? = null

        // 图片数组
        private val iconList = intArrayOf(
            R.mipmap.share_icon1,
            R.mipmap.share_icon2,
            R.mipmap.share_icon3,
            R.mipmap.share_icon4,
            R.mipmap.share_icon5
        )

        // 名称数组
        private val titleList =
            arrayOf("微信", "QQ", "钉钉", "企业微信", "更多")

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            mContext = parent.context
            return ItemHolder(
                ItemShareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The click listener is set again on each bind and captures position; that stays
            // correct because the item set never changes.
            if (holder is ItemHolder) {
                holder.inflate.root.setOnClickListener {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Plain assignment replaces any earlier flags, and addFlags then ORs in
                    // NEW_TASK. The read grant lets the receiving app open a content uri, and
                    // NEW_TASK allows the start from a non-activity context.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    LG.i("share fileName = $fileName")
                    LG.i("share uri = $uri")
                    // 类型为图片、视频、音频都可以
                    intent.type = getMIMEType(fileName)
                    LG.i("share type = ${getMIMEType(fileName)}")
                    // 目标应用是否已安装
                    var installed = false
                    // Cells 0 to 3 each need a specific package in appList: if it is missing, a
                    // toast is shown and the handler returns with the sheet still open; if it is
                    // present, the intent is pinned to one activity in that package. Cell 4 leaves
                    // the intent implicit, so the chooser offers every matching app.
                    when (position) {
                        0 -> {
                            // The loop does not stop at the first match; any entry with the
                            // package sets installed, so duplicate entries are harmless.
                            for (i in appList) {
                                if (i.packageName == "com.tencent.mm") {
                                    installed = true
                                }
                            }
                            if (!installed) {
                                ToastUtil.showToast("未安装微信")
                                return@setOnClickListener
                            }
                            intent.setClassName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareImgUI"
                            )
                        }

                        1 -> {
                            for (i in appList) {
                                if (i.packageName == "com.tencent.mobileqq") {
                                    installed = true
                                }
                            }
                            if (!installed) {
                                ToastUtil.showToast("未安装QQ")
                                return@setOnClickListener
                            }
                            intent.setClassName(
                                "com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity"
                            )
                        }

                        2 -> {
                            for (i in appList) {
                                if (i.packageName == "com.alibaba.android.rimet") {
                                    installed = true
                                }
                            }
                            if (!installed) {
                                ToastUtil.showToast("未安装钉钉")
                                return@setOnClickListener
                            }
                            intent.setClassName(
                                "com.alibaba.android.rimet",
                                "com.alibaba.android.rimet.biz.BokuiActivity"
                            )
                        }
                        3 -> {
                            for (i in appList) {
                                if (i.packageName == "com.tencent.wework") {
                                    installed = true
                                }
                            }
                            if (!installed) {
                                ToastUtil.showToast("未安装企业微信")
                                return@setOnClickListener
                            }
                            intent.setClassName(
                                "com.tencent.wework",
                                "com.tencent.wework.launch.AppSchemeLaunchActivity"
                            )
                        }
                        else ->{

                        }
                    }
                    // mContext here is the adapter's context, set when a holder was created.
                    mContext.startActivity(
                        Intent.createChooser(intent, "分享文件")
                    ) // 分享文件
                    // Reached only after a start, because the missing-app branches return early.
                    dismiss()
                }

                val holder1 = holder
                // Positions 0 to 4 come from getItemCount; both arrays hold exactly five entries,
                // so raising the count without growing them throws an index error.
                holder1.inflate.imageView.setImageResource(iconList[position])
                holder1.inflate.textView.text = titleList[position]
            }
        }


        override fun getItemCount(): Int {
            return  5
        }

        inner class ItemHolder(val inflate: ItemShareBinding) : RecyclerView.ViewHolder(inflate.root)
    }

    /**
     * One entry per resolved share activity. getShareApps fills the name, icon, package and
     * activity name, and the click handlers compare only packageName.
     */
    class AppInfoVo {
        var icon: Drawable? = null
        var appName: String? = null
        var packageName: String? = null
        var isSystemApp = false
        var codesize: Long = 0
        var launcherName: String? = null
    }

    /**
     * 得到所有可以分享的应用
     */
    private fun getShareApps(context: Context): ArrayList<AppInfoVo> {
        // Returns a new list on every call, in the order the package manager returns activities.
        val mAppInfos: ArrayList<AppInfoVo> = ArrayList()
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "*/*"
        val mApps: List<ResolveInfo> = context.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_ALL)
        // Each activity gives one entry, so a package with several share activities appears
        // several times.
        for (i in mApps.indices) {
            val appInfo = AppInfoVo()
            val ri = mApps[i]
            appInfo.appName = ri.loadLabel(pm).toString()
            appInfo.icon = ri.loadIcon(pm)
            appInfo.packageName = ri.activityInfo.packageName
            appInfo.launcherName = ri.activityInfo.name
            mAppInfos.add(appInfo)
            LG.i("appInfo appName : " + appInfo.appName)
            LG.i("appInfo icon : " + appInfo.icon)
            LG.i("appInfo packageName : " + appInfo.packageName)
            LG.i("appInfo launcherName : " + appInfo.launcherName)
        }
        return mAppInfos
    }

    fun getMIMEType(name: String): String {
        // 如果没有设置文件 设置所有的文件类型
        var type = "*/*"
        val index = name.lastIndexOf(".")
        if (index < 0) {
            return type
        }
        // 获取后缀名前的分隔符"."在name字符中的位置
        val end = name.substring(index + 1)
        val end1 = end.lowercase(Locale.ROOT)
        if (end1.isEmpty()) {
            return type
        }
        // 按后缀名匹配类型
        when(end1) {
            "c", "h", "rc", "sh", "cpp", "htm", "log", "txt", "xml", "conf", "html", "prop" -> {
                type = "text/*"
            }
            "z", "gz", "js", "apk", "bin", "doc", "exe", "jar", "mpc", "msg", "pdf", "pps", "ppt",
            "rtf", "tar", "tgz", "wps", "xls", "zip", "docx", "gtar", "pptx", "xlsx" -> {
                type = "application/*"
            }
            "3gp", "asf", "avi", "m4u", "m4v", "mp4", "mov", "mpe", "mpg", "mpeg", "mpg4", "wmv" -> {
                type = "video/*"
            }
            "m3u", "m4a", "m4b", "m4p", "mp2", "mp3", "ogg", "wma", "mpga", "rmvb" -> {
                type = "audio/*"
            }
            "bmp", "gif", "jpg", "png", "jpeg" -> {
                type = "image/*"
            }
        }
        return type
    }

}
