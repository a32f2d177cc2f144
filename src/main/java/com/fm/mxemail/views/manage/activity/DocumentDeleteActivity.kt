/*
 * Shows a paged document list in one of two modes, chosen by the "DocumentClassifyState" intent
 * extra: 2 searches the user's documents, and any other value uses the deleted-files title and
 * endpoint. Each server call goes through mPresenter with an integer code, and onSuccess
 * dispatches on that code: 1 fills or appends the list, 2 and 3 confirm a restore or permanent
 * delete and reload page 1, 4 starts a download through downloadFilePresenter, and 5 opens the
 * original file. dataArray holds the shown rows, checkedList the selected subset of them, and
 * fileSize counts the non-folder rows. Every change to the filter, search or refresh sets pagenum
 * back to 1 before getMyDocumentData, so the response replaces the list instead of appending to
 * it.
 */
package com.fm.mxemail.views.manage.activity

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityDocumentDeleteBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.ActionSheetDialog.SheetItemColor
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.response.FliesResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpaceItemDecoration
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.mail.adapter.FliesCheckBean
import com.fm.mxemail.views.manage.adapter.DocumentManageAdapter
import com.fm.mxemail.views.whatsapp.contract.DownloadSessionFileContract
import com.fm.mxemail.views.whatsapp.presenter.DownloadSessionFilePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView

class DocumentDeleteActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View ,XRecyclerView.LoadingListener,
    DownloadSessionFileContract.View{

    /**
     * Inflated lazily on first access, which is getLayoutId; all later view lookups share this one
     * binding.
     */
    private val inflate: ActivityDocumentDeleteBinding by lazy {
        ActivityDocumentDeleteBinding.inflate(layoutInflater)
    }
    /**
     * Used only when a code 4 response arrives; it reports back through downloadFileSuccess.
     */
    private val downloadFilePresenter: DownloadSessionFilePresenter by lazy { DownloadSessionFilePresenter(this) }

    /**
     * Holds references to entries of dataArray; it is created in initData, which must run before
     * any listener touches it.
     */
    private lateinit var checkedList: ArrayList<FliesCheckBean>
    /**
     * Multi-select mode flag; rlyChoice toggles it and ivCancel clears it, and it is passed to the
     * adapter on every list update.
     */
    private var choiceState = false
    /**
     * Mode flag: 2 means search mode; 3 also triggers the first load in initData.
     */
    var classifyState = 0
    /**
     * Total row count from the last list response; onLoadMore compares the loaded size against it.
     */
    private var totalNum = 0
    /**
     * One-based page number; a value of 1 in onSuccess means replace the list rather than append.
     */
    private var pagenum = 1
    private var docType = "ALL"
    /**
     * Search text sent with every list request, so filters and refreshes keep applying the last
     * search.
     */
    private var wildCardWords = ""
    private var fliesCheckAdapter = DocumentManageAdapter()
    var dataArray: ArrayList<FliesCheckBean> = ArrayList()
    /**
     * Also applied to newly loaded pages, so after select-all, rows from further pages arrive
     * already selected.
     */
    private var isAllCheck = false
    /**
     * Number of loaded non-folder rows, e.g. 20 rows including 2 folders gives 18; checking 18
     * files turns the select-all icon on.
     */
    private var fileSize = 0
    /**
     * Sent as fileName with every restore request.
     */
    private var reName = ""


    /**
     * Menu order matters: clickOK dispatches on index, so in search mode index 0 is download.
     */
    private lateinit var moreSearchList: ArrayList<String>
    /**
     * In the deleted view, index 0 restores and index 1 permanently deletes.
     */
    private lateinit var moreDeleteList: ArrayList<String>
    /**
     * Row whose menu was opened last; getDocumentDownLoad and the code 4 response read it to pick
     * the file.
     */
    var currentPosition = 0


    override fun getLayoutId(): View? {
        return inflate.root

    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        StatusBarUtil.immersive(this)
        // initData must run before setOnClick, because the listeners use checkedList and the
        // adapter set up there.
        initData()
        setOnClick()
    }

    private fun initData() {
        // A missing extra gives 0, which takes the deleted-files branch below but triggers no
        // initial load.
        classifyState = intent.getIntExtra("DocumentClassifyState", 0)
        checkedList = ArrayList()
        // Search mode hides multi-select, shows the text placeholder and disables pull-to-refresh
        // until the user searches.
        if (classifyState == 2) {
            mTitle.setTitle(getString(R.string.me_document_search))
            inflate.rlyChoice.visibility = View.GONE
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
            inflate.recyFiles.setPullRefreshEnabled(false)
        } else {
            mTitle.setTitle(getString(R.string.knowledge_files_deleted))
            inflate.recyFiles.setPullRefreshEnabled(true)
        }
        mTitle.setRightVisiable(false)
        inflate.recyFiles.setLoadingMoreEnabled(true)
        inflate.recyFiles.setRefreshProgressStyle(22)
        inflate.recyFiles.setLoadingMoreProgressStyle(2)
        inflate.recyFiles.layoutManager = LinearLayoutManager(mContext)
        inflate.recyFiles.addItemDecoration(
            SpaceItemDecoration()
                .setBottom(Tool.dip2px(mContext, 1f))
        )
        inflate.recyFiles.setLoadingListener(this)

        inflate.recyFiles.adapter = fliesCheckAdapter

        // Only mode 3 loads at start; search mode waits for the IME search action.
        if (classifyState == 3) {
            getMyDocumentData()
        }

        moreSearchList = arrayListOf(getString(R.string.knowledge_download))

        moreDeleteList = arrayListOf(getString(R.string.knowledge_reduction), getString(R.string.mail_list_action12))
    }


    private fun setOnClick() {
        fliesCheckAdapter.setOnItemClickListener(object : DocumentManageAdapter.OnItemClickListener {
            override fun onItemFolderListener(position: Int) {

            }

            //原始文件
            override fun onItemSeeFileListener(position: Int) {
                if (classifyState == 2) {
                    val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
                    val fileId = dataArray[position].fileId
                    // A null fileId is sent as an empty string.
                    linkedHashMap["fileId"] = fileId ?: ""
                    // Stored in the query map so the code 5 response can read the name back in
                    // handleAnnexUrl.
                    linkedHashMap["fileName"] = dataArray[position].getFileName() + "." + dataArray[position].getFileExtName()
                    mPresenter.getRequestArrayAsQuery(5, linkedHashMap, HttpManager.URLRequestArrayQueryMap.getDownloadURL)

                }
            }

            override fun onItemCheckListener(position: Int, isChecked: Boolean) {
                if (isChecked) {
                    // The contains check stops a row being added twice when the adapter reports
                    // the same check again.
                    if (!checkedList.contains(dataArray[position])) {
                        checkedList.add(dataArray[position])
                    }
                } else {
                    if (checkedList.contains(dataArray[position])) {
                        checkedList.remove(dataArray[position])
                    }
                }
                isAllCheck = checkedList.size == fileSize
                inflate.itemCb.setImageResource(if (isAllCheck) R.mipmap.round_click else R.mipmap.round_noclick)
            }

            override fun onItemMoreListener(position: Int) {
                currentPosition = position
                // The list chosen here must match the index meanings handled in clickOK below.
                val moreListFillDialog = MoreListFillDialog(mContext, if (classifyState == 2) moreSearchList else moreDeleteList)
                moreListFillDialog.setCancelable(true)
                moreListFillDialog.show()
                moreListFillDialog.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                    override fun clickOK(index: Int) {
                        // Index 0 downloads in search mode and restores otherwise; index 1 exists
                        // only in the deleted-files menu.
                        when (index) {
                            // 搜索时下载，否则还原
                            0 -> {
                                if (classifyState == 2) {
                                    getDocumentDownLoad()
                                } else {
                                    val fileIds: ArrayList<String> = arrayListOf()
                                    fileIds.add(dataArray[currentPosition].fileId)
                                    getReductionDocumentData(fileIds)
                                }
                            }

                            1 -> {
                                // Permanent delete runs only from the right-button callback of
                                // this confirmation.
                                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                                    .setContent(getString(R.string.email_delete))
                                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                                    .setRightBtnText(getString(R.string.sheet_ok))
                                    .setRightCallBack {
                                        val fileIds: ArrayList<String> = arrayListOf()
                                        fileIds.add(dataArray[currentPosition].fileId)
                                        getCompletelyDeleteDocument(fileIds)
                                    }
                                    .build()
                            }
                        }

                        // Dismissed after any choice, including while the delete confirmation is
                        // still open.
                        moreListFillDialog.dismiss()
                    }
                })
            }
        })

        mTitle.setLiftTitle(R.mipmap.back_b) { finish() }

        //多选
        inflate.rlyChoice.setOnClickListener {
            // Turning multi-select off here keeps checkedList; only ivCancel clears the selection.
            choiceState = !choiceState
            fliesCheckAdapter.setMultipleChoice(choiceState)
            inflate.rlyBottom.visibility = if (choiceState) View.VISIBLE else View.GONE
        }

        //筛选
        inflate.rlyScreen.setOnClickListener {
            showScreenDialog()
        }

        //全选
        inflate.itemCb.setOnClickListener {
            isAllCheck = !isAllCheck
            inflate.itemCb.setImageResource(if (isAllCheck) R.mipmap.round_click else R.mipmap.round_noclick)
            // The selection is rebuilt from scratch: folders get the checked flag for display but
            // are left out of checkedList, so restore and delete send only file ids.
            checkedList.clear()
            for (i in dataArray.indices) {
                dataArray[i].isChecked = isAllCheck
                // A null folder flag counts as a file, the same rule onSuccess uses when counting
                // fileSize.
                if (isAllCheck && (dataArray[i].getIsFolder() == null || dataArray[i].getIsFolder() != 1)) {
                    checkedList.add(dataArray[i])
                }

            }
            fliesCheckAdapter.notifyDataSetChanged()
        }

        //还原
        inflate.ivReduction.setOnClickListener {
            // Restore needs at least one selected row; otherwise a toast is shown and nothing is
            // sent.
            if (checkedList.size <= 0) {
                ToastUtil.show(mContext, getString(R.string.select_least_one))
                return@setOnClickListener
            }
            val fileIds: ArrayList<String> = arrayListOf()
            for (i in 0 until checkedList.size) {
                fileIds.add(checkedList[i].getFileId())
            }
            getReductionDocumentData(fileIds)
        }

        //彻底删除
        inflate.ivDelete.setOnClickListener {
            if (checkedList.size <= 0) {
                ToastUtil.show(mContext, getString(R.string.select_least_one))
                return@setOnClickListener
            }
            // Ids are collected before the dialog opens, so the confirmed request uses the
            // selection as it was when the button was tapped.
            val fileIds: ArrayList<String> = arrayListOf()
            for (i in 0 until checkedList.size) {
                fileIds.add(checkedList[i].getFileId())
            }
            AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                .setContent(getString(R.string.email_delete))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    getCompletelyDeleteDocument(fileIds)
                }
                .build()

        }

        //取消
        inflate.ivCancel.setOnClickListener {
            // Resets every piece of selection state and returns the adapter to single mode.
            inflate.rlyBottom.visibility = View.GONE
            checkedList.clear()
            isAllCheck = false
            choiceState = false
            inflate.itemCb.setImageResource(R.mipmap.round_noclick)
            for (i in dataArray.indices) {
                dataArray[i].setChecked(false)
            }
            fliesCheckAdapter.setMultipleChoice(choiceState)
        }

        // Swaps the toolbar for the search bar; tvCancel reverses this.
        inflate.rlySearch.setOnClickListener {
            inflate.rlyChoice.visibility = View.GONE
            inflate.rlyScreen.visibility = View.GONE
            inflate.rlySearch.visibility = View.GONE
            inflate.llySearch.visibility = View.VISIBLE
        }

        inflate.searchEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    inflate.clear.visibility = View.INVISIBLE
                } else {
                    inflate.clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        inflate.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val words: String = inflate.searchEt.text.toString().trim()
                // Stored before the blank check, so a blank search still clears the term used by
                // later filter and refresh requests.
                wildCardWords = words
                if (!StringUtil.isBlank(words)) {
                    pagenum = 1
                    getMyDocumentData()
                } else {
                    ToastUtil.show(mContext, getString(R.string.mail_search_hint))
                }
                // Returning true consumes the search action; any other action is left to the
                // default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        inflate.clear.setOnClickListener { inflate.searchEt.setText("") }

        inflate.tvCancel.setOnClickListener {
            // Only mode 3 shows the multi-select button again, since search mode hid it in
            // initData; the search text and wildCardWords are kept.
            if (classifyState == 3) {
                inflate.rlyChoice.visibility = View.VISIBLE
            }
            inflate.rlyScreen.visibility = View.VISIBLE
            inflate.rlySearch.visibility = View.VISIBLE
            inflate.llySearch.visibility = View.GONE
            inflate.llySearch.visibility = View.GONE
        }
    }

    /**
     * 筛选
     */
    private fun showScreenDialog() {
        // Each sheet item sets docType, resets to page 1, updates the label and reloads; the "ALL"
        // item shows the follow_up_title16 string as its label.
        val orderDialog = ActionSheetDialog(mActivity!!).builder()
        orderDialog.setCancelable(true)
        orderDialog.addSheetItem(getString(R.string.all), SheetItemColor.Black) {
            docType = "ALL"
            pagenum = 1
            inflate.tvScreen.text = getString(R.string.follow_up_title16)
            getMyDocumentData()
        }
        orderDialog.addSheetItem(getString(R.string.picture), SheetItemColor.Black) {
            docType = "PIC"
            pagenum = 1
            inflate.tvScreen.text = getString(R.string.picture)
            getMyDocumentData()
        }
        orderDialog.addSheetItem(getString(R.string.video), SheetItemColor.Black) {
            docType = "VIDEO"
            pagenum = 1
            inflate.tvScreen.text = getString(R.string.video)
            getMyDocumentData()
        }
        orderDialog.addSheetItem("DOC", SheetItemColor.Black) {
            docType = "DOC"
            pagenum = 1
            inflate.tvScreen.text = "DOC"
            getMyDocumentData()
        }
        orderDialog.addSheetItem("XLS", SheetItemColor.Black) {
            docType = "XLS"
            pagenum = 1
            inflate.tvScreen.text = "XLS"
            getMyDocumentData()
        }
        orderDialog.addSheetItem("PPT", SheetItemColor.Black) {
            docType = "PPT"
            pagenum = 1
            inflate.tvScreen.text = "PPT"
            getMyDocumentData()
        }
        orderDialog.addSheetItem("PDF", SheetItemColor.Black) {
            docType = "PDF"
            pagenum = 1
            inflate.tvScreen.text = "PDF"
            getMyDocumentData()
        }
        orderDialog.show()
    }

    /**
     * 获取文档列表数据（搜索或已删除）
     */
    private fun getMyDocumentData() {
        // Built from the current page, filter and search state, so callers only need to set those
        // fields first.
        val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
        linkedHashMap["docType"] = docType
        linkedHashMap["pageN"] = pagenum
        // Fixed page size of 20, which onLoadMore relies on indirectly through totalNum.
        linkedHashMap["pageSize"] = 20
        linkedHashMap["wildCardWords"] = wildCardWords
        linkedHashMap["params"] = "w_70,h_70,m_fill"
        // folderSource is sent only in search mode, and the endpoint below is also chosen by mode.
        if (classifyState == 2) {
            linkedHashMap["folderSource"] = 0
        }
        // Code 1 routes the response to the list-filling branch of onSuccess.
        mPresenter.getRequestObjectAsQuery(1, linkedHashMap, if (classifyState == 2) HttpManager.URLRequestObjectAsQueryMap.getMyDocumentData else HttpManager.URLRequestObjectAsQueryMap.getDocumentDeleteData)
    }


    /**
     * 文档删除还原
     */
    fun getReductionDocumentData(fileIds: ArrayList<String>) {
        val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
        linkedHashMap["fileName"] = reName
        linkedHashMap["fileIds"] = fileIds
        linkedHashMap["isNewArchCompany"] = true
        // Code 2: on success onSuccess shows a toast and reloads page 1.
        mPresenter.postNoResponseAsBody(2, linkedHashMap, HttpManager.URLNoResponseAsBodyKey.getReductionDocumentData)
    }

    /**
     * 文档彻底删除
     */
    fun getCompletelyDeleteDocument(fileIds: ArrayList<String>) {
        val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
        linkedHashMap["fileIds"] = fileIds
        linkedHashMap["isNewArchCompany"] = true
        // Code 3: on success onSuccess shows a toast and reloads page 1.
        mPresenter.postNoResponseAsBody(3, linkedHashMap, HttpManager.URLNoResponseAsBodyKey.getCompletelyDeleteDocument)
    }

    /**
     * 文档列表查看－下载
     */
    fun getDocumentDownLoad() {
        val linkedHashMap: MutableMap<String, Any> = LinkedHashMap()
        val fileId = dataArray[currentPosition].fileId
        // The endpoint takes a list of ids even for one file.
        linkedHashMap["fileIds"] = arrayListOf(fileId)
        linkedHashMap["isNewArchCompany"] = true
        // Code 4: the response's urls array drives the download in onSuccess.
        mPresenter.postRequestObjectAsBody(4, linkedHashMap, HttpManager.URLRequestObjectAsBodyKey.getDocumentDownLoad)

    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // Requests the next page only while fewer rows are loaded than the total, e.g. 40 of 45
        // loads page 3; otherwise it just stops the spinner.
        if (dataArray.size < totalNum) {
            pagenum++
            getMyDocumentData()
        } else {
            inflate.recyFiles.loadMoreComplete()
        }
    }


    override fun showLoading(content: String?, code: Int) {
        // List loads (code 1) skip the blocking loader because the list shows its own refresh and
        // load-more spinners.
        if (code != 1) {
            App.loadingDefault(mActivity!!)
        }
    }

    override fun stopLoading(code: Int) {
        // Ends both list spinners whatever the code, so a finished restore or delete also clears
        // them.
        inflate.recyFiles.refreshComplete()
        inflate.recyFiles.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        // Errors hide the blocking loader and show the message.
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun downloadFileSuccess(content: String?) {
        // Posted to the main looper so the toast is shown on the UI thread whichever thread calls
        // this.
        Handler(Looper.getMainLooper()).post {
            ToastUtil.show(mContext, content)
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val fliesResponse = GsonUtils.GsonToObject(response.toString(), FliesResponse::class.java) as FliesResponse
                totalNum = fliesResponse.totalNum
                // The empty placeholder appears only when the first page has no rows; an empty
                // later page keeps the list.
                if (fliesResponse.totalNum == 0 && pagenum == 1) {
                    inflate.recyFiles.visibility = View.GONE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.recyFiles.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                // Page 1 replaces the rows, the selection and the file count; later pages append
                // to them.
                if (pagenum == 1) {
                    dataArray.clear()
                    checkedList.clear()
                    fileSize = 0
                }
                for (i in fliesResponse.list.indices) {
                    // New rows take the current select-all state; only non-folder rows count
                    // toward fileSize and join checkedList.
                    fliesResponse.list[i].isChecked = isAllCheck
                    if (fliesResponse.list[i].getIsFolder() == null || fliesResponse.list[i].getIsFolder() != 1) {
                        fileSize++
                        if (fliesResponse.list[i].isChecked) {
                            checkedList.add(fliesResponse.list[i])
                        }
                    }
                }
                dataArray.addAll(fliesResponse.list)
                // The adapter receives the whole accumulated list together with the current
                // multi-select flag.
                fliesCheckAdapter.setDataNotify(dataArray, false, choiceState)
            }

            2 -> {
                //还原
                ToastUtil.show(mContext, getString(R.string.knowledge_restored))
                pagenum = 1
                getMyDocumentData()
            }

            3 -> {
                //彻底删除
                ToastUtil.show(mContext, getString(R.string.mail_detail_completely_delete_success))
                pagenum = 1
                getMyDocumentData()
            }

            4 -> {
                val dataObj = response as JsonObject
                // Only the first URL is used; an empty or missing urls entry leads to no download.
                if (!PatternUtil.isJsonBlank(dataObj,"urls")){
                    //下载
                    val urlArray = dataObj["urls"].asJsonArray
                    if (urlArray.size() > 0) {
                        val url = urlArray[0].asString
                        // Saved under "MXEmail/" as name.extension of the row at currentPosition.
                        downloadFilePresenter.downloadFile(mContext, url, "MXEmail/", dataArray[currentPosition].fileName + "." + dataArray[currentPosition].fileExtName)


                    }
                }
            }

            5 -> {
                //原文
                val dataObj = response as JsonArray
                // Code 5 returns an array; its first element carries the downloadURL.
                handleAnnexUrl(dataObj[0].asJsonObject, query)
            }


        }
    }

    private fun handleAnnexUrl(obj: JsonObject, query: MutableMap<String, Any>?) {
        if (obj.has("downloadURL")) {
            val url = obj["downloadURL"].asString
            // The name comes from the query map built in onItemSeeFileListener; if query is null,
            // Kotlin's toString on null yields "null".
            val reName = PatternUtil.getRemoveRichText(query?.get("fileName").toString())
            MethodManage.handleAnnexUrl(mContext, reName, url)
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads page 1 while keeping the current docType and search text.
        pagenum = 1
        getMyDocumentData()
    }

}
