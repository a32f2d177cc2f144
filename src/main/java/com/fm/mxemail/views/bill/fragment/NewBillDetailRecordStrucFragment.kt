/*
 * Shows the record entries of one object, fetched from the server and narrowed by a screen dialog
 * and a show-view toggle. loadData sets up the list, reads ModuleFlag and MasterKeyId from the
 * arguments and sends the first request. The toggle and the dialog callback each change the shared
 * filter fields and call reloadData again. onSuccess handles only request code 1: it replaces the
 * held list with the parsed rows and turns on the no-data text when the list ends up empty.
 */
package com.fm.mxemail.views.bill.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListRecordBinding
import com.fm.mxemail.dialog.QuotationRecordScreenDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationRecordBean
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewRecordListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class NewBillDetailRecordStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    QuotationRecordScreenDialog.OnScreenSelectedListener {
    /**
     * A value of 0 means no type filter, because reloadData only sends ctId when this is nonzero.
     */
    private var selectCtid = 0//选择的类型
    private var quotaId = ""
    private var dialog: QuotationRecordScreenDialog? = null
    private var adapter = NewRecordListAdapter()
    private var isShowView = true
    /**
     * startDate and endDate go into the request only once the dialog has supplied non-blank
     * values.
     */
    private var startTime = ""
    private var endTime = ""
    private var selectName = ""
    private var moduleFlag = ""
    /**
     * This list is reused across reloads and is cleared only when a response carries non-null
     * rows, so a response without rows leaves the previous entries on screen.
     */
    private var list: ArrayList<QuotationRecordBean> = ArrayList()

    private val inflate by lazy { FragmentListRecordBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        val layoutManager1 = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = layoutManager1
        inflate.recycler.adapter = adapter
        // With no arguments, or no ModuleFlag, no request is sent and only the no-data text is
        // shown.
        if (arguments != null) {
            if (arguments!!.containsKey("ModuleFlag")) {
                // The string template turns a missing argument into the text "null" rather than a
                // null value.
                moduleFlag = "${arguments!!.getString("ModuleFlag")}"
                quotaId = "${arguments!!.getString("MasterKeyId")}"

                reloadData()
            } else {
                inflate.txtNoData.isVisible = true
                inflate.imgNoData.isVisible = false
            }
        } else {
            inflate.txtNoData.isVisible = true
            inflate.imgNoData.isVisible = false
        }
        inflate.check.isChecked = isShowView
        // Each tap flips the flag and fetches again with the new value.
        inflate.layoutCheck.setOnClickListener {
            isShowView = !isShowView
            inflate.check.isChecked = isShowView
            reloadData()
        }
        inflate.screen.setOnClickListener {
            // The dialog is built once, with the filter values current at that moment; later taps
            // reopen the same instance.
            if (dialog == null) {
                dialog = QuotationRecordScreenDialog(mContext, this, startTime, endTime, selectCtid, selectName)
            }
            dialog?.show()
        }
    }

    private fun reloadData() {
        val q = LinkedHashMap<String, Any>()
        q["moduleCode"] = moduleFlag
        q["objectId"] = quotaId
        q["isShowView"] = isShowView
        // One request of up to 500 entries, with no page parameter.
        q["size"] = 500
        q["isNewArchCompany"] = true
        q["languageForMX5"] = "zh-cn"
        if (selectCtid != 0) q["ctId"] = selectCtid
        if (startTime != "") q["startDate"] = startTime
        if (endTime != "") q["endDate"] = endTime
        // Request code 1 ties this call to the branch in onSuccess.
        mPresenter.postRequestObjectAsBody(1, (q), HttpManager.URLRequestObjectAsBodyKey.getNewBillRecordStrucList)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: Map<String, Any>?) {
        if (code == 1) {
            val json = response as JsonObject
            if (json.has("rows")) {
                if (!json.get("rows").isJsonNull) {
                    val rows: ArrayList<QuotationRecordBean> = GsonUtils.GsonToObject(
                        json.get("rows").toString(), object : TypeToken<ArrayList<QuotationRecordBean>>() {}.type
                    )
                    list.clear()
                    list.addAll(rows)
                }
            }
            adapter.setDataNotify(list)
            // imgNoData stays hidden in both branches; only the text changes.
            if (list.size <= 0) {
                inflate.txtNoData.isVisible = true
                inflate.imgNoData.isVisible = false
            } else {
                inflate.txtNoData.isVisible = false
                inflate.imgNoData.isVisible = false
            }
        }
    }

    /**
     * All four values are stored before the reload, so the new request carries the whole new
     * filter.
     */
    override fun onDateSelected(startTime: String, endTime: String, selectCtid: Int, selectName: String) {
        this.selectCtid = selectCtid
        this.startTime = startTime
        this.endTime = endTime
        this.selectName = selectName
        reloadData()
    }

    /**
     * Left empty, so nothing is shown here even though stopLoading hides the app loading
     * indicator.
     */
    override fun showLoading(content: String?, code: Int) {
    }
}
