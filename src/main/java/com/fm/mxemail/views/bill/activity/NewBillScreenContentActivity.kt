/*
 * Screen for choosing several values of one filter field from a list of options the server
 * returns, with a keyword search. loadData reads the field's identifiers, the two JSON key names
 * and any earlier selection from the intent extras, then initData requests the options. onSuccess
 * turns each returned object into a QuotationBean and marks it checked if its id is in
 * selectedMap. Row taps add or remove entries in selectedMap, which survives new searches. The
 * confirm button posts the joined names and ids as a NewQuotationScreenSelectedEvent and closes
 * the screen.
 */
package com.fm.mxemail.views.bill.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityContentSelectBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillContentSelectAdapter
import com.google.gson.JsonArray
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class NewBillScreenContentActivity :BaseActivity<DefaultPresenter>(),DefaultContract.View,NewBillContentSelectAdapter.ContentSelectListener,XRecyclerView.LoadingListener{
    /**
     * Built lazily, so the first access from getLayoutId creates the binding that every later view
     * lookup uses.
     */
    private val inflate : ActivityContentSelectBinding by lazy {
        ActivityContentSelectBinding.inflate(layoutInflater)
    }
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }
    private var fieldId = ""
    private var moduleFlag = ""
    /**
     * fieldId, moduleFlag and index are not used for loading; they are passed back unchanged in
     * the result event.
     */
    private var index = 0
    /**
     * displayField and sourceField name the JSON keys that hold each option's label and id.
     */
    private var displayField = ""
    private var sourceField = ""
    /**
     * Holds the number of rows from the last load; onLoadMore compares against it.
     */
    private var listSize = 0
    /**
     * Maps each selected id to its label; insertion order sets the order of the joined label
     * string and the id list.
     */
    private var selectedMap: MutableMap<String, String> = LinkedHashMap()

    private var controlId = ""
    private var dictCode = ""
    private var etContent = ""
    var time1 : Long= 0
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.apply {
            // The toolbar is hidden, so this bar only reserves the status bar's height on a white
            // background.
            layoutParams.height = Util.getStatusBarH(mActivity)
            background = null
            setBackgroundColor(Color.WHITE)
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        setOnClick()
        //初始化recyclerview
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.list.apply {
            layoutManager=manager
            adapter= this@NewBillScreenContentActivity.adapter
            setPullRefreshEnabled(false)
            setLoadingMoreEnabled(true)
            setLoadingMoreProgressStyle(2)
            setLoadingListener(this@NewBillScreenContentActivity)
        }
        //获取
        moduleFlag = "${intent.getStringExtra("ModuleFlag")}"
        fieldId = "${intent.getStringExtra("ScreenFieldId")}"
        index = intent.getIntExtra("ScreenPosition",0)
        displayField = "${intent.getStringExtra("ScreenDisplayField")}"
        sourceField = "${intent.getStringExtra("ScreenSourceField")}"
        controlId = "${intent.getStringExtra("ScreenControlId")}"
        dictCode = "${intent.getStringExtra("ScreenDictCode")}"

        val selectedAsString = "${intent.getStringExtra("ScreenSelectValue")}"
        // A stored JSON object of id to label restores the earlier selection, so those rows come
        // back checked.
        if (!StringUtil.isBlank(selectedAsString)) {
           selectedMap = GsonUtils.GsonToMaps<String>(selectedAsString) as MutableMap<String, String>
        }
        // Must run after the extras are read, because the request uses controlId and dictCode.
        initData()
    }
    private val searchList = ArrayList<Any>()
    private val adapter = NewBillContentSelectAdapter(this)
    private fun setOnClick(){
        inflate.back.setOnClickListener {
            finish()
        }
        // Emptying the text triggers the afterTextChanged branch below, which clears the search
        // and reloads.
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }
        inflate.searchEt.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        inflate.clear.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the clear button's space in the layout.
                        inflate.clear.visibility = View.INVISIBLE
                    }

                }

                override fun afterTextChanged(s: Editable?) {
                    // Typing does not search; only emptying the field reloads the full list and
                    // hides the keyboard.
                    if (s.toString().isEmpty()) {
                        etContent = ""
                        initData()
                        val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (manager.isActive) {
                            manager.hideSoftInputFromWindow(inflate.searchEt.windowToken, 0)
                        }
                    }
                }
            })

            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching happens only on the keyboard's search action, with surrounding
                    // spaces trimmed.
                    etContent =inflate.searchEt.text.toString().trim()
                    initData()
                    true
                } else {
                    false
                }
            }
        }
        inflate.tvSure.setVisibility(View.VISIBLE)
        inflate.tvSure.setOnClickListener {
            // With nothing selected, a toast is shown and no event is sent.
            if (selectedMap.isEmpty()) {
                ToastUtil.show(
                    mContext,
                    getString(R.string.select_least_one)
                )
            } else {
                val list = ArrayList<String>()
                //遍历拼上请求的字符串
                val sb = StringBuilder()
                // For example {"7":"A","9":"B"} gives "A,B," and ["7","9"]; the substring below
                // drops the trailing comma to give "A,B".
                for ((key, value) in selectedMap) {
                    sb.append(value).append(",")
                    list.add(key)
                }
                // Any sticky event of this type is removed first, so no older sticky selection
                // remains next to this plain post.
                EventBus.getDefault().removeStickyEvent(EventUtils.NewQuotationScreenSelectedEvent::class.java)
                EventBus.getDefault().post(
                    EventUtils.NewQuotationScreenSelectedEvent(
                        index,
                        fieldId,
                        sb.toString().substring(0, sb.length - 1),
                        list,
                        selectedMap,
                        moduleFlag
                    )
                )
                finish()
            }
        }

    }

    /**
     * Request code 1 routes the reply to onSuccess; each load asks for the first 100 rows matching
     * the search text.
     */
    private fun initData(){
        val map = LinkedHashMap<String, Any>()
        map["controlId"]=controlId
        map["dataCid"]= App.getConfig().cid
        map["key"]=etContent
        map["dictCode"]=dictCode
        map["from"]=0
        map["size"]=100
        mPresenter.postRequestArrayAsBody(1,map,
            HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)

    }
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Ends both list indicators as well as the dialog, whichever one started the request.
     */
    override fun stopLoading(code: Int) {
        inflate.list.loadMoreComplete()
        inflate.list.refreshComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        // The response replaces the list entirely; rows are checked from selectedMap, so
        // selections made under another search stay marked.
        if (code==1){
            val array =  response as JsonArray
            searchList.clear()
            for (element in array) {
                val bean = QuotationBean()
                bean.custName = element.asJsonObject[displayField].asString
                bean.custId = element.asJsonObject[sourceField].asString
                bean.isCheck = selectedMap.containsKey(bean.custId)
                searchList.add(bean)
            }
            adapter.setDataNotify(searchList)
            listSize = searchList.size
            // For example 12 rows give " <schedule_common> 12 <common_data>".
            inflate.listSize.text = " "+mContext.getString(R.string.schedule_common) + " " + listSize + " " + mContext.getString(R.string.common_data)
        }
    }

    override fun onContentSelect(position: Int) {
        LG.i("onContentSelect $position")
        val o = searchList[position]
        if (o is QuotationBean) {
            val list = java.util.ArrayList<Any>()
            val bean = o
            list.add(bean.custId.toString())
            bean.isCheck = !bean.isCheck
            // The offset of one skips the header row that XRecyclerView places before the data
            // items.
            adapter.notifyItemChanged(position + 1)
            // Uses the id as key, so a second tap on the same row removes it again.
            if (selectedMap.containsKey(bean.custId)) {
                selectedMap.remove(bean.custId)
            } else {
                selectedMap[bean.custId.toString()] = bean.custName.toString()
            }
        }
    }

    override fun onRefresh() {
        // Pull refresh is disabled, so this only resets the indicator.
        inflate.list.refreshComplete()
    }

    override fun onLoadMore() {
        // Every load fetches everything at once and sets listSize to the same count, so this stops
        // the load-more indicator without fetching.
        if (searchList.size >= listSize) {
            inflate.list.loadMoreComplete()
        }
    }


    /**
     * 模糊查询
     */
    private fun fuzzyQuery(query:String, aList:ArrayList<Any> ):ArrayList<Any>{
        // The query is compiled as a case-insensitive regular expression and matched anywhere in
        // custName, so "ab" keeps "CAB".
        val resultData : ArrayList<Any> = ArrayList()//创建一个集合，用于存放模糊查询的数据
        //生成一个Pattern,同时指定为忽略大小写
        val pattern = Pattern.compile(query,Pattern.CASE_INSENSITIVE)
        for (i in 0 until aList.size){
            // Every element is cast to QuotationBean, so the list must hold only that type.
            val matcher= pattern.matcher((aList[i] as QuotationBean).custName)
            if (matcher.find()){
                resultData.add(aList[i])
            }
        }
        return resultData
    }

}
