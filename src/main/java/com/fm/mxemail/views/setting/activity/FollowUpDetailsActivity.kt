/*
 * Shows one follow-up record passed in through the intent as a FollowUpBean, and lets the user
 * star it, change its labels, delete it and open its attachments and images. loadData starts three
 * independent requests: the label list through lageListPresenter, and the account list and a
 * customer detail search through mPresenter. Responses come back through LageListSuccess and
 * onSuccess, which dispatches on the integer request code. updateUi draws the screen only after
 * both the label and the account responses have set their flags, because owner, creator and tag
 * names are looked up in the maps those responses fill. Each change the server confirms updates
 * mBean locally and is broadcast as a FollowUpUpdateEvent on EventBus, which the activity joins in
 * loadData and leaves in onDestroy.
 */
package com.fm.mxemail.views.setting.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityFollowUpDetailsBinding
import com.fm.mxemail.databinding.ItemFileBinding
import com.fm.mxemail.databinding.ItemImageBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.FollowUpBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.setting.adapter.FlowAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fm.mxemail.views.mail.activity.AddLageActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements three view contracts. mPresenter serves the generic requests, while the label list
 * and the label update each use their own lazily created presenter with this activity as their
 * view.
 */
class FollowUpDetailsActivity :BaseActivity<DefaultPresenter>(),DefaultContract.View,
    LageListContract.View,BillLabelPutContract.View {

    /**
     * Returns the root of the lazily inflated binding, which is the same binding object that
     * loadData and updateUi write into.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Kept once the label dialog exists, so that LageListSuccess can push a refreshed label list
     * and check states into it after a new label is added.
     */
    internal var choseLageDialog: ChoseLageDialog? = null
   /**
    * Read from the intent in loadData and used by the click handlers, updateUi and the grid
    * adapter, so it must be set before any of them run.
    */
   internal lateinit var mBean: FollowUpBean
    /**
     * Labels keyed by labelId as a string, handed to flowAdapter alongside the ids in mBean.tags.
     */
    private val lageMap: MutableMap<String, LageBean> = mutableMapOf()
    /**
     * Set by LageListSuccess and by the code 1 response respectively; updateUi does nothing until
     * both are true.
     */
    private var lageLoaded = false
    private var accountLoaded = false
    /**
     * Holds the same labels as lageMap, in response order. It is shared with ChoseLageDialog, and
     * its isChecked flags are reset from mBean.tags before the dialog opens.
     */
    private val labelList: MutableList<LageBean> = ArrayList()

    /**
     * Accounts keyed by ctId as a string, used to turn ownerCtId and createCtId into real names
     * and an avatar.
     */
    private val accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()
    private val gridAdapter = GridAdapter()
    private val flowAdapter = FlowAdapter()

    /**
     * Label ids picked in the dialog, held until BillLabelPutSuccess copies them into mBean.tags,
     * so the bean only changes after the server accepts the update.
     */
    internal var updateLabelIds: ArrayList<String> = ArrayList()
    internal val billLabelPutPresenter by lazy { BillLabelPutPresenter(this) }

    private val inflate by lazy { ActivityFollowUpDetailsBinding.inflate(layoutInflater) }
    private val lageListPresenter by lazy {LageListPresenter(this)  }
    override fun loadData() {
        // The registration is guarded because EventBus throws when the same subscriber registers
        // twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Hides the shared toolbar and shrinks its container to the status bar height with a white
        // background, then asks StatusBarUtil for a light status bar style.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity,true)
        inflate.back.setOnClickListener {
            finish()
        }

        // Requests the label list; the answer arrives in LageListSuccess rather than in onSuccess.
        lageListPresenter?.LageList(
            "list",
            "BF004",
            0,
            App.getConfig().comToken,
            App.getConfig().userToken
        )
        // Query parameters for the account list; the result comes back to onSuccess with code 1.
        val accountMap = mutableMapOf<String, Any>()
        accountMap["dataType"] = "contact"
        accountMap["funType"] = "withRight"
        accountMap["moduleCode"] = "BF004"
        accountMap["optCode"] = "otView"

        mPresenter.getRequestArrayAsQuery(1,accountMap,HttpManager.URLRequestArrayQueryMap.getAccountList)

        // Without the FollowUpBean extra, the activity closes and returns before any listener or
        // adapter that reads mBean is set up.
        if (intent!=null){
            if (!intent.hasExtra("FollowUpBean")){
                ToastUtil.showToast("数据异常！！")
                finish()
                return
            }
            // The extra must be a Serializable FollowUpBean; any other type makes this cast throw.
            mBean=intent.getSerializableExtra("FollowUpBean") as FollowUpBean
            updateUi()
        }

        // Three columns, with files first and images after them, in the order GridAdapter gives
        // them.
        inflate.files.layoutManager=GridLayoutManager(this,3)
        inflate.files.adapter=gridAdapter

        // Toggles the star. If the current user's ctId is among focusTargets, the request is sent
        // as unFocus with code 10; otherwise it is sent as focus with code 20. For example, with
        // ctId 7 and focusTargets containing 7, the loop posts code 10 and returns early, so the
        // focus request is not sent.
        inflate.txtStar.setOnClickListener {
            val accountMap = mutableMapOf<String, Any>()
            accountMap["identFieldValue"] = mBean.trackId.toString()
            accountMap["optModuleCode"] = "BF004"
            accountMap["optCode"] = "focus"
            for (focusTarget in mBean.focusTargets) {
                if (focusTarget.toInt() == App.getConfig().ctId) {
                    accountMap["optCode"] = "unFocus"
                    mPresenter.postNoResponseAsBody(10,accountMap,HttpManager.URLNoResponseAsBodyKey.setDocumentOperate)
                    return@setOnClickListener
                }
            }
            mPresenter.postNoResponseAsBody(20,accountMap,HttpManager.URLNoResponseAsBodyKey.setDocumentOperate)

        }
        inflate.txtTags.setOnClickListener {
            // Marks the labels already on the record, so the dialog opens with them checked.
            for (lageBean in labelList) {
                lageBean.isChecked = mBean.tags.contains(lageBean.labelId)
            }
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog?.setOnClickListener(object : ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val labelIds: ArrayList<String> = ArrayList()
                    Log.e(
                        "qsd",
                        "checkedList" + checkedList.size + "checkedList" + Gson().toJson(checkedList)
                    )
                    // An empty selection only shows a toast and leaves the dialog open, so a
                    // record cannot be saved with no labels from here.
                    if (checkedList.isEmpty()) {
                        ToastUtil.showToast(getString(R.string.choice_tab))
                        return
                    }
                    for (bean in checkedList) {
                        labelIds.add(bean.labelId)
                    }
                    // Remembered for BillLabelPutSuccess, because that callback carries no label
                    // ids.
                    updateLabelIds = labelIds

                    // With a null trackId no request is sent, yet the dialog still closes.
                    mBean.trackId?.let {
                        billLabelPutPresenter.BillLabelPut(labelIds,it,"BF004",App.getConfig().comToken,App.getConfig().userToken)
                    }
                    choseLageDialog?.cancle()
                }

                // Opens the screen for adding a label. Tag 100 is the same value that
                // onEventMainThread checks on an AddEvent before reloading the list.
                override fun go() {
                    val intent = Intent(mContext, AddLageActivity::class.java)
                    intent.putExtra("type", 100)
                    intent.putExtra("tag", 100)
                    startActivity(intent)
                }
            })
            choseLageDialog?.builder()?.show()
        }

        // Deletion runs only from the right button of the confirmation dialog and answers with
        // code 30.
        inflate.txtDelete.setOnClickListener {
            AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                .setContent(getString(R.string.email_delete))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack {
                    val accountMap = mutableMapOf<String, Any>()
                    accountMap["identFieldValue"] = mBean.trackId.toString()
                    accountMap["optModuleCode"] = "BF004"
                    accountMap["optCode"] = "otDelete"
                    mPresenter.postNoResponseAsBody(30,accountMap,HttpManager.URLNoResponseAsBodyKey.setDocumentOperate)
                }.build()
        }

        // Label chips are laid out left-aligned in wrapping rows; their data comes from mBean.tags
        // in updateUi.
        inflate.flow.layoutManager= FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.flow.adapter=flowAdapter

        // Looks up the linked customer, using an empty id when custId is null; the code 100
        // response supplies custStage for the phase label.
        val custMap = mutableMapOf<String, Any>()
        custMap["identFieldValue"] = mBean.custId?:""
        custMap["moduleCode"] = "BF001"
        custMap["searchType"] = "detail"
        mPresenter.postRequestObjectAsBody(100,custMap,HttpManager.URLRequestObjectAsBodyKey.structSearch)
    }

    private fun updateUi() {
        // Both the label map and the account map are filled by separate asynchronous responses,
        // and each response calls this method. Rendering waits until both have arrived, so
        // whichever response arrives last draws the screen. The call made right after reading the
        // intent returns here until both responses have come in.
        if (!lageLoaded||!accountLoaded){
            return
        }
        // The owner's name and avatar are set only when the owner is in the account list;
        // otherwise these views keep their previous contents.
        if (accountMap.containsKey(mBean.ownerCtId)){
            inflate.ownerName.text=accountMap[mBean.ownerCtId]?.realName?:""
            if (!accountMap[mBean.ownerCtId]?.avatar.isNullOrEmpty()) {
                // The avatar URL is a base plus "img/1024x1024/" plus the avatar id. One build
                // flavor uses a fixed host and the others use avatarBaseUrl, so an avatar "a1"
                // becomes avatarBaseUrl + "img/1024x1024/a1". A failed load falls back to
                // hand_default.
                if (BuildConfig.FLAVOR == "fuma") {
                    Glide.with(mContext).load("https://images.example/img/1024x1024/" + accountMap[mBean.ownerCtId]?.avatar)
                        .error(R.mipmap.hand_default).into(
                            inflate.hand
                        )
                } else {
                    Glide.with(mContext)
                        .load(App.getConfig().avatarBaseUrl + "img/1024x1024/" + accountMap[mBean.ownerCtId]?.avatar)
                        .error(R.mipmap.hand_default).into(
                            inflate.hand
                        )
                }
            } else {
                inflate.hand.setImageResource(R.mipmap.hand_default)
            }

        }
        if (accountMap.containsKey(mBean.ownerCtId)){
            inflate.owner.text=accountMap[mBean.ownerCtId]?.realName?:""
        }
        if (accountMap.containsKey(mBean.createCtId)){
            inflate.create.text=accountMap[mBean.createCtId]?.realName?:""
        }
        inflate.trackDate.text=mBean.trackDate?:""
        inflate.time.text= mBean.trackDate?:""
        // Cleared first, so a mode with no matching dictionary item shows blank. dictItemCode is
        // compared with trackMode as a string, and if several items matched, the last one would
        // win.
        inflate.ownerType.text= ""
        val baseDictNew16 = App.getConfig().getBaseData(12)
        if (baseDictNew16?.dictItems!=null){
            for (itemBean in baseDictNew16.dictItems) {
                if ("${itemBean.dictItemCode}"==mBean.trackMode){
                    inflate.ownerType.text= itemBean.itemName
                }
            }
        }

        inflate.content.text=mBean.trackContent
        inflate.customer.text=mBean.custName?:""
        inflate.contacts.text=mBean.contName?:""
        inflate.createTime.text= mBean.createDate
        // The phase is filled from custStage, which the response with code 100 sets.
        inflate.phase.text= ""
        val phaseDict = App.getConfig().getBaseData(10)
        if (phaseDict?.dictItems!=null){
            for (itemBean in phaseDict.dictItems) {
                if ("${itemBean.dictItemCode}"==mBean.custStage){
                    inflate.phase.text= itemBean.itemName
                }
            }
        }
        inflate.nextTime.text= mBean.nextTrackDate?:""
        inflate.nextTitle.text= mBean.nextTrackDesc?:""
        // The star marker shows when any entry of focusTargets equals the current user's ctId.
        inflate.ownerStar.visibility= View.GONE
        for (focusTarget in mBean.focusTargets) {
            if (focusTarget.toInt() == App.getConfig().ctId) {
                inflate.ownerStar.visibility= View.VISIBLE

            }
        }

        // Rebinds the labels and the attachment grid from the current mBean; this is how label
        // changes and late-arriving data reach both lists.
        flowAdapter.setDataNotify(mBean.tags)
        gridAdapter.notifyDataSetChanged()
    }


    /**
     * The request code is ignored, so each request shows the same global loading indicator.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Shows the message as given, whatever request failed.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.showToast(msg)
    }

    /**
     * Dispatches on the request code chosen when each request was sent: 1 for accounts, 10 and 20
     * for star changes, 30 for deletion, 50 for a download link and 100 for customer detail. query
     * holds the parameters of the original request, which case 50 uses for the file name.
     */
    override fun onSuccess(response: Any?, code: Int,body: MutableMap<String, Any>?,query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val accountListResponse = GsonUtils.GsonToObject("$response", object : TypeToken<List<PersonnelBean>>() {}.type) as List<PersonnelBean>
                // Clears the map before filling it, so a repeated response replaces the old
                // accounts. It then sets the flag and lets updateUi draw if the labels are already
                // in.
                accountMap.clear()
                accountLoaded = true
                for (personnelBean in accountListResponse) {
                    accountMap[personnelBean.ctId.toString()] = personnelBean
                }
                updateUi()
            }
            10->{
                ToastUtil.showToast("取消星标置顶成功")
                inflate.ownerStar.visibility= View.GONE
                mBean.focusTargets.remove(App.getConfig().ctId)
                // Any sticky FollowUpUpdateEvent still held by the bus is dropped, and the new
                // state is then posted as an ordinary event to current subscribers.
                EventBus.getDefault().removeStickyEvent(EventUtils.FollowUpUpdateEvent::class.java)
                EventBus.getDefault().post(EventUtils.FollowUpUpdateEvent("update",mBean))
            }
            20->{
                ToastUtil.showToast("星标置顶成功")
                inflate.ownerStar.visibility= View.VISIBLE
                mBean.focusTargets.add(App.getConfig().ctId)
                EventBus.getDefault().removeStickyEvent(EventUtils.FollowUpUpdateEvent::class.java)
                EventBus.getDefault().post(EventUtils.FollowUpUpdateEvent("update",mBean))
            }
            30->{
                ToastUtil.showToast("删除成功")

                EventBus.getDefault().removeStickyEvent(EventUtils.FollowUpUpdateEvent::class.java)
                EventBus.getDefault().post(EventUtils.FollowUpUpdateEvent("delete",mBean))
                // Closes the details page once the delete event has been posted.
                finish()
            }
            50->{
                // Only the first element of the array is read; if it has no downloadURL field, the
                // tap has no effect.
                val jsonArray = response as JsonArray
                if (jsonArray[0].asJsonObject.has("downloadURL")) {
                    val httpUrl = jsonArray[0].asJsonObject["downloadURL"].asString
                    MethodManage.handleAnnexUrl(
                        mContext,
                        "${query?.get("fileName")}",
                        httpUrl
                    )
                }
            }
            100->{
                val jsonObject = response as JsonObject
                // Stores the stage in mBean so a later updateUi keeps it, and sets the phase label
                // directly because updateUi may already have run.
                if (jsonObject.has("custStage")) {
                    val s = jsonObject["custStage"].asString
                    mBean.custStage=s
                    val dictNew = App.getConfig().getBaseData(10)
                    if (dictNew?.dictItems!=null){
                        for (itemBean in dictNew.dictItems) {
                            if ("${itemBean.dictItemCode}"==mBean.custStage){
                                inflate.phase.text= itemBean.itemName
                            }
                        }
                    }

                }

            }


        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The body is serialized with Gson, parsed as an array with fastjson and deserialized again,
     * so whatever type the presenter delivers ends up as a list of LageBean.
     */
    override fun LageListSuccess(body: Any?) {
        val lageListResponse = GsonUtils.GsonToObject(
            JSONArray.parseArray(Gson().toJson(body)).toString(),
            object : TypeToken<List<LageBean>>() {}.type
        ) as List<LageBean>
        lageMap.clear()
        lageLoaded = true
        for (lageBean in lageListResponse) {
            lageMap[lageBean.labelId.toString()] = lageBean
        }
        labelList.clear()
        labelList.addAll(lageListResponse)
        flowAdapter.setLageMap(lageMap)


        updateUi()

        // Once the label dialog has been created, its list is refreshed with check states taken
        // from mBean.tags, so a label added through the dialog's go() shows up in it.
        if (choseLageDialog != null) {
            for (lageBean in labelList) {
                lageBean.isChecked = mBean.tags.contains(lageBean.labelId)
            }
            choseLageDialog?.updateLage(labelList)
        }
    }

    /**
     * Runs after the server has accepted the labels chosen in click_done. It copies updateLabelIds
     * into the bean, redraws the screen and broadcasts the change.
     */
    override fun BillLabelPutSuccess() {
        ToastUtil.showToast(
            getString(R.string.mail_detail_set_success)
        )
        mBean.tags =updateLabelIds
        updateUi()
        EventBus.getDefault().removeStickyEvent(EventUtils.FollowUpUpdateEvent::class.java)
        EventBus.getDefault().post(EventUtils.FollowUpUpdateEvent("update",mBean))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(addEvent: EventUtils.AddEvent) {
        Log.e("qsd","AddEvent更新")
        // Only AddEvents with tag 100 reload the labels; other AddEvents are ignored.
        if (addEvent.tag == 100) {
            lageListPresenter?.LageList(
                "list",
                "BF004",
                0,
                App.getConfig().comToken,
                App.getConfig().userToken
            )
        }
    }

    /**
     * Lists attachments and then images in one grid. Positions below attachmentFile.size are files
     * (view type 1), and the rest are images (view type 2), indexed from zero after the files.
     * With 2 files and 3 images there are 5 items, and position 3 shows imagesId[1].
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // 0 would be an editable grid whose files can be removed; the details page only shows them
        private val type = 1
        override fun getItemViewType(position: Int): Int {
            return if (position<mBean.attachmentFile.size){
                1
            }else{
                2
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType==1){
                return ItemHolder(ItemFileBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }else{
                return ImageHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }

        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            if (holder is ItemHolder) {
                val fileResponse = mBean.attachmentFile[position]
                // Tapping a file asks for its download link with code 50. The name travels in the
                // query so that onSuccess can pass it on together with the URL.
                holder.inflate.root.setOnClickListener {
                    val bean = mutableMapOf<String, Any>()
                    bean["fileId"] = fileResponse.attachmentId ?: ""
                    bean["fileName"] = fileResponse.name ?: ""
                    mPresenter.getRequestArrayAsQuery(50,bean,HttpManager.URLRequestArrayQueryMap.getDownloadURL)//下载
                }
                holder.inflate.name.text = fileResponse.name
                if (type == 0) {
                    holder.inflate.close.visibility = View.VISIBLE
                } else {
                    holder.inflate.close.visibility = View.GONE
                }
                // The size text is set only when the size's string form is not blank.
                if (!StringUtil.isBlank(fileResponse.size.toString())) {
                    holder.inflate.sise.text=
                        FileUtils.FormetFileSizeStr(
                            fileResponse.size
                        )
                }
                Log.e("qsd", "fileResponse.getName()" + fileResponse.name)
                // end is the extension including its dot, taken from the last dot, so
                // "plan.v2.PDF" gives ".PDF". A name without a dot, or a null name, gives an empty
                // string, which falls through to type_none.
                val index = fileResponse.name?.lastIndexOf(".")
                val end: String? = if (index == null || index < 0) "" else fileResponse.name?.substring(
                    index,
                    fileResponse.name!!.length
                )
                holder.inflate.close.visibility = View.GONE
                if (end != null) {
                    // Most checks use contains and run in order, so ".docx" is caught by the first
                    // branch; only the video and text checks compare the whole extension, ignoring
                    // case.
                    if (end.contains("docx") || end.contains("doc") || end.contains("DOC") || end.contains("DOCX")) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_word)
                    } else if (end.contains("xml") || end.contains("xmls") || end.contains("xlsx") || end.contains(
                            "XML"
                        ) || end.contains("XMLS") || end.contains("XLSX") || end.contains("xls") || end.contains(
                            "XLS"
                        )
                    ) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_xml)
                    } else if (end.contains("ppt") || end.contains("ppts") || end.contains("PPT") || end.contains(
                            "PPTS"
                        )
                    ) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_ppt)
                    } else if (end.contains("pdf") || end.contains("PDF")) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_pdf)
                    } else if (end.contains("jpeg") || end.contains("JPEG") || end.contains("png") || end.contains(
                            "PNG"
                        ) || end.contains("jpg") || end.contains("JPG") || end.contains(
                            "GIF"
                        ) || end.contains("gif")
                    ) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_image)
                    } else if (end.equals(".mp4", true) || end.equals(".MOV", true) || end.equals(".WMV", true) || end.equals(
                            ".AVI", true
                        ) || end.equals(".webm", true)
                    ) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_video)
                    } else if (end.equals(".txt", true)) {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_txt)
                    } else {
                        holder.inflate.fileType.setBackgroundResource( R.mipmap.type_none)
                    }
                }
            }else if (holder is ImageHolder){
                holder.inflate.root.setOnClickListener {
                    // Builds the same image URL as the thumbnail below and opens it in WebActivity
                    // for viewing and as the download link, with the image id plus ".png" as the
                    // file name.
                    val url: String = if (BuildConfig.FLAVOR == "fuma") {
                        ("https://images.example/img/1024x1024/"+mBean.imagesId[position-mBean.attachmentFile.size])
                    } else {
                        (App.getConfig().avatarBaseUrl + "img/1024x1024/"+mBean.imagesId[position-mBean.attachmentFile.size])
                    }
                    val intent = Intent(mContext, WebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("title", "预览")
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", url)
                    bundle.putString("downloadUrl", url)
                    bundle.putString("fileName", mBean.imagesId[position-mBean.attachmentFile.size] + ".png")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                if (BuildConfig.FLAVOR == "fuma") {
                    Glide.with(this@FollowUpDetailsActivity).load("https://images.example/img/1024x1024/"+mBean.imagesId[position-mBean.attachmentFile.size])
                        .error(R.mipmap.type_image).into(holder.inflate.image)
                } else {
                    Glide.with(this@FollowUpDetailsActivity).load(App.getConfig().avatarBaseUrl+"img/1024x1024/"+mBean.imagesId[position-mBean.attachmentFile.size])
                        .error(R.mipmap.type_image).into(holder.inflate.image)
                }
            }
        }

        /**
         * Reads mBean, so the grid must not be laid out before loadData has set it.
         */
        override fun getItemCount(): Int {
            return mBean.attachmentFile.size+mBean.imagesId.size
        }

        inner class ItemHolder(val inflate: ItemFileBinding) : RecyclerView.ViewHolder(inflate.root)

        inner class ImageHolder(val inflate: ItemImageBinding) : RecyclerView.ViewHolder(inflate.root)
    }

}
