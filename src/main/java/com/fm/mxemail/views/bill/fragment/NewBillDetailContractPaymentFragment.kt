/*
 * Shows a bill's contract payment records in a vertical list, driven by arguments passed in by the
 * host. When the arguments carry "ModuleFlag", loadData fires up to three presenter requests, each
 * tagged with a code: 1 for records, 2 for the pay-mode dictionary and 3 for accounts. onSuccess
 * routes each response by its code into the one shared adapter. The adapter receives the record
 * list, a map from dictionary value id to display name, and an account map keyed by ctId text, in
 * whatever order the responses arrive.
 */
package com.fm.mxemail.views.bill.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentNewBillContractPaymentBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.ContractPaymentRecordBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillContractPaymentAdapter
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

class NewBillDetailContractPaymentFragment :
    BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Cleared and refilled on every code 1 response, so the adapter only ever holds the latest
     * list.
     */
    private var fieldArr = ArrayList<ContractPaymentRecordBean>()
    private val adapter = NewBillContractPaymentAdapter()

    private var moduleFlag: String? = ""
    private var masterKeyId: String? = ""

    private var isLanguageEn = false

    /**
     * Keyed by ctId as a string; either taken from the DataHolder cache or built from the code 3
     * response.
     */
    private var accountMap = mutableMapOf<String, PersonnelBean>()

    private val inflate by lazy { FragmentNewBillContractPaymentBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.layoutManager = linearLayoutManager
        inflate.recycler.adapter = adapter
        // Only "ModuleFlag" is checked here, but callers must also pass MasterKeyId, since
        // getNewBillDetailContractPayment asserts it non-null.
        if (arguments != null && arguments?.containsKey("ModuleFlag") == true) {
            moduleFlag = arguments!!.getString("ModuleFlag")
            masterKeyId = arguments!!.getString("MasterKeyId")
            isLanguageEn = arguments!!.getBoolean("IsLanguageEn", false)
            val totalOrderPrice = arguments!!.getString("TotalOrderPrice")
            val unpaidPrice = arguments!!.getString("UnpaidPrice")
            // A blank or missing price leaves the text already in the layout unchanged.
            if (!StringUtil.isBlank(totalOrderPrice)) {
                inflate.tvPriceAll.text = totalOrderPrice
            }
            if (!StringUtil.isBlank(unpaidPrice)) {
                inflate.tvPriceReceived.text = unpaidPrice
            }
            getNewBillDetailContractPayment()
            getControlData()
            // Reuse the cached account map when present, otherwise request it
            if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
                // Unchecked cast: whatever is stored under "CacheAccountMap" must be a map from
                // String to PersonnelBean.
                accountMap =
                    DataHolder.getInstance()
                        .retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
                adapter.setAccountMap(accountMap)
            } else {
                getAccountList()
            }
        } else {
            // Without arguments no request is sent; only the no-data text is shown, with the image
            // hidden.
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
    }

    /**
     * Request code 1, filtered by the bill id taken from MasterKeyId.
     */
    private fun getNewBillDetailContractPayment() {
        val queryMap = mutableMapOf<String, Any>()
        queryMap["billId"] = masterKeyId!!
        queryMap["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(
            1,
            queryMap,
            HttpManager.URLRequestArrayQueryMap.getNewBillDetailContractPayment
        )
    }

    /**
     * Request code 2 with fixed control, data and dictionary ids; from 0 and size 100 limit the
     * result to the first 100 entries.
     */
    private fun getControlData() {
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["controlId"] = "102"
        bodyMap["dataCid"] = "617741"
        bodyMap["dictCode"] = "779"
        bodyMap["from"] = 0
        bodyMap["size"] = 100
        bodyMap["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(
            2,
            bodyMap,
            HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
        )
    }

    /**
     * Request code 3, sent only when no cached account map exists; the result is kept in this
     * fragment and not written back to DataHolder.
     */
    private fun getAccountList() {
        val query = mutableMapOf<String, Any>()
        query["dataType"] = "contact"
        query["funType"] = "all"
        mPresenter.getRequestArrayAsQuery(
            3,
            query,
            HttpManager.URLRequestArrayQueryMap.getAccountList
        )
    }

    override fun onSuccess(
        response: Any?,
        code: Int,
        bodyMap: MutableMap<String, Any>?,
        queryMap: MutableMap<String, Any>?
    ) {
        // Codes must match those passed by the three request methods; any other code is ignored.
        when (code) {
            1 -> {
                val dataBean = GsonUtils.GsonToObject<ArrayList<ContractPaymentRecordBean>>(
                    response.toString(),
                    object :
                        TypeToken<List<ContractPaymentRecordBean>>() {}.type
                ) as ArrayList<ContractPaymentRecordBean>
                // For example, three records give a list of 3 and hide txtNoData, while an empty
                // array shows txtNoData; imgNoData is hidden in both cases.
                fieldArr.clear()
                fieldArr.addAll(dataBean)
                adapter.setDataNotify(fieldArr)
                inflate.imgNoData.visibility = View.GONE
                if (fieldArr.isNotEmpty()) {
                    inflate.txtNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.VISIBLE
                }
            }

            2 -> {
                // Expects a JsonArray of objects carrying dictionary_value_id, en_name and
                // cn_name; a repeated id keeps the name from the last object.
                val sourceArr = response as JsonArray
                val itemArr: MutableMap<String, String> = mutableMapOf()
                for (source in sourceArr) {
                    val sourceItem = source.asJsonObject
                    // For example, id "5" with isLanguageEn true maps "5" to that object's
                    // en_name, otherwise to its cn_name.
                    itemArr[sourceItem["dictionary_value_id"].asString] =
                        if (isLanguageEn) sourceItem["en_name"].asString else sourceItem["cn_name"].asString
                }
                adapter.setPayModeMap(itemArr)
            }

            3 -> {
                val dataBean = GsonUtils.GsonToObject<List<PersonnelBean>>(
                    response.toString(),
                    object : TypeToken<List<PersonnelBean>>() {}.type
                ) as List<PersonnelBean>
                // Cleared before refilling; entries sharing a ctId overwrite earlier ones, so the
                // last one wins.
                accountMap.clear()

                dataBean.forEach {
                    accountMap[it.ctId.toString()] = it
                }

                adapter.setAccountMap(accountMap)
            }
        }
    }

    /**
     * Hides the app-wide loading indicator whichever request code finished.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Shows the message as a toast for any failing request, whatever its code.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * Left empty, so this fragment never shows a loading indicator itself.
     */
    override fun showLoading(content: String?, code: Int) {}
}
