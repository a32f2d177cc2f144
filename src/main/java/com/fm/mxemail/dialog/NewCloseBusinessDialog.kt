/*
 * Bottom-sheet dialog that closes a business record with one of three outcomes and submits the
 * result through DefaultPresenter. On creation it fires three requests, two reason-dictionary
 * lookups and one competitor lookup, tagged with request codes 1, 2 and 3, and onSuccess routes
 * each code's rows into reasonList1, reasonList2 or competitors. The three switch tabs set
 * closeSwitchIndex, which decides which reason list the shared picker shows, which picked value is
 * stored and which fields the submit body gets. Submitting posts with code 4, and a true response
 * dismisses the dialog and calls clickOk on the registered listener.
 */
package com.fm.mxemail.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogNewCloseBusinessBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CloseBusinessReasonBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import androidx.core.content.ContextCompat

/**
 * keyId identifies the record being closed and is sent as sourceMasterKeyId in the competitor
 * query and as keyId in the submit body; mContext is cast to Activity when loading starts, so it
 * is expected to be an Activity.
 */
class NewCloseBusinessDialog(private val mContext: Context, val type: Int, val keyId: String) : Dialog(mContext, R.style.CustomDialog), DefaultContract.View  {

    private val inflate: DialogNewCloseBusinessBinding by lazy { DialogNewCloseBusinessBinding.inflate(layoutInflater) }
    private val defaultPresenter = DefaultPresenter(this)
    /**
     * Selected outcome tab, 0, 1 or 2, starting at 0; the submit sends it as lastNodeStatus =
     * index + 1, so 0 gives 1 and 2 gives 3.
     */
    private var closeSwitchIndex: Int = 0
    /**
     * One picker per list, created in init so that setListener can attach the pick callbacks to
     * them.
     */
    private var competitorDialog: MoreListFillDialog? = null
    private var dialog: MoreListFillDialog? = null
    /**
     * Filled by request code 1 and offered while closeSwitchIndex is 0; each entry's cnName is
     * shown and its dictionaryValueId is stored for submit.
     */
    private val reasonList1 = ArrayList<CloseBusinessReasonBean.CloseReasonList>()
    /**
     * Filled by request code 2 and offered while closeSwitchIndex is 1.
     */
    private val reasonList2 = ArrayList<CloseBusinessReasonBean.CloseReasonList>()
    private val competitors = ArrayList<CloseBusinessReasonBean.CloseReasonList>()
    /**
     * Position in competitors of the picked rival, or -1 when none was picked; a rival is optional
     * on submit.
     */
    private var competitorIndex = -1
    /**
     * Hold the dictionaryValueId of the picked reason; a blank value blocks submit for that
     * outcome.
     */
    private var winReason: String = ""
    private var loseReason: String = ""
    private var mListener: ClickListenerInterface? = null
    interface ClickListenerInterface {
        fun clickOk()
    }

    fun setCreateListener(mListener: ClickListenerInterface) {
        this.mListener = mListener
    }

    /**
     * init must run before setListener, because setListener registers callbacks on pickers that
     * init creates; in the other order the safe calls would skip them silently.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        init()
        setListener()
    }

    /**
     * Pins the dialog to the bottom of the screen at full width, with its height following the
     * content.
     */
    private fun init() {
        setCancelable(true)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.animationStyleBottom)
        val lp = window.attributes
        val d = context.resources.displayMetrics // 获取屏幕解析度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        dialog = MoreListFillDialog(mContext, arrayListOf())
        competitorDialog = MoreListFillDialog(mContext, arrayListOf())

        // Any dictionary id other than 129 is tagged as request code 2, so 48 lands in
        // reasonList2; the three requests are independent and their responses may arrive in any
        // order.
        getCloseBusinessReason(129)
        getCloseBusinessReason(48)
        getBusinessCompetitor()
    }

    private fun setListener() {
        inflate.sortCancel.setOnClickListener { dismiss() }
        inflate.sortOk.setOnClickListener { getSubmitCloseBusiness() }

        // Each tab restyles all three labels only when it is not already selected; tab 0 shows the
        // win reason, tab 1 the lose reason plus the competitor row, tab 2 hides both rows.
        inflate.tvSwitch1.setOnClickListener {
            if (closeSwitchIndex != 0) {
                inflate.tvSwitch1.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                inflate.tvSwitch2.setBackgroundResource(R.drawable.shape_follow_up_item)
                inflate.tvSwitch3.setBackgroundResource(R.drawable.shape_follow_up_item)

                inflate.tvSwitch1.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                inflate.tvSwitch2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                inflate.tvSwitch3.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))

                inflate.llyReason.visibility = View.VISIBLE
                inflate.tvReasonTitle.text = "赢单原因"
                inflate.tvContentWin.visibility = View.VISIBLE
                inflate.tvContentLose.visibility = View.GONE
                inflate.rlyCompetitor.visibility = View.GONE
            }
            closeSwitchIndex = 0
        }

        inflate.tvSwitch2.setOnClickListener {
            if (closeSwitchIndex != 1) {
                inflate.tvSwitch1.setBackgroundResource(R.drawable.shape_follow_up_item)
                inflate.tvSwitch2.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                inflate.tvSwitch3.setBackgroundResource(R.drawable.shape_follow_up_item)

                inflate.tvSwitch1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                inflate.tvSwitch2.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                inflate.tvSwitch3.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))

                inflate.llyReason.visibility = View.VISIBLE
                inflate.tvReasonTitle.text = "丢单原因"
                inflate.tvContentWin.visibility = View.GONE
                inflate.tvContentLose.visibility = View.VISIBLE
                inflate.rlyCompetitor.visibility = View.VISIBLE
            }
            closeSwitchIndex = 1
        }

        inflate.tvSwitch3.setOnClickListener {
            if (closeSwitchIndex != 2) {
                inflate.tvSwitch1.setBackgroundResource(R.drawable.shape_follow_up_item)
                inflate.tvSwitch2.setBackgroundResource(R.drawable.shape_follow_up_item)
                inflate.tvSwitch3.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)

                inflate.tvSwitch1.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                inflate.tvSwitch2.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                inflate.tvSwitch3.setTextColor(ContextCompat.getColor(mContext, R.color.red2))

                // Outcome 2 needs no reason; any stored reason or competitor stays in the fields,
                // but the submit adds none of them for this index.
                inflate.llyReason.visibility = View.GONE
                inflate.rlyCompetitor.visibility = View.GONE
            }
            closeSwitchIndex = 2
        }

        // Picker labels are built in the order of the matching list, so the picked position
        // indexes back into that same list; for any other tab the picker opens empty.
        inflate.llyReason.setOnClickListener {
            val list = ArrayList<String>()
            when (closeSwitchIndex) {
                0 -> {
                    for (info in reasonList1) {
                        list.add(info.cnName)
                    }
                }
                1 -> {
                    for (info in reasonList2) {
                        list.add(info.cnName)
                    }
                }
            }
            dialog?.run {
                show()
                setParameter(list)
            }
        }

        // id is the position picked in the label list and is resolved against the list of the tab
        // that is current when the pick happens.
        dialog?.setCreateListener { id ->
            when (closeSwitchIndex) {
                0 -> {
                    inflate.tvContentWin.text = reasonList1[id].cnName
                    winReason = reasonList1[id].dictionaryValueId
                }
                1 -> {
                    inflate.tvContentLose.text = reasonList2[id].cnName
                    loseReason = reasonList2[id].dictionaryValueId
                }
            }
            dialog?.dismiss()
        }

        inflate.rlyCompetitor.setOnClickListener {
            val list = ArrayList<String>()
            for (i in 0 until competitors.size) {
                list.add(competitors[i].rivalName)
            }
            competitorDialog?.run {
                show()
                setParameter(list)
            }
        }

        // The position is kept instead of the entry and is read back from competitors at submit
        // time.
        competitorDialog?.setCreateListener { id ->
            competitorIndex = id
            inflate.tvCompetitor.text = competitors[competitorIndex].rivalName
            competitorDialog?.dismiss()
        }
    }

    /**
     * Fetches up to 100 rows of the given dictionary from offset 0; the response comes back
     * through onSuccess as code 1 for id 129 and code 2 otherwise.
     */
    private fun getCloseBusinessReason(id: Int) {
        val map = LinkedHashMap<String, Any>()
        map["dictionaryId"] = id
        map["from"] = 0
        map["size"] = 100
        map["type"] = 0
        map["isNewArchCompany"] = true
        defaultPresenter.postRequestObjectAsBody(if (id == 129)  1 else 2, map, HttpManager.URLRequestObjectAsBodyKey.getCloseBusinessReason)
    }

    /**
     * Queries competitors linked to this record through sourceMasterKeyId, first page only with
     * the configured page size; the response arrives as code 3.
     */
    private fun getBusinessCompetitor() {
        val map = LinkedHashMap<String, Any>()
        map["moduleCode"] = "NewBF008"
        map["sourceModuleCode"] = "NewSC017"

        val map1 = LinkedHashMap<String, Any>()
        map1["from"] = 0
        map1["size"] = App.getConfig().pageSize
        map["page"] = map1

        val map2 = LinkedHashMap<String, Any>()
        map2["type"] = "3"
        map2["ownerCtIdList"] = arrayListOf<Any>()
        map["organizationStructure"] = map2

        map["recoveryFlag"] = false
        map["sourceStructId"] = 6
        map["sourceMasterKeyId"] = keyId
        map["isNewArchCompany"] = true
        map["recoveryFlag"] = false

        defaultPresenter.postRequestObjectAsBody(3, map, HttpManager.URLRequestObjectAsBodyKey.getBusinessCompetitor)
    }

    /**
     * A blank reason for the selected outcome shows a toast and returns before any request.
     * Example: tab 1 with a lose reason and the competitor at index 2 sends loseReason, rivalId
     * and rivalName of competitors[2], and lastNodeStatus 2.
     */
    private fun getSubmitCloseBusiness() {
        val map = LinkedHashMap<String, Any>()
        when (closeSwitchIndex) {
            0 -> {
                if (StringUtil.isBlank(winReason)) {
                    ToastUtil.show(mContext, "请选择赢单原因")
                    return
                } else {
                    map["winReason"] = winReason
                }
            }

            1 -> {
                if (StringUtil.isBlank(loseReason)) {
                    ToastUtil.show(mContext, "请选择丢单原因")
                    return
                } else {
                    map["loseReason"] = loseReason
                    if (competitorIndex > -1) {
                        map["rivalId"] = competitors[competitorIndex].key_id
                        map["rivalName"] = competitors[competitorIndex].rivalName
                    }
                }
            }
        }
        map["lastNodeStatus"] = closeSwitchIndex + 1
        map["keyId"] = keyId
        // The description is optional and trimmed; an empty text is still sent.
        map["lastNodeDesc"] = inflate.etDescribe.text.toString().trim()
        map["isNewArchCompany"] = true
        defaultPresenter.postNoResponseAsBody(4, map, HttpManager.URLNoResponseAsBodyKey.getSubmitCloseBusiness)
    }

    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mContext as Activity?)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Any failed request, including the initial list loads, hides the loading indicator and closes
     * the dialog.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
        if (isShowing) dismiss()
    }

    /**
     * Each list is cleared before adding, so a repeated response replaces entries instead of
     * duplicating them; code 3 reads the bean's list field, codes 1 and 2 its rows.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1, 2 -> {
                val bean = GsonUtils.GsonToBean(response.toString(), CloseBusinessReasonBean::class.java)
                when (code) {
                    1 -> {
                        reasonList1.clear()
                        reasonList1.addAll(bean.rows)
                    }
                    2 -> {
                        reasonList2.clear()
                        reasonList2.addAll(bean.rows)
                    }
                }
            }
            3 -> {
                val bean = GsonUtils.GsonToBean(response.toString(), CloseBusinessReasonBean::class.java)
                competitors.clear()
                competitors.addAll(bean.list)
            }
            4 -> {
                // Only a true result closes the dialog and notifies the listener; false leaves it
                // open with no message.
                val result = response as Boolean
                if (result) {
                    dismiss()
                    this.mListener?.clickOk()
                }
            }
        }
    }

}
