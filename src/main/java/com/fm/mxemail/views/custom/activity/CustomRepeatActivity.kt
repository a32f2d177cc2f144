/*
 * Shows a list of duplicate or suspected customer or supplier records that arrive as a JSON string
 * extra, and opens a record's detail page after a server permission check. loadData reads the
 * extras in initData. It then either requests the module's list field setup (code 1) and its staff
 * list (code 2), or, on the duplicate page, builds three fixed columns. reloadList then derives
 * tag lists and key_id values for the rows and hands them to CustomRepeatListAdapter. A row tap
 * stores currentPosition and sends check 3. onSuccess routes every reply by its request code, and
 * a passing code 3 reply starts CustomDetailActivity.
 */
package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityRepeatCustomBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.CustomRepeatListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CustomRepeatActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * The binding is created on first use, and getLayoutId hands its root to BaseActivity, so
     * every later inflate access reaches those same views.
     */
    private val inflate by lazy {
        ActivityRepeatCustomBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // The shared toolbar is hidden and its container is shrunk to the status bar height with a
        // white fill, so the page's own header starts below the status bar; light status bar mode
        // is then switched on over that white.
        inflate.includeToolbar.toolbar.setVisibility(View.GONE)
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.setBackground(null)
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(
            mActivity, true
        )
        initData()
        setOnClick()
        // Page type 1 takes its columns from the server and fills the list only after the code 1
        // reply; any other type uses the three fixed columns below and fills the list at once.
        if (pageType == 1) {
            getListSet()
            getAccountList()
        } else {
            val q = QuotationFieldShowBean()
            q.cnFieldCaption = getString(R.string.module);
            q.fieldName = "moduleCode"

            val q1 = QuotationFieldShowBean()
            q1.cnFieldCaption = getString(R.string.customer_number);
            q1.fieldName = "billCode"

            val q2 = QuotationFieldShowBean()
            q2.cnFieldCaption = getString(R.string.dept);
            q2.fieldName = "dept"

            listFieldArr.add(q)
            listFieldArr.add(q1)
            listFieldArr.add(q2)
            quotationAdapter.setListField(listFieldArr)
            reloadList()
        }
    }

    /**
     * Read from the SuspectedCustomType extra. 0, which is also the value when the extra is
     * absent, means the duplicate-data page; any other value means the suspected page.
     */
    private var pageType: Int = 0

    /**
     * National flag lookup filled once in initData and only passed on to the adapter by
     * reloadList.
     */
    private var flagMap = mutableMapOf<String, String>()

    private fun initData() {

        moduleFlag = intent?.getStringExtra("ModuleFlag").toString()
        pageType = intent?.getIntExtra("SuspectedCustomType", 0)!!
        if (pageType == 0) {
            inflate.tvHeader.text = getString(R.string.duplicate_data)
        } else {
            inflate.tvHeader.text = getString(R.string.suspected_name) + getString(
                R.string.schedule_content_type1
            )
        }


        // Each element of the SuspectedCustomList array becomes one row; every element must be a
        // JSON object, or asJsonObject throws.
        val array = GsonUtils.StringToJsonArray(
            intent?.getStringExtra("SuspectedCustomList").toString()
        )
        for (e in array) {
            list.add(e.asJsonObject)
        }
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = quotationAdapter


        flagMap = EmoJiUtils.getNationalFlags()


        // The count line depends on language and page type: with 3 rows, a non-Chinese suspected
        // page shows "Suspected Customers 3" for NewBF001 and "Suspected Supplier 3" for any other
        // module.
        if (list.size == 0) {
            inflate.noData.visibility = View.VISIBLE
            inflate.tvCount.visibility = View.GONE
        } else {
            inflate.noData.visibility = View.GONE
            inflate.tvCount.visibility = View.VISIBLE
            if (pageType == 0) {
                if (SpUtil.getCurrentLanguage(mContext) == "zh") {
                    inflate.tvCount.text = "找到" + list.size.toString() + "条重复数据"
                } else {
                    inflate.tvCount.text = "Duplicate data " + list.size.toString()
                }
            } else {
                if (SpUtil.getCurrentLanguage(mContext) == "zh") {
                    inflate.tvCount.text = "找到" + list.size.toString() + "条疑似客户"
                } else {
                    inflate.tvCount.text = "Suspected " + (if (moduleFlag == "NewBF001") "Customers " else "Supplier ") + list.size.toString()
                }
            }

        }

    }


    private fun setOnClick() {
        inflate.back.setOnClickListener() {
            finish()
        }
        quotationAdapter.setOnItemClickListener(object : CustomRepeatListAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Kept for the code 3 reply, which opens this row only if the checked billId
                // belongs to it.
                currentPosition = position
                getOperateValidation()
            }
        })
    }

    /**
     * Overwritten by each tap, so only the most recently tapped row can pass the billId comparison
     * in onSuccess.
     */
    private var currentPosition = 0


    /**
     * Module code from the ModuleFlag extra; NewBF004 rows are identified by custId, and NewBF001
     * selects customer wording and the custSort column.
     */
    private var moduleFlag: String = "NewBF001"
    /**
     * Columns handed to the adapter; the code 1 reply clears and refills this list.
     */
    private var listFieldArr = arrayListOf<QuotationFieldShowBean>()

    // 获取列表字段设置
    private fun getListSet() {
        App.loadingDefault(mActivity)
        val mapList: MutableMap<String, Any> = mutableMapOf()
        mapList["moduleCode"] = moduleFlag
        // Request code 1; onSuccess filters the returned ownerListSet before it becomes the column
        // list.
        mPresenter.getRequestObjectAsQuery(1, mapList, HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow)
    }

    // 获取客户或供应商专员
    private val accountMap = mutableMapOf<String, PersonnelBean>()
    /**
     * Tag lists keyed by a row's key_id, cleared and rebuilt on every reloadList.
     */
    private val lageMap = mutableMapOf<String, ArrayList<LageBean>>() // 标签数据
    private fun getAccountList() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["dataType"] = "contact"
        map["funType"] = "withRight"
        map["moduleCode"] = moduleFlag
        map["optCode"] = "otView"
        // Request code 2 asks for the contacts this user may view in the module; the reply fills
        // accountMap.
        mPresenter.getRequestArrayAsQuery(2, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    //操作权限验证
    private fun getOperateValidation() {
        val map: MutableMap<String, Any> = mutableMapOf()
        // The billId put here travels in the request body, which onSuccess reads back to tie the
        // reply to the current row.
        if (moduleFlag == "NewBF004") {
            map["billId"] = list[currentPosition].get("custId").asString
        } else {
            map["billId"] = list[currentPosition].get("key_id").asString
        }
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        map["optCode"] = "otView"
        mPresenter.postNoResponseAsBody(3, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    override fun showLoading(content: String, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        // Any failed request ends the loader and only shows the message; nothing is retried.
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                val json = (response as JsonObject).get("ownerListSet")
                val list = GsonUtils.GsonToObject(json.toString(), object : TypeToken<List<QuotationFieldShowBean>>() {}.type) as ArrayList<QuotationFieldShowBean>
                listFieldArr.clear()
                for (item in list) {
                    // Fields with an empty name, custName and countryId are dropped. Of the rest,
                    // only custLevel, custSource and the module's category field (custSort for
                    // NewBF001, supplierNature otherwise) are kept. For example, custLevel,
                    // custSort and supplierNature under NewBF001 leave custLevel and custSort.
                    if (item.fieldName != "" && item.fieldName != "custName" && item.fieldName != "countryId") {
                        // 显示客户级别、客户来源，以及客户分类或供应商分类
                        if (item.fieldName != "custLevel" && item.fieldName != "custSource") {
                            if ((if (moduleFlag == "NewBF001") item.fieldName != "custSort" else item.fieldName != "supplierNature")) continue
                        }
                        listFieldArr.add(item)
                    }
                }
                quotationAdapter.setListField(listFieldArr) // 设置列表字段
                reloadList()
            }
            2 -> {
                val json = GsonUtils.GsonToObject<Any>(response.toString(), object : TypeToken<List<PersonnelBean>>() {}.type)
                val personnelList = json as List<PersonnelBean>
                accountMap.clear()
                for (item in personnelList) {
                    // Keyed by ctId as text, so a later person with the same ctId replaces the
                    // earlier one.
                    accountMap[item.ctId.toString()] = item
                }
                quotationAdapter.setAccountMap(accountMap)
            }
            3 -> {
                if (response as Boolean) {
                    val data = list[currentPosition]
                    val checkedId = if (moduleFlag == "NewBF004") data.get("custId")?.asString else data.get("key_id")?.asString
                    // A reply whose billId does not match the row now at currentPosition is
                    // ignored, so a reply for an earlier tap cannot open a different record.
                    if (body?.get("billId") != checkedId) {
                        return
                    }

                    // Rows without key_id are not opened; this guard matters for NewBF004, whose
                    // match above uses custId.
                    if (!data.has("key_id")) {
                        return
                    }
                    val intent = Intent(mContext, CustomDetailActivity::class.java)

                    if (moduleFlag == "NewBF004") {
                        intent.putExtra("quotaId", data.get("custId").asString)
                    } else {
                        intent.putExtra("quotaId", data.get("key_id").asString)
                    }
                    // The detail page receives NewBF001 in place of NewBF003; other module codes
                    // pass through unchanged.
                    intent.putExtra("ModuleFlag", if (moduleFlag == "NewBF003") "NewBF001" else moduleFlag)
                    intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                    intent.putExtra("ToCustomDetailPage", 1)
                    mContext.startActivity(intent)

                }
            }
        }

    }


    private var listSize = 0


    /**
     * Rows parsed from the extra; reloadList changes these objects in place, so later reloads and
     * taps see the added key_id.
     */
    private var list = ArrayList<JsonObject>()
    private var quotationAdapter = CustomRepeatListAdapter()

    private fun reloadList() {
        lageMap.clear()
        for (item in list) {
            if (item.has("_convert")) {
                // Tags are read only when _convert.tags is present, not null and an array; each
                // tag object needs label_id, an int color and label_name.
                if (item.get("_convert").asJsonObject.has("tags") && !item.get("_convert").asJsonObject.get("tags").isJsonNull) {
                    if (item.get("_convert").asJsonObject.get("tags").isJsonArray) {
                        val tags = item.get("_convert").asJsonObject.get("tags").asJsonArray // 标签
                        val lageList = ArrayList<LageBean>()
                        var key = item.asJsonObject.get("key_id").asString
                        for (lage in tags) {
                            val lageItem = LageBean()
                            lageItem.labelId = lage.asJsonObject.get("label_id").asString
                            lageItem.color = lage.asJsonObject.get("color").asInt
                            lageItem.labelName = lage.asJsonObject.get("label_name").asString
                            lageList.add(lageItem)
                            // The same list object is stored under the row's key_id, so a row with
                            // two tags yields one entry holding both, and an empty tags array adds
                            // no entry.
                            lageMap[key] = lageList
                        }
                    }
                }
            }

            // billId is copied into key_id so that the tap check and the detail launch can read
            // key_id; for each row this runs after that row's tag step.
            if (item.has("billId")) {
                item.addProperty("key_id", item.get("billId").asString)
            }
        }
        // Every reload sends the whole row list with the current tag map, flag map and page type.
        quotationAdapter.setDataNotify(list, moduleFlag, lageMap, flagMap, pageType)
    }


}
