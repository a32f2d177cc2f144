/*
 * Lists the attachments of one bill record, fetched from the server by master id, module code and
 * attachment type, with a local name search and a delete flow. Every server call goes through the
 * presenter with a request code, and onSuccess branches on it: 1 loads the list, 2 is the
 * delete-permission check and 3 is the delete itself. Deletion is a chain: the item's delete
 * callback sets currentIndex, code 2 must return true before the confirmation dialog opens, and
 * only the dialog's right button sends code 3. The full result lives in list while search matches
 * live in screen, and currentIndex always points into list. The fragment subscribes to EventBus in
 * loadData so a refresh event can trigger a reload, and unsubscribes in onDestroy.
 */
package com.fm.mxemail.views.bill.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListAnnexBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.AnnexBean
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.setting.adapter.AnnexListAdapter
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewBillDetailAnnexStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    private var quotaId = ""
    /**
     * Holds the full result of the last successful code-1 response; it is replaced as a whole on
     * reload and shrinks by one item on each confirmed delete.
     */
    private val list = arrayListOf<AnnexBean>()
    /**
     * Holds the current search matches; it is cleared and rebuilt on every text change.
     */
    private val screen = arrayListOf<AnnexBean>()
    private val adapter = AnnexListAdapter(true)
    /**
     * Index into list, not into the adapter, of the attachment awaiting deletion; it must be set
     * before getOperateValidation runs, because the permission check and the delete both read
     * list[currentIndex].
     */
    private var currentIndex = 0

    /**
     * Sent as attachmentType on each reload; the filter sheet replaces it with one of ALL, PIC,
     * VIDEO, DOC, XLS, PPT or PDF.
     */
    private var docType = "ALL"
    private var moduleFlag = ""
    private var fileName = ""

    private val inflate by lazy { FragmentListAnnexBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View =inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        //1、订阅
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        inflate.recycler.layoutManager = manager
        inflate.recycler.adapter = adapter

        val bundle = arguments
        bundle?.let {
            // Without ModuleFlag nothing is requested and only the no-data text shows; with it, a
            // missing MasterKeyId still becomes the text "null" through the string template.
            if (it.containsKey("ModuleFlag")) {
                quotaId = "${it.getString("MasterKeyId")}"
                moduleFlag = "${it.getString("ModuleFlag")}"
                reloadData()
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        }

        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }

        inflate.searchEt.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                screen.clear()
                // An empty query restores the full list. Otherwise the match is a case-sensitive
                // substring test on name plus extension, so "pdf" matches "report.pdf" but "PDF"
                // does not.
                if (s.toString().isEmpty()) {
                    adapter.setDataNotify(list)
                    if (list.size <= 0){
                        inflate.txtNoData.visibility = View.VISIBLE
                    }else {
                        inflate.txtNoData.visibility = View.GONE
                    }
                } else {
                    list.forEach { k ->
                        if (with("${k.fileName}.${k.fileExtName}") { this.indexOf(s.toString()) >= 0 }) {
                            screen.add(k)
                        }
                    }
                    adapter.setDataNotify(screen)
                    if (screen.size <= 0){
                        inflate.txtNoData.visibility = View.VISIBLE
                    }else {
                        inflate.txtNoData.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        inflate.screen.setOnClickListener {
            val dialog = ActionSheetDialog(mActivity).builder()
            dialog.setCancelable(true)
            // Each sheet item stores its type, asks the server for a new list and updates the
            // button label; the filtering happens on the server, not locally.
            dialog.addSheetItem(getString(R.string.all), ActionSheetDialog.SheetItemColor.Black) {
                this.docType = "ALL"
                reloadData()
                inflate.screen.text = getString(R.string.all)
            }
                .addSheetItem(getString(R.string.picture), ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.docType = "PIC"
                    reloadData()
                    inflate.screen.text = getString(R.string.picture)
                }
                .addSheetItem(getString(R.string.video), ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.docType = "VIDEO"
                    reloadData()
                    inflate.screen.text = getString(R.string.video)
                }
                .addSheetItem("DOC", ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.docType = "DOC"
                    reloadData()
                    inflate.screen.text = "DOC"
                }
                .addSheetItem("XLS", ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.docType = "XLS"
                    reloadData()
                    inflate.screen.text = "XLS"
                }
                .addSheetItem("PPT", ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.docType = "PPT"
                    reloadData()
                    inflate.screen.text = "PPT"
                }
                .addSheetItem("PDF", ActionSheetDialog.SheetItemColor.Black
                ) {
                    this.docType = "PDF"
                    reloadData()
                    inflate.screen.text = "PDF"
                }.show()

        }

        adapter.setOnItemClickListener(object : AnnexListAdapter.OnItemClickListener{
            override fun onItemClickListener(fileUrl: String, fileName: String, urlType:String) {
                handleAnnexUrl(fileUrl, fileName, urlType)
            }

            override fun onItemDeleteListener(position: Int) {
                // The adapter position refers to screen while a query is typed, so it is mapped
                // back into list. For example, with list [A, B] and screen [B], position 0 becomes
                // index 1.
                currentIndex = if (inflate.searchEt.text.toString().isEmpty()) position else list.indexOf(screen[position])
                getOperateValidation()
            }
        })
    }

    private fun reloadData() {
        val param: MutableMap<String, Any> = linkedMapOf()
        // Asks for rows from 0 with a size of 10000, so the whole set arrives in one page; the
        // reply returns under code 1.
        param["from"] = "0"
        param["masterId"] = quotaId
        param["size"] = 10000
        param["attachmentType"] = docType
        param["moduleCode"] = moduleFlag
        mPresenter.postRequestObjectAsBody(1, param, HttpManager.URLRequestObjectAsBodyKey.getNewBillAnnexStrucList)
    }

    /**
     * 校验当前附件的删除权限
     */
    private fun getOperateValidation() {
        val param: MutableMap<String, Any> = linkedMapOf()
        // Every bean's billId was set to quotaId when the list was built, so this is the master
        // record id.
        param["billId"] = list[currentIndex].billId
        param["isNewArchCompany"] = true
        param["moduleCode"] = moduleFlag
        param["optCode"] = "otAttachmentsDelete"
        mPresenter.postNoResponseAsBody(
            2,
            param,
            HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
        )
    }

    private fun getCustomAnnexDelete() {
        // The delete request goes out only from the right button; cancelling leaves list and
        // currentIndex as they are.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val param: MutableMap<String, Any> = linkedMapOf()
                param["keyId"] = list[currentIndex].fileId
                param["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(
                    3,
                    param,
                    HttpManager.URLNoResponseAsBodyKey.getCustomAnnexDeleteData
                )
            }.build()
    }

    private fun handleAnnexUrl(fileUrl: String, fileName: String, urlType: String) {
        // Rebuilds the full file name from its two parts; a file without an extension becomes
        // "name." with a trailing dot.
        MethodManage.handleAnnexUrl(mContext, "$fileName.$urlType", fileUrl)
    }

    override fun showLoading(content: String, code: Int) {
        // The list load under code 1 runs without the loading dialog, while the permission check
        // and the delete show it.
        if (code != 1) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String, code: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val resData = response as JsonObject
                // If rows is missing or null, list keeps its previous contents, but the adapter is
                // still refreshed below.
                if (resData.has("rows") && !resData.get("rows").isJsonNull) {
                    val effect = resData.get("rows").asJsonArray
                    val lit = arrayListOf<AnnexBean>()
                    effect.forEach {
                        val bean = AnnexBean()
                        val name = it.asJsonObject.get("name").asString
                        // The extension is taken only when the last dot is after the first
                        // character. So "a.b.pdf" gives name "a.b" and extension "pdf", while
                        // ".env" stays whole with an empty extension.
                        val ext = if (name.lastIndexOf(".") > 0) name.substring(name.lastIndexOf(".")+1) else ""
                        bean.fileName = if (ext.isEmpty()) name else name.substring(0, name.lastIndexOf("."))
                        bean.fileExtName = ext
                        bean.fileSize = it.asJsonObject.get("size").asString
                        bean.createDate = it.asJsonObject.get("createdate").asString
                        //获取文件下载的url必要参数
                        bean.ossKey = it.asJsonObject.get("url").asString
                        bean.fileId = it.asJsonObject.get("keyId").asString
                        bean.billId = quotaId
                        lit.add(bean)
                    }
                    // The old list is replaced only after every row has been turned into a bean.
                    list.clear()
                    list.addAll(lit)
                }
                //设置刷新
                adapter.setDataNotify(list)
                if (list.size <= 0){
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                }else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
            }
            2 -> {
                // Only true opens the confirmation dialog; false ends the flow with no message.
                if (response as Boolean) {
                    //为true时有删除权限
                    getCustomAnnexDelete()
                }
            }
            3 -> {
                // If the removed item was also in screen, a search is active and the filtered view
                // is shown again. Otherwise the adapter is showing list, so currentIndex is also
                // the adapter position to animate and rebind from.
                val removed = list.removeAt(currentIndex)
                if (screen.remove(removed)) {
                    adapter.setDataNotify(screen)
                } else {
                    adapter.notifyItemRemoved(currentIndex)
                    adapter.notifyItemRangeChanged(currentIndex, list.size)
                }
                if (list.size <= 0){
                    inflate.txtNoData.visibility = View.VISIBLE
                }else {
                    inflate.txtNoData.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillAnnexListRefreshEvent){
        // Runs on the main thread each time a NewBillAnnexListRefreshEvent is posted, and reloads
        // with the current docType.
        reloadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        //2、解除订阅
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
