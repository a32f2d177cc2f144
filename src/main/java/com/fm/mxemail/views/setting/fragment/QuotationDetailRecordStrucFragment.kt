/*
 * Shows the behaviour log entries recorded for one object, newest first, in a vertical list.
 * loadData reads the quotaId and optional ModuleFlag arguments and sends the first request. The
 * checkbox row and the screen dialog each change one piece of shared filter state, then call
 * reloadData again. Every request uses code 1, and onSuccess acts only on that code, replacing the
 * list and setting the no-data text.
 */
package com.fm.mxemail.views.setting.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListRecordBinding
import com.fm.mxemail.dialog.QuotationRecordScreenDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationRecordBean
import com.fm.mxemail.views.setting.adapter.RecordListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class QuotationDetailRecordStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, QuotationRecordScreenDialog.OnScreenSelectedListener {

    private var dialog: QuotationRecordScreenDialog? = null
    /**
     * Zero means no ctId filter, and the empty start and end times below mean no date bound, so
     * reloadData leaves those keys out.
     */
    private var selectCtid = 0
    private var quotaId = ""
    private var adapter = RecordListAdapter()
    private var isShowView = true
    private var startTime = ""
    private var endTime = ""
    private var selectName = ""
    /**
     * Default module code, replaced by the ModuleFlag argument when one is passed.
     */
    private var moduleFlag = "SC001"
    /**
     * Reused across requests: each successful response that has behaviorLogs clears and refills it
     * before it goes to the adapter.
     */
    private var list = arrayListOf<QuotationRecordBean>()
    private val inflate by lazy {
        FragmentListRecordBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        var manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter
        // Without a quotaId argument no request is made, and only the no-data text is shown.
        if (arguments!=null) {
            if (arguments!!.containsKey("quotaId")) {
                quotaId = "${arguments!!.getString("quotaId")}"
                moduleFlag = arguments!!.getString("ModuleFlag") ?: moduleFlag
                reloadData()
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }

        inflate.check.setChecked(isShowView)
        inflate.layoutCheck.setOnClickListener {
            // Flips the isShowView value sent with the request, keeps the checkbox in step and
            // fetches again.
            isShowView =!isShowView
            inflate.check.setChecked(isShowView)
            reloadData()
        }

        inflate.screen.setOnClickListener {
            // Built once, on the first tap, with the filters current at that moment; later taps
            // reopen the same instance.
            if (dialog==null){
                dialog = QuotationRecordScreenDialog(this.mContext, this, startTime, endTime, selectCtid, selectName)
            }
            dialog!!.show()
        }
    }

    private fun reloadData(){
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["objectId"] = quotaId
        map["sort"] = "optDate"
        map["order"] = "desc"
        map["isShowView"] = isShowView
        // One page of up to 10000 entries is fetched, so the list does no paging.
        map["pageN"] = 1
        map["pageSize"] = 10000

        if (selectCtid!=0){
            map["ctId"] = selectCtid
        }
        if (startTime!=""){
            map["startDate"] = startTime
        }
        if (endTime!=""){
            map["endDate"] = endTime
        }
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getBehaviorLog);
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        if (code == 1) {
            val jsonObject = response as JsonObject
            // If the response has no behaviorLogs, the previous entries stay and are shown again.
            if (jsonObject.has("behaviorLogs")) {
                val temp = jsonObject["behaviorLogs"].toString()
                val newList: ArrayList<QuotationRecordBean> =
                    GsonUtils.GsonToObject(temp, object : TypeToken<ArrayList<QuotationRecordBean?>?>() {}.type)
                list.clear()
                list.addAll(newList)
            }
            adapter.setDataNotify(list)
            // The image view is hidden in both branches, so only the text marks an empty list.
            if (list.size<=0){
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            } else {
                inflate.txtNoData.visibility = View.GONE
                inflate.imgNoData.visibility = View.GONE
            }
        }
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    /**
     * Called by the screen dialog: stores its ctId, name and date range, then fetches again with
     * them.
     */
    override fun onDateSelected(startTime: String, endTime: String, selectCtid: Int, selectName: String) {
        this.selectCtid = selectCtid
        this.startTime = startTime
        this.endTime = endTime
        this.selectName = selectName
        reloadData()
    }
}
