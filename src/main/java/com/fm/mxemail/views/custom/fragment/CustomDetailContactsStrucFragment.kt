/*
 * Shows a paged, searchable list of contacts tied to one master record and lets the user edit a
 * contact or move it to the recycle bin. Every server call goes through the presenter with a
 * request code, and each answer returns through onSuccess under that code: 4 loads the field set,
 * 1 loads a page of rows, 2 checks permission and 3 deletes. Paging state (from, listSize), search
 * text (etContent) and the selected row (currentIndex, doClickType) are shared between the click
 * handlers and the response branches. An EventBus refresh event or a search resets paging and
 * reloads the first page.
 */
package com.fm.mxemail.views.custom.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentCustomDetailContactsStrucBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.fm.mxemail.views.custom.adapter.CustomContactsStrucAdapter
import com.fm.mxemail.views.main.activity.NewWebActivity
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomDetailContactsStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener {

    /**
     * Gets its rows through setDataNotify and its visible field names through setListField. Taps
     * on a row's more button and card image come back through the listener set in setOnClick.
     */
    private val adapter = CustomContactsStrucAdapter() //适配器
    private val list = arrayListOf<JsonObject>()
    private var moreDialog: MoreListFillDialog? = null
    /**
     * Set when a row is tapped and read later, when the validation and delete answers arrive, to
     * find the same row in list.
     */
    private var currentIndex = 0; //当前查看的联系人索引
    private var doClickType = 0; //当前操作类型 0:编辑 1:回收站
    private var listSize = 0;//列表个数
    /**
     * Row offset sent as page.from. It is 0 for the first page and grows by size on each
     * load-more, so with size 50 the third page asks from 100.
     */
    private var from = 0
    private val size = 50
    private var moduleFlag = ""
    private var masterKeyId: String? = ""
    private var structId: String? = ""
    private var pageId: String? = ""
    private var cId: String? = ""
    private var customName = "-"
    /**
     * Sent as desensitizeFlag with every list request. loadData sets it to false only when SeeFlag
     * is "1" and SensitiveSeeCustomState is 0.
     */
    private var desensitizeFlag = true
    /**
     * Trimmed search text. It is only sent as quickSelection when it is not blank.
     */
    private var etContent = ""

    /**
     * Non-empty fieldName values from the last field-set answer (code 4), handed to the adapter.
     */
    private val allFieldArr = arrayListOf<String>()

    private val inflate by lazy { FragmentCustomDetailContactsStrucBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Guarded so that running loadData again does not register this fragment a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = linearLayoutManager
        inflate.recycler.adapter = adapter
        // Only load-more paging is used. onRefresh is empty because pull-to-refresh is turned off
        // here.
        inflate.recycler.setPullRefreshEnabled(false)
        inflate.recycler.setLoadingMoreEnabled(true)
        /**
         * 刷新滑动的效果风格
         */
        inflate.recycler.setRefreshProgressStyle(22)
        /**
         * 加载更多滑动的效果风格
         */
        inflate.recycler.setLoadingMoreProgressStyle(2)
        inflate.recycler.setLoadingListener(this)

        val bundle = arguments
        if (bundle != null) {
            // ModuleFlag marks a usable argument bundle. Without it no request is sent and only
            // the no-data text shows.
            if (bundle.containsKey("ModuleFlag")) {
                moduleFlag = "${bundle.getString("ModuleFlag")}"
                masterKeyId = bundle.getString("MasterKeyId")
                structId = bundle.getString("StructId")
                pageId = bundle.getString("PageId")
                cId = bundle.getString("CId")
                customName = "${bundle.getString("CustomName")}"
                var seeFlag = "${bundle.getString("SeeFlag")}"
                var sensitiveSeeCustomState = bundle.getInt("SensitiveSeeCustomState", 0)
                // Example: SeeFlag "1" with state 0 asks the server for plain values. SeeFlag "1"
                // with state 1, or any other SeeFlag, keeps desensitizing on.
                desensitizeFlag = if (seeFlag == "1" && sensitiveSeeCustomState == 0) {
                    false
                } else {
                    true
                }
                // Both calls are asynchronous, so the field list (code 4) and the first page (code
                // 1) can come back in either order.
                getListSet()
                reloadList()
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        }
        setOnClick()
    }

    /*** 加载列表 */
    private fun reloadList() {
        // Builds the search body from the current from, size, etContent and module values, so
        // callers change those fields first and then call this.
        var body = mutableMapOf<String, Any>()
        body["moduleCode"] = moduleFlag
        body["recoveryFlag"] = false
        body["desensitizeFlag"] = desensitizeFlag
        var pageMap = mutableMapOf<String, Any>()
        pageMap["from"] = from
        pageMap["size"] = size
        body["page"] = pageMap

        var os = mutableMapOf<String, Any>()
        os["type"] = "3"
        var ownerCtIdList = arrayListOf<String>()
        os["ownerCtIdList"] = ownerCtIdList
        body["organizationStructure"] = os

        var map = mutableMapOf<String, Any>()
        // Throws if MasterKeyId was missing from the arguments, because getString then gives null.
        map["keyId"] = masterKeyId!!
        // With moduleFlag "NewBF003" the pair is NewBF001 to NewBF003. Any other module gives
        // NewBF007 to NewBF018.
        map["originModuleCode"] = if (moduleFlag == "NewBF003") "NewBF001" else "NewBF007"
        map["targetModuleCode"] = if (moduleFlag != "NewBF003") "NewBF018" else "NewBF003"
        body["subBill"] = map

        if (!StringUtil.isBlank(etContent)) {
            var mapQ = mutableMapOf<String, Any>()
            mapQ["fieldValue"] = etContent
            body["quickSelection"] = mapQ
        }
        mPresenter.postRequestObjectAsBody(1, body, HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList)
    }

    private fun setOnClick() {
        adapter.setOnItemClickListener(object : CustomContactsStrucAdapter.OnItemClickListener {
            override fun onItemMoreListener(position: Int) {
                currentIndex = position
                // The dialog is built once and reused. Its item index, 0 for edit and 1 for
                // recycle bin, becomes doClickType.
                if (moreDialog == null) {
                    var list = arrayListOf(
                        getString(R.string.edit_contact),//编辑
                        getString(R.string.recycle_bin),//移入回收站
                    )
                    moreDialog = MoreListFillDialog(mContext, list)
                    moreDialog!!.setCancelable(true)
                }
                moreDialog?.show()
                // The listener is set again on each tap. The reused dialog therefore acts on the
                // currentIndex stored just above.
                moreDialog?.setCreateListener { index ->
                    moreDialog?.dismiss()
                    doClickType = index
                    getOperateValidation()//请求操作
                }
            }

            override fun onItemLookCardImageListener(position: Int) {
                currentIndex = position
                // Only a string holding a JSON array of files is parsed. A value that is already a
                // JSON array ends the handler with no action.
                if (list[position].get("cardImagesId").isJsonArray) {
                    return
                }
                var cardImageList = GsonUtils.GsonToObject(
                    list[position].get("cardImagesId").asString,
                    object : TypeToken<ArrayList<FileResponse>>() {}.type
                ) as ArrayList<FileResponse>
                // Only the first file of the card is opened.
                if (cardImageList.size > 0) {
                    val name = cardImageList[0].name;
                    val url = cardImageList[0].url;
                    if (StringUtil.isBlank(name) || StringUtil.isBlank(url)) {
                        ToastUtil.showToast(mContext.getString(R.string.filenolook))
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("title", name)
                    bundle.putBoolean("isShare", true)
                    var nameType = ""
                    // The extension is taken after the last dot, and only when that dot is not the
                    // first character. "card.PNG" gives "PNG", while ".png" gives an empty type
                    // and is treated as not shown.
                    if (name.lastIndexOf(".") > 0) {
                        nameType = name.substring(name.lastIndexOf(".") + 1)
                    }

                    val intent = Intent(mContext, NewWebActivity::class.java)
                    // The extension is matched case-insensitively, except for GIF, which is
                    // matched by substring in upper or lower case only.
                    if (nameType.equals("jpeg", ignoreCase = true) ||
                        nameType.equals("png", ignoreCase = true) || nameType.equals("jpg", ignoreCase = true)
                        || nameType.contains("GIF") || nameType.contains("gif") || nameType.equals(
                            "webp",
                            ignoreCase = true
                        )
                    ) {
                        bundle.putBoolean("isImage", true)
                    } else {
                        bundle.putBoolean("isNoShow", true)
                    }

                    bundle.putString("url", url)
                    bundle.putString("downloadUrl", url)
                    bundle.putString("fileName", name)
                    bundle.putInt("FileType", 2)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                } else {
                    ToastUtil.showToast(mContext.getString(R.string.filenolook))
                }
            }
        })
        inflate.ivSearch.setOnClickListener {
            inflate.ivSearch.setVisibility(View.GONE)
            inflate.llySearch.setVisibility(View.VISIBLE)
        }
        // Only the keyboard search action runs a query. It restarts from the first page, and the
        // code 1 answer then clears the old rows.
        inflate.searchEt.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s: Editable = inflate.searchEt.getText()
                etContent = s.trim().toString()
                App.loadingDefault(mActivity)
                from = 0
                reloadList()
                KeyBoardUtils.hideInput(mContext, inflate.searchEt)
                return@OnEditorActionListener true
            }
            false
        })
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear button shows only while the box holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.setVisibility(View.INVISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Clearing drops the quick-search filter and reloads the unfiltered first page.
        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
            etContent = ""
            App.loadingDefault(mActivity)
            from = 0
            reloadList()
            KeyBoardUtils.hideInput(mContext, inflate.searchEt)
        }
    }

    /**
     * 执行编辑/移入回收站前请求权限校验
     */
    private fun getOperateValidation() {
        // Asks the server whether the chosen operation is allowed on the selected row. On success,
        // branch 2 of onSuccess runs the operation.
        val body: MutableMap<String, Any> = LinkedHashMap()
        val item = list[currentIndex]
        body["billId"] = item["key_id"].asString
        body["isNewArchCompany"] = true

        body["moduleCode"] = moduleFlag
        // doClickType 0 maps to the edit check and 1 to the delete check. Any other value sends no
        // optCode.
        when (doClickType) {
            0 -> body["optCode"] = "otEdit"
            1 -> body["optCode"] = "otDelete"
        }
        mPresenter.postNoResponseAsBody(2, body, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }


    /**
     * 移入回收站确认提示
     */
    private fun getCustomRecycleBinData() {
        // The delete (code 3) is sent only when the right button is pressed. The row is read from
        // list at that moment, again through currentIndex.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(
                getString( R.string.email_delete)
            )
            .setLeftBtnText(getString( R.string.sheet_dialog_cancel))
            .setRightBtnText(getString( R.string.sheet_ok))
            .setRightCallBack {
                val body: MutableMap<String, Any> = LinkedHashMap()
                val item = list[currentIndex]
                body["keyId"] = item["key_id"].asString
                body["moduleCode"] = moduleFlag

                mPresenter.postNoResponseAsBody(3, body, HttpManager.URLNoResponseAsBodyKey.deleteQuotationSelected)
            }.build()
    }

    /*** 获取列表字段集合 */
    private fun getListSet() {
        // Loads the module's field set. Branch 4 of onSuccess turns it into allFieldArr.
        val body = mutableMapOf<String, Any>()
        body["moduleCode"] = moduleFlag
        mPresenter.getRequestObjectAsQuery(4, body, HttpManager.URLRequestObjectAsQueryMap.getNewCustomFieldShow)
    }

    /**
     * Ends both the refresh and load-more indicators and the global loading view, whichever one
     * was showing.
     */
    override fun stopLoading(code: Int) {
        inflate.recycler.refreshComplete()
        inflate.recycler.loadMoreComplete()
        App.hideLoading()
    }

    override fun showLoading(content: String, code: Int) {
    }

    /**
     * Does the same cleanup as stopLoading, so a failed page load does not leave the load-more
     * footer spinning, then shows the message.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        inflate.recycler.refreshComplete()
        inflate.recycler.loadMoreComplete()
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            1 -> {
                //获取列表
                val mapJson = response as JsonObject
                // totalNum is the server's full count. onLoadMore compares it with the rows
                // already held to decide whether to fetch more.
                listSize = if (mapJson.has("totalNum")) {
                    mapJson["totalNum"].asInt
                } else {
                    0
                }
                if (SpUtil.getCurrentLanguage(mContext) == "en"){
                    inflate.tvNum.setText(listSize.toString() + " data in total")
                }else{
                    inflate.tvNum.setText("共" + listSize.toString() + "个联系人")
                }

                if (mapJson.has("list") && mapJson["list"].isJsonArray) {
                    var listDatas = GsonUtils.GsonToObject(
                        mapJson.get("list").toString(),
                        object : TypeToken<List<JsonObject>>() {}.type
                    ) as ArrayList<JsonObject>
                    // Later pages are appended, so list keeps growing across pages until a search,
                    // a clear, a delete or a refresh event sets from back to 0.
                    if (from == 0) {
                        //加载第一页时清除原有数据
                        list.clear()
                    }
                    for (i in 0 until listDatas.size) {
                        // A row whose primaryContact is "1" is inserted at index 0, so on each
                        // page it moves above every row loaded so far. Rows with the field blank
                        // or set to anything else are appended.
                        if (!PatternUtil.isJsonBlank(listDatas[i].asJsonObject, "primaryContact")) {
                            if (listDatas[i].asJsonObject.get("primaryContact").asString == "1") {
                                //将主联系人数据置顶
                                list.add(0, listDatas[i])
                            } else {
                                list.add(listDatas[i])
                            }
                        } else {
                            list.add(listDatas[i])
                        }
                    }
                }

                // Both branches hide the no-data image, so only the text marks an empty list.
                if (list.size == 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                adapter.setDataNotify(list, moduleFlag, customName)
            }
            // The server allowed the operation. doClickType, still set from the dialog, chooses
            // between opening the editor and asking to confirm the delete.
            2 -> {
                //客户模块权限请求成功，判断是哪个入口，并跳转
                when (doClickType) {
                    //编辑
                    0 -> {
                        val intent = Intent(mContext, WriteFollowUpActivity::class.java)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        // The whole row is passed as a JSON string, and the editor is told it is
                        // editing a contact.
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(list[currentIndex]))
                        intent.putExtra("NewContactsEditState", true)
                        startActivity(intent)
                    }
                    //回收站
                    1 -> {
                        getCustomRecycleBinData()//回收站
                    }
                }
            }
            3 -> {
                //删除
                val mapJson = response as Boolean
                // Nothing changes on a false answer.
                if (mapJson) {
                    // The row is removed locally at currentIndex, then the first page is reloaded from the server.
                    list.removeAt(currentIndex)
                    adapter.notifyDataSetChanged()
                    from = 0
                    reloadList()
                    if (list.size == 0) {
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.txtNoData.visibility = View.GONE
                    }
                }

            }
            4 -> {
                // Expects an ownerListSet array in the answer. Entries with an empty fieldName are
                // dropped.
                val listFieldBeans = GsonUtils.GsonToObject(
                    (response as JsonObject).get("ownerListSet").toString(),
                    object : TypeToken<List<QuotationFieldShowBean>>() {}.type
                ) as ArrayList<QuotationFieldShowBean>
                allFieldArr.clear()
                listFieldBeans.forEach {
                    if (it.fieldName != "")
                        allFieldArr.add(it.fieldName)
                }
                adapter.setListField(allFieldArr)

            }
        }
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        // Example: with totalNum 120 and 50 rows held, from becomes 50 and the next page is
        // requested. Once 120 rows are held, the footer is simply closed.
        if (listSize > list.size) {
            from += size
            reloadList()
        } else {
            inflate.recycler.loadMoreComplete()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshEvent: EventUtils.CustomContactListRefreshEvent) {
        // Reloads from the first page with the search text as it stands.
        from = 0
        reloadList()
    }

    /**
     * Unregisters so that refresh events stop reaching a fragment that has been destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
