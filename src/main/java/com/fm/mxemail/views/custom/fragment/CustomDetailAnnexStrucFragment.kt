/*
 * Shows a record's attachments in two tabs. One tab lists master-record attachments and can be
 * filtered by attachment type; the other lists attachments taken from mails. The presenter returns
 * every response to onSuccess under a flag: 1 is the master list, 2 is the delete permission
 * check, 3 is the delete and 4 is the mail list. The full result is kept in list, and a text
 * search copies the matches into screen. A delete runs in a fixed order: tap, then permission
 * check (flag 2), then confirm dialog, then delete (flag 3), then local removal. An EventBus
 * refresh event reloads whichever tab is shown.
 */
package com.fm.mxemail.views.custom.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListAnnexCustomBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.AnnexBean
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomAnnexListAdapter
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomDetailAnnexStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Inflated lazily on first access; getLayoutId returns its root, so every listener below works
     * on this one binding.
     */
    private val inflate by lazy {
        FragmentListAnnexCustomBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the "MasterKeyId" argument; sent as masterId for master records and as
     * identFieldValue for mail attachments.
     */
    private var quotaId = ""
    /**
     * list holds every row of the last load; screen holds only the rows matching the search text.
     * The delete code treats an empty screen as meaning the adapter is showing list.
     */
    private val list = arrayListOf<AnnexBean>()
    private val screen = arrayListOf<AnnexBean>()
    private val adapter = CustomAnnexListAdapter()

    /**
     * Sent as attachmentType by reloadData; the filter sheet sets it to one of ALL, PIC, VIDEO,
     * DOC, XLS, PPT or PDF.
     */
    private var docType = "ALL"
    /**
     * Index into list, not into the shown rows, of the row picked for delete; the permission check
     * and the delete both read it.
     */
    private var current_index = 0

    private var moduleFlag = ""//模块标志
    /**
     * Decides which reload the refresh event runs.
     */
    private var isMailTab = false

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.apply {
            setLayoutManager(layoutManager)
            setAdapter(this@CustomDetailAnnexStrucFragment.adapter)
        }

        // Only arguments that contain "ModuleFlag" start the first load; otherwise only the
        // no-data text is shown. A missing MasterKeyId becomes the string "null" through toString.
        arguments?.let {
            if (it.containsKey("ModuleFlag")){
                quotaId = it.getString("MasterKeyId").toString()
                moduleFlag = it.getString("ModuleFlag").toString()
                reloadData()
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        } ?: let {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }

        inflate.clear.setOnClickListener { inflate.searchEt.setText("") }
        inflate.searchEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(strText: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(p0: Editable) {}
            override fun onTextChanged(strText: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke rebuilds screen from list. Empty text shows list again and leaves
                // screen empty, which the delete mapping relies on.
                screen.clear()
                if (strText.toString().isEmpty()){
                    adapter.setDataNotify(list)
                    if (list.size <= 0) {
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.txtNoData.visibility = View.GONE
                    }
                } else {
                    list.forEach {
                        // A case-sensitive substring test on name plus extension. For fileName
                        // "report.pdf" with extension "pdf", the text searched is
                        // "report.pdf.pdf", so "port" matches but "PORT" does not.
                        if (("${it.fileName}.${it.fileExtName}").indexOf(strText.toString()) >= 0){
                            screen.add(it)
                        }
                    }
                    adapter.setDataNotify(screen)
                    if (screen.size <= 0) {
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.txtNoData.visibility = View.GONE
                    }
                }
            }
        })

        inflate.screen.setOnClickListener {
            // Each item sets docType, calls reloadData (the master-record request) and relabels
            // the filter button.
            val dialog = ActionSheetDialog(mActivity).builder()
            dialog.setCancelable(true)
                    .addSheetItem(getString(R.string.all), ActionSheetDialog.SheetItemColor.Black) {
                        docType = "ALL"
                        reloadData()
                        inflate.screen.text = getString(R.string.follow_up_title16)
                    }
                    .addSheetItem(getString(R.string.picture), ActionSheetDialog.SheetItemColor.Black) {
                        docType = "PIC"
                        reloadData()
                        inflate.screen.text = getString(R.string.picture)
                    }
                    .addSheetItem(getString(R.string.video), ActionSheetDialog.SheetItemColor.Black) {
                        docType = "VIDEO"
                        reloadData()
                        inflate.screen.text = getString(R.string.video)
                    }
                    .addSheetItem("DOC", ActionSheetDialog.SheetItemColor.Black) {
                        docType = "DOC"
                        reloadData()
                        inflate.screen.text = "DOC"
                    }
                    .addSheetItem("XLS", ActionSheetDialog.SheetItemColor.Black) {
                        docType = "XLS"
                        reloadData()
                        inflate.screen.text = "XLS"
                    }
                    .addSheetItem("PPT", ActionSheetDialog.SheetItemColor.Black) {
                        docType = "PPT"
                        reloadData()
                        inflate.screen.text = "PPT"
                    }
                    .addSheetItem("PDF", ActionSheetDialog.SheetItemColor.Black) {
                        docType = "PDF"
                        reloadData()
                        inflate.screen.text = "PDF"
                    }
            dialog.show()
        }

        adapter.setOnItemClickListener(object : CustomAnnexListAdapter.OnItemClickListener{
            override fun onItemClickListener(key: String?, name: String?, type: String?) {
                handleAnnexUrl(key ?: "", name ?: "", type ?: "")
            }

            override fun onItemDeleteListener(position: Int) {
                // Turns the adapter position into a list index. With list [A, B, C] and screen
                // [C], position 0 becomes list index 2. The lookup uses identity because screen
                // holds the same objects as list.
                current_index = if (screen.isEmpty()) position else list.indexOfFirst { it === screen[position] }
                //判断删除数据权限
                getOperateValidation()
            }

        })

        // The two tab buttons restyle themselves, set isMailTab and reload their own source; the
        // search field is hidden on the mail tab.
        inflate.llyRb1.setOnClickListener {
            //客户主档
            inflate.llyRb1.setBackgroundResource(R.drawable.shape_solid_single_angle2)
            inflate.llyRb2.setBackgroundResource(R.drawable.shape_solid_grey_single_angle2)
            inflate.ivRb.setImageResource(R.mipmap.icon_custom_rb1)
            inflate.tvRb1.setTextColor(Color.parseColor("#FB2248"))
            inflate.tvRb2.setTextColor(Color.parseColor("#000000"))
            inflate.searchTv.visibility = View.VISIBLE
            isMailTab = false

            reloadData()
        }
        inflate.llyRb2.setOnClickListener {
            //邮箱
            inflate.llyRb1.setBackgroundResource(R.drawable.shape_solid_grey_single_angle1)
            inflate.llyRb2.setBackgroundResource(R.drawable.shape_solid_single_angle4)
            inflate.ivRb.setImageResource(R.mipmap.icon_custom_rb2)
            inflate.tvRb1.setTextColor(Color.parseColor("#000000"))
            inflate.tvRb2.setTextColor(Color.parseColor("#FB2248"))
            inflate.searchTv.visibility = View.GONE
            isMailTab = true

            reloadMailData()
        }
    }

    //客户主档
    private fun reloadData(){
        // from "0" with size 10000 asks for a single page of up to 10000 rows; the response comes
        // back as flag 1.
        val map = mutableMapOf<String, Any>()
        map["from"] = "0"
        map["masterId"] = quotaId
        map["size"] = 10000
        map["attachmentType"] = docType
        map["moduleCode"] = moduleFlag

        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getNewBillAnnexStrucList)
    }

    //判断数据权限
    private fun getOperateValidation(){
        val map = mutableMapOf<String, Any>()
        // billId is copied from the row's masterId when it loads. The response comes back as flag
        // 2 and is read there as a Boolean permission.
        map["billId"] = list[current_index].billId
        map["isNewArchCompany"] = true
        map["moduleCode"] = moduleFlag
        map["optCode"] = "otAttachmentsDelete"
        mPresenter.postNoResponseAsBody(2, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }


    //删除客户主档附件
    private fun getCustomAnnexDelete(){
        // Only the right button sends the delete, keyed by the row's fileId, as flag 3; cancel
        // sends nothing.
        AlertFragmentDialog.Builder(mActivity)
            .setContent(getString(R.string.email_delete))
            .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(getString(R.string.sheet_ok))
            .setRightCallBack {
                val map = mutableMapOf<String, Any>()
                map["keyId"] = list[current_index].fileId
                map["isNewArchCompany"] = true
                mPresenter.postNoResponseAsBody(3, map, HttpManager.URLNoResponseAsBodyKey.getCustomAnnexDeleteData)
            }
            .build()
    }


    //邮箱附件
    private fun reloadMailData(){
        // A GET with query parameters, unlike the master-record POST body; the response comes back
        // as flag 4.
        val map = mutableMapOf<String, Any>()
        map["from"] = "0"
        map["identFieldValue"] = quotaId
        map["size"] = 10000
        map["type"] = "list"
        map["moduleCode"] = moduleFlag

        mPresenter.getNoResponseAsQuery(4, map, HttpManager.URLNoResponseAsQueryKey.getNewBillMailAnnexStrucList)
    }

    private fun handleAnnexUrl(fileUrl: String, fileName: String, urlType: String){
        // Passes the name joined with its type, for example "photo" and "jpg" become "photo.jpg",
        // together with the file key.
        MethodManage.handleAnnexUrl(mContext, "$fileName.$urlType", fileUrl)
    }

    override fun showLoading(title: String?, flag: Int) {
        // Flag 1, the master list load, shows no loading dialog; stopLoading hides the dialog for
        // every flag.
        if (flag != 1) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(flag: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, flag: Int) {
        ToastUtil.showToast(msg)
    }

    override fun onSuccess(result: Any?, flag: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (flag){
            1 -> {
                //客户主档
                var json = JsonObject()
                // The cast throws ClassCastException if the presenter returns anything other than
                // a JsonObject.
                result as JsonObject
                json = result

                // Clearing screen as well means delete positions map straight into list, which
                // matches the adapter now showing list.
                list.clear()
                screen.clear()
                if (json.has("rows") && !json.get("rows").isJsonNull) {
                    val result = json.get("rows").asJsonArray
                    val list1 = arrayListOf<AnnexBean>()
                    for (data in result) {
                        val bean = AnnexBean()
                        val fileName = data.asJsonObject.get("name").asString
                        // The extension is the text after the last dot when that dot is not the
                        // first character. "a.b.pdf" gives "pdf"; ".env" and "readme" give "".
                        var extName = if (fileName.lastIndexOf(".") > 0) {
                            fileName.substring(fileName.lastIndexOf(".") + 1)
                        } else {
                            ""
                        }
                        bean.fileName = fileName
                        bean.fileExtName = extName
                        bean.fileSize = data.asJsonObject.get("size").asString
                        bean.createDate = data.asJsonObject.get("createdate").asString
                        bean.ossKey = data.asJsonObject.get("url").asString
                        // billId feeds the permission check and fileId feeds the delete; a row
                        // missing any of these fields throws here.
                        bean.billId = data.asJsonObject.get("masterId").asString
                        bean.fileId = data.asJsonObject.get("keyId").asString
                        list1.add(bean)
                    }
                    list.addAll(list1)
                }

                // Type 0 marks these rows as master-record rows; the mail branch sets 1.
                adapter.setAnnexFromType(0)
                adapter.setDataNotify(list)
                if (list.size <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
            }
            2 -> {
                // Only true opens the confirm dialog; false ends the delete with nothing shown.
                if (result as Boolean){
                    getCustomAnnexDelete()
                }
            }
            3 -> {
                // current_index is the index in list of the row tapped for delete, so list must
                // not change between the tap and this callback.
                val removed = list.removeAt(current_index)
                // Finds the removed row among the shown rows. With list [A, B, C], screen [A, C]
                // and current_index 2, C is removed, shownIndex is 1 and screen becomes [A].
                val shownIndex = if (screen.isEmpty()) current_index else screen.indexOfFirst { it === removed }
                if (shownIndex >= 0 && screen.isNotEmpty()) screen.removeAt(shownIndex)
                adapter.notifyItemRemoved(shownIndex)
                // Rows after the removed one shift up by one. Rebinding them keeps the positions
                // their delete callbacks report in step with the shown rows.
                adapter.notifyItemRangeChanged(shownIndex, list.size)
                if (list.size <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                }
            }
            4 -> {
                var json = JsonObject()
                // A blank result becomes an empty object, which leaves list empty. Any other
                // result is round-tripped through Gson into a JsonObject.
                json = if (StringUtil.isBlank(result.toString())) {
                    JsonObject()
                } else {
                    GsonUtils.StringToGson(GsonUtils.GsonString(result))
                }

                list.clear()
                screen.clear()
                if (json.has("list") && !json.get("list").isJsonNull) {
                    val result = json.get("list").asJsonArray
                    val list1 = arrayListOf<AnnexBean>()
                    for (data in result) {
                        // Each mail's attachmentList rows are flattened into one list. createDate
                        // comes from the parent mail's sentDate, and billId and fileId stay unset
                        // on these rows.
                        if (data.asJsonObject.has("attachmentList") && !data.asJsonObject.get("attachmentList").isJsonNull) {
                            val result1 = data.asJsonObject.get("attachmentList").asJsonArray
                            for (data1 in result1){
                                val bean = AnnexBean()
                                val fileName = data1.asJsonObject.get("name").asString
                                // split always returns at least one part, so the last part is
                                // used: "a.tar.gz" gives "gz", and a name with no dot gives the
                                // whole name.
                                val names = fileName.split(".")
                                if (names.isNotEmpty()) {
                                    bean.fileExtName = names[names.size - 1]
                                }
                                bean.fileName = fileName
                                bean.fileSize = data1.asJsonObject.get("size").asString
                                bean.createDate = data.asJsonObject.get("sentDate").asString
                                bean.ossKey = data1.asJsonObject.get("url").asString
                                list1.add(bean)
                            }
                        }
                    }
                    list.addAll(list1)
                }

                adapter.setAnnexFromType(1)
                adapter.setDataNotify(list)
                if (list.size <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the guarded register in loadData so the destroyed fragment stops receiving
        // refresh events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * A refresh reloads the attachments of the tab that is shown, master-record attachments with
     * the current docType or mail attachments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAnnexListRefreshEvent) {
        if (isMailTab) reloadMailData() else reloadData()
    }

}
