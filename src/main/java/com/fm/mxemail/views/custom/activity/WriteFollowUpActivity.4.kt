package com.fm.mxemail.views.custom.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.custom.contract.LocationGeocodingContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Date

class WriteFollowUpActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View, LocationGeocodingContract.View {

    companion object {

        private fun onFinishClick(activity: WriteFollowUpActivity, view: View) {
            activity.finish()
        }

        private fun onSubmitClick(activity: WriteFollowUpActivity, view: View) {
            // Each pair of module flags picks a parameter builder. Any other flag makes the submit
            // click do nothing.
            when (activity.moduleFlag) {
                "NewBF001", "NewBF007" -> {
                    activity.setMakeContactParameter()
                }
                "NewBF003", "NewBF018" -> {
                    activity.setMakeContactParameter()
                }
                "NewBF004", "NewBF016" -> {
                    activity.setMakeParameter()
                }
            }
        }
    }

    private var currentPosition: Int = 0
    private lateinit var data: JsonObject
    private var moduleFlag: String = ""
    private var keyId: String = ""
    private var countryId: String? = ""
    private lateinit var pvTime: TimePickerView
    var fieldList: ArrayList<CustomAddListBean.ViewFieldList> = ArrayList()
    lateinit var adapter: CustomNewAddStyleAdapter
    val oss: OssTokenResponse = OssTokenResponse()

    private fun initTimeData(position: Int,
                     timeY: Boolean, timeM: Boolean, timeD: Boolean,
                     timeH: Boolean, timeMin: Boolean, timeS: Boolean) {

        var defaultTime: String = ""
        // A blank stored value falls back to the current day as the picker's initial date.
        defaultTime = if (!StringUtil.isBlank(fieldList[position].defaultValueId.toString())) {
            fieldList[position].defaultValueId.toString()
        } else {
            TimeUtil.getCurrentDay2()
        }

        val calendarS = Calendar.getInstance()
        calendarS.time =
            TimeUtil.getDateByFormat(defaultTime, TimeUtil.dateFormatYMDHMS)

        val startData =
            Calendar.getInstance()
        // Calendar months are zero-based: 0 is January, and 11 below is December.
        startData.set(2018, 0, 1)

        val endData = Calendar.getInstance()

        // For these two modules the trackDate field ends in December of the current year, on
        // today's day of the month. Every other field ends on 30 December 2030.
        if ((moduleFlag == "NewBF004" || moduleFlag == "NewBF016") && fieldList[currentPosition].fieldName == "trackDate") {
            val curData = Calendar.getInstance()
            endData.set(curData.get(Calendar.YEAR), 11, curData.get(Calendar.DAY_OF_MONTH))
        } else {
            endData.set(2030, 11, 30)
        }

        pvTime =
            TimePickerBuilder(mContext) { date: Date, _: View ->  //选中事件回调
                var result =
                    TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)

                // The stored text depends on which columns are shown. Combinations not matched
                // below change only defaultValueId.
                if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                    fieldList[position].inDefaultValue = result
                } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
                    // With seconds hidden, the last three characters of the formatted value are
                    // dropped.
                    fieldList[position].inDefaultValue = (result.substring(0,result.length-3))
                } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
                    // With only a date shown, the text before the first space is kept.
                    fieldList[position].inDefaultValue = result.split(" ")[0]
                }
                // The full formatted value is always stored here, whatever columns the picker
                // shows, so a later initTimeData can parse it with dateFormatYMDHMS.
                fieldList[position].defaultValueId =
                    result
                adapter.notifyItemChanged(position)
            }

                .setTimeSelectChangeListener {
                    Log.e("qsd", "pvTime onTimeSelectChanged:" + it.time)
                }
                .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setCancelText(resources.getString(R.string.cancel))
                .setSubmitText(resources.getString(R.string.sure))
                .setSubCalSize(14)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.3f)
                .setDividerColor(Color.DKGRAY)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.parseColor("#303133"))
                .setContentTextSize(21)
                .setDate(calendarS)

                .setRangDate(
                    startData,
                    endData
                )
                .setDecorView(null)
                .build()

    }

    private fun getDetailInfo(moduleFlag: String, id: String) {
        val params: MutableMap<String, Any?> =
            mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["masterKeyId"] = id
        params["structId"] = 1
        params["desensitizeFlag"] = true
        mPresenter.postRequestArrayAsBody(0, params, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    private fun getListData() {
        val params: MutableMap<String, Any?> =
            mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["pageId"] = "1"
        if (moduleFlag=="NewBF007"){
            if (!PatternUtil.isJsonBlank(data, "supplierNature")) {
                // fieldNature is one less than supplierNature, so a supplierNature of 2 sends 1.
                // The key is sent only when supplierNature is present.
                params["fieldNature"] = data["supplierNature"].asInt - 1
            }
        }
        mPresenter.getRequestObjectAsQuery(1, params, HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData)
    }


    private fun getCustomerAreaData() {
        val params: Map<String, Any?> =
            mutableMapOf("valueType" to 0, "searchId" to countryId, "type" to "linkSearch", "isNewArchCompany" to true)
        mPresenter.getRequestArrayAsQuery(
            10,
            params,
            HttpManager.URLRequestArrayQueryMap.getCustomerAreaData
        )
    }

    /**
     *获取oss的TOKEN
     */
    private fun getUpLoadConfigure() {
        val params: Map<String, Any?> = mutableMapOf("cId" to App.getConfig().cid, "isNewArchCompany" to true)
        val params2: Map<String, Any?> = mutableMapOf("value" to App.getConfig().comToken)
        getUploadFilePresenter().getNewOssToken2(
            808,
            GsonUtils.GsonString(params2),
            params
        )

    }

    private fun getCustomerMultipleTitleList() {
        val params: Map<String, Any?> = mutableMapOf("custId" to keyId, "isNewArchCompany" to true)
        mPresenter.getRequestArrayAsQuery(
            18,
            params,
            HttpManager.URLRequestArrayQueryMap.getCustomerMultipleTitleList
        )
    }

    private fun getApprovalNodeReminder(flowInfoId: String) {
        val params: HashMap<String, Any?> = hashMapOf("flowInfoId" to flowInfoId, "isNewArchCompany" to true)
        mPresenter.getRequestObjectAsQuery(
            19,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getApprovalNodeReminder
        )
    }

    private fun getAccountList() {
        val params: MutableMap<String, Any?> =
            mutableMapOf()
        params["dataType"] = "contact"
        params["funType"] = "customerAdd"
        params["ctId"] = App.getConfig().ctId
        params["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            20,
            params,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        val encrypted = response as String
        // A blank response leaves every oss field as it was.
        if (!StringUtil.isBlank(encrypted)) {
            val ossJson = AESUtils.Decrypt(encrypted, ConfigUtil.AES_KEY)
            val gson = GsonUtils.StringToGson(ossJson)
            // A trailing "/" is added here so the prefix length used when building ossKey also
            // strips the separator.
            oss.baseUrl = gson["domain"].asString + "/"
            oss.endPoint = gson["endpoint"].asString + "/"
            oss.bucket = gson["bucket"].asString
            oss.accessKeyId = gson["accessKeyId"].asString
            oss.accessKeySecret = gson["accessKeySecret"].asString
            oss.securityToken = gson["securityToken"].asString
            oss.storageType = gson["storageType"].asString
        }

    }

    private val filePondList: ArrayList<FileResponse> = ArrayList()


    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        App.hideLoading()
        val f = FileResponse().apply {
            this.name = name
            // The size may arrive with a fraction, so it is parsed as a Double and truncated:
            // "2048.0" becomes "2048".
            this.size = size!!.toDouble().toLong().toString()
            this.url = url!!
            // The OSS key is the URL with the base URL prefix removed, so this relies on
            // getOssTokenSuccess having set baseUrl (slash included) first. If baseUrl is 20
            // characters long, the key starts at the 21st character.
            this.ossKey = url.substring(oss.baseUrl.length)
        }

        // The file list is created on the first upload for this field.
        if (fieldList[currentPosition].files == null) {
            fieldList[currentPosition].files = ArrayList()
        }
        fieldList[currentPosition].files.add(f)
        adapter.notifyItemChanged(currentPosition)

        val typeId = fieldList[currentPosition].controlDataConfig.controlTypeId
        // Only fields with control type 11 also record the file in filePondList.
        if (typeId == 11) {
            filePondList.add(f)
        }
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        // The loading indicator is always hidden, but errors with code 15 or a blank message show
        // no toast.
        if (!StringUtil.isBlank(msg) && code != 15) {
            ToastUtil.show(mContext, msg)
        }
    }
}
