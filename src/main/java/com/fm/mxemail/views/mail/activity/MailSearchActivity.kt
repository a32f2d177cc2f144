/*
 * Runs a two-stage mail search screen: each edit of the search box fires two contact-suggestion
 * queries, whose results are merged into one pickable list. Picking a contact or a search category
 * then requests pages of matching mails, and scrolling to the bottom fetches further pages. Every
 * request code is a band base (100000, 200000, 300000, 400000) plus the shared `index`, and
 * onSuccess routes each response by band. The `select*` fields keep the last chosen query so that
 * load-more can rebuild it. onMoreSearch is blocked until the first-band suggestion response for
 * the current text has arrived, which sets `isClick`.
 */
package com.fm.mxemail.views.mail.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityMailSearchBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager.URLRequestObjectAsQueryMap
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.adapter.MailSearchAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own presenter view, as the adapter's listener (select, more-search, open) and as the
 * list's refresh and load-more listener.
 */
class MailSearchActivity : BaseActivity<DefaultPresenter>() , DefaultContract.View, MailSearchAdapter.MailSearchListener,
    XRecyclerView.LoadingListener {

    /**
     * Suggestions parsed from the 100000-band response, read from its "mail", "name" and "custId"
     * fields.
     */
    private var searchList1: ArrayList<MailSearchBean> = ArrayList()
    /**
     * Suggestions parsed from the 200000-band response, read from its "email" and "realName"
     * fields.
     */
    private var searchList2: ArrayList<MailSearchBean> = ArrayList()
    /**
     * searchList1 followed by searchList2. It is rebuilt whenever either response arrives, and
     * onMailSelect indexes into it by adapter position.
     */
    private var searchListAll: ArrayList<MailSearchBean> = ArrayList()


    /**
     * Mail results. The 300000 band replaces them and the 400000 band appends to them, so their
     * size is the "from" offset of the next page.
     */
    private var searchList3: ArrayList<MailDetailsResponse> = ArrayList()

    private val adapter= MailSearchAdapter(this)

    /**
     * The "totalNum" of the last mail response. Load-more stops once searchList3 holds this many
     * items.
     */
    private var listSize=0

    /**
     * Taken from the intent, with a default of 0. A value of -1 switches every mail query to box
     * search with boxId, and a positive value adds a "ctid" parameter.
     */
    private var selectCtId=0

    private var selectBoxId=0

    private val inflate: ActivityMailSearchBinding by lazy {
        ActivityMailSearchBinding.inflate(layoutInflater)
    }

    /**
     * The current search generation. Responses whose code minus the band base differs from it are
     * ignored.
     */
    private var index = 0
    /**
     * Cleared on each text change and set again only by the 100000-band response for the current
     * index.
     */
    private var isClick=false
    override fun initPresenter() {
        mPresenter.init(this@MailSearchActivity)
    }

    /**
     * A value of 0 selects the first endpoint of each pair, and any other value selects the
     * alternate endpoint.
     */
    private var mailStorageType = 0


    override fun loadData() {

        inflate.includeToolbar.toolbar.visibility=View.GONE
        // The toolbar itself is hidden, and its container is resized to the status bar height so
        // it serves as a white spacer under a light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height=Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background=null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity,true)

        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0);
        selectCtId= intent.getIntExtra("SelectCtId",0)
        selectBoxId= intent.getIntExtra("SelectBoxId",0)
        // The list, if present, is handed to the adapter at the end of loadData.
        if (DataHolder.getInstance().retrieveData("PublicMailAccounts") != null) {
            val PublicMailAccounts =
                DataHolder.getInstance().retrieveData("PublicMailAccounts") as ArrayList<String>

            publicMails=PublicMailAccounts
        }

        inflate.back.setOnClickListener {
            // When adapter.type is 1, back restores the merged suggestion list instead of closing
            // the screen.
            if (adapter.type==1){
                inflate.list.visibility=View.VISIBLE
                inflate.noData.visibility=View.GONE
                adapter.setData1Notify(searchListAll)
                return@setOnClickListener
            }
            finish()
        }
        inflate.clear.setOnClickListener {
            // Emptying the text fires afterTextChanged with empty input, which clears the adapter.
            inflate.searchEt.setText("")
            inflate.listSize.visibility=View.GONE
        }
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.isNotEmpty() == true){
                    inflate.clear.visibility=View.VISIBLE
                }else{
                    inflate.clear.visibility=View.INVISIBLE
                }
            }

            // indexAdd runs first, so responses to earlier keystrokes fail the index check in
            // onSuccess. For example, with index 5 the two queries go out as 100005 and 200005.
            override fun afterTextChanged(p0: Editable?) {
                indexAdd()
                isClick = false
                if (p0 != null) {
                    if (p0.isNotEmpty()){
                        if (p0.length > 0) {
                            var map = LinkedHashMap<String, Any>()
                            map["pageN"] = "0"
                            map["pageSize"] = "10000"
                            map["keywords"] = p0.toString()
                            // The lists are cleared before both requests, so whichever response
                            // arrives first merges with an empty counterpart instead of stale
                            // entries.
                            searchList1.clear()
                            searchList2.clear()
                            searchListAll.clear()
                            mPresenter.getRequestObjectAsQuery(
                                index + 100000,
                                map,
                                URLRequestObjectAsQueryMap.getSearchList1
                            )
                            var map2 = LinkedHashMap<String, Any>()
                            map2["pageN"] = "0"
                            map2["pageSize"] = "10000"
                            map2["keywords"] = p0.toString()
                            // Uses the same index as the first query but a different band, so both
                            // responses are accepted for this text.
                            mPresenter.getRequestObjectAsQuery(
                                index + 200000,
                                map2,
                                if (mailStorageType == 0
                                ) URLRequestObjectAsQueryMap.getSearchList2 else URLRequestObjectAsQueryMap.getNewSearchList2
                            )
                            adapter.setSearch(p0.toString())
                        }
                    }else{
                        // No request is sent for empty text, but index was still bumped, so
                        // pending responses are dropped.
                        adapter.clear()
                        inflate.listSize.visibility=View.GONE
                    }

                }else{
                    adapter.clear()
                    inflate.listSize.visibility=View.GONE
                }
                // Every edit undoes the empty-result state that the mail responses may have set.
                inflate.list.visibility=View.VISIBLE
                inflate.noData.visibility=View.GONE


            }

        })

        // A one-shot 200 ms delay before showing the keyboard. The task runs on the timer thread,
        // so it cancels the timer and posts setInput to the UI thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread { setInput() }
            }
        }, 200)


        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        inflate.list.layoutManager = manager
        inflate.list.adapter = adapter
        // Pull-to-refresh is off. Reaching the bottom calls onLoadMore.
        inflate.list.setPullRefreshEnabled(false);
        inflate.list.setLoadingMoreEnabled(true)
        inflate.list.setLoadingMoreProgressStyle(2)
        inflate.list.setLoadingListener(this)
        adapter.setPublicMailAccounts(publicMails)
    }

    fun setInput(){
        // Asks the input method to show the soft keyboard for the search box, with no flags.
        val imm: InputMethodManager = inflate.searchEt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inflate.searchEt, 0);
    }

    override fun getLayoutId(): View? {
        return inflate.root
    }

    override fun stopLoading(code: Int) {
        // Ends both the load-more and refresh indicators, whatever the code.
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
    }

    override fun showLoading(content: String?, code: Int) {

    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    // Request codes carry the current search index on top of a base offset, so responses of outdated searches are dropped
    override fun onSuccess(
        `object`: Any,
        code: Int,
        datas: MutableMap<String, Any>?,
        queryMap: MutableMap<String, Any>?
    ) {

        // The bands are tested from the highest down, because each test only checks a lower bound.
        // For example, code 300007 fails the 400000 test, passes this one, and is then compared as
        // 7 against index.
        if (code >= 400000) {
            if (code - 400000 != index) {
                return
            }
            var obj = `object` as JsonObject

            // The total count across all pages, not the size of this page. It drives both the
            // count label and the load-more stop test.
            listSize=obj["totalNum"].asInt
            if (listSize>0){
                inflate.listSize.visibility=View.VISIBLE
                inflate.listSize.text="共${listSize}条数据"
            } else {
                inflate.listSize.visibility=View.GONE
            }
            if (obj.has("list")) {
                var mailList =
                    GsonUtils.GsonToObject(
                        obj["list"].toString(),
                        MailDetailsListToken1().type
                    ) as ArrayList<MailDetailsResponse>
                if (searchList3.size == 0) {
                    searchList3.clear()
                }
                // The 400000 band serves both first pages and later pages. Callers clear
                // searchList3 before a first page, so appending works for both. For example, a
                // first page of 10 with totalNum 25 makes the next request start from 10.
                searchList3.addAll(mailList)
                LG.i("onSuccess mailList.size =  " + searchList3.size)
                adapter.setData2Notify(searchList3)
                // An empty result after appending swaps the list for the no-data view.
                if (searchList3.size<=0){
                    inflate.list.visibility=View.GONE
                    inflate.noData.visibility=View.VISIBLE
                }
            }
        }else if (code >= 300000) {
            if (code - 300000 != index) {
                return
            }
            var obj = `object` as JsonObject
            listSize=obj["totalNum"].asInt
            if (listSize>0){
                inflate.listSize.visibility=View.VISIBLE
                inflate.listSize.text="共${listSize}条数据"
            } else {
                inflate.listSize.visibility=View.GONE
            }

            if (obj.has("list")) {
                var mailList =
                    GsonUtils.GsonToObject(
                        obj["list"].toString(),
                        MailDetailsListToken2().type
                    ) as ArrayList<MailDetailsResponse>

                // The 300000 band is only the first page of a contact search, so it replaces the
                // results. Further pages come back on 400000 and are appended.
                searchList3.clear()
                searchList3.addAll(mailList)
                LG.i("onSuccess mailList.size =  " + searchList3.size)
                adapter.setData2Notify(searchList3)
                if (searchList3.size<=0){
                    inflate.list.visibility=View.GONE
                    inflate.noData.visibility=View.VISIBLE
                }
            }
        } else if (code >= 200000) {
            if (code - 200000 != index) {
                return
            }
            var obj = `object` as JsonObject

            // Items missing "email" or "realName" keep the bean's default values for those fields.
            searchList2.clear()

            if (obj.has("dataList")) {
                for (item in obj["dataList"] as JsonArray) {
                    val item_ = item as JsonObject
                    val bean = MailSearchBean()
                    if (item_.has("email")) {
                        bean.email = item_["email"].asString
                    }
                    if (item_.has("realName")) {
                        bean.name = item_["realName"].asString
                    }
                    searchList2.add(bean)
                }
            }

            // The later of the two suggestion responses produces the full merged list. An earlier
            // one shows only its own half.
            searchListAll.clear()
            searchListAll.addAll(searchList1)
            searchListAll.addAll(searchList2)

            adapter.setData1Notify(searchListAll)
        } else if (code >= 100000) {
            if (code - 100000 != index) {
                return
            }
            var obj = `object` as JsonObject
            searchList1.clear()

            if (obj.has("list")) {
                for (item in obj["list"] as JsonArray) {
                    val item_ = item as JsonObject
                    val bean = MailSearchBean()
                    if (item_.has("mail")) {
                        bean.email = item_["mail"].asString
                    }
                    if (item_.has("name")) {
                        bean.name = item_["name"].asString
                    }
                    if (item_.has("custId")) {
                        bean.custId = item_["custId"].asString
                    }

                    searchList1.add(bean)
                }
            }

            searchListAll.clear()
            searchListAll.addAll(searchList1)
            searchListAll.addAll(searchList2)

            adapter.setData1Notify(searchListAll)

            // Only this band enables onMoreSearch. A 200000 response alone leaves it blocked.
            isClick=true
        }
    }

    /**
     * Starts a mail search for the suggestion at this position in searchListAll. indexAdd first
     * invalidates any responses still pending.
     */
    override fun onMailSelect(position: Int) {

        indexAdd()

        var map = LinkedHashMap<String, Any>()

        // -1 makes load-more repeat this query: by the chosen email kept in selectString, or in box
        // search by the typed text kept in selectKeywords.
        selectType=-1
        searchList3.clear()
        selectString=searchListAll[position].email.toString()
        selectCustId=searchListAll[position].custId.toString()
        // The typed text is kept separately because selectString now holds an email, and box-mode
        // load-more needs the keywords.
        selectKeywords=inflate.searchEt.text.toString()
        map["from"] = 0
        map["size"] = "10"

        // Box mode searches the box by typed keywords on the 400000 band. Otherwise the chosen
        // address is searched on the 300000 band, which replaces the results.
        if (selectCtId==-1){
            map["boxId"] = selectBoxId
            map["keywords"] = inflate.searchEt.text.toString()
            map["showAssignLog"] = 1
            mPresenter.getRequestObjectAsQuery(
                index + 400000, map, if (mailStorageType == 0
                ) URLRequestObjectAsQueryMap.getServerMailList else URLRequestObjectAsQueryMap.getServerMailList2
            )

        }else{
            // The same address is sent as both sender and recipient.
            map["fromAddress"] = searchListAll[position].email.toString()

            val ctId = selectCtId
            if (ctId > 0) {
                map["ctid"] = ctId
            }

            if (!StringUtil.isBlank(searchListAll[position].custId.toString())) {
                map["searchRelatedCustId"] = searchListAll[position].custId.toString()
            }

            map["recipientAddress"] = searchListAll[position].email.toString()
            map["isDirectory"] = 0
            mPresenter.getRequestObjectAsQuery(
                index + 300000, map, if (mailStorageType == 0
                ) URLRequestObjectAsQueryMap.getSearchList3 else URLRequestObjectAsQueryMap.getSearchList4
            )
        }



    }

    /**
     * Both are also passed to MailDetailActivity as "type" and "keywords" when a mail is opened.
     */
    var selectType=0
    var selectString=""
    private var selectCustId=""
    private var selectKeywords=""


    /**
     * Starts a category search for the typed text. Types 0 to 4 pick the query field, and any
     * other value searches attachment names; for example, type 3 puts the text under "subject".
     * searchList3 is cleared here, so the 400000 response appends to an empty list.
     */
    override fun onMoreSearch(type: Int) {

        // Requires the first-band suggestions for the current text, because isClick is reset on
        // every edit.
        if (!isClick){
            ToastUtil.show(mContext,"正在努力查找中，请稍等...")
            return
        }
        indexAdd()


        var map = LinkedHashMap<String, Any>()
        map["from"] = 0
        map["size"] = "10"
        searchList3.clear()
        selectType=type

        selectString=inflate.searchEt.text.toString()
        when (type) {
            0 -> {
                map["keywords"] = inflate.searchEt.text.toString()
                map["isDirectory"] = 0
            }
            1 -> {
                map["fromEx"] = inflate.searchEt.text.toString()
            }
            2 -> {
                map["recepient"] = inflate.searchEt.text.toString()
            }
            3 -> {
                map["subject"] = inflate.searchEt.text.toString()
            }
            4 -> {
                if (selectCtId==-1){
                    map["keywords"] = inflate.searchEt.text.toString()
                }else{
                    map["content"] = inflate.searchEt.text.toString()
                }

            }
            else -> {
                map["attachmentName"] = inflate.searchEt.text.toString()
            }
        }

        val ctId = selectCtId
        if (ctId > 0) {
            map["ctid"] = ctId
        }

        // In box mode, boxId and the typed text as "keywords" are added alongside whatever field
        // the type chose.
        if (selectCtId==-1){
            map["boxId"] = selectBoxId
            map["keywords"] = inflate.searchEt.text.toString()
            mPresenter.getRequestObjectAsQuery(
                index + 400000, map, if (mailStorageType == 0
                ) URLRequestObjectAsQueryMap.getServerMailList else URLRequestObjectAsQueryMap.getServerMailList2
            )

        }else{
            mPresenter.getRequestObjectAsQuery(
                index + 400000,
                map,
                if (mailStorageType == 0) URLRequestObjectAsQueryMap.getSearchList3 else URLRequestObjectAsQueryMap.getSearchList4
            )
        }
    }

    /**
     * Opens the mail detail screen with a boxId of -100 and the current query state. The bean's
     * status is then set to "1" locally and the list redrawn, so the row updates without a new
     * request.
     */
    override fun onMailOpen(bean: MailDetailsResponse) {
        LG.e(" startActivity " + bean.ctId)
        val it = Intent(mContext, MailDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("boxId", -100L)
        bundle.putString("mId", bean.getmId().toString())
        bundle.putString("CtId", bean.ctId.toString())
        bundle.putString("mailAddress", bean.mailAddress)
        bundle.putInt("type", selectType)
        bundle.putString("keywords", selectString)
        it.putExtras(bundle)
        mContext.startActivity(it)
        bean.status="1"
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the last query from the stored select fields and requests the next page of 10
     * starting at searchList3.size. For example, with 20 loaded and listSize 25 it asks from 20,
     * and once 25 are held it stops. index is not bumped, so the page passes the check unless a
     * new search started in between.
     */
    private fun getMoreSearch() {
        LG.i("onLoadMore + " + searchList3.size + " ")

        LG.i("onLoadMore + " + listSize + " ")
        if (searchList3.size>=listSize ){
            inflate.list.loadMoreComplete()
            return
        }

        var map = LinkedHashMap<String, Any>()
        map["from"] = searchList3.size
        map["size"] = 10
        when (selectType) {
            0 -> {
                map["keywords"] = selectString
            }
            1 -> {
                map["fromEx"] = selectString
            }
            2 -> {
                map["recepient"] = selectString
            }
            3 -> {
                map["subject"] = selectString
            }
            4 -> {
                if (selectCtId==-1){
                    map["keywords"] = selectString
                }else{
                    map["content"] = selectString
                }

            }
            -1 -> {
                // In box mode, -1 adds nothing here; the box branch below supplies the keywords.
                if (selectCtId != -1) {
                    map["fromAddress"] = selectString
                    map["recipientAddress"] = selectString
                    map["isDirectory"] = 0
                    if (!StringUtil.isBlank(selectCustId)) {
                        map["searchRelatedCustId"] = selectCustId
                    }
                }
            }
            else -> {
                map["attachmentName"] = selectString
            }
        }


        val ctId = selectCtId
        if (ctId > 0) {
            map["ctid"] = ctId
        }

        if (selectCtId==-1){
            map["boxId"] = selectBoxId
            // For -1, selectString holds an email, so the typed keywords saved in onMailSelect are
            // used instead.
            map["keywords"] = if (selectType == -1) selectKeywords else selectString
            mPresenter.getRequestObjectAsQuery(
                index + 400000, map,
                if (mailStorageType == 0
                ) URLRequestObjectAsQueryMap.getServerMailList else URLRequestObjectAsQueryMap.getServerMailList2
            )

        }else{
            mPresenter.getRequestObjectAsQuery(
                index + 400000,
                map,
                if (mailStorageType == 0
                ) URLRequestObjectAsQueryMap.getSearchList3 else URLRequestObjectAsQueryMap.getSearchList4
            )
        }
    }

    fun indexAdd() {
        // Keeps index below 100000, so each offset band stays distinct from the next base.
        if (++index >= 100000) {
            index = 0
        }
    }

    private var publicMails: ArrayList<String> = ArrayList()

    override fun onRefresh() {
        // Pull-to-refresh is disabled, so this only clears the indicator.
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // Only pages when adapter.type is 1. Otherwise the spinner is stopped with no request.
        if (adapter.type!=1){
            inflate.list.loadMoreComplete()
            return
        }
        getMoreSearch()

    }
}
