/*
 * Edits one detail row as a list of fields taken from DeepCopy and sends that list back when
 * confirmed. loadData reads the row and page extras, indexes the fields that have formulas in
 * triggerMap, and binds the list to a CustomNewAddStyleAdapter. Choices from the option dialog or
 * the time picker are written into the list and passed to runFormulas, which queues a task on
 * TaskQueueManager; when the queue is empty, the list is redrawn. Choice fields that have an id
 * but no text get their text from a direct Retrofit call. Confirming checks required fields and,
 * for payment plans, the percentage total before posting the event.
 */
package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityBillGoodsItemEditBinding
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean
import com.fm.mxemail.model.bean.NewBillGoodsBean
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Calendar

/**
 * Edits one row of a bill's detail lists: a goods line (FromPageIndex 0, from NewBillAddNextFragment)
 * or a payment-plan line (FromPageIndex 1, from NewBillPaymentPlanFragment). The row comes through
 * DataHolder ("GoodsItemData"); the edited fields go back by NewBillGoodsEditEvent(GoodsItemIndex,
 * fields, FromPageIndex). The row is copied, so leaving without confirming changes nothing.
 */
class BillGoodsItemEditActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private val inflate by lazy { ActivityBillGoodsItemEditBinding.inflate(layoutInflater) }
    val adapter = CustomNewAddStyleAdapter()
    var fieldList = ArrayList<CustomAddListBean.ViewFieldList>()
    var isLanguageEn = false
    private var moduleFlag = ""
    /**
     * The row's position in the calling list, sent back unchanged in the event so the caller can
     * tell which row the fields belong to.
     */
    private var itemIndex = 0
    /**
     * Chooses the heading, whether the goods header is shown, and whether the plan percentage is
     * checked.
     */
    private var pageIndex = 0

    /** The percentage the other payment-plan lines already take. */
    private var otherPercent = 0.0
    private var categoryAttr: GoodsCategoryAttrBean? = null
    /**
     * The bill's first-page fields, handed to the formula queue. They come from the intent, else
     * from DataHolder, and stay empty if neither holds a list.
     */
    private var firstPageFieldList = ArrayList<CustomAddListBean.ViewFieldList>()

    /** The row's fields that carry formulas, by field id. */
    private val triggerMap = LinkedHashMap<String, CustomAddListBean.ViewFieldList>()
    private val taskQueueManager = TaskQueueManager()
    /**
     * The field whose dialog or picker is open. The dialog callback and onSuccess both write to
     * this index, so it is set before loadOptions or the picker runs.
     */
    private var currentPosition = 0
    private var dialog: CustomSpinnerSearchDialog? = null
    private var pvTime: TimePickerView? = null

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // The string template turns a missing extra into the text "null" rather than a null value.
        moduleFlag = "${intent.getStringExtra("ModuleFlag")}"
        itemIndex = intent.getIntExtra("GoodsItemIndex", 0)
        isLanguageEn = intent.getBooleanExtra("IsLanguageEn", false)
        pageIndex = intent.getIntExtra("FromPageIndex", 0)
        // The share the other plan lines already take; 0 when the extra is missing.
        otherPercent = intent.getDoubleExtra("PaymentPlanPercent", 0.0)
        categoryAttr = intent.getSerializableExtra("GoodsItemCategoryAttr") as? GoodsCategoryAttrBean
        val firstPage = intent.getSerializableExtra("FirstPageFieldList")
            ?: DataHolder.getInstance().retrieveData("FirstPageFieldList")
        (firstPage as? ArrayList<CustomAddListBean.ViewFieldList>)?.let { firstPageFieldList = it }
        val row = DataHolder.getInstance().retrieveData("GoodsItemData") as? NewBillGoodsBean
        // Without a row the screen shows a toast and closes before anything is bound.
        if (row == null) {
            ToastUtil.showToast(getString(R.string.data_error))
            finish()
            return
        }
        // From here on, all edits, formula runs and the confirm event use this fieldList.
        fieldList = DeepCopy.deepCopy(row.fieldList) as ArrayList<CustomAddListBean.ViewFieldList>
        // Only fields with a non-empty formulaList are indexed, keyed by the field id as text; a
        // repeated id replaces the earlier entry.
        for (field in fieldList) {
            if (!ListUtils.isEmpty(field.formulaList)) triggerMap[field.fieldId.toString()] = field
        }
        taskQueueManager.setOnTaskListener(object : TaskQueueManager.OnTaskListener {
            override fun noTask(fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
                // after the layout in progress: leaving a box (a row detached while the list lays out) runs the formulas
                inflate.recycle.post { adapter.notifyDataSetChanged() }
            }
        })

        inflate.tvHeader.text = getString(if (pageIndex == 1) R.string.bill_edit_payment_plan else R.string.bill_edit_goods)
        inflate.tvSure.text = getString(R.string.sheet_ok)
        showGoods()
        inflate.recycle.layoutManager = LinearLayoutManager(mContext)
        inflate.recycle.adapter = adapter
        adapter.setDataNotify(fieldList, 1)
        // The single search dialog is created before any click can open it, and it is reused for
        // every choice field.
        initSpinnerDialog()
        setOnClick()
        // Starts one request for each choice field that has an id but no shown text.
        fillSpinnerValues()
    }

    /** The goods header: picture, name and specification of the line. */
    private fun showGoods() {
        // Payment-plan rows have no goods header.
        if (pageIndex != 0) {
            inflate.llyGoods.visibility = View.GONE
            return
        }
        val spec = StringBuilder()
        for (field in fieldList) {
            val value = field.inDefaultValue
            when {
                // The name comes from the spuName field; null shows as blank.
                field.fieldName == "spuName" -> inflate.tvName.text = value ?: ""
                // imagesId must be JSON array text. The first element's url is loaded, with the
                // default picture shown while loading and on failure.
                field.fieldName == "imagesId" && !StringUtil.isBlank(value) && value!!.startsWith("[") -> {
                    val images = GsonUtils.StringToJsonArray(value)
                    if (images.size() > 0 && images[0].isJsonObject) {
                        Glide.with(mContext).load(images[0].asJsonObject["url"].asString)
                            .placeholder(R.mipmap.icon_default_pic).error(R.mipmap.icon_default_pic).into(inflate.ivPic)
                    }
                }
                // The whole name must be "spec" plus one digit, so spec1 matches and spec10 does
                // not. Non-blank values are joined in list order, for example "Red / XL".
                field.fieldName.toString().matches(Regex("spec\\d")) && !StringUtil.isBlank(value) -> {
                    if (spec.isNotEmpty()) spec.append(" / ")
                    spec.append(value)
                }
            }
        }
        inflate.tvStyle.text = spec.toString()
    }

    private fun initSpinnerDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog!!.setCancelable(true)
        dialog!!.setCreateListener { content, id, _, _ ->
            fieldList[currentPosition].inDefaultValue = content
            fieldList[currentPosition].defaultValueId = id
            adapter.notifyItemChanged(currentPosition)
            // Formulas run after the changed row is redrawn, and they read this new value.
            runFormulas(fieldList[currentPosition].fieldId.toString())
        }
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.tvSure.setOnClickListener {
            // On a failed check nothing is sent and the screen stays open.
            if (!checkFields()) return@setOnClickListener
            EventBus.getDefault().post(EventUtils.NewBillGoodsEditEvent(itemIndex, fieldList, pageIndex))
            finish()
        }
        adapter.setOnItemClickListener(object : CustomNewAddStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) {
                currentPosition = position
                // Type 3 opens the time picker; every other spinner loads its options into the
                // search dialog.
                if (fieldList[position].controlDataConfig.controlTypeId == 3) {
                    showTimePicker(position)
                } else {
                    loadOptions(position)
                }
            }

            override fun onItemTextPullDownListener(position: Int) {
                currentPosition = position
                loadOptions(position)
            }

            // Editing a box runs the formulas that read that field.
            override fun onItemTriggerCountListener(position: Int) {
                runFormulas(fieldList[position].fieldId.toString())
            }

            // The remaining item actions do nothing on this screen.
            override fun onItemAnnexListener(position: Int) {
            }

            override fun onItemPicListener(position: Int) {
            }

            override fun onItemSuspectedCheckListener(position: Int) {
            }

            override fun onItemDuplicateCheckListener(position: Int) {
            }

            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) {
            }

            override fun onItemLookListener(name: String, url: String) {
            }

            override fun onItemDeleteListener(outerPosition: Int, insidePosition: Int, key: String) {
            }

            override fun onItemLocationPhotoListener(position: Int) {
            }

            override fun onItemCleanLocationPhotoListener(position: Int) {
            }

            override fun onItemProcessStepListener(position: Int) {
            }

            override fun onItemGetCustomNamesListener(position: Int) {
            }
        })
    }

    /** Required fields must hold a value; a payment plan's lines may not exceed 100 % together. */
    private fun checkFields(): Boolean {
        for (field in fieldList) {
            // A field with isNotNull == 1 must hold text; the first one missing stops the check
            // with its caption.
            if (field.isNotNull == 1 && StringUtil.isBlank(field.inDefaultValue)) {
                ToastUtil.show(mContext, field.cnFieldCaption.toString() + getString(R.string.not_empty))
                return false
            }
            // This only checks planPercent on payment-plan pages. With otherPercent 70, an entry
            // of 40 gives 110 and is rejected, while 30 gives exactly 100 and passes. Text that is
            // not a number is rejected too.
            if (pageIndex == 1 && field.fieldName == "planPercent" && !StringUtil.isBlank(field.inDefaultValue)) {
                val percent = field.inDefaultValue.toString().toDoubleOrNull()
                if (percent == null || percent < 0 || percent + otherPercent > 100) {
                    ToastUtil.show(mContext, getString(R.string.bill_plan_percent_over))
                    return false
                }
            }
        }
        return true
    }

    /** The options of a choice field (request 1), shown in the search dialog. */
    private fun loadOptions(position: Int) {
        // The loading indicator is hidden again in onSuccess, stopLoading or showErrorMsg.
        App.loadingDefault(mActivity)
        val map: MutableMap<String, Any> = mutableMapOf()
        map["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
        map["dataCid"] = fieldList[position].cid.toString()
        map["dictCode"] = fieldList[position].dictCode.toString()
        // Requests the first 100 options with no search key.
        map["from"] = 0
        map["size"] = 100
        map["key"] = ""
        // Request code 1, the only code onSuccess handles.
        mPresenter.postRequestArrayAsBody(1, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
    }

    private fun showTimePicker(position: Int) {
        val field = fieldList[position]
        val format = field.controlDataConfig.showFormat
        // The picker starts at the full time stored in defaultValueId, or else at the current day.
        val time = if (!StringUtil.isBlank(field.defaultValueId)) field.defaultValueId.toString() else TimeUtil.getCurrentDay2()
        val selected = Calendar.getInstance()
        // If the text cannot be parsed in dateFormatYMDHMS, the picker stays at the current
        // moment.
        TimeUtil.getDateByFormat(time, TimeUtil.dateFormatYMDHMS)?.let { selected.time = it }
        // Any format other than date-only shows hours and minutes. Seconds are shown too, except
        // for the date-plus-minutes format.
        val withTime = format != "yyyy-MM-dd"
        pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            val value = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
            // The shown text is cut to the field's format: date-only keeps the part before the
            // space, and the minutes format drops the last three characters. defaultValueId keeps
            // the full value.
            field.inDefaultValue = when (format) {
                "yyyy-MM-dd" -> value.split(" ")[0]
                "yyyy-MM-dd HH:mm" -> value.substring(0, value.length - 3)
                else -> value
            }
            field.defaultValueId = value
            adapter.notifyItemChanged(position)
            runFormulas(field.fieldId.toString())
        }).setType(booleanArrayOf(true, true, true, withTime, withTime, withTime && format != "yyyy-MM-dd HH:mm"))
            .setDate(selected)
            .build()
        pvTime?.show()
    }

    /** Recomputes the formulas that read the changed field, as the detail lists do. */
    private fun runFormulas(fieldId: String) {
        // A blank id or no formula fields means nothing to recompute.
        if (StringUtil.isBlank(fieldId) || triggerMap.isEmpty()) return
        val results = ArrayList<String>()
        for ((key, field) in triggerMap) {
            // A formula field is picked when any of its expressions contains the changed id or has
            // no "[" at all, and does not contain "undefined". An expression without "[" is
            // therefore picked for every change.
            val hit = field.formulaList.any {
                val expression = it.expression.toString()
                (expression.contains(fieldId) || !expression.contains("[")) && !expression.contains("undefined")
            }
            if (hit) results.add(key)
        }
        if (results.isEmpty()) return
        val tasks = ArrayList<Task>()
        // One task per change, carrying the changed id and the keys of the picked fields.
        tasks.add(BillGoodsItemEditSampleTask(fieldId, results))
        // The queue works on the whole field list and the first-page fields; its noTask listener
        // redraws the list.
        taskQueueManager.runTaskQueue(tasks, SimpleRecorder(), fieldId, triggerMap, fieldList, firstPageFieldList)
    }

    /** Choice fields holding only an id get their shown text from the server. */
    private fun fillSpinnerValues() {
        // A separate Retrofit client with lenient Gson and the app's base URL. These lookups
        // bypass the presenter and its loading indicator.
        val api = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl)
            .build()
            .create(HttpApi::class.java)
        for (field in fieldList) {
            val type = field.controlDataConfig.controlTypeId
            // Only types 8 and 10 that have an id but blank text are looked up.
            if ((type == 8 || type == 10) && StringUtil.isBlank(field.inDefaultValue) && !StringUtil.isBlank(field.defaultValueId)) {
                val params = LinkedHashMap<String, Any>()
                params["controlId"] = field.controlDataConfig.controlId.toString()
                params["dataCid"] = field.cid.toString()
                params["dataId"] = field.defaultValueId.toString()
                params["dictCode"] = field.dictCode.toString()
                val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JSON.toJSONString(params))
                // One request per such field. The callback receives the field object to fill in
                // and this activity.
                api.getNewCustomNewSpinnerValuesData(body).enqueue(BillGoodsItemEditSpinnerCallback(field, this))
            }
        }
    }

    /**
     * Left empty because loadOptions shows its own loading indicator.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        // Only the options answer is handled; any other code leaves the loading state as it is.
        if (code != 1) return
        App.hideLoading()
        // The response is parsed as a list of JSON objects, one per option.
        val options: ArrayList<JsonObject> = GsonUtils.GsonToObject(response.toString(), BillGoodsItemEditItemsType().type)
        val field = fieldList[currentPosition]
        dialog?.show()
        // The English display field is used when the language is English and that field is set,
        // otherwise displayField. The field's current text is passed along with the options.
        dialog?.setParameter(
            options, field.controlDataConfig.sourceField,
            if (isLanguageEn && !StringUtil.isBlank(field.controlDataConfig.displayEnField)) field.controlDataConfig.displayEnField
            else field.controlDataConfig.displayField,
            field.cnFieldCaption, field.inDefaultValue, field.controlDataConfig.controlTypeId ?: 0,
            field.controlDataConfig.controlId, field.dictCode
        )
    }
}
