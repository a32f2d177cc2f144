/*
 * Shows each group field whose returned sub-fields appear in the given field list, together with a
 * record and an account list. loadData reads the "field" and "data" arguments, indexes the fields
 * by id and filters the groups into topArr. It then always requests the account list. onSuccess,
 * for request code 10, indexes the accounts by ctId and hands the record, accounts, filtered
 * groups and field index to the adapter. topArr and mailFieldMap are filled before the request, so
 * both are ready when the reply arrives.
 */
package com.fm.mxemail.views.setting.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.views.setting.adapter.QuotationMainStrucAdapter
import com.google.gson.JsonObject

/**
 * Description：主体结构
 *
 */
class QuotationDetailMainStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Inflated on first access, which happens when getLayoutId returns its root.
     */
    private val inflate: FragmentListNormalBinding by lazy { FragmentListNormalBinding.inflate(layoutInflater) }
    /**
     * Assigned only when both the "field" and "data" arguments exist, and read only inside that
     * branch.
     */
    private lateinit var fieldArr: ArrayList<QuotationFieldShowBean>
    /**
     * Keyed by fieldId as a string; a later field with the same id replaces the earlier one.
     */
    private val mailFieldMap: MutableMap<String, QuotationFieldShowBean> = mutableMapOf()

    private val topArr = arrayListOf<QuotationFieldShowBean>()
    /**
     * Left unset when arguments are missing, which is why onSuccess checks isInitialized.
     */
    private lateinit var data: JsonObject

    private val accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()
    private val adapter = QuotationMainStrucAdapter()

    /**
     * Sent as moduleCode unless the arguments carry "ModuleFlag".
     */
    private var moduleFlag = "SC001"

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() { mPresenter.init(this) }

    override fun loadData() {
        val mLinearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.layoutManager = mLinearLayoutManager
        inflate.recycler.adapter = adapter

        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("field")) {
                if (bundle.containsKey("data")) {
                    fieldArr = GsonUtils.GsonToObject(
                        bundle.getString("field"),
                        FieldListTypeToken().type
                    ) as ArrayList<QuotationFieldShowBean>
                    data = GsonUtils.StringToGson(bundle.getString("data"))
                    LG.i("fieldArr = " + bundle.getString("field"))
                    LG.i("data = $data")

                    topArr.clear()
                    mailFieldMap.clear()
                    // The index is built completely first, so the next loop can match ids of
                    // fields that come after the current item.
                    for (item in fieldArr) { mailFieldMap[item.fieldId.toString()] = item }
                    for (item in fieldArr) {
                        if (item.cnFieldCaption != "联系信息" && item.cnFieldCaption != "contact info") {        //去除联系信息模块
                            if (item.fieldCategory == 4) {
                                if (item.returnFieldList.isNotEmpty()) {
                                    var isAppend = false
                                    // For example, returnFieldList "12,15" keeps the item if "12"
                                    // or "15" is a field id; pieces are not trimmed.
                                    for (field in item.returnFieldList.split(",")) {
                                        if (mailFieldMap.containsKey(field)) { isAppend = true }
                                    }
                                    if (isAppend) { topArr.add(item) }
                                }
                            }
                        }
                    }
                } else { inflate.txtNoData.visibility = View.VISIBLE }
            } else { inflate.txtNoData.visibility = View.VISIBLE }
        } else { inflate.txtNoData.visibility = View.VISIBLE }
        if (bundle != null) {
            if (bundle.containsKey("ModuleFlag")) { moduleFlag = "${bundle.getString("ModuleFlag")}" }
        }
        // Runs even when arguments are missing, so the no-data state still gets the account reply.
        getAccountList()
    }

    private fun getAccountList() {
        val values: MutableMap<String, Any> = mutableMapOf()
        values["dataType"] = "contact"
        values["funType"] = "withRight"
        values["moduleCode"] = moduleFlag
        values["optCode"] = "otView"
        // Request code 10 is the one onSuccess handles.
        mPresenter.getRequestArrayAsQuery(10, values, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        if (code == 10) {
            val listArray = GsonUtils.GsonToObject(response.toString(), PersonnelListTypeToken().type) as List<PersonnelBean>
            accountMap.clear()
            for (item in listArray) { accountMap[item.ctId.toString()] = item }
            // Without a parsed record the adapter is not updated, but the empty state below still
            // applies.
            if (::data.isInitialized) { adapter.setDataNotify(data, accountMap, topArr, mailFieldMap) }
            inflate.imgNoData.visibility = View.GONE
            // No group passed the filter, so the empty message stays visible after loading.
            if (topArr.size == 0) { inflate.txtNoData.visibility = View.VISIBLE }
        }
    }

    /**
     * Errors and loading events are ignored, so a failed request leaves the views unchanged.
     */
    override fun showErrorMsg(msg: String?, code: Int) {}
    override fun showLoading(content: String?, code: Int) {}
    override fun stopLoading(code: Int) {}
}
