/*
 * Shows the profile screen for one WhatsApp chat: for a single contact it shows phone, country,
 * business details, system labels and editable customer tags, and for a group it shows the member
 * list split into archived and not-archived sections. Start-up data comes from intent extras and
 * DataHolder caches. Server calls go through DefaultPresenter with integer request codes that
 * onSuccess switches on, while the tag catalogue returns separately through LageListSuccess.
 * Responses 5, 6 and 7 share allLabels, updateLabelIds and labelCustomList and may arrive in any
 * order, so each one re-marks the checked tags. Changes are sent back to other screens as EventBus
 * events, and the activity also listens for customer-creation events between the register call in
 * loadData and the unregister call in onDestroy.
 */
package com.fm.mxemail.views.whatsapp.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivitySessionContactInfoBinding
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.DocumentRenameDialog
import com.fm.mxemail.dialog.NewStrangeCustomDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.model.bean.WASystemLabelBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.mail.presenter.LageListPresenter
import com.fm.mxemail.views.whatsapp.adapter.SessionGroupContactsAdapter
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 会话联系人信息及群成员列表
 */
class SessionContactInfoActivity : BaseActivity<DefaultPresenter>() , DefaultContract.View, LageListContract.View {
    /**
     * The binding is created on first access and getLayoutId returns its root, so every view
     * reference in this class goes through this one instance.
     */
    private val inflate: ActivitySessionContactInfoBinding by lazy { ActivitySessionContactInfoBinding.inflate(layoutInflater) }
    /**
     * A second presenter used only for the tag catalogue; its result comes back through
     * LageListSuccess, not onSuccess.
     */
    private val lageListPresenter: LageListPresenter by lazy { LageListPresenter(this) }
    /**
     * The contact's WhatsApp number; it is sent as custContactWhatsapp or whatsapp in most
     * requests and is shown in the phone row.
     */
    private var custContactWhatsapp = "" //客户联系人Whatsapp
    private var accountWhatsapp =""//接收消息的账号Whatsapp
    private var receiveHeader="" //接收消息的用户头像
    private var senderHeader ="" //发送消息的用户头像
    private var isGroup = false //是否是群
    private var mxLabels = "" // 系统标签（以逗号分割）
    /**
     * Only the value 0 has an effect here: it picks the "huokebao" source in the statistics
     * request. The value is also forwarded to the chat record screen.
     */
    private var accountType = 0
    /**
     * A blank value or "0" means the contact has no customer record. This decides whether details
     * are fetched and which endpoint getSaveWhatsappLabel uses. Response 9 and
     * CustomAddReturnPageEvent can replace it.
     */
    private var custId = ""
    /**
     * Chat jid of the contact or group. It is matched against cached system-label chats and
     * SessionContactInfoEvent keys, and it is sent with every outgoing EventBus event so receivers
     * know which chat changed.
     */
    private var contactChat = ""
    private var senderChat = ""
    private var receiveName = ""
    private var contName = ""
    /**
     * Filled from response 1 and passed to the chat record screen as ChatRecordCount; it stays 0
     * when the response has no totalMessageNum.
     */
    private var totalCount:Int=0
    /**
     * Every selectable tag, from response 6. The same list object is handed to ChoseLageDialog, so
     * its checked flags show the current selection inside the dialog.
     */
    private val allLabels = ArrayList<LageBean>()//标签列表
    //自定义标签选择弹窗
    private var updateLabelIds:ArrayList<String> = arrayListOf() //选中的标签ID
    private var choseLageDialog: ChoseLageDialog? = null

    //系统标签
    private val labelList = ArrayList<LageBean>()
    /**
     * Labels from the cached WASystemLabelData whose chat entry matches contactChat; they are
     * copied into labelList for display.
     */
    private val systemLabelList = ArrayList<LageBean>()
    /**
     * Renders labelList; a click on a chip whose labelId is "-1" opens the tag dialog.
     */
    private val flowAdapter = NewFlowAdapter()
    //客户标签
    private val labelCustomList = ArrayList<LageBean>()
    /**
     * Renders labelCustomList, which always ends with the "-1" add chip after responses 2, 5, 7
     * and 8.
     */
    private val flowCustomAdapter = NewFlowAdapter()

    //客户其他信息
    private var customWebsite = ""
    private var customEmail = ""
    //邮箱弹窗
    private var customDialog: NewStrangeCustomDialog? = null
    private var countries: ArrayList<CountryInfoBean> = arrayListOf()
    /**
     * Filled only when a cached country's shortName equals the contact's country code; sent as
     * countryId when a customer is created.
     */
    private var countryId=""
    //群成员列表展示
    private var contactAdapter = SessionGroupContactsAdapter()
    /**
     * Holds the same rows as the adapter, including section header rows, so a click position
     * indexes the same item.
     */
    private val contacts = ArrayList<SessionContactInfoBean.SessionGroupContactsBean>()
    /**
     * Cached group contacts, used only to fill in missing member names in response 3.
     */
    private var groupContacts = ArrayList<WAContactsBean>()


    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Step order matters. EventBus is registered first. initData then reads the extras that later
     * requests need (accountWhatsapp, custContactWhatsapp, isGroup). initLabelDialog must run
     * before any tag chip can be tapped, because the click handlers use choseLageDialog!!.
     */
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container is shrunk to the status-bar height, so it serves
        // only as a white status-bar spacer.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initData()
        setOnClick()
        initLabelDialog()
        //获取会话成员对应的聊天统计
        getSessionContactMsgStatistics()
        getSessionContactLabels()
    }

    private fun initData() {
        //获取上个页面传来的数据
        val contactInfo = intent.extras?.getString("ContactInfoData")
        // Kotlin's toString() on a null String? returns the text "null", so a missing extra is
        // stored as that text, not as an empty string.
        custContactWhatsapp = intent.extras?.getString("CustomContactWA").toString()
        accountWhatsapp = intent.extras?.getString("AccountWA").toString()
        isGroup = intent.getBooleanExtra("ContactIsGroup", false)
        receiveHeader = intent.extras?.getString("ReceiveHeader").toString()
        senderHeader = intent.extras?.getString("SenderHeader").toString()
        senderChat = intent.extras?.getString("SenderChat").toString()
        receiveName = intent.extras?.getString("ReceiveName").toString()
        contName = intent.extras?.getString("ContName").toString()
        val country = intent.extras?.getString("ContactCountry").toString()
        val contactCountryCode = intent.extras?.getString("ContactCountryCode").toString()
        val contactTimeZone = intent.extras?.getString("ContactTimeZone").toString()
        mxLabels = intent.extras?.getString("SystemLabels").toString()
        accountType = intent.getIntExtra("AccountType", 0)
        contactChat = intent.extras?.getString("ContactChat").toString()
        custId = intent.extras?.getString("ContactCustId").toString()//客户ID

        //群组和其他用户数据的呈现
        if (isGroup) {
            // Group mode hides the customer, chat-record and edit rows, shows the member list, and
            // fetches members with request 3.
            groupContacts = DataHolder.getInstance().retrieveData("CacheWaGroupContactsMap") as ArrayList<WAContactsBean>
            inflate.tvHeader.text = getString(R.string.wa_group_msg)
            inflate.llyCustomDetail.visibility = View.GONE
            inflate.llyChatRecord.visibility = View.GONE
            inflate.ivEdit.visibility = View.GONE
            inflate.rvContact.visibility = View.VISIBLE
            val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            inflate.rvContact.layoutManager = linearLayoutManager
            inflate.rvContact.adapter = contactAdapter
            //获取群组联系人信息
            getWapGroupContactInfo()
        }else{
            inflate.tvHeader.text = getString(R.string.wa_personal_profile)
            // ContactInfoData is a JSON string of ContactInfoBusiness. Each row becomes visible
            // only when its field is non-blank; otherwise it keeps the layout default.
            if (!StringUtil.isBlank(contactInfo)){
                //其他静态信息
                val contactInfoBean = GsonUtils.GsonToObject(contactInfo,SessionContactInfoBean.ContactInfoBusiness::class.java) as SessionContactInfoBean.ContactInfoBusiness
                if (!StringUtil.isBlank(contactInfoBean.description)){
                    inflate.llyIntroduce.visibility = View.VISIBLE
                    inflate.tvIntroduce.text = contactInfoBean.description
                }
                if (!StringUtil.isBlank(contactInfoBean.website)){
                    customWebsite = contactInfoBean.website
                    inflate.llyWebsite.visibility = View.VISIBLE
                    inflate.tvWebsite.text = contactInfoBean.website
                }
                if (!StringUtil.isBlank(contactInfoBean.email)){
                    customEmail = contactInfoBean.email
                    inflate.llyEmail.visibility = View.VISIBLE
                    inflate.tvEmail.text = contactInfoBean.email
                }
            }
            if (!StringUtil.isBlank(custContactWhatsapp)){
                inflate.llyPhone.visibility = View.VISIBLE
                inflate.tvPhone.text = custContactWhatsapp
            }
            if (!StringUtil.isBlank(country)){
                inflate.tvCountry.text = country
            }
            if (!StringUtil.isBlank(contactTimeZone)){
                inflate.tvTimeZone.text = "（"+ getString(R.string.wa_local_time) + contactTimeZone +"）"
            }
            val flowLayoutManager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
            inflate.lage.layoutManager = flowLayoutManager
            inflate.lage.adapter = flowAdapter
            val flowCustomLayoutManager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
            inflate.lageCustomer.layoutManager = flowCustomLayoutManager
            inflate.lageCustomer.adapter = flowCustomAdapter
            //获取系统标签列表
            if (DataHolder.getInstance().retrieveData("WASystemLabelData") != null) {
                // Each chat entry links one jid to one labelId, so a chat with two labels appears
                // twice. Example: two entries for contactChat with labelIds 3 and 5, each matching
                // a label id, give two system chips.
                val waSystemLabelBean = DataHolder.getInstance().retrieveData("WASystemLabelData") as WASystemLabelBean
                val chats = waSystemLabelBean.chats
                val labels: ArrayList<WASystemLabelBean.WASystemLabels> = waSystemLabelBean.labels
                for (i in chats.indices) {
                    if (contactChat == chats[i].jid) {
                        for (j in labels.indices) {
                            if (chats[i].labelId == labels[j].id){
                                val customLage = LageBean()
                                customLage.labelId = labels[j].id
                                customLage.labelName = labels[j].name
                                customLage.color = labels[j].color
                                systemLabelList.add(customLage)
                            }
                        }
                    }
                }
                labelList.addAll(systemLabelList)
                flowAdapter.setDataNotify(labelList)
            }

            //判断是否有客户自定义标签
            if ((!StringUtil.isBlank(custId)) && custId != "0"){
                //获取客户详细信息
                getDetailInfo()
            }else{
                // No customer record: the add button is shown and the dialog is created once.
                // Details (request 5) are fetched only in the other branch.
                inflate.ivAdd.visibility = View.VISIBLE
                if (customDialog == null) {
                    customDialog = NewStrangeCustomDialog(mContext)
                    customDialog!!.setCancelable(true)
                }
            }
            //获取国家地区和id
            if (DataHolder.getInstance().retrieveData("SystemCountryInfoData") != null) {
                // Every entry is checked and the last shortName match wins; a blank country code
                // leaves countryId empty.
                countries = DataHolder.getInstance().retrieveData("SystemCountryInfoData") as ArrayList<CountryInfoBean>
                for (i in countries.indices) {
                    if (!StringUtil.isBlank(contactCountryCode) && countries[i].shortName == contactCountryCode){
                        countryId = countries[i].countryId
                    }
                }
            }
        }

        //头像及名字
        Glide.with(mContext).load(receiveHeader).apply(RequestOptions.circleCropTransform()).placeholder(if (!isGroup) {R.mipmap.icon_session_header} else R.mipmap.icon_group_header).error(if (isGroup) {R.mipmap.icon_group_header} else R.mipmap.icon_session_header).into(inflate.ivHeader)
        // The plain name is set first and is replaced below by the HTML version when a customer
        // contact name exists.
        inflate.tvName.text = receiveName
        if (StringUtil.isBlank(contName)){
            inflate.llyCustomDetail.visibility = View.GONE
        }else{
            // Example: receiveName "Ann" and contName "Bob" render "Ann@Bob", with "@Bob" colored
            // by the span.
            val customNameHtml = receiveName +"<span style=\"color: #FB2248\">${if (!StringUtil.isBlank(contName)) {"@$contName"} else ""}</span>"
            inflate.tvName.text = Html.fromHtml(customNameHtml)
            inflate.tvCustomName.text = contName
        }
    }

    //初始化标签选则弹窗
    private fun initLabelDialog() {
        // The dialog receives the allLabels list object, so later changes to that list and its
        // checked flags are visible to the dialog.
        choseLageDialog = ChoseLageDialog(mContext,allLabels)
        choseLageDialog?.setOnClickListener(object : ChoseLageDialog.OnClickListener{
            override fun click_done(checkedList: List<LageBean>) {
                val checkLabelList:ArrayList<String> = arrayListOf()
                Log.e("qsd", "checkedList" + checkedList.size + "checkedList" + Gson().toJson(checkedList))
                //超过5个为上限，截止
                if (checkedList.size > 5) {
                    // Up to five tags are accepted. With six or more, only the toast is shown: the
                    // dialog stays open and nothing is saved.
                    ToastUtil.showToast(getString(R.string.up_five_tags))
                    return
                }
                for (i in checkedList.indices) {
                    checkLabelList.add(checkedList[i].labelId)
                }
                // The selection replaces the previous IDs before saving; responses 2 and 8 rebuild
                // the chips from this list.
                updateLabelIds = checkLabelList //选中的标签
                getSaveWhatsappLabel()
                // The dialog closes only after a valid selection. The save request is already
                // sent, and the chips update when its response arrives.
                choseLageDialog!!.cancle()
            }

            override fun go() {
                // Opens the tag creation screen. This activity requests the tag catalogue only
                // from loadData, so new tags do not appear in the dialog until the screen is
                // reopened.
                val intent = Intent(mContext, AddLageActivity::class.java)
                intent.putExtra("type", 10)
                intent.putExtra("tag",20)
                intent.putExtra("ModuleFlag","NewBF003")
                startActivity(intent)
            }
        })
    }

    private fun setOnClick() {
        //返回
        inflate.back.setOnClickListener {
            finish()
        }
        //编辑备注名
        inflate.ivEdit.setOnClickListener {
            // The dialog starts with the current name; the listener below saves the new name.
            val document = DocumentRenameDialog(mContext, receiveName, "编辑备注名")
            document.setCancelable(true)
            document.show()
            document.setCreateListener { msg ->
                receiveName=msg
                // receiveName is changed before the request; the header text is redrawn and the
                // event is sent only in success branch 4.
                getEditSessionRemakesName()
            }
        }
        //查看原头像
        inflate.ivHeader.setOnClickListener {
            // Opens the gallery with a single-item list built from the receive avatar URL,
            // starting at index 0.
            val fileList: MutableList<FileResponse> = ArrayList<FileResponse>()
            val fileResponse= FileResponse()
            fileResponse.url=receiveHeader
            fileList.add(fileResponse)
            val intent = Intent(mContext, GalleryActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("GalleryTools", fileList as java.io.Serializable)
            bundle.putInt("CurrentGalleryIndex", 0)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
        //跳自定义客户详情页
        inflate.llyCustomDetail.setOnClickListener {
            // Uses custId as it stands when tapped, so a value updated by response 9 or an event
            // is picked up.
            val intent = Intent(mContext, CustomDetailActivity::class.java)
            intent.putExtra("quotaId", custId)
            intent.putExtra("ModuleFlag", "NewBF001")
            intent.putExtra("ToCustomDetailPage", 1) //区分跳启页面
            startActivity(intent)
        }
        //跳转网页
        inflate.llyWebsite.setOnClickListener {
            // The URL is read back from the text view, which holds the website set by initData or
            // SessionContactInfoEvent.
            val website = inflate.tvWebsite.text.toString()
            if (!StringUtil.isBlank(website)){
                val intent = Intent(Intent.ACTION_VIEW)
                val content_url = Uri.parse(website)
                intent.data = content_url
                startActivity(intent)
            }
        }
        //标签操作
        flowAdapter.setOnItemClickListener(object : NewFlowAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int) {
                // Only the "-1" add chip reacts. The dialog is shown and refreshed with allLabels
                // so the checked flags from the latest responses appear.
                if (labelList[position].labelId == "-1"){
                    choseLageDialog!!.builder().show()
                    choseLageDialog!!.updateLage(allLabels)
                }
            }
        })
        flowCustomAdapter.setOnItemClickListener(object : NewFlowAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int) {
                if (labelCustomList[position].labelId == "-1"){
                    choseLageDialog!!.builder().show()
                    choseLageDialog!!.updateLage(allLabels)
                }
            }
        })

        //聊天记录
        inflate.llyChatRecord.setOnClickListener {
            // Passes the current header, name and count state, so a renamed contact or a later
            // statistics response is reflected.
            val intent = Intent(mContext, SessionChatRecordActivity::class.java)
            intent.putExtra("CustomContactWA", custContactWhatsapp)
            intent.putExtra("AccountWA", accountWhatsapp)
            intent.putExtra("AccountType", accountType)
            intent.putExtra("SenderHeader", senderHeader)
            intent.putExtra("ReceiveHeader", receiveHeader)
            intent.putExtra("SenderChat", senderChat)
            intent.putExtra("ContactChat", contactChat)
            intent.putExtra("ChatIsGroup", isGroup)
            intent.putExtra("ReceiveName", receiveName)
            intent.putExtra("ChatRecordCount", totalCount)
            mContext.startActivity(intent)
        }

        //点击群组成员
        contactAdapter.setOnItemClickListener(object : SessionGroupContactsAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int) {
                // Section header rows from response 3 carry only a title, so the mxWhatsapp check
                // keeps them from acting on a click.
                val contactsInfo = contacts[position]
                if (!StringUtil.isBlank(contactsInfo.mxWhatsapp)) {
                    // Any leftover sticky copy of this event type is removed before posting, so a
                    // subscriber does not also receive an older sticky value.
                    EventBus.getDefault().removeStickyEvent(EventUtils.SessionGroupMemberEvent::class.java)
                    EventBus.getDefault().post(EventUtils.SessionGroupMemberEvent(contactsInfo))
                    // The screen closes after handing the selected member to whoever subscribes to
                    // SessionGroupMemberEvent.
                    finish()
                }
            }
        })
        //新增客户详情页
        inflate.ivAdd.setOnClickListener {
            // customDialog exists only if initData took the no-customer branch; otherwise the safe
            // calls do nothing.
            customDialog?.show()
            val map: MutableMap<String, Any> = LinkedHashMap()
            // The chat name fills both the customer and contact name. Web, mail and country are
            // added only when non-blank, so the dialog never gets empty values for them.
            map["custName"] = receiveName
            map["contName"] = receiveName
            map["whatsapp"] = custContactWhatsapp
            if (!StringUtil.isBlank(customWebsite)){
                map["web"] = customWebsite
            }
            if (!StringUtil.isBlank(customEmail)){
                map["mailAddress"] = customEmail
            }
            if (!StringUtil.isBlank(countryId)){
                //countryId取本地缓存的国家数据匹配所得
                map["countryId"] = countryId
            }
            customDialog?.setWaParameters(map as Map<String?, Any?>?)
        }
    }
    /**
     * 获取会话成员对应的聊天统计
     */
    private fun getSessionContactMsgStatistics(){
        // Request 1; the counts are shown by onSuccess.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["cid"] = App.getConfig().cid
        map["ctid"] = App.getConfig().ctId
        map["contactWhatsapp"] = accountWhatsapp
        map["custContactWhatsapp"] = custContactWhatsapp
        map["desc"] = false
        // Example: accountType 0 sends source "huokebao"; any other value sends an empty source.
        map["source"] = if (accountType == 0) {"huokebao"} else {""}
        map["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getSessionContactMsgStatistics)
    }
    /**
     * 获取客户自定义、系统标签列表
     */
    private fun getSessionContactLabels(){
        //自定义标签
        lageListPresenter.NewLageList("NewBF003",false, App.getConfig().comToken, App.getConfig().userToken)
        //系统标签
        val map: MutableMap<String, Any> = LinkedHashMap()
        // Request 6 returns the tag list that fills allLabels for the customer tag dialog and
        // chips.
        map["moduleCode"] = "NewBF001"
        mPresenter.postRequestArrayAsBody(6, map, HttpManager.URLRequestArrayAsBodyKey.getWaLabelList)
    }

    /**
     * 保存标签
     */
    private fun getSaveWhatsappLabel(){
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["isNewArchCompany"] = true
        // Without a customer ID the tags are saved against the WhatsApp number (request 2, which
        // returns the saved IDs). With one, they are saved on the customer record (request 8), and
        // the local selection is used afterwards.
        if (StringUtil.isBlank(custId)) { //已保存标签
            map["custLabelIdList"] = updateLabelIds  //标签集合
            map["whatsapp"] = custContactWhatsapp
            mPresenter.postNoResponseAsBody(2, map, HttpManager.URLNoResponseAsBodyKey.getSaveCustomerWhatsappLabel)
        } else { //更新标签
            map["labelIds"] = updateLabelIds  //标签集合
            map["moduleCode"] = "NewBF001"
            map["identFieldValue"] = custId
            // Response 8 rebuilds the chips from updateLabelIds because this call returns no label
            // data.
            mPresenter.postNoResponseAsBody(8, map, HttpManager.URLNoResponseAsBodyKey.newBillLabelPut)
        }
    }

    /**
     * 获取群组联系人信息
     */
    private fun getWapGroupContactInfo(){
        val query: MutableMap<String, Any> = LinkedHashMap()
        // Request 3 asks for the members of the group jid in contactChat as seen by
        // accountWhatsapp.
        query["whatsapp"] = accountWhatsapp
        query["jid"] = contactChat
        query["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(3, query, HttpManager.URLRequestObjectAsQueryMap.getWapGroupContactInfo)
    }

    /**
     * 更新备注名
     */
    private fun getEditSessionRemakesName() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // Request 4 saves receiveName as the remark for this contact number.
        map["whatsapp"] = custContactWhatsapp
        map["remarks"] = receiveName
        map["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(4, map, HttpManager.URLNoResponseAsBodyKey.getEditSessionRemakesName)
    }

    /**
     * 获取客户详情信息
     */
    private fun getDetailInfo() {
        //详细信息
        val body: MutableMap<String, Any> = LinkedHashMap()
        // Request 5 loads the customer record for custId; its tags become the initial selection.
        body["moduleCode"] = "NewBF001"
        body["masterKeyId"] = custId
        body["structId"] = 1
        body["isNewArchCompany"] = true
        body["desensitizeFlag"] = true //是否脱敏标识
        mPresenter.postRequestArrayAsBody(5, body, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    /**
     * 获取网页标签
     */
    private fun getWaNewLabelList() {
        val query: MutableMap<String, Any> = LinkedHashMap()
        // Request 7 loads tags saved against the WhatsApp number. It is sent only from response 6,
        // so allLabels is already filled when 7 arrives.
        query["whatsapp"] = custContactWhatsapp
        query["customerLabelFlag"] = true
        query["isNewArchCompany"] = true
        mPresenter.getNoResponseAsQuery(7, query, HttpManager.URLNoResponseAsQueryKey.getWaNewLabelList)
    }

    /**
     * 根据新对象存储接口（contId）获取客户信息
     */
    private fun contIdGetCustomerData(contId: String){
        val body: MutableMap<String,Any> = LinkedHashMap()
        // Request 9 loads the record for a contact ID; its result updates the header, custId and
        // the chat binding.
        body["moduleCode"] = "NewBF003"
        body["masterKeyId"] = contId
        body["structId"] = 1
        body["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(9, body, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    /**
     * 绑定聊天
     */
    private fun getSessionBindChatList(custId: String, contId:String){
        // Request 10 links this chat to the customer and contact IDs; onSuccess has no branch for
        // it.
        val map: MutableMap<String,Any> = LinkedHashMap()
        map["contId"] = contId
        map["contactWhatsapp"] = accountWhatsapp
        map["custContactWhatsapp"] = custContactWhatsapp
        map["custId"] = custId
        map["isNewArchCompany"] = true
        map["source"] = 2
        mPresenter.postNoResponseAsBody(10, map, HttpManager.URLNoResponseAsBodyKey.getSessionBindChatList)
    }

    /**
     * Every request code shares one global loading indicator.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * An error shows the message and also hides the loading indicator.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.show(mContext, msg)
        App.hideLoading()
    }

    override fun onSuccess(s: Any?, code: Int,body: Map<String, Any>? ,query: Map<String, Any>?) {
        // Branches follow the request codes given when each request was sent.
        when (code) {
            //获取会话成员对应的聊天统计
            1 -> {
                val msgStatisticsObject = s as JsonObject
                if (!PatternUtil.isJsonBlank(msgStatisticsObject, "totalMessageNum")){
                    // An absent field keeps the previous totalCount; the image count defaults to
                    // 0.
                    totalCount = msgStatisticsObject["totalMessageNum"].asInt
                }
                var imageMessageNum: Int? = 0
                if (!PatternUtil.isJsonBlank(msgStatisticsObject, "imageMessageNum")){
                    imageMessageNum = msgStatisticsObject["imageMessageNum"].asInt
                }
                // Example: totals 120 and 8 produce "120条对话记录，8条图片消息".
                inflate.tvChatCount.text = "${totalCount}条对话记录，${imageMessageNum}条图片消息"
            }
            //保存标签
            2 -> {
                ToastUtil.showToast(getString(R.string.mail_detail_set_success))
                // The server returns the saved IDs as one comma-separated string, which replaces
                // the local selection. Example: "12,34" gives ["12","34"].
                val str = s as String
                updateLabelIds.clear()
                if (!StringUtil.isBlank(str)) {
                    val lage: Array<String> = str.split(",".toRegex()).toTypedArray() // 例如逗号分隔
                    for (i in lage.indices) {
                        updateLabelIds.add(lage[i])
                    }
                }
                // Chips follow the order of updateLabelIds. IDs missing from allLabels are
                // dropped, and matched labels get checked set.
                labelCustomList.clear()
                for (i in updateLabelIds.indices) {
                    for (j in allLabels.indices) {
                        if (updateLabelIds[i] == allLabels[j].labelId){
                            allLabels[j].checked = true
                            labelCustomList.add(allLabels[j])
                        }
                    }
                }
                // The add chip goes last, with the sentinel labelId "-1" that the click handler
                // looks for.
                val customLage = LageBean()
                customLage.labelName = "+ "+ getString(R.string.wa_add_tags)
                customLage.color = 10
                customLage.labelId = "-1"
                labelCustomList.add(customLage)
                flowCustomAdapter.setDataNotify(labelCustomList)

                // Rebuilds the comma string. Example: IDs "12" and "34" build "12,34," of length
                // 6, and substring(0, 5) gives "12,34"; an empty list leaves "".
                mxLabels = ""
                if (!ListUtils.isEmpty(updateLabelIds)){
                    val builder = StringBuilder() // 使用 StringBuilder 拼接字符串
                    for (string in updateLabelIds) {
                        builder.append(string).append(",")  // 拼接字符串后跟一个逗号作为分隔符
                    }
                    mxLabels =  builder.substring(0, builder.length - 1) // 去掉最后一个逗号，得到最终的字符串
                }
                // The label string and chat jid are broadcast so other screens can update this
                // chat's labels.
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionContactLabelEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionContactLabelEvent(mxLabels, contactChat))
            }
            //获取群组联系人信息
            3 -> {
                val groupContactObject = s as JsonObject
                // Members are parsed only when the participants field passes isJsonBlank;
                // otherwise the list stays as it was.
                if (!PatternUtil.isJsonBlank(groupContactObject, "participants", 3)){
                    val sessionGroupContactsBean: ArrayList<SessionContactInfoBean.SessionGroupContactsBean> = GsonUtils.GsonToObject(groupContactObject["participants"].asJsonArray.toString(),object : TypeToken<ArrayList<SessionContactInfoBean.SessionGroupContactsBean>>() {}.type) as ArrayList<SessionContactInfoBean.SessionGroupContactsBean>
                    // In group mode the country text view shows the member count, counting members
                    // only, not headers.
                    inflate.tvCountry.text = "群成员：${sessionGroupContactsBean.size}位成员"
                    val mineContacts: ArrayList<SessionContactInfoBean.SessionGroupContactsBean> = arrayListOf()
                    val otherContacts: ArrayList<SessionContactInfoBean.SessionGroupContactsBean> = arrayListOf()
                    // A non-blank custId puts the member in the archived section.
                    for (i in sessionGroupContactsBean.indices) {
                        //判断是否是我的客户（根据客户ID）
                        if (!StringUtil.isBlank(sessionGroupContactsBean[i].custId)) {
                            mineContacts.add(sessionGroupContactsBean[i])
                        } else {
                            otherContacts.add(sessionGroupContactsBean[i])
                        }
                    }
                    // Each non-empty section gets a title-only header row at index 0. Example:
                    // members A (with custId), B and C give [header, A, header, B, C].
                    if (!ListUtils.isEmpty(mineContacts)) {
                        val bean = SessionContactInfoBean().SessionGroupContactsBean()
                        bean.title = getString(R.string.wa_established_file)
                        mineContacts.add(0, bean)
                    }
                    if (!ListUtils.isEmpty(otherContacts)) {
                        val bean = SessionContactInfoBean().SessionGroupContactsBean()
                        bean.title = getString(R.string.wa_not_archived)
                        otherContacts.add(0, bean)
                    }
                    // Headers are only prepended to non-empty sections, so the merged list has no
                    // empty section.
                    mineContacts.addAll(otherContacts)
                    //通过比对本地群联系人，为接收数据中只有号码或id（无名字）的成员补全名字
                    for (i in mineContacts.indices) {
                        for (c in groupContacts.indices) {
                            // The first cached contact whose chat equals the member jid supplies
                            // the display name, and the search stops there.
                            if (mineContacts[i].jid == groupContacts[c].chat) {
                                mineContacts[i].pushName = PatternUtil.getContactName(groupContacts[c])
                                break
                            }
                        }
                    }
                    // The adapter and contacts receive the same rows in the same order, which
                    // click positions depend on.
                    contactAdapter.setDataNotify(mineContacts)
                    contacts.addAll(mineContacts)
                }
            }
            //编辑备注
            4 -> {
                ToastUtil.show(mContext, getString(R.string.edit_completed))
                // The name is redrawn only after the server confirms. Other screens are told the
                // new remark for this chat.
                val customNameHtml = receiveName +"<span style=\"color: #FB2248\">${if (!StringUtil.isBlank(contName)) {"@$contName"} else ""}</span>"
                inflate.tvName.text = Html.fromHtml(customNameHtml)
                EventBus.getDefault().removeStickyEvent(EventUtils.SessionContactRemakesEvent::class.java)
                EventBus.getDefault().post(EventUtils.SessionContactRemakesEvent(receiveName, contactChat))
            }
            //客户详细信息
            5 -> {
                // Chips are rebuilt from the customer record. updateLabelIds is only appended to
                // here, so IDs already in it stay.
                labelCustomList.clear()
                val array1 = s as JsonArray
                if (array1.size() > 0 && array1[0].isJsonObject) {
                    val object1 = array1[0].asJsonObject
                    // Tags are read from the record's _convert object; each tag's label_id,
                    // label_name and color become a chip.
                    if (!PatternUtil.isJsonBlank(object1["_convert"].asJsonObject, "tags", 3)) {
                        val jsonArray = object1["_convert"].asJsonObject["tags"].asJsonArray
                        for (element in jsonArray) {
                            val jsonObject = element.asJsonObject
                            val customLage = LageBean()
                            customLage.labelId = jsonObject["label_id"].asString
                            customLage.labelName = jsonObject["label_name"].asString
                            customLage.color = jsonObject["color"].asInt
                            labelCustomList.add(customLage)

                            updateLabelIds.add(customLage.labelId)
                        }
                    }
                }
                // The add chip is appended even when the record has no tags, so the user can
                // always add some.
                val customLage = LageBean()
                customLage.labelName = "+ "+ getString(R.string.wa_add_tags)
                customLage.color = 10
                customLage.labelId = "-1"
                labelCustomList.add(customLage)
                flowCustomAdapter.setDataNotify(labelCustomList)

                // Only labels already in allLabels get checked. If response 6 has not arrived yet,
                // that list is empty and response 6 marks them when it stores the list.
                for (i in updateLabelIds.indices) {
                    for (j in allLabels.indices) {
                        if (updateLabelIds[i] == allLabels[j].labelId){
                            allLabels[j].checked = true
                        }
                    }
                }
            }
            //系统标签
            6 -> {
                val jsonArray = s as JsonArray
                // The parsed list replaces allLabels. Selected IDs are marked again here because
                // response 5 may have arrived first, while the list was still empty.
                val lage = GsonUtils.GsonToObject(jsonArray.toString(),object : TypeToken<List<LageBean?>?>() {}.type) as List<LageBean>
                allLabels.clear()
                allLabels.addAll(lage)
                for (i in updateLabelIds.indices) {
                    for (j in allLabels.indices) {
                        if (updateLabelIds[i] == allLabels[j].labelId){
                            allLabels[j].checked = true
                        }
                    }
                }

                // Only contacts without a customer ID load tags stored against the WhatsApp
                // number.
                if (StringUtil.isBlank(custId)){
                    //获取网页标签
                    getWaNewLabelList()
                }
            }
            //网页标签回显
            7 -> {
                // Comma-separated IDs saved for this number are appended to the current selection.
                val str = s as String
                if (!StringUtil.isBlank(str)) {
                    val lage: Array<String> = str.split(",".toRegex()).toTypedArray() // 例如逗号分隔
                    for (i in lage.indices) {
                        updateLabelIds.add(lage[i])
                    }
                }
                // Each ID found in allLabels becomes a checked chip, followed by the add chip.
                for (i in updateLabelIds.indices) {
                    for (j in allLabels.indices) {
                        if (updateLabelIds[i] == allLabels[j].labelId){
                            allLabels[j].checked = true
                            labelCustomList.add(allLabels[j])
                        }
                    }
                }
                val customLage = LageBean()
                customLage.labelName = "+ "+ getString(R.string.wa_add_tags)
                customLage.color = 10
                customLage.labelId = "-1"
                labelCustomList.add(customLage)

                flowCustomAdapter.setDataNotify(labelCustomList)
            }
            //转为客户保存标签
            8 -> {
                // The request returned nothing, so chips are rebuilt from the selection sent in
                // getSaveWhatsappLabel.
                ToastUtil.showToast(getString(R.string.mail_detail_set_success))
                labelCustomList.clear()
                for (i in updateLabelIds.indices) {
                    for (j in allLabels.indices) {
                        if (updateLabelIds[i] == allLabels[j].labelId){
                            allLabels[j].checked = true
                            labelCustomList.add(allLabels[j])
                        }
                    }
                }
                val customLage = LageBean()
                customLage.labelName = "+ "+ getString(R.string.wa_add_tags)
                customLage.color = 10
                customLage.labelId = "-1"
                labelCustomList.add(customLage)

                flowCustomAdapter.setDataNotify(labelCustomList)

                mxLabels = ""
                if (!ListUtils.isEmpty(updateLabelIds)){
                    val builder = StringBuilder() // 使用 StringBuilder 拼接字符串
                    for (string in updateLabelIds) {
                        builder.append(string).append(",")  // 拼接字符串后跟一个逗号作为分隔符
                    }
                    mxLabels =  builder.substring(0, builder.length - 1) // 去掉最后一个逗号，得到最终的字符串
                }
            }
            //根据新对象存储接口（contId）获取客户信息
            9 -> {
                // Only the first record is used; an empty array changes nothing and sends no
                // event.
                val array = s as JsonArray
                if (array.size() > 0) {
                    val objectJson = array[0].asJsonObject
                    // A blank contName hides the customer row. Otherwise the header is redrawn
                    // with "@contName" and the add button is hidden, since a customer now exists.
                    val contNameStr = PatternUtil.filterJsonStr(objectJson, "contName", "")
                    if (StringUtil.isBlank(contNameStr)){ //真实联系人
                        inflate.llyCustomDetail.visibility = View.GONE
                    }else{ //实际联系人变了，重新绑定
                        inflate.llyCustomDetail.visibility = View.VISIBLE
                        contName = contNameStr
                        val customNameHtml = receiveName +"<span style=\"color: #FB2248\">${if (!StringUtil.isBlank(contName)) {"@$contName"} else ""}</span>"
                        inflate.tvName.text = Html.fromHtml(customNameHtml)
                        inflate.tvCustomName.text = contName
                        inflate.ivAdd.visibility = View.GONE
                    }
                    var custIdStr=""
                    if (!PatternUtil.isJsonBlank(objectJson, "custId")){
                        custIdStr = objectJson["custId"].asString
                    }
                    //判断客户ID 是否存在
                    if (!StringUtil.isBlank(custIdStr)){
                        // A blank custId in the response keeps the current value.
                        custId = custIdStr
                    }
                    var contId=""
                    // key_id of the record is used as the contact ID for binding; it stays empty
                    // if absent.
                    if (!PatternUtil.isJsonBlank(objectJson, "key_id")){
                        contId = objectJson["key_id"].asString
                    }
                    // Other screens learn this chat's new customer and contact name before the
                    // bind request is sent.
                    EventBus.getDefault().removeStickyEvent(EventUtils.SessionAddCustomerEvent::class.java)
                    EventBus.getDefault().post(EventUtils.SessionAddCustomerEvent(contactChat, custId, contName))
                    //绑定聊天
                    getSessionBindChatList(custId, contId)
                }
            }
        }
    }

    override fun LageListSuccess(s: Any?) {
        // The raw result is serialized with Gson, parsed as a fastjson array, turned back into
        // text, then parsed by Gson into LageBean objects.
        val lage = GsonUtils.GsonToObject(JSONArray.parseArray(Gson().toJson(s)).toString(), object : TypeToken<List<LageBean?>?>() {}.type) as List<LageBean>
        // This local list shadows the field of the same name, so the dialog's allLabels is not
        // changed here.
        val allLabels = ArrayList<LageBean>()
        val labels = ArrayList<String>()
        allLabels.addAll(lage)
        if (!StringUtil.isBlank(mxLabels)) {
            val lageS: Array<String> = mxLabels.split(",".toRegex()).toTypedArray() // 例如逗号分隔
            for (j in lageS.indices) {
                labels.add(lageS[j])
            }
        }
        for (i in labels.indices) {
            for (j in allLabels.indices) {
                if (labels[i] == allLabels[j].labelId){
                    allLabels[j].checked = true
                    // Labels named in mxLabels are appended to labelList after any cached system
                    // labels; the list is not cleared first.
                    labelList.add(allLabels[j])
                }
            }
        }
        flowAdapter.setDataNotify(labelList)
    }

    /**
     * 领取成客户返回信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomAddReturnPageEvent) {
        // The customer ID from the creation screen replaces custId only when non-blank.
        if (!StringUtil.isBlank(event.id)){
            custId = event.id
        }
        // The contact ID from the event is used for binding even if it is blank.
        val contId = event.contId

        if (StringUtil.isBlank(event.contName)){ //真实联系人
            inflate.llyCustomDetail.visibility = View.GONE
        }else{ //实际联系人变了，重新绑定
            inflate.llyCustomDetail.visibility = View.VISIBLE
            contName = event.contName
            val customNameHtml = receiveName +"<span style=\"color: #FB2248\">${if (!StringUtil.isBlank(contName)) {"@$contName"} else ""}</span>"
            inflate.tvName.text = Html.fromHtml(customNameHtml)
            inflate.tvCustomName.text = contName
            inflate.ivAdd.visibility = View.GONE
        }
        // Same update and bind steps as response 9, driven by the event instead of a request.
        EventBus.getDefault().removeStickyEvent(EventUtils.SessionAddCustomerEvent::class.java)
        EventBus.getDefault().post(EventUtils.SessionAddCustomerEvent(contactChat, custId, contName))
        //绑定聊天
        getSessionBindChatList(custId, contId)
    }

    /**
     * 领取成客户返回信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomContactListRefreshEvent) {
        // A non-blank contact ID triggers request 9, whose response updates the header and binds
        // the chat.
        if (!StringUtil.isBlank(event.contId)){
            //获取客户详细信息
            contIdGetCustomerData(event.contId)
        }
    }

    //更新联系人的其他资料信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.SessionContactInfoEvent) {
        // The payload maps chat jids to contact info objects; only the entry for contactChat is
        // applied.
        val data = event.data
        val keys = data.keySet()
        for (key in keys) {
            if (contactChat == key) {
                val contactInfoBean = GsonUtils.GsonToObject(data.getAsJsonObject(key).toString(),SessionContactInfoBean::class.java) as SessionContactInfoBean
                // Rows are shown and filled only for non-blank fields, and a blank field never
                // hides a row already shown.
                if (contactInfoBean.business != null){
                    val business = contactInfoBean.business
                    //其他静态信息
                    if (!StringUtil.isBlank(business.description)){
                        inflate.llyIntroduce.visibility = View.VISIBLE
                        inflate.tvIntroduce.text = business.description
                    }
                    if (!StringUtil.isBlank(business.website)){
                        customWebsite = business.website
                        inflate.llyWebsite.visibility = View.VISIBLE
                        inflate.tvWebsite.text = business.website
                    }
                    if (!StringUtil.isBlank(business.email)){
                        customEmail = business.email
                        inflate.llyEmail.visibility = View.VISIBLE
                        inflate.tvEmail.text = business.email
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only when registered avoids EventBus errors and stops events reaching a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
