/*
 * Shows a read-only table of sub-records for a detail page, built from two chained requests. The
 * first request fetches the layout. The fields of its first block that have showFlag 1 are matched
 * by fieldId against viewFieldList to give the column list in fieldArr. For three module codes
 * only, a second request then fetches the row data, and the adapter receives those rows together
 * with fieldArr. The data step relies on fieldArr from the layout step, so the layout response
 * must be handled first; tapping a row opens a dialog with all of its values.
 */
package com.fm.mxemail.views.custom.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.dialog.QuotationOpenAllDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillNormalStrucAdapter
import com.fm.mxemail.views.main.adapter.MailListAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CustomDetailNormalStrucFragment: BaseFragment<DefaultPresenter>(), DefaultContract.View{
    private var data : JsonArray? = null
    /**
     * Filled when the layout response arrives and read when the data response arrives, so it ties
     * the two steps together.
     */
    private var fieldArr = arrayListOf<QuotationSubfileTitlesBean.ViewFieldList>()
    private var convertData = JsonArray()
    private val adapter = NewBillNormalStrucAdapter()
    private var strucId = 2

    private var moduleFlag: String? = ""
    private var businessId: String? = ""
    private var masterKeyId: String? = ""
    private var structId: String? = ""
    private var pageId: String? = ""
    private var cId: String? = ""
    private var mailList = arrayListOf<MailDetailsResponse>()
    private val mailAdapter = MailListAdapter()
    /**
     * Created lazily on first access, so getLayoutId and later view lookups all share one binding
     * instance.
     */
    private val inflate: FragmentListNormalBinding by lazy { FragmentListNormalBinding.inflate(layoutInflater) }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        inflate.recycler.layoutManager = manager

        // Only ModuleFlag is checked here; if CId, PageId or the ModuleFlag value is null, the !!
        // below throws a NullPointerException.
        if(arguments != null && requireArguments().containsKey("ModuleFlag")){
            moduleFlag = requireArguments().getString("ModuleFlag")
            masterKeyId = requireArguments().getString("MasterKeyId")
            structId = requireArguments().getString("StructId")
            pageId = requireArguments().getString("PageId")
            cId = requireArguments().getString("CId")
            businessId = requireArguments().getString("BusinessId")
            // The adapter is attached only in this branch; without arguments the list stays empty
            // and only the no-data text shows.
            inflate.recycler.adapter = adapter

            callBackAdapter()
            val map = mutableMapOf<String,Any>()
            map["cId"] = cId!!
            map["moduleCode"] = moduleFlag!!
            map["pageId"] = pageId!!
            // Starts the chain; the answer comes back to onSuccess under CONVERT_LAYOUT_CODE.
            mPresenter.getRequestObjectAsQuery(
                CONVERT_LAYOUT_CODE,
                map,
                HttpManager.URLRequestObjectAsQueryMap.getNewQuotationSubfileTitles
            )
        }else{
            inflate.txtNoData.visibility = View.VISIBLE
        }

    }

    private fun callBackAdapter(){
        adapter.setOnItemClickListener(object :
            NewBillNormalStrucAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>, imageUrl : String) {
                // A null moduleFlag is passed to the dialog as an empty string.
                val dialog = QuotationOpenAllDialog(mActivity,lists,imageUrl,moduleFlag ?: "")
                dialog.setCancelable(true)
                dialog.show()
            }

            override fun onItemGoodBoomListener(id: String, content: String) {

            }

        })

    }
    /**
     * The loading indicator is shown and hidden the same way whatever the request code.
     */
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
            CONVERT_LAYOUT_CODE -> {
                // The cast expects a JsonObject; any other response type throws
                // ClassCastException.
                val obj = response as JsonObject
                // Both blockList and viewFieldList must be present and non-null; otherwise the
                // no-data text shows and no data request is made.
                if (!obj.has("blockList") || obj.get("blockList").isJsonNull || !obj.has("viewFieldList") || obj.get("viewFieldList")
                        .isJsonNull
                ) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    return
                }
                val blockLists = GsonUtils.GsonToObject(
                    obj.get("blockList").toString(),
                    object : TypeToken<ArrayList<QuotationSubfileTitlesBean.BlockList>>() {}.type
                ) as ArrayList<QuotationSubfileTitlesBean.BlockList>
                val fieldLists = GsonUtils.GsonToObject(
                    obj.get("viewFieldList").toString(),
                    object : TypeToken<ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>() {}.type
                ) as ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
                // Cleared first so that a repeated layout response does not append duplicate
                // columns.
                fieldArr.clear()
                // Only the first block is used, and column order follows its fieldList. For
                // example, block fields A(showFlag 1), B(0), C(1) with viewFieldList [C, A] give
                // fieldArr [A, C]. Fields with a null showFlag are skipped, and a fieldId that
                // appears twice in viewFieldList is added twice.
                if (blockLists.size > 0) {
                    val fieldSize: Int = blockLists[0].fieldList.size
                    for (k in 0 until fieldSize) {
                        val showFlag: Int? = blockLists[0].fieldList[k].showFlag
                        if (showFlag != null) {
                            if (showFlag == 1) {
                                val fieldId: String? = blockLists[0].fieldList[k].fieldId
                                val viewFieldLength = fieldLists.size
                                for (i in 0 until viewFieldLength) {
                                    if (fieldId == fieldLists[i].fieldId) {  // 相同
                                        fieldArr.add(fieldLists[i])
                                    }
                                }
                            }
                        }
                    }
                }

                // Other module codes stop after the layout step, so no rows are loaded and the
                // no-data text stays hidden.
                when (moduleFlag) {
                    "NewSC017", "NewSC002", "NewSC001" ->{
                        val map = mutableMapOf<String, Any>()
                        // Throws a NullPointerException if MasterKeyId or StructId was missing
                        // from the arguments.
                        map["masterKeyId"] = masterKeyId!!
                        map["moduleCode"] = moduleFlag!!
                        map["structId"] = structId!!
                        mPresenter.postRequestArrayAsBody(CONVERT_DATA_CODE, map, HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
                    }
                }
            }
            CONVERT_DATA_CODE -> {
                val obj = response as JsonArray
                // On an empty array the adapter is not updated, so any rows it already shows
                // remain visible under the no-data text.
                if(obj.isJsonNull || obj.size() <= 0){
                    inflate.txtNoData.visibility = View.VISIBLE
                    return
                }else{
                    inflate.txtNoData.visibility = View.GONE
                }

                // Rows are rendered against the columns chosen in the layout step.
                adapter.setDataNotify(obj,fieldArr,moduleFlag ?: "")
            }
        }
    }

    companion object{
        private const val CONVERT_LAYOUT_CODE = 0x01  // 转换详情布局 获取title
        private const val CONVERT_DATA_CODE = 0x02 // 获取数据
    }
}
