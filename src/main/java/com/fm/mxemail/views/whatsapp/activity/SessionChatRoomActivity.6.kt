package com.fm.mxemail.views.whatsapp.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.dialog.SessionAllocatedToDialog
import com.fm.mxemail.dialog.SessionChatTransferDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.SessionAccountsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.manage.activity.CommonWebActivity
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kathline.library.content.ZFileContent
import com.kathline.library.util.ZFileOtherUtil
import java.util.UUID

class SessionChatRoomActivity: BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View, MoveFilesContract.View, SessionCheckUserContract.View,
    XRecyclerView.LoadingListener {

    private var accountWhatsapp: String? = null  //我的Whatsapp号码
    private var custContactWhatsapp: String? = null  //客户Whatsapp号码
    private var contactChat: String? = null  //客户userName
    private var pushName: String? = null  //客户pushName
    private var senderHeader: String? = null  //我的头像url

    private var replyCtId: String? = null  //分配的shareAccess人id
    private var chatTransferDialog: SessionChatTransferDialog? = null  //转移会话Dialog
    private var openTranslateState//判断是否开启翻译功能
            : Boolean = false
    private var pageNum = 0

    private val mList = ArrayList<MsgBean>()
    var adapter: SessionChatMsgAdapter? = null
    private val REQUEST_CODE_FILE_CHOOSER = 0x01
    private val REQUEST_CODE_IMAGE_CHOOSER = 0x02
    var REQUEST_CODE_IMAGE_SANDBOX = 0

    private var fileSource = 0

    private val CODE_TAKE_PHOTO = 22
    private var imageUri: Uri? = null

    private val oss = OssTokenResponse()

    private var currentPosition = 0 //数据信息列表位置
    private var allocatedDialog: SessionAllocatedToDialog? = null
    private var toBeAllocated = 0

    private fun addSentFileMessage(uuid: String, url: String, activity: SessionChatRoomActivity, name: String) {
        val bean = MsgBean()
        // Type 3 is a file bubble; loading = 1 marks it as still sending.
        bean.type = 3
        bean.messageID = uuid
        bean.receive = false
        bean.content = url
        bean.header = activity.senderHeader
        bean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
        bean.loading = 1
        bean.fileName = name
        activity.mList.add(bean)
        activity.adapter!!.notifyItemChanged(activity.adapter!!.itemCount)
        activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
    }

    private fun openMessageContent(activity: SessionChatRoomActivity, view: View) {
        // Type 2 opens the image gallery, 3 opens the attachment and 4 opens the link in a web
        // page; any other type does nothing.
        when(activity.mList[activity.currentPosition].type) {
            2-> {
                val content = activity.mList[activity.currentPosition].content
                val webBean = FileResponse()
                webBean.name = activity.mList[activity.currentPosition].fileName
                webBean.url = content

                // The gallery gets a one-item list, so the start index is always 0.
                val beans = arrayListOf(webBean)
                val intent = Intent(activity.mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("GalleryTools", beans)
                bundle.putInt("CurrentGalleryIndex", 0)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            3-> {
                val fileUrl = activity.mList[activity.currentPosition].content
                val fileName = activity.mList[activity.currentPosition].fileName
                // A name without a dot yields the whole name as the type.
                val fileType = fileName.substringAfterLast(".")
                activity.handleAnnexUrl(fileUrl, fileName, fileType)
            }
            4-> {
                val content = activity.mList[activity.currentPosition].content
                val intent1 = Intent(activity.mContext, CommonWebActivity::class.java)
                intent1.putExtra("FromPageIndex", 2)
                intent1.putExtra("WebUrl", content)
                activity.startActivity(intent1)
            }
        }
    }

    private fun accessWaChatSession(activity: SessionChatRoomActivity, view: View) {
        // LinkedHashMap keeps parameters in insertion order.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["whatsapp"] = activity.accountWhatsapp
        map["custContactWhatsapp"] = activity.custContactWhatsapp
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        // Request codes 7 to 10 tell the responses of these calls apart.
        activity.mPresenter.postNoResponseAsBody(7, map, HttpManager.URLNoResponseAsBodyKey.getWAChatAccessSession)
    }

    private fun loadTransferPersons(activity: SessionChatRoomActivity, view: View) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["whatsapp"] = activity.accountWhatsapp
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        activity.mPresenter.getRequestObjectAsQuery(8, map, HttpManager.URLRequestObjectAsQueryMap.getSessionChatTransferPersons)
    }

    private fun transferChat(activity: SessionChatRoomActivity, waereceReview: String, id: String) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["whatsapp"] = activity.accountWhatsapp
        map["custContactWhatsapp"] = activity.custContactWhatsapp
        // Values 0, 1 and 2 set oldCtId to the assigned shareAccess id, the fixed value 0 or my
        // own ctId; any other value leaves oldCtId out of the request.
        when(activity.toBeAllocated) {
            0-> map["oldCtId"] = activity.replyCtId
            1-> map["oldCtId"] = 0 //未分配特定值：0
            2-> map["oldCtId"] = App.getConfig().ctId.toString() //我的CtId
        }
        map["transferCtId"] = id
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        activity.mPresenter.postNoResponseAsBody(9, map, HttpManager.URLNoResponseAsBodyKey.getSessionChatTransfer)
    }

    private fun onTransferClick(activity: SessionChatRoomActivity, view: View) {
        // For an allocated session the transfer dialog is shown only if it already exists;
        // otherwise nothing happens.
        if (activity.toBeAllocated == 0) {
            if (activity.chatTransferDialog != null) {
                activity.chatTransferDialog!!.show()
            }
        } else {
            //非分配会话转移聊天
            if (activity.allocatedDialog == null) {
                // The dialog is built once and reused on later clicks.
                activity.allocatedDialog = SessionAllocatedToDialog(activity.mContext)
                activity.allocatedDialog!!.setCancelable(true)
            }
            val map: MutableMap<String, Any?> = LinkedHashMap()
            map["whatsapp"] = activity.accountWhatsapp
            map["isNewArchCompany"] = true  //新架构下自动添加此参数
            // This uses request code 8, the same as loadTransferPersons, so both receive the same
            // person-list response.
            activity.mPresenter.getRequestObjectAsQuery(8, map, HttpManager.URLRequestObjectAsQueryMap.getSessionChatTransferPersons)
        }
    }

    private fun transferPersonalChat(activity: SessionChatRoomActivity, list: SessionAccountsBean.SessionAccountsList, remark: String) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["recipientWhatsapp"] = list.displayNum
        map["chatContactsWhatsapp"] = activity.custContactWhatsapp  //客户whatsapp号码
        map["recipientCtId"] = list.assigneCtid
        // Both WhatsApp number types are sent as 1.
        map["recipientWhatsappType"] = 1  //接收WA号码类型
        map["transferChatRecordFlag"] = true  //转移聊天记录
        map["transferWhatsapp"] = activity.accountWhatsapp  //转移人whatsapp号码
        map["transferWhatsappType"] = 1  //转移人whatsapp号码类型
        map["transferRemarks"] = remark  //转移会话备注
        map["isNewArchCompany"] = true  //新架构下自动添加此参数
        //转移的聊天信息
        val infoMap: MutableMap<String, Any?> = LinkedHashMap()
        infoMap["chat"] = activity.contactChat
        infoMap["pushName"] = activity.pushName
        // The contact info is sent as a nested JSON string, e.g. {"chat":"...","pushName":"..."};
        // Gson drops null fields by default.
        val chatInfo = Gson().toJson(infoMap)
        map["chatContactsInfo"] = chatInfo
        activity.mPresenter.postNoResponseAsBody(10, map, HttpManager.URLNoResponseAsBodyKey.getSessionPersonalChatTransfer)
    }

    private fun toggleTranslate(activity: SessionChatRoomActivity, view: View) {
        activity.openTranslateState = !activity.openTranslateState
        activity.inflate.tvOpenTranslate.setBackgroundResource(if(activity.openTranslateState) R.drawable.shape_solid_red5_radius_4 else R.drawable.shape_solid_grey4)
        // Translation is fetched here only when the first page is loaded and holds at most 10
        // messages; it covers positions 0 through the last one.
        if (activity.openTranslateState && activity.pageNum == 1 && activity.mList.size <= 10) {
            activity.getWaTranslateContent(0, activity.mList.size - 1)
        }
    }

    /**
     * 获取手机存储文件
     */
     fun getSystemFile() {
        // Above Android 10 the in-app file picker is used; below it, the system picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Records which picker was opened: 102 for files, 101 for images, 100 for the system
            // picker.
            REQUEST_CODE_IMAGE_SANDBOX = 102
            val configuration = ZFileContent.getZFileConfig()
            configuration.setNeedLongClick(false) //单选时长按
            configuration.setOnlyFolder(true)
            configuration.setFileFilterArray(arrayOf("*/*")) //过滤文件
            configuration.setSortordBy(4097)
            configuration.setSortord(8193)
            configuration.setMaxSize(100)
            // Only one item may be selected; the string below is shown when more are picked.
            configuration.setMaxLength(1)
            configuration.setMaxLengthStr(getString(R.string.not_multiple_select)) //多选提醒
            ZFileContent.getZFileHelp().setConfiguration(configuration).start(this) //打开
        } else {
            REQUEST_CODE_IMAGE_SANDBOX = 100
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            // Only URIs that can be opened as a stream are offered.
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    /**
     * 获取手机存储图片
     */
     fun getSystemImage() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            REQUEST_CODE_IMAGE_SANDBOX = 101
            val configuration = ZFileContent.getZFileConfig()
            configuration.setNeedLongClick(false) //单选时长按
            configuration.setOnlyFolder(true)
            configuration.setSortordBy(4097)
            configuration.setSortord(8193)
            configuration.setFileFilterArray(arrayOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp"))
            configuration.setMaxSize(100)
            configuration.setMaxLength(1)
            configuration.setMaxLengthStr(getString(R.string.not_multiple_select)) //多选提醒
            ZFileContent.getZFileHelp().setConfiguration(configuration).start(this) //打开
        } else {
            REQUEST_CODE_IMAGE_SANDBOX = 100
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CHOOSER)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    /**
     * 拍照
     */
    private fun camera() {
        // The camera opens only if both permissions are granted.
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),  object : PermissionsListener {
            override fun onGranted() {
                imageUri = CardScanUtil.takePhoto(mContext)
                // If no output Uri could be created, the camera is not launched.
                if (imageUri != null) {
                    val intent = Intent()
                    // 指定开启系统相机的Action
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    startActivityForResult(intent, CODE_TAKE_PHOTO)
                }
            }
            override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
                ToastUtil.show(mContext, getString(R.string.toast_show5))
            }
        })
    }

    private fun handlePicture(cameImage: String) {
        val uuid = UUID.randomUUID().toString()
        // The same uuid becomes the bubble's messageID, tying the list entry to this upload.
        uploadFilePresenter.uploadImage(0, oss, cameImage, fileSource, uuid)

        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)

        val activity = this
        // The bubble is appended 16 ms later (about one 60 Hz frame), after the upload has started
        // and the scroll above has been posted.
        inflate.rvMsg.postDelayed({
            val bean = MsgBean()
            bean.type = 2
            bean.messageID = uuid
            bean.receive = false
            bean.content = cameImage
            bean.header = activity.senderHeader
            bean.time = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
            bean.loading = 1

            // Width and height are read from the file only when fileSource is 0; imageWH[0] is
            // width and imageWH[1] is height.
            if (activity.fileSource == 0) {
                val imageWH = ZFileOtherUtil.getImageWH(cameImage)
                bean.width = imageWH[0]
                bean.height = imageWH[1]
            }

            activity.mList.add(bean)
            activity.adapter!!.notifyItemChanged(activity.adapter!!.itemCount)
            activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
        }, 16)
    }

    private fun handleFile(cameImage: String) {
        val uuid = UUID.randomUUID().toString()
        uploadFilePresenter.uploadImage(0, oss, cameImage, fileSource, uuid)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)

        val activity = this
        inflate.rvMsg.postDelayed({
            appendFileMessage(uuid, cameImage, activity)
        }, 16)
    }
}
