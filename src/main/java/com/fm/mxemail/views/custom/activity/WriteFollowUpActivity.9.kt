package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.ApprovalBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.LocationUtils
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kathline.library.content.ZFileContent
import java.io.Serializable
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(),
    DefaultContract.View,
    UploadFileContract.View,
    LocationGeocodingContract.View {

    private var approvalCheckUsers: ArrayList<MutableMap<String, Any>>? = null
    private var approvalNode: ApprovalBean? = null
    private var autoOperatorFlag: Boolean = false
    private var currentPosition: Int = 0
    private lateinit var data: JsonObject
    internal lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    internal lateinit var adapter: CustomNewAddStyleAdapter
    private var moduleFlag: String? = ""
    private var keyId: String? = ""
    private val params1: MutableMap<String, Any> = LinkedHashMap()
    private val paramsStr: MutableMap<String, Any> = LinkedHashMap()
    private val customersMultipleTitlesList: ArrayList<MutableMap<String, Any>> = ArrayList()
    private val paramsFile: MutableMap<String, Any> = LinkedHashMap()
    private val fieldLocateMap: MutableMap<String, String> = LinkedHashMap()
    private var pointName: String? = null
    private var pointAddress: String? = null
    internal var pointLat: String? = ""
    internal var pointLon: String? = ""
    internal val oss: OssTokenResponse = OssTokenResponse()
    private var conditionFieldIds: java.util.ArrayList<String>? = null

    private fun setMakeParameter3Next() {
        val params = mutableMapOf<String, Any?>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["optCode"] = "otEdit"
        params["billId"] = data["key_id"].asString
        val bill = mutableMapOf<String, Any>()
        val billList = mutableListOf<MutableMap<String, Any?>>()
        val paramsMerged = mutableMapOf<String, Any?>()
        // paramsStr entries overwrite params1 entries with the same key.
        paramsMerged.putAll(params1)
        if (paramsStr.isNotEmpty()) {
            paramsMerged.putAll(paramsStr)
        }
        billList.add(paramsMerged)
        bill["1"] = billList
        params["bill"] = bill
        mPresenter.postRequestObjectAsBody(
            11,
            params,
            HttpManager.URLRequestObjectAsBodyKey.getCustomEditApprovalConfig
        )
    }

    private fun setMakeParameter4Next() {
        // This writes key_id into params1 itself, so it stays in params1 for any later merge, not
        // only this request.
        params1["key_id"] = data["key_id"].asString
        val params = mutableMapOf<String, Any?>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["cid"] = App.getConfig().cid
        val paramsMerged = mutableMapOf<String, Any?>()
        // paramsStr is merged after params1, so on a duplicate key the paramsStr value wins.
        paramsMerged.putAll(params1)
        if (paramsStr.isNotEmpty()) {
            paramsMerged.putAll(paramsStr)
        }
        params["master"] = paramsMerged
        if (paramsFile.isNotEmpty()) {
            params["attachmentManagementVoMap"] = paramsFile
        }
        // With no approval node chosen, only the edit operation and business key are sent. With a
        // node, the flow id, trigger module and action come from that node instead.
        if (approvalNode == null) {
            val addParams = HashMap<String, Any?>()
            addParams["optCode"] = "otEdit"
            addParams["moduleCode"] = moduleFlag
            addParams["autoOperatorFlag"] = autoOperatorFlag
            val params3 = HashMap<String, Any?>()
            params3["businessKey"] = data["key_id"].asString
            addParams["touchFlow"] = params3
            params["submitApprovalRequest"] = addParams
        }
        if (approvalNode != null) {
            val addParams = HashMap<String, Any?>()
            addParams["flowInfoId"] = approvalNode!!.flowInfoId
            addParams["moduleCode"] = approvalNode!!.triggerModule
            addParams["autoOperatorFlag"] = autoOperatorFlag
            addParams["optCode"] = approvalNode!!.triggerModuleAction
            val params3 = HashMap<String, Any?>()
            params3["businessKey"] = data["key_id"].asString
            params3["dfInfoId"] = approvalNode!!.flowInfoId
            // rfNodeUserVos is always sent, as an empty list when no approver users were picked,
            // never as null.
            if (!ListUtils.isEmpty(approvalCheckUsers)) {
                params3["rfNodeUserVos"] = approvalCheckUsers
            } else {
                params3["rfNodeUserVos"] = ArrayList<Any>()
            }
            addParams["touchFlow"] = params3
            addParams["submitComments"] = ""
            params["submitApprovalRequest"] = addParams
        }
        // The titles list is left out entirely when empty rather than sent as [].
        if (customersMultipleTitlesList.size > 0) {
            params["customersMultipleTitlesList"] = customersMultipleTitlesList
        }
        mPresenter.postNoResponseAsBody(
            12,
            params,
            HttpManager.URLNoResponseAsBodyKey.getCustomerEditData
        )
    }

    private fun setMakeParameter5Next() {
        val params = mutableMapOf<String, Any?>()
        params["moduleCode"] = moduleFlag
        params["isNewArchCompany"] = true
        params["cid"] = App.getConfig().cid
        val master = mutableListOf<MutableMap<String, Any?>>()
        val paramsMerged = mutableMapOf<String, Any?>()
        paramsMerged.putAll(params1)
        // key_id is replaced by keyId only when paramsStr has entries. Otherwise whatever key_id
        // params1 holds is sent unchanged.
        if (paramsStr.isNotEmpty()) {
            paramsMerged.putAll(paramsStr)
            paramsMerged["key_id"] = keyId
        }
        master.add(paramsMerged)
        val bill = mutableMapOf<String, Any>()
        // The server expects the rows under bill with key "1", as a list holding the single merged
        // map.
        bill["1"] = master
        params["bill"] = bill
        if (paramsFile.isNotEmpty()) {
            params["attachmentManagementVoMap"] = paramsFile
        }
        mPresenter.postNoResponseAsBody(
            13,
            params,
            HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData
        )
    }

    // Addresses in China are resolved by the system geocoder; others go through the HERE geocoding API.
    internal fun handleLocation(location: Location) {
        val geocoder = Geocoder(mContext, Locale.getDefault())
        // The geocoder lookup blocks, so it runs on its own thread. Any exception is only printed,
        // and no result is delivered.
        Thread(Runnable {
            try {
                val addresses = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
                // An empty or null address list also falls through to the HERE lookup.
                if (addresses?.firstOrNull()?.countryCode == "CN") {
                    // These locals shadow the pointName and pointAddress fields. The fields are
                    // not updated here.
                    val pointName = addresses!![0].featureName ?: ""
                    val pointAddress = addresses[0].getAddressLine(0).toString()
                    val intent = Intent(mContext, NewLocationPhotoActivity::class.java)
                    val bundle = Bundle()
                    // Latitude and longitude passed on come from the pointLat and pointLon fields,
                    // not from the location argument.
                    bundle.putString("LocationLat", pointLat)
                    bundle.putString("LocationLon", pointLon)
                    bundle.putString("LocationPointName", pointName)
                    bundle.putString("LocationPointAddress", pointAddress)
                    bundle.putSerializable("LocationFiles", fieldList[currentPosition].files as Serializable)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                } else {
                    // This code runs on the worker thread, so showing the loading dialog is posted
                    // to the main looper.
                    Handler(Looper.getMainLooper()).post {
                        App.loadingDefault(mActivity)
                    }
                    val params = mutableMapOf<String, Any?>(
                        "at" to "${location.latitude},${location.longitude}",
                        "limit" to 1,
                        "apiKey" to ConfigUtil.HERE_LOCATION_KEY
                    )
                    // Request code 17 identifies the HERE geocoding reply.
                    geocodingPresenter.getHereMapLocationGeocoding(17, params)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    private fun createSampleTask(
        taskId: String,
        resultFields: ArrayList<String>
    ): Task {
        return object : Task(
            taskId,
            resultFields
        ) {
            override fun runTask(taskId: String) {
            }
        }
    }

    internal fun setConditionRequiredRequest(fieldId: String?, key: String) {
        // conditionFieldIds must be set before this runs, or the !! throws. Only fields whose
        // condition points at fieldId are touched; all other rows keep their notNull.
        if (conditionFieldIds!!.contains(fieldId)) {
            for (bean in fieldList) {
                if (bean.conditionRequiredRequest != null &&
                    bean.conditionRequiredRequest!!.conditionFieldId == fieldId
                ) {
                    // conditionValue is a comma-separated list matched exactly, with no trimming.
                    // With "1,3", key "3" makes the field required (notNull = 1) and key "2"
                    // clears it (notNull = 0).
                    if (bean.conditionRequiredRequest!!.conditionValue!!
                            .split(",").contains(key)
                    ) {
                        bean.notNull = 1
                    } else {
                        bean.notNull = 0
                    }
                    adapter.notifyItemChanged(fieldList.indexOf(bean))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The loading dialog is shown before the permission request or file lookup, so it
            // appears even if no upload starts.
            App.loadingDefault(mActivity)
            when (requestCode) {
                // Request codes 0 and 1 return a content path in data.data. The upload starts
                // inside the permission callback.
                0, 1 -> {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) { permissions: List<String?>?, all: Boolean ->
                        val filePath = data?.data?.path
                        if (filePath != null) {
                            uploadFilePresenter.uploadImage(0, oss, filePath)
                        }
                    }
                }
                else -> {
                    if (data != null) {
                        // For any other request code the picker result is read through
                        // ZFileContent, and only the first selected file is uploaded.
                        val selectListIcon = ZFileContent.getZFileHelp().getSelectData(
                            baseContext,
                            requestCode,
                            resultCode,
                            data
                        )
                        if (selectListIcon.size > 0) {
                            val filePath = selectListIcon[0].filePath
                            uploadFilePresenter.uploadImage(0, oss, filePath)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: EventUtils.CustomLocationMessageEvent) {
        val pointLat = messageEvent.lan
        val pointLon = messageEvent.lon
        val pointName = messageEvent.location
        val pointAddress = messageEvent.address
        val pointFiles = messageEvent.files
        this.pointName = pointName
        this.pointAddress = pointAddress
        this.pointLat = pointLat
        this.pointLon = pointLon
        // The location is stored as "lat,lon", and the photo list is stored as a JSON string.
        fieldLocateMap["location"] = "$pointLat,$pointLon"
        fieldLocateMap["locationAddress"] = pointAddress
        fieldLocateMap["locationLandmarks"] = pointName
        fieldLocateMap["locationImages"] = Gson().toJson(pointFiles)
        // The field at currentPosition shows the landmark in bold black followed by the address,
        // and holds the returned files.
        fieldList[currentPosition].setInDefaultValue("<strong><font color='#000000'>$pointName</font></strong>  $pointAddress")
        fieldList[currentPosition].setFiles(pointFiles)
        adapter.notifyItemChanged(currentPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageEvent: EventUtils.ApproveSelectEvent) {
        when (messageEvent.type) {
            3 -> {
                approvalNode = messageEvent.bean
                // When the flow has nodes where the initiator chooses approvers, the node reminder
                // is fetched first. Otherwise the edit is submitted straight away. Other event
                // types are ignored.
                if (!ListUtils.isEmpty(messageEvent.bean.initiatorChoiceNodeInfoVoList)) {
                    getApprovalNodeReminder(messageEvent.bean.flowInfoId!!)
                } else {
                    setMakeParameter4Next()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running for an activity that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The location listener is removed so updates stop once the screen is gone.
        LocationUtils.getInstance(mContext).removeLocationUpdatesListener()
    }

    override fun showLoading(content: String?, code: Int) {}

    override fun stopLoading(code: Int) {}

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}
}
