/*
 * Shows one list inside a module's detail screen, built in one of three ways chosen in loadData
 * from the arguments. If "ModuleFlag" is "EM001", it fetches a mail list. If it is another flag,
 * it fetches field definitions and then the rows. With no flag, it renders field and row JSON
 * passed in the arguments. Requests go through the presenter with an integer code, and onSuccess
 * branches on that code. fieldArr, data and convertData are shared between the request and
 * response steps and then handed to the adapter together.
 */
package com.fm.mxemail.views.setting.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListNormalBinding
import com.fm.mxemail.dialog.QuotationOpenAllDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.views.mail.activity.MailDetailActivity
import com.fm.mxemail.views.main.adapter.MailListAdapter
import com.fm.mxemail.views.setting.adapter.QuotationNormalStrucAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/*
* 报价单，子文件，模块下，详情
* */
class QuotationDetailNormalStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Inflated lazily on first access; getLayoutId returns its root, so every view used below
     * comes from this single binding.
     */
    private val inflate: FragmentListNormalBinding by lazy { FragmentListNormalBinding.inflate(layoutInflater) }

    /**
     * Set either from the "field" argument in loadData or by the code 1 response; codes 2 and 3
     * are only requested after code 1 has set it.
     */
    private lateinit var fieldArr: ArrayList<QuotationFieldShowBean>

    /**
     * Read from SpUtil in loadData: 0 selects getSearchList3 for the mail request, any other value
     * getSearchList4.
     */
    private var mailStorageType = 0
    private lateinit var data: JsonArray
    /**
     * Starts empty; the code 2 and 3 responses append to it rather than replace it.
     */
    private var convertData: JsonArray = JsonArray()

    private val adapter = QuotationNormalStrucAdapter()
    /**
     * Overwritten from "SendStrucId"; Bundle.getInt yields 0 when that key is absent, which hides
     * the totals row.
     */
    private var strucId = 2
    private var moduleFlag: String? = ""
    private var businessId: String? = ""
    override fun getLayoutId() = inflate.root
    override fun initPresenter() {
        mPresenter.init(this)

    }

    /**
     * Sets up the vertical list, then picks the adapter and data source from the arguments.
     */
    override fun loadData() {
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0)
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.layoutManager = linearLayoutManager

        if (arguments != null && requireArguments().containsKey("ModuleFlag")) {
            moduleFlag = requireArguments().getString("ModuleFlag")
            businessId = requireArguments().getString("BusinessId")

            // The "EM001" flag swaps in the mail adapter and requests code 4 instead of quotation
            // fields.
            if (moduleFlag == "EM001") {
                inflate.recycler.adapter = mailAdapter
                callBackMailExchangeAdapter()
                val mapfield: MutableMap<String, Any> = mutableMapOf()
                mapfield.put("from", 0)
                // Only the first page is requested (from 0, pageSize items); nothing here loads
                // further pages.
                mapfield.put("size", App.getConfig().pageSize)
                mapfield.put("type", "all")
                // The not-null assertion throws if "BusinessId" was not supplied alongside
                // "ModuleFlag".
                mapfield.put("custId", businessId!!)
                mapfield.put("stickyFlag", "0,1")
                mapfield.put("isFocusOn", "1")
                mapfield.put("labelId", "")
                mapfield.put("mailAddress", "")
                mPresenter.getRequestObjectAsQuery(4, mapfield,
                    if (mailStorageType == 0) HttpManager.URLRequestObjectAsQueryMap.getSearchList3 else HttpManager.URLRequestObjectAsQueryMap.getSearchList4)
            } else {
                inflate.recycler.adapter = adapter
                callBackAdapter()
                val mapfield: MutableMap<String, Any> = mutableMapOf()
                mapfield.put("type", "listSet")
                mapfield.put("moduleCode", moduleFlag!!)
                // Code 1 fetches the "listSet" field definitions; onSuccess then requests the rows
                // for this module.
                mPresenter.getRequestArrayAsQuery(1, mapfield, HttpManager.URLRequestArrayQueryMap.getQuotationFieldShow)
            }

        } else {
            // With no "ModuleFlag", rows come ready-made in the arguments and no request is made.
            inflate.recycler.adapter = adapter
            callBackAdapter()
            if (arguments != null && requireArguments().containsKey("field") && requireArguments().containsKey("data")) {
                fieldArr = GsonUtils.GsonToObject(requireArguments().getString("field"), object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type) as ArrayList<QuotationFieldShowBean>
                data = GsonUtils.StringToJsonArray(requireArguments().getString("data"))!!
                // "_convertData" is optional; without it the adapter receives the initial empty
                // array.
                if (requireArguments().containsKey("_convertData")) {
                    convertData = GsonUtils.StringToJsonArray(requireArguments().getString("_convertData"))!!
                }

                LG.i("fieldArr = ${requireArguments().getString("field")}")
                LG.i("data = $data")
                LG.i("_convertData = $convertData")
                strucId = requireArguments().getInt("SendStrucId")

                // 显示数量/价格合计：strucId==2 并且fieldArr有数据
                if (fieldArr.size > 0) {
                    // Example: three fields with SendStrucId 2 shows the row with the two total
                    // strings; SendStrucId 1 or an empty field list keeps it hidden.
                    if (strucId == 2) {
                        inflate.llyTotal.visibility = View.VISIBLE
                        inflate.tvNum.text = requireArguments().getString("TotalQtyAmtCount")
                        inflate.tvPrice.text = requireArguments().getString("TotalProAmtPrice")
                    }
                }

                adapter.setDataNotify(data, convertData, fieldArr)
            } else {
                // Missing "field" or "data" arguments leave the list empty and show the no-data
                // text.
                inflate.txtNoData.visibility = View.VISIBLE
            }
        }
    }

    private fun callBackAdapter() {
        adapter.setOnItemClickListener(object : QuotationNormalStrucAdapter.OnItemClickListener {
            // A row tap opens a cancelable dialog with that row's list and image; a null
            // moduleFlag is passed as an empty string.
            override fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>, imageUrl: String) {
                //点击报价单中的上述产品列表
                val dialog = QuotationOpenAllDialog(mActivity, lists, imageUrl, moduleFlag ?: "")
                dialog.setCancelable(true)
                dialog.show()
            }

        })
    }


    /**
     * Used only on the "EM001" path; the quotation adapter serves every other path.
     */
    private val mailAdapter = MailListAdapter()

    /**
     * Replaced on each code 4 response; the click handler indexes it by the clicked position.
     */
    private var mailList = ArrayList<MailDetailsResponse>()

    private fun callBackMailExchangeAdapter() {
        // mId and mailAddress come from the adapter's selectBean, while CtId and showType come
        // from mailList at the clicked position; a null selectBean makes mId the text "null".
        mailAdapter.setListener { _: View?, position: Int ->
            val intent = Intent(mContext, MailDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("mId", mailAdapter.selectBean?.getmId().toString())
            bundle.putString("CtId", mailList[position].ctId.toString())
            bundle.putString("mailAddress", mailAdapter.selectBean?.mailAddress)
            bundle.putBoolean("isStar", false)
            bundle.putBoolean("isDistribute", false)
            bundle.putInt("showType", mailList[position].status.toInt())

            bundle.putBoolean("isMessageModular", true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }


    /**
     * Loading and error callbacks are empty, so a failed request leaves the list as it was and
     * shows no message.
     */
    override fun showLoading(content: String, code: Int) {

    }

    override fun stopLoading(code: Int) {

    }

    override fun showErrorMsg(msg: String, code: Int) {

    }

    /**
     * Branches on the request code passed to the presenter: 1 fields, 2 and 3 rows, 4 mails.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                fieldArr = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<QuotationFieldShowBean>>() {}.type) as ArrayList<QuotationFieldShowBean>
                // Only SC001, SC002, BF003 and BF008 trigger a row request; any other flag leaves
                // the list blank without the no-data text.
                when (moduleFlag) {
                    "SC001", "SC002" -> {
                        val mapPM: MutableMap<String, Any> = mutableMapOf()
                        mapPM.put("from", 0)
                        mapPM.put("size", App.getConfig().pageSize)
                        mapPM.put("moduleCode", moduleFlag!!)
                        mapPM.put("searchType", "list")
                        mapPM.put("order", "desc")
                        mapPM.put("searchFilterId", "1")
                        mapPM.put("sort", "createDate")
                        mapPM.put("businessId", businessId!!)
                        // SC001 and SC002 rows come from a POST search sorted by createDate,
                        // newest first, limited to pageSize.
                        mPresenter.postRequestObjectAsBody(2, mapPM, HttpManager.URLRequestObjectAsBodyKey.newStructSearch)
                    }

                    "BF003" -> {
                        val mapfield: MutableMap<String, Any> = mutableMapOf()
                        mapfield.put("type", "addList")
                        mapfield.put("businessId", businessId!!)
                        mapfield.put("from", 0)
                        // This request and the BF008 one use a fixed size of 50 instead of the
                        // configured page size.
                        mapfield.put("size", 50)

                        mPresenter.getRequestObjectAsQuery(3, mapfield, HttpManager.URLRequestObjectAsQueryMap.getQuotationSubfileContactsList)
                    }

                    "BF008" -> {
                        val mapfield: MutableMap<String, Any> = mutableMapOf()
                        mapfield.put("type", "list")
                        mapfield.put("businessId", businessId!!)
                        mapfield.put("from", 0)
                        mapfield.put("size", 50)

                        // BF008 reuses code 2, so its items are handled like the search results,
                        // each with a "_convertData" object.
                        mPresenter.getRequestObjectAsQuery(2, mapfield, HttpManager.URLRequestObjectAsQueryMap.getQuotationSubfileContentList)
                    }
                }


            }

            2 -> {


                // A response without a "list" member shows the no-data text and stops before
                // touching the adapter.
                val jsonObject = response as JsonObject
                if (jsonObject.isJsonNull || !jsonObject.has("list")) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    return
                }
                data = jsonObject.getAsJsonArray("list")
                if (data.size() == 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    return
                } else
                    inflate.txtNoData.visibility = View.GONE

                // Each row's "_convertData" object is appended, so with convertData starting
                // empty, entry i matches row i of data.
                for (item in jsonObject.getAsJsonArray("list")) {
                    convertData.add(item.asJsonObject.getAsJsonObject("_convertData").asJsonObject)
                }

                LG.i("fieldArr = ${requireArguments().getString("field")}")
                LG.i("data = $data")
                LG.i("_convertData = $convertData")
                adapter.setDataNotify(data, convertData, fieldArr)
            }

            3 -> {

                val jsonObject = response as JsonObject
                if (jsonObject.isJsonNull || !jsonObject.has("list")) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    return
                }
                data = jsonObject.getAsJsonArray("list")
                if (data.size() == 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    return
                } else
                    inflate.txtNoData.visibility = View.GONE

                // Code 3 rows carry no separate "_convertData", so the rows themselves are
                // appended and the adapter gets the same objects twice.
                for (item in data) {
                    convertData.add(item)
                }

                LG.i("fieldArr = ${requireArguments().getString("field")}")
                LG.i("data = $data")
                LG.i("_convertData = $convertData")
                adapter.setDataNotify(data, convertData, fieldArr)

            }

            // Fills the mail list only when the response is an object holding "list"; otherwise
            // the list is cleared and the no-data text shown.
            4 -> {
                if (response is JsonObject) {
                    if (response.has("list")) {
                        mailList = GsonUtils.GsonToObject(response.get("list").toString(), object : TypeToken<List<MailDetailsResponse>>() {}.type) as ArrayList<MailDetailsResponse>
                        // The customer flag is set before the data is handed to the adapter.
                        mailAdapter.isCustomer = true
                        mailAdapter.setDataNotify(mailList)
                        // An empty list shows the no-data text; this branch never hides that text
                        // again.
                        if (mailList.size <= 0) {
                            inflate.txtNoData.visibility = View.VISIBLE
                        }
                    } else {
                        mailList.clear()
                        mailAdapter.setDataNotify(mailList)
                        inflate.txtNoData.visibility = View.VISIBLE
                    }
                } else {
                    mailList.clear()
                    mailAdapter.setDataNotify(mailList)
                    inflate.txtNoData.visibility = View.VISIBLE
                }
            }
        }
    }

}
