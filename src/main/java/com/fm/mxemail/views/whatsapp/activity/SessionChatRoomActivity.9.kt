package com.fm.mxemail.views.whatsapp.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.model.bean.FormatRangBean
import com.fm.mxemail.model.bean.MoveFliesBean
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.model.bean.RangBean
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.views.mail.adapter.FliesCheckBean
import com.fm.mxemail.views.mail.contract.MoveFilesContract
import com.fm.mxemail.views.whatsapp.adapter.SessionChatMsgAdapter
import com.fm.mxemail.views.whatsapp.contract.SessionCheckUserContract
import com.fm.mxemail.views.whatsapp.contract.UploadSessionFileContract
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kathline.library.content.ZFileContent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.ArrayList
import java.util.UUID

class SessionChatRoomActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadSessionFileContract.View,MoveFilesContract.View,SessionCheckUserContract.View,
    XRecyclerView.LoadingListener {
    private var pageNum = 0
    private val mList: MutableList<MsgBean> = ArrayList()
    private var senderHeader: String? = null
    private val REQUEST_CODE_FILE_CHOOSER: Int    //文件选择
    private val REQUEST_CODE_IMAGE_CHOOSER: Int   //图片选择
    /**
     * Set in onActivityResult: 0 for a picture, 1 for a file, 2 for a video.
     */
    private var fileSource=0
    private val CODE_TAKE_PHOTO: Int
    private val SELECT_FILE: Int

    /** 图片开启沙河模式  */
    var REQUEST_CODE_IMAGE_SANDBOX: Int

    var REQUEST_CODE_VIDEO_CHOOSER: Int
    var adapter: SessionChatMsgAdapter? = null
    private var imageUri: Uri? = null
    private var openTranslateState = false

    private fun getCountDownTime(countTime: Long) {
        // Ticks once a second for countTime ms; both callbacks do nothing.
        val timer = object :CountDownTimer(countTime,1000){
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {

            }
        }
        timer.start()
    }

    private fun getWapTranslateContent(params: Map<String, Any>, index: Int) {
        val jsonString = JSON.toJSONString(params)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        // A new Retrofit with lenient Gson is built for every call, so malformed JSON from this
        // endpoint is still parsed.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient() // json宽松
                        .create()
                )
            )
            .baseUrl(App.getConfig().baseUrl)
            .build()
        val api = retrofit.create(
            HttpApi::class.java
        )
        val call = api.getWapTranslateContent(body)
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.body() != null) {
                    // A code of "0" (compared as a string) means success. Only a non-empty data
                    // array replaces the text; its parts are joined in order.
                    if (response.body()!!["code"].getAsString() == "0") {
                        //正常
                        val asJsonArray = response.body()!!["data"].asJsonArray

                        if (asJsonArray.size() != 0) {
                            val builder = StringBuilder()
                            for (element in asJsonArray) {
                                val asString = element.asString
                                builder.append(asString)
                            }
                            val content = builder.toString()
                            // The adapter position is one ahead of the mList index: the
                            // XRecyclerView wrapper puts its refresh header at position 0. With
                            // index 3, item 4 is redrawn.
                            mList[index].transState = 2
                            mList[index].transContent = content
                            adapter?.notifyItemChanged(index+1)
                        }
                    } else {
                        // The error message comes as either an object holding a data array, of
                        // which only the first entry is shown, or a plain string. A response with
                        // no body is ignored.
                        if (response.body()!!.has("message")) {
                            if (response.body()!!["message"].isJsonObject) {
                                val asJsonArray = response.body()!!["message"].asJsonObject["data"].asJsonArray
                                if (asJsonArray.size() > 0) {
                                    val asString = asJsonArray[0].asString
                                    ToastUtil.show(mContext, asString)
                                }
                            } else {
                                ToastUtil.show(mContext, response.body()!!["message"].asString)
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                ToastUtil.show(mContext, t.message.toString())
            }
        })
    }

    override fun onRefresh() {
        // A pull-to-refresh asks for the next page number instead of reloading page 1.
        pageNum++
        getChatList()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }
    private fun scrollToLastMsg(activity: SessionChatRoomActivity) {
        activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
    }

    private fun refreshFileItems(list: List<MsgBean>, activity: SessionChatRoomActivity) {

        var count = 0
        for (item in list) {
            if (item.type == 4){
                // Same one-step offset as in the translation callback: list entry n is adapter
                // item n+1. Only type-4 entries are redrawn.
                activity.adapter?.notifyItemChanged(count+1)
            }
            count++
        }
        // On page 1 the view jumps to the newest message. On later pages, with auto-translate on,
        // entries 0 until list.size are translated.
        if (activity.pageNum==1){
            activity.inflate.rvMsg.scrollToPosition(activity.adapter!!.itemCount)
        }else{
            if (activity.openTranslateState&&list.size>0){
                //自动翻译

                activity.getWaTranslateContent(0, list .size)
            }
        }
    }

    override fun MoveFiles(s: Any?) {
        val resultJson = Gson().toJson(s)
        val array = JSONArray.parseArray(resultJson)
        inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
        val handler = Handler(Looper.getMainLooper())
        Thread{
            for (i in 0 until array.size){
                val fileName = array.getJSONObject(i).getString("fileName")
                val fileSize = array.getJSONObject(i).getLong("fileSize")
                val attachmentId = array.getJSONObject(i).getString("attachmentId")
                // Preview URL: annexBaseUrl + "v2/preView/" + attachmentId.
                val imgUrl = App.getConfig().annexBaseUrl+"v2/preView/"+attachmentId
                if (fileName.lastIndexOf(".")>=0){
                    val fileType = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length)
                }
                // The random id goes on the message and is also passed to uploadImageSuccess, so
                // the two refer to the same entry.
                val uuid = UUID.randomUUID().toString()
                val msgBean = MsgBean()
                msgBean.type = 3
                msgBean.messageID = uuid
                msgBean.isReceive = false
                msgBean.content = imgUrl
                msgBean.header = senderHeader
                val dateNowStr2: String = TimeUtil.getCurrentDate(TimeUtil.dateFormat)
                msgBean.time = dateNowStr2
                // Each moved file is added as an outgoing type-3 message with loading set to 1.
                msgBean.loading = 1
                msgBean.fileName = fileName
                mList.add(msgBean)
                uploadImageSuccess(0,imgUrl,fileName,fileSize.toString(),1,uuid)
                // Adapter and scroll changes are posted to the main looper because this loop runs
                // on a worker thread.
                handler.post {
                    adapter!!.notifyItemChanged(adapter!!.itemCount)
                    inflate.rvMsg.scrollToPosition(adapter!!.itemCount)
                }
                // This 16 ms pause spaces the files about one frame apart.
                SystemClock.sleep(16)
            }
            handler.post {
            }
        }.start()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera photo is decoded and saved again into a file from CardScanUtil, and that
        // file's path is handed on.
        if (requestCode==CODE_TAKE_PHOTO&&resultCode== Activity.RESULT_OK) {
            if (imageUri != null) {
                val bitmap = UpLoadPictureUtils.uriToBitmap(mContext, imageUri!!)
                val file: File = CardScanUtil.takePhotoFile(mContext)
                CardScanUtil.saveBitmap2SelfDirectroy(mContext, bitmap!!, file, false)
                val absolutePath = file.absolutePath

                Handler(Looper.getMainLooper()).post(Runnable {
                    handlePicture(
                        absolutePath
                    )
                })
                fileSource = 0
                //这里进行上传图片
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
            val selectuUri = data.data
            if (selectuUri != null) {
                val cameImage = FileUtils.getRealPathFromUri(mContext, selectuUri)
                Handler(Looper.getMainLooper()).post(Runnable { handlePicture(cameImage) })
                fileSource = 0
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
            val selectedFile = data.data
            val cameImage = FileUtils.getRealPathFromUri(mContext, selectedFile)
            if (cameImage != null) {
                Handler(Looper.getMainLooper()).post(Runnable {
                    handleFile(
                        cameImage
                    )
                })
                fileSource = 1
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_CHOOSER && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) && data != null) {
            val selectedVideo = data.data
            val cameImage = FileUtils.getRealPathFromUri(mContext, selectedVideo)
            if (cameImage != null) {
                Handler(Looper.getMainLooper()).post(Runnable { handleVideo(cameImage) })
                fileSource = 2
            }
        } else if (requestCode == SELECT_FILE && data != null) {
            val moveFileList: MutableList<MoveFliesBean> = ArrayList()
            // The selection comes back under the "resule" extra. Each fileVersion is sent on as a
            // string.
            val list: List<FliesCheckBean> = data.getSerializableExtra("resule") as ArrayList<FliesCheckBean>
            for (i in list.indices) {
                val fileBean = MoveFliesBean()
                fileBean.fileId = (list[i].fileId)
                fileBean.fileVersion = (list[i].fileVersion.toString() + "")
                moveFileList.add(fileBean)
            }

            moveFilesPresenter.MoveFiles(
                moveFileList,
                App.getConfig().comToken,
                App.getConfig().userToken
            )
        }else{
            if (data!=null){
                val selects = ZFileContent.getZFileHelp().getSelectData(
                    baseContext, requestCode, resultCode, data
                )
                // Only the first selected path is used. REQUEST_CODE_IMAGE_SANDBOX equal to 102
                // sends it as a file, any other value as a picture.
                if (selects.size>0){
                    val filePath = selects[0].filePath
                    if (filePath!=null){
                        if ( REQUEST_CODE_IMAGE_SANDBOX == 102) { //文件
                            Handler(Looper.getMainLooper()).post { handleFile(filePath) }
                            fileSource = 1
                        } else {
                            Handler(Looper.getMainLooper()).post { handlePicture(filePath) }
                            fileSource = 0
                        }
                    }
                }
            }
        }
    }
    private fun insertText(d: DynamicCommentDialog.InsertData?) {
        if (d == null) {
            return
        }
        val showText = d.showText()
        val uploadFormatText = d.uploadFormatText()
        val color = d.color()
        val span: Editable = inflate.etInput.text!!
        val start = inflate.etInput.selectionStart
        // The inserted text covers start until end, e.g. cursor 5 and "@Ann" give 5 until 9.
        val end = start + showText.length
        //在光标所在位置插入文字
        span.insert(start, showText)
        val what = ForegroundColorSpan(color)
        //设置插入内容的颜色
        span.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val rang = FormatRangBean(start, end)
        rang.setUploadFormatText(uploadFormatText)
        rang.name = showText
        rang.id = d.id
        //对新插入的富文本内容保存起来
        inflate.etInput.mRangeManager.add(rang)
    }
    private fun whenDelText(start: Int, end: Int, offset: Int) {
        val iterator = inflate.etInput.mRangeManager.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next() as RangBean
            // A range wrapped by the deleted span is dropped. A range starting at or after end
            // gets offset set to the given value, not added to it.
            if (bean.isWrapped(start, end)) {
                // 删除首尾
                iterator.remove()
            } else if (bean.from >= end) {
                // 删除位置在Range的前面，增加Range的偏移量
                bean.offset = offset
            }
        }
    }
}
