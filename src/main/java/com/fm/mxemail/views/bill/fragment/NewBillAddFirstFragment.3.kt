package com.fm.mxemail.views.bill.fragment

import android.graphics.Color
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus

class NewBillAddFirstFragment
    : BaseFragment<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {

    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    lateinit var categoryId: String
    var isLanguageEn: Boolean = false

    private var operateState: Int = 0
    lateinit var adapter: CustomNewAddStyleAdapter
    private var pageIndex: Int = 0

    private lateinit var moduleFlag: String
    private var countryId: String? = null
    private lateinit var data: JsonObject

    private fun initData() {
        arguments?.let {
            moduleFlag = it.getString("ModuleFlag").toString()
            isLanguageEn = it.getBoolean("IsLanguageEn", false)
            operateState = it.getInt("OperateState", 0)
            pageIndex = it.getInt("FromPageIndex", 0)
            categoryId = it.getString("GoodsCategoryId").toString()
            // 业务模板
            val jsonObject: String = it.getString("NewQuotationData").toString()
            if(!StringUtil.isBlank(jsonObject)) {
                val json: JsonObject = GsonUtils.StringToGson(jsonObject)
                data = json
            }
        }

        inflate.recycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.adapter = adapter
        // adapter is lateinit and must be assigned before initData runs.
        adapter.setSensitiveState(0, moduleFlag)

        taskQueueManager = TaskQueueManager()
        recorder = SimpleRecorder()
    }

    private fun getCustomerAreaData() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["valueType"] = 0
        map["searchId"] = countryId
        map["type"] = "linkSearch"
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            7, map, HttpManager.URLRequestArrayQueryMap.getCustomerAreaData
        )
    }

    private fun getNewBillStageList() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["cid"] = App.getConfig().cid
        map["from"] = 0
        // Fetches up to 1000 stage templates in one page starting at offset 0.
        map["size"] = 1000
        map["isUse"] = 1
        map["templateSort"] = 6
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            12, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillStageList
        )
    }

    private fun getNewBillProcessTemplate() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["from"] = 0
        map["size"] = 100
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            12, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillProcessTemplate
        )
    }

    private fun getEditBillProcessTemplate() {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        // data is set only when "NewQuotationData" was non-blank. Calling this otherwise throws
        // UninitializedPropertyAccessException, and it also fails if "key_id" is missing.
        val asString = data["key_id"].asString
        map["keyId"] = asString
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            13, map, HttpManager.URLRequestArrayQueryMap.getNewBillBusinessProgress
        )
    }

    /**录音处理类*/
    private var recorder: SimpleRecorder? = null
    /**任务队列管理*/
    private var taskQueueManager: TaskQueueManager? = null
    /**当前操作的字段位置*/
    private var currentPosition: Int = 0
    /**OSS认证配置*/
    private var oss = OssTokenResponse()

    private fun getUpLoadConfigure(){
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["cId"] = App.getConfig().cid
        map["isNewArchCompany"] = true

        val loginParam: MutableMap<String, Any> = LinkedHashMap()
        val comToken = App.getConfig().comToken
        // The company token is sent as the "value" field of the JSON login parameter.
        loginParam["value"] = comToken

        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(loginParam), map)
    }

    private var pvTime: TimePickerView? = null

    /**表单字段时间选择和默认值处理
     */
    private fun initTimeData(
        position: Int, timeY: Boolean, timeM: Boolean,
        timeD: Boolean, timeH: Boolean, timeMin: Boolean, timeS: Boolean
    ) {
        val time: String = if (!StringUtil.isBlank(fieldList[position].defaultValueId.toString())) {
            fieldList[position].defaultValueId.toString()
        } else {
            TimeUtil.getCurrentDay2()
        }

        val selectedDate = Calendar.getInstance()
        selectedDate.time = TimeUtil.getDateByFormat(time, TimeUtil.dateFormatYMDHMS)

        val startDate = Calendar.getInstance()
        // 时间跨度开始
        startDate.set(2018, 0, 1)
        val endDate = Calendar.getInstance()
        // 时间跨度结束
        endDate.set(2030, 11, 30)

        pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            val formatDataByShanghai =
                TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            // 选择完时间后就给默认值赋值，便于用户提交
            if (timeY && timeM && timeD && timeH && timeMin && timeS) {
                fieldList.get(position).inDefaultValue = formatDataByShanghai
            } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
                // Without seconds, this drops the last three characters, which for a value ending
                // in ":ss" removes the seconds and their separator.
                fieldList.get(position).inDefaultValue = formatDataByShanghai.substring(0, formatDataByShanghai.length - 3)
            } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
                // For date-only pickers, keep the part before the space. Any other flag
                // combination leaves inDefaultValue unchanged.
                val arr = formatDataByShanghai.split(" ").toTypedArray()
                fieldList.get(position).inDefaultValue = arr[0]
            }
            // defaultValueId always keeps the full timestamp, whatever precision is shown, so the
            // picker can reopen at the last choice.
            fieldList.get(position).defaultValueId = formatDataByShanghai

            adapter.notifyItemChanged(position)

            // 更新数量或者是金额的计算
            if (StringUtil.isBlank(fieldList.get(position).fieldId.toString()).not()) {
                // A date change can affect quantity or amount calculations, so the consumption
                // task is rerun for this field.
                runConsumptionTask(fieldList.get(position).fieldId.toString())
            }

            // 交货日期和订货日期
            if (fieldList[position].fieldName == "orderDate") {
                // Remove the old sticky event first so late subscribers see only the latest date.
                // Only the changed date is filled; the other stays empty.
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanDateEvent::class.java)
                EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanDateEvent(fieldList.get(position).inDefaultValue.toString(), ""));
            } else if (fieldList[position].fieldName == "deliveryDate") {
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillPaymentPlanDateEvent::class.java)
                EventBus.getDefault().postSticky(EventUtils.NewBillPaymentPlanDateEvent("", fieldList.get(position).inDefaultValue.toString()));
            }

        })
            .setTimeSelectChangeListener {
                Log.e("qsd", "pvTime onTimeSelectChanged:${it.time}")
            }
            .setType(
                booleanArrayOf(
                    timeY,
                    timeM,
                    timeD,
                    timeH,
                    timeMin,
                    timeS
                )
            )
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true)
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.sure))
            .setSubCalSize(14)
            // 文字大小
            .setItemVisibleCount(7)
            // 设置条目个数
            .setLineSpacingMultiplier(1.3f)
            .setDividerColor(Color.DKGRAY)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.parseColor("#303133"))
            .setContentTextSize(21)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(null)
            .build()
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // The cast throws if the response is not a String; an empty result leaves oss unchanged.
        val result = response as String
        if (!StringUtil.isBlank(result)) {
            // The token response is AES-encrypted JSON and must be decrypted before parsing.
            val json = AESUtils.Decrypt(result, ConfigUtil.AES_KEY)
            val jsonObj = GsonUtils.StringToGson(json)
            // The trailing slash lets baseUrl be joined directly with an object key.
            oss.baseUrl = jsonObj["domain"].asString + "/"
            oss.endPoint = jsonObj["endpoint"].asString + "/"
            oss.bucket = jsonObj["bucket"].asString
            oss.accessKeyId = jsonObj["accessKeyId"].asString
            oss.accessKeySecret = jsonObj["accessKeySecret"].asString
            oss.securityToken = jsonObj["securityToken"].asString
            oss.storageType = jsonObj["storageType"].asString
            // 保存数据
            DataHolder.getInstance().saveData("OssConfigCacheData", oss)
        }
    }

    /**  上传图片成功后的操作
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        App.hideLoading()
        val fileResponse = FileResponse()
        fileResponse.name = name
        // The size may arrive as a decimal string, so "2048.0" becomes "2048"; any fraction is
        // truncated.
        fileResponse.size = size!!.toDouble().toLong().toString()
        fileResponse.url = url
        // 去掉前面的截取获取ossKey的值
        fileResponse.ossKey = url!!.substring(oss.baseUrl.length)
        // The files list is created lazily on the first upload for the field.
        if(fieldList[currentPosition].files == null){
            fieldList[currentPosition].files = ArrayList()
        }
        fieldList[currentPosition].files.add(fileResponse)
        adapter.notifyItemChanged(currentPosition)
    }

    // Every outcome hides the loading indicator, so it never stays up after a failed request.
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) ToastUtil.show(mContext, msg)
    }


}
