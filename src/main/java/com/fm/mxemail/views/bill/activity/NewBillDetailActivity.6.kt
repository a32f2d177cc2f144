package com.fm.mxemail.views.bill.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.kathline.library.content.ZFileContent
import org.greenrobot.eventbus.EventBus

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View, UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {
    private var choseLageDialog: ChoseLageDialog? = null
    private lateinit var data: JsonObject

    // 0写信，1提交审核，2撤回审批，3下架，4投放，5预览，6删除 7 加入批量报价单 8复制 9恢复退回 10新建 11编辑
    private var doClickType: Int = 0

    var firstApprovalToast = 0
    private var pageFlag = 0
    private var quotaId: String = ""
    private val labelList = ArrayList<LageBean>()
    private val lageMap = mutableMapOf<String, LageBean>()
    private val tags = ArrayList<String>()
    private var moduleFlag: String = "" // 后端给的模块标识
    val oss = OssTokenResponse()
    private var custId: String = ""
    private var custCode: String = ""

    override fun LageListSuccess(s: Any?) {
        var arr = JSONArray()
        try {
            arr = JSONArray.parseArray(Gson().toJson(s))
        }catch (e: Exception) {
            return
        }
        val list = GsonUtils.GsonToObject(arr.toString(), object :
            TypeToken<List<LageBean>>() {}.type
        ) as List<LageBean>
        // Both collections are cleared before refilling so repeated callbacks never duplicate
        // labels.
        labelList.clear()
        lageMap.clear()
        labelList.addAll(list)
        for (b in list) {
            // Labels are keyed by the string form of labelId. A duplicate id keeps the last entry.
            lageMap[b.labelId.toString()] = b
        }
        // Checked states are rebuilt from tags only while the label dialog exists. Otherwise the
        // new list is stored without updating the dialog.
        if (choseLageDialog != null) {
            for (b in labelList) {
                b.checked = tags.contains(b.labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }
    }

    /**
     * 校验操作
     */
    private fun getOperateValidation() {
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        map["billId"] = quotaId
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        // A doClickType outside 0..11 sends the request with no optCode.
        when(doClickType) {
            0 -> map["optCode"] = "otSendEmail"
            1 -> map["optCode"] = "otSubmitApproval"
            2 -> map["optCode"] = "otRevertApproval"
            3 -> map["optCode"] = "offShelves"
            4 -> map["optCode"] = "otClueAllocation"
            5 -> map["optCode"] = "otView"
            6 -> map["optCode"] = "otDelete"
            7 -> map["optCode"] = "otAddPrint"
            8 -> map["optCode"] = "otNewCopy"
            9 -> map["optCode"] = "otRestartBusiness"
            10 -> map["optCode"] = "otNew"
            11 -> map["optCode"] = "otEdit"
        }
        // Request code 6 is how the response handler tells this validation apart from the customer
        // check, which uses 9.
        mPresenter.postNoResponseAsBody(6, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
     * 客户校验
     */
    private fun getCustomerOperateValidation() {
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        map["billId"] = custId
        map["moduleCode"] = custCode
        map["isNewArchCompany"] = true
        map["optCode"] = "otView"
        // The customer check always validates the view operation against custId and custCode
        // rather than the bill.
        mPresenter.postNoResponseAsBody(9, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    private fun getMailSelectList() {
        App.loadingDefault(mActivity)
        val map = mutableMapOf<String, Any>()
        val l = ArrayList<String>()
        // data must already be initialised, and the bill must have a non-null custId. Otherwise
        // this throws.
        l.add(data.get("custId").asString)
        map["custIds"] = l
        mPresenter.postRequestArrayAsBody(7, map, HttpManager.URLRequestArrayAsBodyKey.getCustomContactMail)
    }

    /**
     * 公海图片存储信息
     */
    private fun getBillCompanyStorageInfo() {
        val hashMap = mutableMapOf<String, Any>()
        hashMap["cId"] = App.getConfig().cid
        hashMap["isNewArchCompany"] = true
        val m2 = mutableMapOf<String, Any>()
        val s = App.getConfig().comToken
        m2["value"] = s
        // Request code 808 selects the decrypting branch in getOssTokenSuccess.
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(m2), hashMap)
    }


    /**
     * 获取上传配置
     */
    private fun getUpLoadConfigure() {
        val map = mutableMapOf<String, Any>()
        map["roleSessionName"] = "sjDetailDyn"
        // Request code 809 selects the plain-object branch in getOssTokenSuccess.
        uploadFilePresenter.getNewOssToken(809, map)
    }

    /*****************************图片上传*********************************/

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        if (code == 808) {
            val token = response as String
            // A blank token leaves every oss field as it was.
            if (!StringUtil.isBlank(token)) {
                //数据不为空，则去解密
                val json = GsonUtils.StringToGson(AESUtils.Decrypt(token, ConfigUtil.AES_KEY))
                // The 808 response is an encrypted string. A trailing "/" is appended to domain
                // and endpoint so that keys cut from upload URLs carry no leading slash.
                oss.baseUrl = json["domain"].asString + "/"
                oss.endPoint = json["endpoint"].asString + "/"
                oss.bucket = json["bucket"].asString
                oss.accessKeyId = json["accessKeyId"].asString
                oss.accessKeySecret = json["accessKeySecret"].asString
                oss.securityToken = json["securityToken"].asString
                oss.storageType = json["storageType"].asString//0公海阿里云，1公海腾讯云OSS，2私有化
            }
        } else {
            // Any other request code is treated as a plain token object. Its baseUrl is stored as
            // given, with no "/" appended.
            val obj = JSONObject.parseObject(Gson().toJson(response))
            oss.baseUrl = obj.getString("baseUrl")
            oss.bucket = obj.getString("bucketName")
            oss.accessKeySecret = obj.getString("accessKeySecret")
            oss.accessKeyId = obj.getString("accessKeyId")
            oss.securityToken = obj.getString("securityToken")
            oss.region = obj.getString("region")//上传地址
            oss.expiration = obj.getString("expiration")//过期时间
        }
    }

    @SuppressLint("WrongConstant")
    /**
     * 添加系统文件
     */
    private fun getSystemFile() {
        //是否有文件权限
        val permission = arrayOf<String>(
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        if (isGrantedPermissions(permission)) {
            // Above Q the in-app picker is used and limited to one file. Older versions use the
            // system chooser with request code 1.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val configuration = ZFileContent.getZFileConfig()
                configuration.setNeedLongClick(false)
                configuration.setOnlyFolder(true)
                configuration.setFileFilterArray(arrayOf("*/*"))
                configuration
                    .setSortordBy(4097)
                configuration.setSortord(8193)
                configuration.setMaxLength(1)
                configuration.setMaxLengthStr(
                    getString(
                        R.string.not_multiple_select
                    )
                )
                ZFileContent.getZFileHelp()
                    .setConfiguration(configuration)
                    .start(mActivity)
            } else {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.type = "*/*"
                i.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    startActivityForResult(i, 1)
                } catch (ex: ActivityNotFoundException) {
                    ToastUtil.showToast(getString(R.string.toast_show4))
                }
            }
        } else {
            //去请求文件读取权限
            val aertFragmentDialog =
                RequestPermissionDialog(
                    mActivity, "文件读取权限说明",
                    "便于您使用该功能读取并上传储存中的照片/文件。",
                    permission, getString(R.string.toast_show12)
                )
            // The dialog cannot be dismissed by back or an outside tap.
            aertFragmentDialog.isCancelable = false
            aertFragmentDialog.show()
            // This listener repeats the picker logic above, so both branches must be kept in sync.
            aertFragmentDialog.setCreateListener {
                //做自己的操作
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    val configuration =
                        ZFileContent.getZFileConfig()
                    configuration.setNeedLongClick(false)
                    configuration.setOnlyFolder(true)
                    configuration
                        .setFileFilterArray(
                            arrayOf("*/*")
                        )
                    configuration
                        .setSortordBy(4097)
                    configuration
                        .setSortord(8193)
                    configuration.setMaxLength(1)
                    configuration.setMaxLengthStr(
                        getString(
                            R.string.not_multiple_select
                        )
                    )
                    ZFileContent.getZFileHelp()
                        .setConfiguration(configuration)
                        .start(mActivity)
                } else {
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.type = "*/*"
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(i, 1)
                    } catch (ex: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }
        }
    }

    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        if (!StringUtil.isBlank(name) && !StringUtil.isBlank(url)) {
            val map = mutableMapOf<String, Any>()
            map["masterId"] = quotaId
            map["moduleCode"] = moduleFlag
            map["isNewArchCompany"] = true
            val array = ArrayList<Map<String, Any>>()
            val map2 = mutableMapOf<String, Any>()
            map2["moduleCode"] = moduleFlag
            // name and url are smart-cast after the !! here, so later uses need no check.
            map2["name"] = name!!
            // Only name and url are checked for blank above, so a null size throws here.
            map2["size"] = size!!
            map2["url"] = url!!
            map2["bucket"] = oss.bucket
            map2["fileName"] = name
            map2["folderId"] = ""
            map2["groupId"] = ""
            // The key is the uploaded URL with the baseUrl prefix cut off by length. For example,
            // a 12-character baseUrl and a 40-character url leave a 28-character key. This is only
            // correct when url starts with oss.baseUrl. A url shorter than baseUrl throws here.
            map2["ossKey"] = url.substring(oss.baseUrl.length)
            map2["tempFileKey"] = url.substring(oss.baseUrl.length)
            array.add(map2)
            map["attachmentSaveRequestList"] = array
            mPresenter.postNoResponseAsBody(810, map, HttpManager.URLNoResponseAsBodyKey.getCustomAddAnnexData)
        }
    }

    /**
     * 下架商品
     */
    private fun getOffShelfGoods() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.goods_sure_off_tip))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                // Loading starts only after the user confirms. Cancelling sends nothing.
                App.loadingDefault(mActivity)
                val map = mutableMapOf<String, Any>()
                map["keyId"] = quotaId
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(8, map, HttpManager.URLNoResponseAsBodyKey.getOffShelfGoods)
            }.build()
    }

    /**
     * 获取报价阶段列表
     */
    private fun getNewBillStageList() {
        val map = mutableMapOf<String, Any>()
        map["cid"] = data.get("cId").asString
        map["ctId"] = App.getConfig().ctId.toString()
        map["isUse"] = 1
        map["templateSort"] = 8
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(400, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillStageList)
    }

    /**
     * 获取报价阶段可选时效
     */
    private fun getNewBillStageDays() {
        val map = mutableMapOf<String, Any>()
        map["keyId"] = quotaId
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(800, map, HttpManager.URLRequestArrayQueryMap.getNewBillStageDays)
    }

    /**
     * 销售信息复制
     */
    private fun getBillPriceCopying() {
        val map = mutableMapOf<String, Any>()
        map["desensitizeFlag"] = true
        map["masterKeyId"] = quotaId
        map["moduleCode"] = moduleFlag// 后端给的模块 key
        map["structId"] = 1
        map["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(12, map, HttpManager.URLRequestArrayAsBodyKey.getBillPriceCopying)
    }

    private fun getGoodsAddPrint() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.goods_sure_join_batch))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                // With pageFlag 2 the bill is added here through request 13. Otherwise the id is
                // handed off as an event.
                if (pageFlag == 2) {
                    getGoodsSureAddPrint(quotaId)
                } else {
                    // Any sticky event of this type still held is cleared before the new,
                    // non-sticky event is posted.
                    EventBus.getDefault().removeStickyEvent(EventUtils.NewBillDetailAddPrintEvent::class.java)
                    EventBus.getDefault().post(EventUtils.NewBillDetailAddPrintEvent(quotaId))
                }
            }.build()
    }

    private fun getGoodsSureAddPrint(ids: String?) {
        val map = mutableMapOf<String, Any>()
        // This is a one-element set, so a null id is sent as a single null entry.
        map["keyIdSet"] = arrayListOf(ids)
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        mPresenter.postNoResponseAsBody(13, map, HttpManager.URLNoResponseAsBodyKey.getNewGoodsAddPrint)
    }

    private fun getBusinessNotesDurationTime() {
        val map = mutableMapOf<String, Any>()
        // The key comes from data's key_id field, not from quotaId.
        map["keyId"] = data.get("key_id").asString
        mPresenter.getNoResponseAsQuery(14, map, HttpManager.URLNoResponseAsQueryKey.getBusinessNotesDurationTime)
    }

    private fun getBillRestartBusiness() {
        val map = mutableMapOf<String, Any>()
        map["keyId"] = data.get("key_id").asString
        map["lastNodeStatus"] = 0
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(16, map, HttpManager.URLNoResponseAsBodyKey.getBillRestartBusiness)
    }

    override fun showLoading(content: String, code: Int) {
        // Only request code 1 shows a loader here, but stopLoading hides it for every code.
        if (code == 1) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        // The first error with code 200 is swallowed silently and sets the flag. Every later
        // error, including later code 200 errors, is shown as a toast.
        if (code == 200 && firstApprovalToast == 0) {
            firstApprovalToast = 1
        } else {
            ToastUtil.showToast(msg)
        }
    }
}
