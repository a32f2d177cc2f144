package com.fm.mxemail.views.bill.fragment

import com.alibaba.fastjson.JSON
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList
import com.fm.mxemail.model.bean.NewBillStageBean.NewBillStageRows
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View {

    /**
     * 当前操作状态
     * 0：新增
     * 1：重新编辑
     */
    private var operateState: Int = 0
    private var selectTemplate: NewBillStageRows? = null
    private lateinit var customCtId: String
    private lateinit var data: JsonObject
    private var screenState: Int = 0                //是否经过筛选 0：否 1：是
    var isNoEdit = false
    var isSeeMust = false
    private lateinit var screenList: ArrayList<ViewFieldList>
    private lateinit var markFieldList: ArrayList<ViewFieldList>

    lateinit var fieldList: ArrayList<ViewFieldList>        //自定义字段list

    lateinit var adapter: CustomNewAddStyleAdapter
    //存储customAddConfig.ViewFieldList当前选择WebSite栏
    private var webPosition: Int = 0
    //存储customAddConfig.ViewFieldList当前选择WebSite内部集合栏
    private var insideIndex: Int = 0
    //存储customAddListBean.ViewFieldList当前选择customName栏
    private var customNameIndex: Int = 0

    /**
     * 疑似重复回调成功
     */
    private fun onSuspectedListSuccess(result: JsonArray) {
        // Results are written to whichever field customNameIndex points at when the response
        // arrives. If a check for another field is started before this one returns, the result
        // lands on the newer index.
        val viewFieldBean = fieldList[customNameIndex]
        viewFieldBean.focus = false
        viewFieldBean.suspectedState = 1
        viewFieldBean.suspectedCount = result.size()
        viewFieldBean.suspectedList = GsonUtils.GsonString(result)
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 疑似重复回调成功 (无数据时执行)
     */
    private fun onSuspectedEmptySuccess() {
        // Only suspectedState is reset here. suspectedCount and suspectedList keep whatever an
        // earlier non-empty result stored.
        val viewFieldBean = fieldList[customNameIndex]
        viewFieldBean.focus = false
        viewFieldBean.suspectedState = 0
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 重复回调成功
     */
    private fun onRepeatListSuccess(result: JsonArray) {
        //更新数据
        val viewFieldBean = fieldList[customNameIndex]
        // repeatList is left as it was. Only the flag changes in the empty case.
        viewFieldBean.focus = false
        (viewFieldBean).repeatState = 1
        viewFieldBean.repeatList = GsonUtils.GsonString(result)
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 查重回调成功 (无数据时执行)
     */
    private fun onRepeatEmptySuccess() {
        //更新数据
        val viewFieldBean = fieldList[customNameIndex]
        viewFieldBean.focus = false
        (viewFieldBean).repeatState = 0
        adapter.notifyItemChanged(customNameIndex)
    }

    /**
     * 网站多地址重复回调成功
     */
    private fun onWebsiteRepeatListSuccess(result: JsonArray) {
        //更新数据
        val viewFieldBean = fieldList[webPosition]
        // Both webPosition and insideIndex are read at response time. The entry at insideIndex
        // must be a SocialMediaList, or the cast throws.
        val viewFieldBean2 =
            viewFieldBean.websiteList[insideIndex] as ViewFieldList.SocialMediaList
        viewFieldBean2.focus = false
        (viewFieldBean2).repeatState = 1
        viewFieldBean2.repeatList = GsonUtils.GsonString(result)
        adapter.notifyItemChanged(webPosition)
    }

    /**
     * 网站地址重复回调成功 (无数据时执行)
     */
    private fun onWebsiteRepeatEmptySuccess() {
        //更新数据
        val viewFieldBean = fieldList[webPosition]
        val viewFieldBean2 =
            viewFieldBean.websiteList[insideIndex] as ViewFieldList.SocialMediaList
        viewFieldBean2.focus = false
        (viewFieldBean2).repeatState = 0
        // Unlike the field-level empty callback, this one also clears the stored repeat list.
        viewFieldBean2.repeatList = ""
        adapter.notifyItemChanged(webPosition)
    }

    /**
     * 自定义下拉框数据获取
     */
    private fun getCustomNewSpinnerValuesData(
        spinnerParams: Map<String, Any>,
        it: ViewFieldList
    ) {
        //发起请求
        val strParams = JSON.toJSONString(spinnerParams)
        // The body is serialised with fastjson, while the response is parsed with Gson.
        val parameters: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), strParams)
        // A new Retrofit instance is built on every call, so the current baseUrl from App config
        // is always used. The lenient Gson accepts loosely formed JSON in the reply.
        Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient()
                        .create()
                )
            )
            .baseUrl(App.getConfig().baseUrl)
            .build()
            .create(HttpApi::class.java)
            .getNewCustomNewSpinnerValuesData(parameters)
            .enqueue(
                CustomNewSpinnerValuesCallback(
                    it,
                    this
                )
            )
    }

    /**
     * 处理附件
     */
    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    /**
     * 判断参数是否为空
     */
    fun judgeParameterNull() {
        // The first required field found empty shows a toast and stops the check. In that case no
        // event is posted. For web, tel, mobile, mailAddress and whatsapp, websiteList must hold
        // at least one SocialMediaList, and only that first entry is checked.
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.isNotNull() == 1) {
                    //数据非空判断
                    when (it.fieldName) {
                        "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                            //Website、Tel、Mobile、Email、WhatsApp
                            if (StringUtil.isBlank((it.websiteList[0] as ViewFieldList.SocialMediaList).inDefaultValue)) {
                                ToastUtil.show(
                                    mContext,
                                    it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                )
                                return
                            }
                        }
                        else -> {
                            //其他全部判断inDefaultValue值
                            if (StringUtil.isBlank(it.inDefaultValue)) {
                                ToastUtil.show(
                                    mContext,
                                    it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Any sticky copy of this event is removed first, so a stale one is not redelivered to
        // later subscribers. The event itself is posted as a plain, non-sticky event.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomJudgeFirstPageEvent::class.java)
        EventBus.getDefault().post(EventUtils.CustomJudgeFirstPageEvent())
    }

    /**
     * 判断并标注必填参数是否为空
     */
    fun judgeParameterNullState(): Boolean {
        // This returns true when a required value is missing. Unlike judgeParameterNull, upload
        // controls (11, 12) are checked by their file list rather than by inDefaultValue.
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.isNotNull() == 1) {
                    //数据非空判断
                    when (it.fieldName) {
                        "web", "tel", "mobile", "mailAddress", "whatsapp" -> {
                            //Website、Tel、Mobile、Email、WhatsApp
                            if (StringUtil.isBlank((it.websiteList[0] as ViewFieldList.SocialMediaList).inDefaultValue)) {
                                ToastUtil.show(
                                    mContext,
                                    it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                )
                                return true
                            }
                        }
                        else -> {
                            when (it.controlDataConfig.controlTypeId) {
                                11, 12 -> {//上传文件
                                    if (ListUtils.isEmpty(it.files)) {
                                        ToastUtil.show(
                                            mContext,
                                            it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                        )
                                        return true
                                    }
                                }
                                else -> {
                                    //其他全部判断inDefaultValue值
                                    if (StringUtil.isBlank(it.inDefaultValue)) {
                                        ToastUtil.show(
                                            mContext,
                                            it.cnFieldCaption.toString() + "${getString(R.string.not_empty)}"
                                        )
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断是否有重复数据
     */
    fun judgeParameterRepeat(): Boolean {
        // Only the field-level repeatState is consulted. Flags set on individual website entries
        // are not read here.
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                if (it.repeatState == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     *拼参数
     */
    fun setMakeParameter() {
        // LinkedHashMap keeps fields in list order. dataId carries raw id strings alongside the
        // typed values in parameters.
        val parameters = LinkedHashMap<String, Any>()
        val dataId = LinkedHashMap<String, Any>()
        fieldList.forEach {

            if (!StringUtil.isBlank(it.fieldName.toString())) {
                when (it.controlDataConfig.controlTypeId) {
                    3, 5, 7, 8, 9, 10 -> {
                        when (it.controlDataConfig.controlTypeId) {
                            // Multi-select ids are split on commas. For example, "3,7" is sent as
                            // ["3","7"], while dataId keeps "3,7".
                            8, 10 -> {
                                //多个值按逗号拆分
                                if (!StringUtil.isBlank(it.defaultValueId)) {
                                    val itList: MutableList<String> = ArrayList()
                                    for (data in it.defaultValueId!!.split(",")) {
                                        itList.add(data)
                                    }
                                    parameters[it.fieldName.toString()] = itList
                                    dataId[it.fieldName.toString()] = it.defaultValueId.toString()
                                }
                            }
                            else -> {
                                // For the other selection types, the id is preferred. The display
                                // value is used only when no id is set.
                                if (!StringUtil.isBlank(it.defaultValueId)) {
                                    parameters[it.fieldName.toString()] =
                                        it.defaultValueId.toString()
                                } else {
                                    parameters[it.fieldName.toString()] =
                                        it.inDefaultValue.toString()
                                }
                            }
                        }
                    }
                    // The file list goes into parameters, and its Gson JSON goes into dataId.
                    // Fields with no files add no key.
                    12, 11 -> {
                        //上传文件
                        if (it.files != null && it.files.size > 0) {
                            parameters[it.fieldName.toString()] = it.files
                            dataId[it.fieldName.toString()] = Gson().toJson(it.files)
                            // Every type-11 field with files overwrites CustomNewFileParams. When
                            // there are several, only the last one in list order remains.
                            if (it.controlDataConfig.controlTypeId == 11) {
                                val mutableMap = LinkedHashMap<String, Any>()
                                mutableMap[it.fieldId.toString()] = it.files
                                parameters["CustomNewFileParams"] = mutableMap
                            }
                        }
                    }
                    19 -> {
                        parameters[it.fieldName.toString()] = if (
                            !StringUtil.isBlank(it.defaultValueId.toString())
                        ) {
                            it.defaultValueId.toString()
                        } else {
                            ""
                        }
                    }
                    -7 -> {//溯源记录
                            // This control adds nothing to parameters. It only forwards the chosen
                            // template and operateState, and only when a template has been
                            // selected.
                            if (selectTemplate != null) {
                                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillProcessStepEvent::class.java)
                                EventBus.getDefault().post(EventUtils.NewBillProcessStepEvent(selectTemplate!!,operateState))
                            }
                    }
                    4 -> {//Field with number
                        // A missing digit or carryRule is treated as 0. A blank input is rounded
                        // from "0" and sent as a string.
                        val digit = it.digit ?: 0
                        val carryRule = it.carryRule ?: 0
                        if (StringUtil.isBlank(it.inDefaultValue)) {
                            parameters[it.fieldName.toString()] =
                                MathUtil.round("0", digit, carryRule).toString()
                        } else {
                            parameters[it.fieldName.toString()] =
                                MathUtil.round(it.inDefaultValue, digit, carryRule)
                        }
                    }
                    -4 -> {//WebSite
                        // Blank entries are skipped. For example, "a.com", "" and "b.com" give the
                        // list [a.com, b.com] and the dataId "a.com,b.com". If every entry is
                        // blank, the key is absent.
                        val websiteList = it.websiteList
                        val itList = ArrayList<String>()
                        val valueIdBuilder = StringBuilder()
                        websiteList.forEach { item ->
                            if (!StringUtil.isBlank(item.inDefaultValue.toString())) {
                                itList.add(item.inDefaultValue.toString())
                                valueIdBuilder.append(item.inDefaultValue.toString())
                                    .append(",")
                                parameters[it.fieldName.toString()] = itList
                                dataId[it.fieldName.toString()] =
                                    valueIdBuilder.substring(
                                        0,
                                        valueIdBuilder.length - 1
                                    )
                            }
                        }
                    }
                    else -> {
                        parameters[it.fieldName.toString()] = it.inDefaultValue.toString()
                    }
                }
            }
        }
        // Owner values from the form win here. The config values fill in only when no field
        // supplied them.
        if (!parameters.containsKey("ownerCtId")) {
            parameters["ownerCtId"] = App.getConfig().ctId
        }
        if (!parameters.containsKey("ownerDeptKey")) {
            parameters["ownerDeptKey"] = App.getConfig().deptKey
        }
        // These keys are always set last, so they replace any same-named field value. customCtId
        // must be initialised before this runs.
        parameters["custOwner"] = customCtId
        parameters["createCtId"] = App.getConfig().ctId
        parameters["auditState"] = 1
        // In re-edit mode, data must contain key_id and main_id, or reading them throws.
        if (operateState == 1) {
            val asString = data["key_id"].asString
            parameters["key_id"] = asString
            val asString2 = data["main_id"].asString
            parameters["main_id"] = asString2
        }
        // As with the first-page check, any sticky copy is removed before a plain post.
        EventBus.getDefault().removeStickyEvent(EventUtils.CustomNewAddEvent::class.java)
        EventBus.getDefault().post(
            EventUtils.CustomNewAddEvent(
                parameters,
                ArrayList<Map<String, Any>>(),
                false,
                dataId,
                ArrayList<Map<String, Any>>(),
                false
            )
        )
    }

    /**
     * 设置显示隐藏非必填项
     */
    fun setSeeMustState(seeMust: Boolean) {
        isSeeMust = seeMust
        // screenList is a one-time snapshot of fieldList, taken on the first filter call. Fields
        // added to fieldList afterwards are not part of later filtering.
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(fieldList)
            screenState = 1
        }
        // This builds the same combined filter as setHideNoEditState, using both isSeeMust and
        // isNoEdit. So the order of the two toggles does not change the result.
        markFieldList.clear()
        if (seeMust) {
            for (y in screenList.indices) {
                if(isNoEdit){
                    if (screenList[y].isNotNull() == 1&&screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }else{
                    if (screenList[y].isNotNull() == 1) {
                        markFieldList.add(screenList[y])
                    }
                }

            }
        }else{
            if(isNoEdit){
                for (y in screenList.indices) {
                    if (screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }
            }else{
                markFieldList.addAll(screenList)
            }
        }

        // Fields are matched by fieldName. Every field whose name appears in markFieldList gets
        // shouldShow = false, and all others get true.
        for (x in fieldList.indices) {
            fieldList[x].shouldShow = true
            for (y in markFieldList.indices) {
                if (fieldList[x].fieldName == markFieldList[y].fieldName) {
                    fieldList[x].shouldShow = false
                }
            }
        }

        // The adapter always receives the full fieldList. Visibility is carried only by
        // shouldShow.
        adapter.setDataNotify(fieldList, operateState)
    }

    /**
     * 设置隐藏不能编辑的字段
     */
    fun setHideNoEditState(noEdit: Boolean) {
        isNoEdit = noEdit

        // This shares the snapshot rule with setSeeMustState. Whichever toggle runs first fixes
        // screenList.
        if (screenState == 0) {
            screenList.clear()
            screenList.addAll(fieldList)
            screenState = 1
        }
        markFieldList.clear()

        // This mirrors setSeeMustState with the roles of the two flags swapped. Both methods
        // should be kept in step.
        if (noEdit) {
            for (y in screenList.indices) {
                if(isSeeMust){
                    if (screenList[y].isNotNull() == 1&&screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }else{
                    if (screenList[y].addEditState==1) {
                        markFieldList.add(screenList[y])
                    }
                }
            }
        }else{
            if(isSeeMust){
                for (y in screenList.indices) {
                    if (screenList[y].isNotNull() == 1) {
                        markFieldList.add(screenList[y])
                    }
                }
            }else{
                markFieldList.addAll(screenList)
            }
        }

        for (x in fieldList.indices) {
            fieldList[x].shouldShow = true
            for (y in markFieldList.indices) {
                if (fieldList[x].fieldName == markFieldList[y].fieldName) {
                    fieldList[x].shouldShow = false
                }
            }
        }
        adapter.setDataNotify(fieldList, operateState)
    }

}
