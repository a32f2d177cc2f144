/*
 * Lists the change records of one object and reloads them whenever the user changes the filters.
 * Every reload posts the current moduleFlag, object id, show-view toggle and optional ctId or date
 * filters. The response replaces the shared list that feeds the adapter. The filter dialog reports
 * choices back through onDateSelected, which stores them and reloads.
 */
package com.fm.mxemail.views.custom.fragment

import android.view.View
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

class CustomDetailRecordStrucFragment: BaseFragment<DefaultPresenter>(), DefaultContract.View,QuotationRecordScreenDialog.OnScreenSelectedListener{

    private var dialog : QuotationRecordScreenDialog?= null
    /**
     * Zero means no ctId filter; reloadData adds ctId only when it is non-zero.
     */
    private var selectCtid = 0
    private var quotaId = ""
    private var adapter = NewRecordListAdapter()
    private var isShowView = true
    /**
     * An empty string means no date bound, and no start or end date is then sent.
     */
    private var startTime = ""
    private var endTime = ""
    private var selectName = ""
    private var moduleFlag = ""
    /**
     * Holds the last parsed rows and is reused across reloads.
     */
    private var list = arrayListOf<QuotationRecordBean>()

    private val inflate: FragmentListRecordBinding by lazy { FragmentListRecordBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter
        if(arguments != null){
            if(arguments!!.containsKey("ModuleFlag")){
                // Kotlin's toString on a null String gives "null", so a missing value becomes that
                // text rather than an empty string.
                moduleFlag = arguments!!.getString("ModuleFlag").toString()
                quotaId = arguments!!.getString("MasterKeyId").toString()
                reloadData()
            }else{
                inflate.txtNoData.visibility = View.VISIBLE
            }
        }else{
            inflate.txtNoData.visibility = View.VISIBLE
        }

        // The checkbox only mirrors isShowView; tapping the surrounding layout flips it and
        // reloads. This also happens when no arguments were given, with empty moduleFlag and
        // quotaId.
        inflate.check.isChecked = isShowView
        inflate.layoutCheck.setOnClickListener {
            isShowView = !isShowView
            inflate.check.isChecked = isShowView
            reloadData()
        }

        inflate.screen.setOnClickListener {
            // The dialog is built once from the filter values at the first tap, and later taps
            // show the same instance.
            if(dialog == null){
                dialog = QuotationRecordScreenDialog(
                    mContext,
                    this,
                    startTime,
                    endTime,
                    selectCtid,selectName)
            }
            dialog?.show()
        }
    }

    private fun reloadData(){
        val map = mutableMapOf<String,Any>()
        map["moduleCode"] = moduleFlag
        map["objectId"] = quotaId
        map["isShowView"] = isShowView
        // Asks for up to 10000 records in one request; no paging is done here.
        map["size"] = 10000
        if(selectCtid != 0){
            map["ctId"] = selectCtid
        }
        if(startTime != ""){
            map["startDate"] = startTime
        }
        if(endTime != ""){
            map["endDate"] = endTime
        }
        mPresenter.postRequestObjectAsBody(RECORD_CODE,map,HttpManager.URLRequestObjectAsBodyKey.getNewBillRecordStrucList)
    }
    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when(code) {
            RECORD_CODE -> {
                val obj = response as JsonObject
                // If rows is missing or null, the list keeps its previous contents and the adapter
                // is notified with those.
                if (obj.has("rows") && !obj.get("rows").isJsonNull) {
                    val annex = GsonUtils.GsonToObject(obj.get("rows").toString(),object : TypeToken<ArrayList<QuotationRecordBean>>() {}.type) as ArrayList<QuotationRecordBean>
                    list.clear()
                    list.addAll(annex)
                }
                adapter.setDataNotify(list)

                if(list.size <= 0){
                    inflate.txtNoData.visibility = View.VISIBLE
                }else{
                    inflate.txtNoData.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Called by the filter dialog; stores all four choices and reloads at once.
     */
    override fun onDateSelected(
        startTime: String,
        endTime: String,
        selectCtid: Int,
        selectName: String
    ) {
        this.selectCtid = selectCtid
        this.startTime = startTime
        this.endTime = endTime
        this.selectName = selectName
        reloadData()
    }

    companion object{
        private const val RECORD_CODE = 0x01
    }
}
