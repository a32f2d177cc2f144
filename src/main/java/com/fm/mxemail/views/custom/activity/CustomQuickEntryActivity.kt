/*
 * Lets the user search companies and turns the one they pick into prefilled fields for
 * CustomNewAddActivity. The spinner index picks either a paged domestic search or an unpaged
 * overseas search. Each has its own detail lookup. Every request carries a numeric code, and
 * onSuccess dispatches on that code. Search results fill the shared lists that the adapter shows.
 * The finish button sends the first checked row to a detail request. Its reply is mapped into a
 * key/value map and handed on as a JSON string, and the countryId in that map comes from the
 * country list loaded at startup.
 */
package com.fm.mxemail.views.custom.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCustomQuickEntryBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.bean.CustomQuickEntryBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.custom.adapter.CustomQuickEntryAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Acts as the presenter's view, so loading, error and success callbacks for every request code
 * arrive here.
 */
class CustomQuickEntryActivity: BaseActivity<DefaultPresenter>(), DefaultContract.View {
    /**
     * Returns the root of the lazy binding, so this call and loadData use one inflated layout.
     */
    override fun getLayoutId(): View = inflate.root
    override fun initPresenter() {
        mPresenter.init(this)
    }

    private val inflate by lazy { ActivityCustomQuickEntryBinding.inflate(layoutInflater) }

    private var etContent = "" //搜索内容
    /**
     * Page index for the domestic search. Each new search resets it to 1, and a page-1 reply
     * replaces the list instead of appending to it.
     */
    private var from = 1 //分页页码
    /**
     * Backing rows shared with the adapter; the finish button reads each row's isCheck flag from
     * here.
     */
    private var lists = ArrayList<CustomQuickEntryBean.Records>()
    /**
     * Holds totalRecords from the last domestic search reply.
     */
    private var listSize = 0
    private var adapter = CustomQuickEntryAdapter()
    /**
     * Passed to the adapter on every refresh together with the rows and the spinner index.
     */
    private var flagMap: Map<String, String> = LinkedHashMap()
    private var mSpinnerPopWindow: SpinnerPopWindow<String>? = null

    /**
     * 0 selects the domestic search and id-based detail; 1 selects the overseas search and
     * domain-based detail.
     */
    private var spinnerIndex = 0
    private var countryList = ArrayList<CountryInfoBean>()
    /**
     * "NewBF007" locks the spinner and changes the name key in the detail map; without the extra
     * it defaults to "NewBF001".
     */
    private var moduleFlag = ""
    private var supplierNature = 0

    /**
     * moduleFlag is read before initSpinner because initSpinner checks it. The country list is
     * requested last and arrives asynchronously.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // Sizes the toolbar strip to the status bar height so a white band sits behind light
        // status-bar icons.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity as Activity?, true)

        inflate.list.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        inflate.list.adapter = adapter

        // If the extra is present but holds null, toString yields the text "null" rather than the
        // default.
        moduleFlag = if (intent.hasExtra("ModuleFlag")) {
            intent?.getStringExtra("ModuleFlag").toString()
        } else {
            "NewBF001"
        }
        supplierNature = intent.getIntExtra("SupplierNature",0)

        flagMap = EmoJiUtils.getNationalFlags()

        //初始化下拉选择
        initSpinner()

        setOnClick()



        getCountryInfoData()

    }


    private fun initSpinner(){
        if(moduleFlag == "NewBF007"){
            inflate.ivDown.visibility = View.GONE
        }

        val dataList: ArrayList<String> = ArrayList()
        dataList.add("中国企业")
        dataList.add("海外企业")
        mSpinnerPopWindow = SpinnerPopWindow(mContext, dataList, 1)

        //切换企业类型
        if (mSpinnerPopWindow != null) {
            // Switching type clears the rows and refreshes the adapter with the new index, so
            // results from the other search type are not kept; the user has to search again.
            mSpinnerPopWindow!!.setOnItemClickListener { pos ->
                spinnerIndex = pos
                mSpinnerPopWindow?.dismiss()
                inflate.tvHeader.text = dataList[pos]
                inflate.clear.visibility = View.INVISIBLE
                lists.clear()
                adapter.setDataNotify(lists,flagMap,spinnerIndex)
            }
        }
        //恢复箭头
        mSpinnerPopWindow?.setOnDismissListener {
            inflate.ivDown.setImageResource(R.mipmap.icon_down_black_arrow)
        }
    }

    private fun setOnClick(){
        inflate.back.setOnClickListener{ finish()}

        inflate.tvFinish.setOnClickListener{
            // Only the first checked row is used, then the loop breaks; if nothing is checked, no
            // request is made.
            for (i in lists.indices){
                if (lists[i].isCheck){
                    if(spinnerIndex == 0){
                        reloadDetail(lists[i].id)
                    } else{
                        reloadDetail2(lists[i].domain)
                    }
                    break
                }
            }
        }

        inflate.tvSearch.setOnClickListener {
            // Stores the trimmed query so later page requests reuse the same term.
            etContent = inflate.searchEt.text.trim().toString()
            from = 1
            // The loading overlay shown here is hidden through stopLoading or showErrorMsg.
            App.loadingDefault(mActivity)
            if(spinnerIndex == 0){
                reloadList()
            } else{
                reloadList2()
            }
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        }
        // Repeats the search button's steps for the keyboard search action, and returns true only
        // for that action so other IME actions are not consumed.
        inflate.searchEt.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                etContent = inflate.searchEt.text.trim().toString()
                from = 1
                App.loadingDefault(mActivity)

                if(spinnerIndex == 0){
                    reloadList()
                } else{
                    reloadList2()
                }
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                true
            } else false
        }


        inflate.llySpinner.setOnClickListener {
            // For NewBF007 the company type cannot be changed, matching the hidden arrow.
            if(moduleFlag == "NewBF007"){
                return@setOnClickListener
            }
            // Matches the popup width to the title bar so the dropdown lines up under it, and
            // shows the up arrow until it is dismissed.
            mSpinnerPopWindow?.width = inflate.title.width
            mSpinnerPopWindow?.showAsDropDown(inflate.title, 0, 5)
            inflate.ivDown.setImageResource(R.mipmap.icon_up_black_arrow)
        }

        // setOnClick runs after initSpinner, so this replaces the earlier dismiss listener with
        // one that does the same.
        mSpinnerPopWindow?.setOnDismissListener {
            inflate.ivDown.setImageResource(R.mipmap.icon_down_black_arrow)
        }

    }

    /**
     * Domestic search: a POST body with request code 1 and 50 rows per page.
     */
    private fun reloadList(){
        val body: MutableMap<String, Any?> = LinkedHashMap()
        body["name"] = etContent
        body["pageIndex"] = from
        body["pageSize"] = 50
        body["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(1, body, HttpManager.URLRequestObjectAsBodyKey.getCustomQuickEntry)
    }

    /**
     * Overseas search: a GET query with request code 2 and no paging, so each reply replaces the
     * whole list.
     */
    private fun reloadList2(){
        val body = mutableMapOf<String, Any?>()
        body["keyword"] = etContent
        body["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(2, body, HttpManager.URLRequestArrayQueryMap.getOverseasCustomQuickEntry)
    }

    /**
     * Both detail requests use code 3, so their replies go through the same field mapping.
     */
    private fun reloadDetail(id: String) {
        val body = mutableMapOf<String, Any?>()
        body["companyId"] = id
        body["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(3, body, HttpManager.URLRequestObjectAsQueryMap.getCustomQuickEntryDetail)
    }

    /**
     * The domain is sent both as "domain" and as "id", with source "company".
     */
    private fun reloadDetail2(id: String) {
        val body = mutableMapOf<String, Any?>()
        body["domain"] = id
        body["id"] = id
        body["source"] = "company"
        body["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(3, body, HttpManager.URLRequestObjectAsQueryMap.getFindMxCompanyInfo)
    }

    /**
     * Request code 4 fills countryList. If a detail reply comes first, the list is empty and no
     * countryId is set.
     */
    private fun getCountryInfoData() {
        val body = HashMap<String, Any?>()
        body["id"] = "1"
        body["type"] = "country"
        mPresenter.getRequestArrayAsQuery(4, body, HttpManager.URLRequestArrayQueryMap.getCountryInfoData)
    }



    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Blank messages only close the loading overlay, with no toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg)
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {

        when (code) {
            1 -> {
                val bean =
                    GsonUtils.GsonToObject(response.toString(), CustomQuickEntryBean::class.java) as CustomQuickEntryBean
                listSize = bean.totalRecords
                // For example, a first search with 120 matches shows 50 rows. A later call with
                // from above 1 would append the next 50 instead of replacing them.
                if (from == 1) lists.clear()
                lists.addAll(bean.records)
                adapter.setDataNotify(lists,flagMap,spinnerIndex)

                // Shows the no-data text only when the list is empty after the update.
                inflate.txtNoData.visibility = if (lists.size > 0) View.GONE else View.VISIBLE

            }
            2 -> {
                // The overseas endpoint returns a bare array of records, not a paged wrapper.
                val items = GsonUtils.GsonToObject(response.toString(), object : TypeToken<List<CustomQuickEntryBean.Records>>() {}.type) as ArrayList<CustomQuickEntryBean.Records>
                lists.clear()
                lists.addAll(items)
                adapter.setDataNotify(lists,flagMap,spinnerIndex)

                inflate.txtNoData.visibility = if (lists.size > 0) View.GONE else View.VISIBLE

            }
            3 -> {
                val json = response as JsonObject
                val insertMap: MutableMap<String, Any?> = LinkedHashMap()

                if (!PatternUtil.isJsonBlank(json, "companyName", 1)) {
                    // The company name is stored under custName for NewBF001 and under
                    // supplierName otherwise, and is also reused as the short name.
                    val nameKey = if(moduleFlag == "NewBF001") "custName" else "supplierName"
                    insertMap[nameKey] = json["companyName"].asString//公司名称
                    insertMap["custShortName"] = json["companyName"].asString //公司简称
                }
                if (!PatternUtil.isJsonBlank(json, "address", 1)) {
                    insertMap["custAddr"] = json["address"].asString //公司地址
                }
                if (!PatternUtil.isJsonBlank(json, "creditNumber", 1)) {
                    insertMap["creditCodeEx"] = json["creditNumber"].asString //信用代码
                }
                if (!PatternUtil.isJsonBlank(json, "juridicalPerson", 1)) {
                    insertMap["contName"] = json["juridicalPerson"].asString //联系人
                }
                if (!PatternUtil.isJsonBlank(json, "description", 1)) {
                    insertMap["remarks"] = json["description"].asString //备注
                }
                // Joins each entry's website with commas, then drops the trailing comma: entries
                // a.com and b.com give "a.com,b.com". An empty array leaves web empty, so no "web"
                // key is added.
                if (!PatternUtil.isJsonBlank(json, "website_list", 3)) {
                    var web = ""
                    val webArray = json["website_list"].asJsonArray
                    for (site in webArray) {
                        web = web + site.asJsonObject["website"].asString + ","
                    }
                    if(web.isNotEmpty()){
                        web = web.substring(0,web.length - 1)
                        insertMap["web"] = web //网址
                    }

                }
                if (!PatternUtil.isJsonBlank(json, "phone", 1)) {
                    insertMap["tel"] = json["phone"].asString //电话
                }
                // Only the linkedin and facebook services that have a non-blank url are kept; a
                // later profile of the same service overwrites an earlier one.
                if (!PatternUtil.isJsonBlank(json, "profiles", 3)) {
                    val providers = json["profiles"].asJsonArray
                    for (profile in providers) {
                        if (!PatternUtil.isJsonBlank(profile.asJsonObject, "service", 1)) {
                            val service = profile.asJsonObject["service"].asString
                            if (!PatternUtil.isJsonBlank(profile.asJsonObject, "url", 1)) {
                                if (service == "linkedin") {
                                    insertMap["linkedin"] = profile.asJsonObject["url"].asString //领英
                                }
                                if (service == "facebook") {
                                    insertMap["facebook"] = profile.asJsonObject["url"].asString //facebook
                                }
                            }
                        }
                    }
                }

                // Matches the detail's country against each shortName and takes the first match; a
                // blank country skips the lookup entirely.
                for (index in countryList.indices) {
                    if(!PatternUtil.isJsonBlank(json, "country")){
                        if (countryList[index].shortName == json["country"].asString) {
                            insertMap["countryId"] = countryList[index].countryId
                            break
                        }
                    }
                }

                // The collected map travels as one JSON string extra, and ToCustomAddPage 1 is
                // sent with it. This screen then finishes, so back does not return to it.
                val intent = Intent(mContext, CustomNewAddActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("CustomerAddParams", GsonUtils.GsonString(insertMap))
                intent.putExtra("ToCustomAddPage", 1)
                intent.putExtra("ModuleFlag", moduleFlag)
                if(moduleFlag == "NewBF007") intent.putExtra("SupplierNature", supplierNature)
                startActivity(intent)
                finish()
            }
            4 -> {
                val beans = GsonUtils.GsonToObject(response.toString(),
                    object : TypeToken<ArrayList<CountryInfoBean>>() {}.type) as ArrayList<CountryInfoBean>
                // Replaces any earlier country list with the latest reply.
                countryList.clear()
                countryList.addAll(beans)
            }
        }


    }


}
