package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import com.alibaba.fastjson.JSONArray
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ChoseLageDialog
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
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {

    private var quotaId: String = ""//业务key
    private var moduleFlag: String = ""//模块code
    private val labelList = ArrayList<LageBean>()
    private val lageMap = mutableMapOf<String, LageBean>()
    private val tags = arrayListOf<String>()
    private lateinit var updateLabelIds: ArrayList<String>
    private var doClickType: Int = 101//操作类型
    private val oss = OssTokenResponse()
    private var choseLageDialog: ChoseLageDialog? = null
    private lateinit var flowAdapter: NewFlowAdapter
    private var firstApprovalToast: Int = 0
    private var autoOperatorFlag: Boolean = false


    /**
     * 分配
     */
    private fun getCustomAssignToData(id: String, s: String) {
        App.loadingDefault(mActivity)
        val params = LinkedHashMap<String, Any>()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otDistribution"
        params["toCtId"] = id
        params["toDept"] = s
        // NewBF001 selects the customer endpoint and sends the id as custId. Every other module
        // uses the supplier endpoint with keyId.
        if (moduleFlag == "NewBF001") //客户
            params["custId"] = quotaId
        else
            params["keyId"] = quotaId
        // Request code 11 identifies this call in stopLoading and showErrorMsg. Each action here
        // uses its own code from 11 to 20.
        mPresenter.postNoResponseAsBody(
            11, params, if (moduleFlag == "NewBF001")
                HttpManager.URLNoResponseAsBodyKey.getCustomAssignToData else HttpManager.URLNoResponseAsBodyKey.getSupplierAssignToData
        )
    }

    /**
     * 恢复
     */
    private fun getCustomDoRecoveryData() {
        App.loadingDefault(mActivity)
        val params = LinkedHashMap<String, Any>()
        params["keyId"] = quotaId
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            12, params, if (moduleFlag == "NewBF001")
                HttpManager.URLNoResponseAsBodyKey.getCustomDoRecoveryData else HttpManager.URLNoResponseAsBodyKey.getSupplierDoRecoveryData
        )
    }

    /**
     * 完全删除
     */
    private fun getCustomCompletelyDelete() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                // The request goes out only after the right button confirms the dialog. Cancel
                // sends nothing.
                App.loadingDefault(mActivity)
                val params = LinkedHashMap<String, Any>()
                params["keyId"] = quotaId
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(
                    13, params, if (moduleFlag == "NewBF001")
                        HttpManager.URLNoResponseAsBodyKey.getCustomCompletelyDelete else HttpManager.URLNoResponseAsBodyKey.getSupplierCompletelyDelete
                )
            }.build()
    }

    /**
     * 移入回收站
     */
    private fun getCustomRecycleBinData() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity)
                val params = LinkedHashMap<String, Any>()
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                params["optCode"] = "otDelete"
                if (moduleFlag == "NewBF001") //客户
                    params["custId"] = quotaId
                else
                    params["keyId"] = quotaId

                mPresenter.postNoResponseAsBody(
                    14, params, if (moduleFlag == "NewBF001")
                        HttpManager.URLNoResponseAsBodyKey.deleteNewFollowUpSelected
                    else HttpManager.URLNoResponseAsBodyKey.deleteNewSupplierData
                )
            }.build()
    }

    /**
     * 放入公海
     */
    private fun getCustomPutHighSeasData() {
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.selected_bill_in_open_sea))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                App.loadingDefault(mActivity)

                val params = LinkedHashMap<String, Any>()
                params["moduleCode"] = moduleFlag
                params["isNewArchCompany"] = true
                params["optCode"] = "otPutSeas"
                if (moduleFlag == "NewBF001") //客户
                    params["custId"] = quotaId
                else
                    params["keyId"] = quotaId
                mPresenter.postNoResponseAsBody(
                    15, params, if (moduleFlag == "NewBF001")
                        HttpManager.URLNoResponseAsBodyKey.getCustomPutHighSeasData else HttpManager.URLNoResponseAsBodyKey.getSupplierPutHighSeasData
                )
            }.build()
    }

    private fun getUpLoadConfigure() {
        val params1 = LinkedHashMap<String, Any>()
        params1["cId"] = App.getConfig().cid
        params1["isNewArchCompany"] = true
        // The company token is sent wrapped as the JSON object {"value": token}, and the result
        // comes back under code 808.
        uploadFilePresenter.getNewOssToken2(
            808, GsonUtils.GsonString(
                linkedMapOf(
                    Pair("value", App.getConfig().comToken)
                )
            ), params1
        )
    }


    //-------------------------------------------------审批  start--------------------------------------------------------------

    private fun getApproval() {
        val params = HashMap<String, Any>()
        params["moduleCode"] = moduleFlag
        params["businessKey"] = quotaId
        mPresenter.getRequestObjectAsQuery(
            18, params, HttpManager.URLRequestObjectAsQueryMap.getApprovalListDetails
        )
    }

    private fun getBillApprovalConfigData() {
        App.loadingDefault(mActivity)
        val params = linkedMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["bill"] = linkedMapOf<String, String>()
        params["billId"] = quotaId
        // Any doClickType other than 16 is sent as a revert, and getSubmitApprovalData applies the
        // same rule.
        params["optCode"] = if (doClickType == 16) "otSubmitApproval" else "otRevertApproval"
        params["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            19, params, HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData
        )
    }

    private fun getSubmitApprovalData() {
        val params = LinkedHashMap<String, Any>()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["autoOperatorFlag"] = autoOperatorFlag
        params["optCode"] = if (doClickType == 16) "otSubmitApproval" else "otRevertApproval"
        val topMap: LinkedHashMap<String, Any> = LinkedHashMap()
        topMap["businessKey"] = quotaId
        // The business key is nested under touchFlow here, not sent at the top level.
        params["touchFlow"] = topMap
        mPresenter.postNoResponseAsBody(
            20, params, HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData
        )
    }


    //选择系统文件
    private fun getSystemFile() {
        if (!isGrantedPermissions(
                permissionList =
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        ) {
            //权限申请
            val dialog = RequestPermissionDialog(
                mActivity,
                "文件读取权限说明",
                "便于您使用该功能读取并上传储存中的照片/文件。",
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                getString(R.string.toast_show12)
            ).also { it.setCancelable(false) }
            dialog.show()
            dialog.setCreateListener {
                // SDK_INT above 29 means Android 11 and later, where the ZFile picker is used
                // instead of ACTION_GET_CONTENT. The branch is the same as the one run after the
                // permission check.
                if (Build.VERSION.SDK_INT > 29) {//高版本使用ZFile选择文件
                    ZFileContent.getZFileConfig().apply {
                        setNeedLongClick(false)
                        setOnlyFolder(true)
                        setFileFilterArray(arrayOf<String>("*/*"))
                        setSortordBy(4097)
                        setSortord(8193)
                        // Only one file can be picked, and the given string is shown when more are
                        // selected.
                        setMaxLength(1)
                        setMaxLengthStr(getString(R.string.not_multiple_select))
                        ZFileContent.getZFileHelp().setConfiguration(this).start(mActivity)
                    }
                } else {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(intent, 1)
                    } catch (ex: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }
            // Returning here stops the picker from opening right away. When permission is missing,
            // it opens only from the dialog's create listener above.
            return
        }


        if (Build.VERSION.SDK_INT > 29) {//高版本使用ZFile选择文件
            ZFileContent.getZFileConfig().apply {
                setNeedLongClick(false)
                setOnlyFolder(true)
                setFileFilterArray(arrayOf<String>("*/*"))
                setSortordBy(4097)
                setSortord(8193)
                setMaxLength(1)
                setMaxLengthStr(getString(R.string.not_multiple_select))
                ZFileContent.getZFileHelp().setConfiguration(this).start(mActivity)
            }
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(intent, 1)
            } catch (ex: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }

    }


    /**
     * oss 授权码
     */
    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val config = response as String
        if (!StringUtil.isBlank(config)) {
            // The response is AES-encrypted JSON. Each field is read with asString, so the
            // decrypted object has to contain all seven keys.
            val data = GsonUtils.StringToGson(AESUtils.Decrypt(config, ConfigUtil.AES_KEY))
            // The "/" appended here is part of the prefix later cut from uploaded URLs, and the
            // same applies to endPoint. A blank response leaves every oss field as it was.
            oss.baseUrl = data["domain"].asString + "/"
            oss.endPoint = data["endpoint"].asString + "/"
            oss.bucket = data["bucket"].asString
            oss.accessKeyId = data["accessKeyId"].asString
            oss.accessKeySecret = data["accessKeySecret"].asString
            oss.securityToken = data["securityToken"].asString
            oss.storageType = data["storageType"].asString
        }
    }


    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        if (!StringUtil.isBlank(name) && !StringUtil.isBlank(url)) {
            val params = LinkedHashMap<String, Any>()
            params["masterId"] = quotaId
            params["moduleCode"] = moduleFlag
            params["isNewArchCompany"] = true
            val attachmentSaveRequestList: MutableList<Any> = mutableListOf()

            val attachment: LinkedHashMap<String, Any> = LinkedHashMap()
            attachment["moduleCode"] = moduleFlag
            attachment["name"] = name!!
            attachment["size"] = size!!
            attachment["url"] = url!!
            attachment["bucket"] = oss.bucket
            attachment["fileName"] = name
            attachment["folderId"] = ""
            attachment["groupId"] = ""
            // Assumes url begins with oss.baseUrl, so the object key is what follows that prefix.
            // Example: baseUrl "d/" and url "d/x/a.pdf" give "x/a.pdf". The trailing "/" added in
            // getOssTokenSuccess keeps the key from starting with a slash.
            attachment["ossKey"] = url.substring(oss.baseUrl.length)
            attachment["tempFileKey"] = url.substring(oss.baseUrl.length)

            attachmentSaveRequestList.add(attachment)
            params["attachmentSaveRequestList"] = attachmentSaveRequestList

            mPresenter.postNoResponseAsBody(
                16, params, HttpManager.URLNoResponseAsBodyKey.getCustomAddAnnexData
            )

        }

    }


    override fun stopLoading(code: Int) {
        // The loading indicator is hidden for every request code, not only the ones that showed
        // it.
        App.hideLoading()


    }

    override fun showErrorMsg(msg: String?, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        App.hideLoading()
        // Only the first failure of the approval-list query (code 18) is silenced. Every later
        // failure, for code 18 or any other code, is shown as a toast.
        if (code == 18 && firstApprovalToast == 0) {//首次查询审批列表失败不提示
            firstApprovalToast = 1
        } else
            ToastUtil.showToast(msg)
    }

    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success))
        tags.clear()
        // updateLabelIds is lateinit and has to be assigned before the label request whose success
        // lands here.
        tags.addAll(updateLabelIds)

        val list = mutableListOf<LageBean>()
        // The result follows the order of updateLabelIds. Ids with no loaded label are dropped,
        // and a label that appears twice in labelList is added twice.
        for (t in updateLabelIds.indices) {
            for (i in labelList.indices) {
                if (updateLabelIds[t] == labelList[i].labelId)
                    list.add(labelList[i])
            }
        }
        flowAdapter.setDataNotify(list)

        // With an empty quotaId the labels change only on this screen and nothing is broadcast.
        if (quotaId != "") {//存在id表示修改之后更新标签
            // Any stale sticky label event is cleared first so it isn't redelivered later. The new
            // list is then posted as a normal event.
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomLabelListEvent::class.java)
            EventBus.getDefault().post(
                EventUtils.CustomLabelListEvent(
                    list, quotaId,
                    moduleFlag
                )
            )
        }

    }


    override fun LageListSuccess(s: Any?) {
        val gson = Gson()
        // The untyped response goes through Gson, then fastjson, then Gson again to get a typed
        // List<LageBean>.
        val listJson = JSONArray.parseArray(gson.toJson(s)).toString()
        val list = GsonUtils.GsonToObject(
            listJson,
            object : TypeToken<List<LageBean>>() {}.type
        ) as List<LageBean>

        labelList.clear()
        lageMap.clear()
        labelList.addAll(list)
        for (item in list) {
            // A duplicate labelId replaces the earlier map entry, while both entries stay in
            // labelList.
            lageMap[item.labelId.toString()] = item
        }

        // Checked flags are synced with tags only while the picker dialog exists. Otherwise the
        // list is stored unchanged.
        choseLageDialog?.let {
            for (i in labelList.indices) {
                labelList[i].checked = tags.contains(labelList[i].labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }

    }


    private fun getChangeScannedState(uuid: String) {
        val params = HashMap<String, Any>()
        params["uuid"] = uuid
        mPresenter.postNoResponseAsBody(
            17, params, HttpManager.URLNoResponseAsBodyKey.getChangeScannedState
        )
    }


}
