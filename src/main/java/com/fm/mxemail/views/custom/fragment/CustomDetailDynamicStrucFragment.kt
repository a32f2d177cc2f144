/*
 * Shows the dynamic entries attached to one bill and lets the user post, comment, reply, like,
 * delete comments, close topics and open attachments. loadData reads the bill from the arguments,
 * requests the list through mPresenter and binds `lists` to NewBillDynamicStrucAdapter. The
 * adapter callbacks record which entry they act on in itemIndex (and commentIndex), then start
 * requests tagged with integer codes. onSuccess switches on those codes and mutates `lists` in
 * place before notifying the adapter. Because responses read itemIndex when they arrive, a second
 * action started before the first answer comes back retargets it. EventBus registration starts in
 * loadData and ends in onDestroy.
 */
package com.fm.mxemail.views.custom.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListDynamicBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CloseTopicDialog
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.bean.DynamicsBean.DynamicContent
import com.fm.mxemail.model.bean.DynamicsCommentBean
import com.fm.mxemail.model.body.AddDynamicBody
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillDynamicStrucAdapter
import com.fm.mxemail.views.setting.contract.AddDynamicContract
import com.fm.mxemail.views.setting.presenter.AddDynamicPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashSet

/**
 * 业务动态等
 */

class CustomDetailDynamicStrucFragment : BaseFragment<DefaultPresenter>(),
    DefaultContract.View, AddDynamicContract.View {

    /**
     * Created lazily with this fragment as its view. It carries the three submit calls (new entry,
     * comment, reply), while mPresenter carries every query, delete, like and validation request.
     */
    private val dynamicPresenter by lazy { AddDynamicPresenter(this@CustomDetailDynamicStrucFragment) }

    /**
     * Null until loadData builds it, which is why every notify call goes through `?.`.
     */
    private var adapter: NewBillDynamicStrucAdapter? = null
    /**
     * Filled from the "quotaId" argument; it stays empty when the fragment is opened without one.
     */
    private var serviceId: String = "" //业务id
    /**
     * The same instance is handed to the adapter at construction. It is edited in place here
     * before each notify call, so it must not be reassigned.
     */
    private var lists: ArrayList<DynamicContent> = arrayListOf()
    /**
     * Position in `lists` of the entry the latest adapter action targeted. onSuccess reads it
     * later for codes 2, 5, 6, 7 and 8.
     */
    private var itemIndex = 0
    /**
     * Index inside lists[itemIndex].commentList that is removed when a delete succeeds (code 6).
     */
    private var commentIndex = 0
    /**
     * Set to true by the first comment or reply submission and never cleared. From then on, every
     * comment load (code 2) also overwrites the entry's comment count.
     */
    private var isAddReply = false
    /**
     * Id of the comment being replied to. It is set by onItemReCommentListener and read by
     * addItemReCommentData.
     */
    private var reCommentId: String? = null
    private var reName: String? = null

    /**
     * quotaCode is sent as the bill code in submit bodies and appended to reply notice titles.
     */
    private var quotaCode = ""
    /**
     * Compared with the current user's ctId to decide whether a new entry also notifies this
     * account.
     */
    private var saleCtId = ""
    private var fileName = ""
    /**
     * Deduplicated ids mentioned in the last submitted text. It is cleared and rebuilt on every
     * dialog submit, and each id gets its own notice.
     */
    private var noticeIdList = arrayListOf<String>()
    /**
     * Text entered in the close-topic dialog, kept so the code 8 response can display it.
     */
    private var topicContent: String? = null

    private var sensitiveMail = 0
    private var isLanguageEn = false
    /**
     * Overwritten from the "ModuleFlag" argument whenever "quotaId" is present, so this default
     * only survives when there are no arguments.
     */
    private var moduleFlag = "NewBF001" //模块类型
    /**
     * Label inserted into notice titles. It stays empty for module codes other than the three
     * mapped in loadData.
     */
    private var dynamicSource = "" //动态的来源

    /**
     * Both dialogs are created on first use and then reused for the fragment's lifetime.
     */
    private var commentDialog: DynamicCommentDialog? = null
    private var closeTopicDialog: CloseTopicDialog? = null

    /**
     * Inflated on first access; getLayoutId triggers that access, and later code uses the same
     * binding.
     */
    private val inflate: FragmentListDynamicBinding by lazy {
        FragmentListDynamicBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this@CustomDetailDynamicStrucFragment)
    }

    /**
     * Reads arguments, starts the first list request (code 1), then builds the adapter and wires
     * its callbacks and the header comment button.
     */
    override fun loadData() {
        // The guard matters because registering the same subscriber twice makes EventBus throw,
        // and loadData may run more than once.
        if (!EventBus.getDefault().isRegistered(this@CustomDetailDynamicStrucFragment)) {
            EventBus.getDefault().register(this@CustomDetailDynamicStrucFragment)
        }
        inflate.llyHeader.setBackgroundColor(Color.WHITE)
        inflate.tvComment.setBackgroundResource(R.drawable.shape_solid_grey3)
        if (arguments != null && requireArguments().containsKey("quotaId")) {
            // String templates turn a missing key into the text "null" rather than a Kotlin null,
            // so these fields are never null.
            moduleFlag = "${requireArguments().getString("ModuleFlag")}"
            serviceId = "${requireArguments().getString("quotaId")}"
            quotaCode = "${requireArguments().getString("quotaCode")}"
            saleCtId = "${requireArguments().getString("saleCtId")}"
            sensitiveMail = requireArguments().getInt("SensitiveMailState", 0)
            isLanguageEn = requireArguments().getBoolean("IsLanguageEn", false)
            // The request goes out before dynamicSource is set. That is fine because dynamicSource
            // is only read later, when a notice title is built.
            getDynamicList()
            //目前只用到客户详情
            when (moduleFlag) {
                "NewBF001" -> dynamicSource = getString(R.string.customer_profile)
                "NewSC001" -> dynamicSource = getString(R.string.quotation_list_title)
                "NewSC002" -> dynamicSource = getString(R.string.sale_list_title)
                else -> {}
            }
        } else {
            // Without a bill id no request is made, and only the no-data text is shown.
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
        // The follow-up type dictionary is taken from DataHolder with an unchecked cast; an empty
        // list is used when nothing is stored under that key.
        val arrayList: ArrayList<DictItemBean> = if (DataHolder.getInstance()
                .retrieveData("DynamicFollowUpTypes") != null
        ) {
            DataHolder.getInstance().retrieveData("DynamicFollowUpTypes") as ArrayList<DictItemBean>
        } else {
            arrayListOf()
        }
        adapter = NewBillDynamicStrucAdapter(lists, arrayList, sensitiveMail)
        val flmanager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.layoutManager = flmanager
        inflate.recycler.adapter = adapter
        initAdapter()
        // State 0 in showCommentDialog means a new top-level entry rather than a comment or reply.
        inflate.tvComment.setOnClickListener { showCommentDialog(0) }
    }

    /**
     * Requests page 0 with size 1000, so effectively a single page. serviceId is sent both as
     * serviceId and as customerId. The response, handled as code 1, replaces the whole list.
     */
    private fun getDynamicList() {
        val param: MutableMap<String, Any> = hashMapOf()
        param["pageNum"] = 0
        param["pageSize"] = 1000
        param["moduleCode"] = moduleFlag
        param["serviceId"] = serviceId
        param["customerId"] = serviceId
        param["displayType"] = "1"
        // A fresh millisecond timestamp makes each query differ from the previous one.
        param["time"] = System.currentTimeMillis() //时间戳
        mPresenter.getRequestObjectAsQuery(
            1,
            param,
            HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList
        )
    }

    private fun addDynimicData(content: String) {
        AddDynamicBody.AnnexList("", "", "")
        val itemList = arrayListOf<AddDynamicBody.AnnexList>()
        val billInfos = arrayListOf<AddDynamicBody.BillInfos>()
        billInfos.add(AddDynamicBody.BillInfos(serviceId, moduleFlag, quotaCode))
        val noticeInfos = arrayListOf<AddDynamicBody.NoticeInfos>()
        // The bill's saleCtId gets a notice only when it is not the current user. ctId goes
        // through a template, so a null ctId becomes "null" and never matches.
        if ("${App.config.ctId}" != saleCtId) {
            // A blank realName falls back to the mail_list_flag5 string; otherwise a fixed Chinese
            // sentence is built around dynamicSource.
            val title: String = if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                App.config.realName + "在" + dynamicSource + "中评论了你的动态，快去看看吧！"
            noticeInfos.add(
                AddDynamicBody.NoticeInfos(
                    serviceId,
                    moduleFlag,
                    title,
                    saleCtId
                )
            )
        }
        // ctIds collects the same ids, in the same order, as the mention notices added below.
        val ctIds = arrayListOf<String>()
        if (noticeIdList.size > 0) {
            val it2: ListIterator<String> = noticeIdList.listIterator()
            while (it2.hasNext()) {
                val id: String = it2.next()
                val title: String = if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                    App.config.realName + "在" + dynamicSource + "动态中@了你，快去看看吧！"
                noticeInfos.add(
                    AddDynamicBody.NoticeInfos(
                        serviceId,
                        moduleFlag,
                        title,
                        id
                    )
                )
                ctIds.add(id)
            }
        }
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(serviceId, moduleFlag, quotaCode)
        // The empty itemList is passed in both attachment positions. The response is handled as
        // code 3, which inserts the new entry at the top.
        val body =
            AddDynamicBody(
                itemList, billInfos, noticeInfos, ctIds, sourceBillInfo, content, itemList, "", "",
                "", "", App.config.comToken, App.config.userToken
            )
        dynamicPresenter.quoAddDynamicData(3, body)
    }

    /**
     * Comments on lists[itemIndex]. The entry's creator is notified unless that is the current
     * user, and titles are English or Chinese depending on isLanguageEn. The response (code 5)
     * triggers a reload of that entry's comments.
     */
    private fun addItemCommentData(content: String) {
        isAddReply = true
        val id = serviceId
        AddDynamicBody.AnnexList("", "", "")
        val itemList = arrayListOf<AddDynamicBody.AnnexList>()
        val billInfos = arrayListOf<AddDynamicBody.BillInfos>()
        billInfos.add(AddDynamicBody.BillInfos(id, moduleFlag, quotaCode))
        val noticeInfos = arrayListOf<AddDynamicBody.NoticeInfos>()
        if ("${App.config.ctId}" != lists[itemIndex].createId) {
            val title: String = if (isLanguageEn) {
                if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                    App.config.realName + " replied to you in the " + dynamicSource + " update, with the number:" + quotaCode
            } else {
                if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                    App.config.realName + "在" + dynamicSource + "动态中回复了你，编号：" + quotaCode
            }
            noticeInfos.add(
                AddDynamicBody.NoticeInfos(
                    id,
                    moduleFlag,
                    title,
                    lists[itemIndex].createId
                )
            )
        }
        val ctIds = arrayListOf<String>()
        if (noticeIdList.size > 0) {
            for (userId in noticeIdList) {
                val title: String = if (isLanguageEn) {
                    if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                        App.config.realName + " @ you in the " + dynamicSource + " update, go take a look!"
                } else {
                    if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                        App.config.realName + "在" + dynamicSource + "动态中@了你，快去看看吧！"
                }
                noticeInfos.add(AddDynamicBody.NoticeInfos(id, moduleFlag, title, userId))
                ctIds.add(userId)
            }
        }
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(id, moduleFlag, quotaCode)
        val dynamicId: String = lists[itemIndex].id
        // Besides serviceId and the entry id, this body passes "5" in the slot that addDynimicData
        // leaves empty.
        val body = AddDynamicBody(
            itemList, billInfos, noticeInfos, ctIds, sourceBillInfo, content, itemList,
            id, dynamicId, "5", "", App.config.comToken, App.config.userToken
        )
        dynamicPresenter.quoAddItemCommentData(5, body)
    }

    /**
     * Replies to comment reCommentId inside lists[itemIndex]. The bill id used here is the entry's
     * parentId rather than serviceId.
     */
    private fun addItemReCommentData(content: String) {
        isAddReply = true
        val id = lists[itemIndex].parentId
        AddDynamicBody.AnnexList("", "", "")
        val itemList = arrayListOf<AddDynamicBody.AnnexList>()
        val billInfos = arrayListOf<AddDynamicBody.BillInfos>()
        billInfos.add(AddDynamicBody.BillInfos(id, moduleFlag, quotaCode))
        val noticeInfos = arrayListOf<AddDynamicBody.NoticeInfos>()
        // The reply notice goes to the entry's creator, not the author of the comment being
        // answered, and it carries reCommentId as its id.
        if ("${App.config.ctId}" != lists[itemIndex].createId) {
            val title: String = if (isLanguageEn) {
                if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                    App.config.realName + " replied to you in the " + dynamicSource + " update, with the number:" + quotaCode
            } else {
                if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                    App.config.realName + "在" + dynamicSource + "动态中回复了你，编号：" + quotaCode
            }
            noticeInfos.add(
                AddDynamicBody.NoticeInfos(
                    reCommentId,
                    moduleFlag,
                    title,
                    lists[itemIndex].createId
                )
            )
        }
        val ctIds = arrayListOf<String>()
        if (noticeIdList.size > 0) {
            for (userId in noticeIdList) {
                val title: String = if (isLanguageEn) {
                    if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                        App.config.realName + " @ you in the " + dynamicSource + " update, go take a look!"
                } else {
                    if (StringUtil.isBlank(App.config.realName)) getString(R.string.mail_list_flag5) else
                        App.config.realName + "在" + dynamicSource + "动态中@了你，快去看看吧！"
                }
                noticeInfos.add(AddDynamicBody.NoticeInfos(id, moduleFlag, title, userId))
                ctIds.add(userId)
            }
        }
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(id, moduleFlag, quotaCode)
        val dynamicId: String = lists[itemIndex].id
        // The content is HTML: the reply label, then a coloured span "@name", a full-width colon
        // and the text. With reName "Ann" and content "ok", it becomes label + <span style="color:
        // #008CEE">@Ann</span>：ok.
        val body = AddDynamicBody(
            itemList, billInfos, noticeInfos, ctIds, sourceBillInfo,
            getString(R.string.mail_detail_reply) + "<span style=\"color: #008CEE\">@" + reName + "</span>：" + content, itemList,
            id, dynamicId, "", reCommentId, App.config.comToken, App.config.userToken
        )
        dynamicPresenter.quoAddItemReCommentData(5, body)
    }

    /**
     * Every callback stores its target position before sending a request, because onSuccess
     * identifies the entry only through itemIndex and commentIndex.
     */
    private fun initAdapter() {
        adapter?.setOnItemClickListener(object : NewBillDynamicStrucAdapter.OnItemClickListener {
            // Loads the comments of one entry; the answer is handled as code 2, which expands that
            // row.
            override fun onItemLoadCommentListener(position: Int) {
                itemIndex = position
                val id: String = lists[position].id //动态id
                lists[position].parentId
                val ownerId: String = lists[position].ownerId //动态发布者的id
                val param: MutableMap<String, Any> = hashMapOf()
                param["billSubId"] = id
                param["billId"] = serviceId
                param["ownerCtid"] = ownerId
                mPresenter.getRequestObjectAsQuery(
                    2,
                    param,
                    HttpManager.URLRequestObjectAsQueryMap.getQuotationDynamicComments
                )
            }

            // Opens the dialog in state 1, so the submitted text becomes a comment on this entry.
            override fun onItemAddCommentListener(position: Int) {
                itemIndex = position
                showCommentDialog(1)
            }

            // Stores both positions, then asks for confirmation. isReply only chooses the
            // endpoint, and both endpoints report back as code 6.
            override fun onItemDeleteListener(
                commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int
            ) {
                itemIndex = outerPosition
                commentIndex = insidePosition
                val builder = AlertFragmentDialog.Builder(mActivity)
                    .setContent(getString(R.string.email_delete))
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                builder.setRightCallBack { //确定
                    if (isReply) {
                        val param: MutableMap<String, Any> = hashMapOf()
                        param["commentId"] = commentId
                        mPresenter.getNoResponseAsQuery(
                            6,
                            param,
                            HttpManager.URLNoResponseAsQueryKey.deleteQuoItemReplyData
                        )
                    } else {
                        val param: MutableMap<String, Any> = hashMapOf()
                        param["commentId"] = commentId
                        mPresenter.getNoResponseAsQuery(
                            6,
                            param,
                            HttpManager.URLNoResponseAsQueryKey.deleteQuoItemCommentData
                        )
                    }
                }.build()
            }

            // Does not close the topic yet: it first validates the "otEdit" operation. The dialog
            // and the actual close only follow a successful code 7.
            override fun onItemCloseTopicListener(position: Int) {
                itemIndex = position
                val param: MutableMap<String, Any> = hashMapOf()
                param["moduleCode"] = moduleFlag
                param["billId"] = serviceId
                param["optCode"] = "otEdit"
                mPresenter.postNoResponseAsBody(
                    7,
                    param,
                    HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
                )
            }

            // Entries lacking an id or parentId only show a failure toast, and no request is sent.
            override fun onItemGiveLikeListener(position: Int) {
                if (StringUtil.isBlank(lists[position].id) || StringUtil.isBlank(lists[position].parentId)) {
                    ToastUtil.show(mContext, getString(R.string.like_failed))
                } else {
                    itemIndex = position
                    val param: MutableMap<String, Any> = hashMapOf()
                    param["moduleCode"] = moduleFlag
                    // A blank code is sent as an empty string instead of the entry's value.
                    param["billCode"] =
                        if (StringUtil.isBlank(lists[itemIndex].code)) "" else lists[itemIndex].code
                    param["foreignId"] = lists[itemIndex].id
                    param["billId"] = serviceId
                    param["type"] = "2" //点赞类型(动态点赞2,评论点赞3,回复点赞4)
                    mPresenter.postNoResponseAsBody(
                        9,
                        param, HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike
                    )
                }
            }

            // Unlike the entry like, billId here is the entry's parentId. Type "4" is used for
            // replies and "3" for top-level comments.
            override fun onItemCommentLikeListener(
                commentId: String, position: Int, isReply: Boolean
            ) {
                itemIndex = position
                val param: MutableMap<String, Any> = hashMapOf()
                param["moduleCode"] = moduleFlag
                param["billCode"] =
                    if (StringUtil.isBlank(lists[itemIndex].code)) "" else lists[itemIndex].code
                param["foreignId"] = commentId
                param["billId"] = lists[itemIndex].parentId
                if (isReply) {
                    param["type"] = "4" //点赞类型(动态点赞2,评论点赞3,回复点赞4)
                } else {
                    param["type"] = "3" //点赞类型(动态点赞2,评论点赞3,回复点赞4)
                }
                mPresenter.postNoResponseAsBody(
                    9,
                    param, HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike
                )
            }

            // Keeps the target comment and display name for addItemReCommentData, then opens the
            // dialog in state 2.
            override fun onItemReCommentListener(commentId: String, position: Int, name: String) {
                itemIndex = position
                reCommentId = commentId
                reName = name
                showCommentDialog(2)
            }

            // The display name is saved so that, when the code 10 response returns the resolved
            // URL, MethodManage receives both.
            override fun onItemSeeAnnexListener(
                name: String, fileSize: String, fileUrl: String
            ) {
                fileName = name
                val param: MutableMap<String, Any> = hashMapOf()
                param["key"] = fileUrl
                mPresenter.getNoResponseAsQuery(
                    10,
                    param,
                    HttpManager.URLNoResponseAsQueryKey.getQuotationDynamicAnnexUrl
                )
            }
        })
    }

    /**
     * The dialog instance is reused, and its listener is replaced on every call, so the latest
     * state decides which submit runs. State 0 creates an entry, state 1 a comment, and any other
     * value a reply.
     */
    private fun showCommentDialog(state: Int) {
        if (commentDialog == null) {
            commentDialog = DynamicCommentDialog(mContext, activity)
            commentDialog?.setCancelable(true)
        }
        commentDialog?.show()
        commentDialog?.setCreateListener { content, nameList ->
            noticeIdList.clear()
            if (nameList != null && nameList.size > 0) {
                // Passing through a HashSet drops duplicate mentions but does not keep their
                // order. For example, [a, b, a] becomes the two ids a and b.
                val set: MutableSet<String> = HashSet()
                set.addAll(nameList)
                noticeIdList.addAll(set)
            }
            if (state == 0) {
                addDynimicData(content)
            } else if (state == 1) {
                addItemCommentData(content)
            } else {
                addItemReCommentData(content)
            }
        }
    }

    /**
     * Receiving the follow-up event reloads the full list (code 1) after a 1500 ms delay on the
     * main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomFollowUpToPageEvent) {
        Handler(Looper.getMainLooper()).postDelayed({ getDynamicList() }, 1500)
    }

    private fun handleAnnexUrl(fileUrl: String) {
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    /**
     * Requests page 0 with size 5. The code 4 handler only prepends the first returned entry and
     * takes the count from totalElements.
     */
    private fun refreshDynamicData() {
        val param: MutableMap<String, Any> = hashMapOf()
        param["pageNum"] = 0
        param["pageSize"] = 5
        param["serviceType"] = "2"
        param["businessType"] = "1"
        param["serviceId"] = serviceId
        param["displayType"] = "1"
        param["time"] = System.currentTimeMillis() //时间戳
        mPresenter.getRequestObjectAsQuery(
            4,
            param,
            HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList
        )
    }

    /**
     * Code 1 runs without the loading indicator, so the initial load and the event-driven reload
     * stay silent.
     */
    override fun showLoading(content: String?, code: Int) {
        if (code != 1) App.loadingDefault(mActivity)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.show(mActivity, msg)
    }

    /**
     * Dispatches on the request code given when each call was made; the codes not listed here do
     * nothing.
     */
    override fun onSuccess(
        response: Any?,
        code: Int,
        body: MutableMap<String, Any>?,
        query: MutableMap<String, Any>?
    ) {
        when (code) {
            // Code 1 replaces the list. It collapses every entry by setting isOpen to false, and
            // shows the server's totalElements as the count.
            1 -> {
                val dynamicBean: DynamicsBean = GsonUtils.GsonToBean(
                    "$response",
                    DynamicsBean::class.java
                )
                val content = dynamicBean.content
                if (!ListUtils.isEmpty(content)) {
                    for (dynamicContent in content) {
                        dynamicContent.isOpen = false
                    }
                    lists.clear()
                    lists.addAll(content)
                    adapter?.notifyDataSetChanged()
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    lists.clear()
                    adapter?.notifyDataSetChanged()
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                }
                inflate.tvNum.text = dynamicBean.totalElements
            }

            // Code 2 flattens comments, placing each comment right after its predecessor's
            // replies. Comment A with replies r1 and r2, followed by comment B, becomes [A, r1,
            // r2, B], with isReply set only on r1 and r2. An empty result leaves the row
            // unchanged.
            2 -> {
                val dynamicsCommentBean: DynamicsCommentBean = GsonUtils.GsonToBean(
                    "$response",
                    DynamicsCommentBean::class.java
                )
                if (dynamicsCommentBean.comments.list.size > 0) {
                    val list = mutableListOf<CommentsListBean>()
                    val commentsList = dynamicsCommentBean.comments.list
                    for (commentsListBean in commentsList) {
                        if (!ListUtils.isEmpty(commentsListBean.replyVos)) {
                            commentsListBean.isReply = false
                            list.add(commentsListBean)
                            val replyVos = commentsListBean.replyVos
                            for (replyVosBean in replyVos) {
                                replyVosBean.isReply = true
                                list.add(replyVosBean)
                            }
                        } else {
                            commentsListBean.isReply = false
                            list.add(commentsListBean)
                        }
                    }
                    lists[itemIndex].commentList = list
                    lists[itemIndex].isOpen = true
                    if (isAddReply) { //新增回复后，更新评论数量
                        // The count becomes the flattened size, which includes replies. In the
                        // example above it would be "4".
                        lists[itemIndex].comments = lists[itemIndex].commentList.size.toString()
                    }
                    adapter?.notifyItemChanged(itemIndex)
                }
            }

            // Code 3 inserts the first returned entry at the top with the current user's avatar.
            // The header count then becomes lists.size instead of the server total.
            3 -> {
                ToastUtil.show(mContext, getString(R.string.quotation_detail_add_success))
                val list = GsonUtils.GsonToObject<List<DynamicContent>>(
                        "$response", DynamicContentListType().type
                    )
                if (!ListUtils.isEmpty(list)) {
                    list[0].setAvatar(if (StringUtil.isBlank(App.config.avatar)) "" else App.config.avatar)
                    lists.add(0, list[0])
                    adapter?.notifyDataSetChanged()
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                inflate.tvNum.text = lists.size.toString()
            }

            4 -> {
                val dynamicBean: DynamicsBean = GsonUtils.GsonToBean(
                    "$response",
                    DynamicsBean::class.java
                )
                val content = dynamicBean.content
                if (!ListUtils.isEmpty(content)) {
                    lists.add(0, content[0])
                    adapter?.notifyDataSetChanged()
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                inflate.tvNum.text = dynamicBean.totalElements
            }

            // Code 5, after a comment or reply is added, reloads that entry's comments. The result
            // comes back as code 2, which also refreshes the count because isAddReply is now true.
            5 -> {
                val id: String = lists[itemIndex].id
                val parentId: String = serviceId
                val ownerId: String = lists[itemIndex].ownerId
                val param: MutableMap<String, Any> = hashMapOf()
                param["billSubId"] = id
                param["billId"] = parentId
                param["ownerCtid"] = ownerId
                mPresenter.getRequestObjectAsQuery(
                    2,
                    param,
                    HttpManager.URLRequestObjectAsQueryMap.getQuotationDynamicComments
                )
            }

            // Code 6 lowers the count by one (for example "3" becomes "2") and removes the single
            // flattened item at commentIndex.
            6 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                val dynamicContent: DynamicContent = lists[itemIndex]
                val comments: String = lists[itemIndex].comments
                dynamicContent.setComments((comments.toInt() - 1).toString())
                lists[itemIndex].commentList.removeAt(commentIndex)
                adapter?.notifyItemChanged(itemIndex)
            }

            // Code 7 means validation passed. Submitting the dialog sends the close request, which
            // is handled as code 8.
            7 -> {
                if (closeTopicDialog == null) {
                    closeTopicDialog = CloseTopicDialog(mContext)
                    closeTopicDialog?.setCancelable(true)
                }
                closeTopicDialog?.show()
                closeTopicDialog?.setCreateListener { str ->
                    topicContent = str
                    val param: MutableMap<String, Any> = hashMapOf()
                    param["content"] = str
                    param["dynamicId"] = lists[itemIndex].id
                    param["moduleCode"] = moduleFlag
                    param["objectId"] = serviceId
                    mPresenter.postNoResponseAsBody(
                        8,
                        param,
                        HttpManager.URLNoResponseAsBodyKey.quoDynamicCloseTopic
                    )
                }
            }

            // Code 8 marks the entry's topic as closed with flag "1". It shows the entered text,
            // or the dynamic_no_data string when that text is blank.
            8 -> {
                ToastUtil.show(mContext, getString(R.string.dynamic_topic_over))
                lists[itemIndex].setTopicFlag("1")
                lists[itemIndex].setTopicContent(if (StringUtil.isBlank(topicContent)) getString(R.string.dynamic_no_data) else
                    (topicContent)!!)
                adapter?.notifyItemChanged(itemIndex)
            }

            9 -> ToastUtil.show(mContext, getString(R.string.dynamic_like_success))
            // Code 10 treats the response text as the attachment URL.
            10 -> handleAnnexUrl("$response")
        }
    }


    /**
     * Unregisters only if still registered, matching the guarded registration in loadData.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this@CustomDetailDynamicStrucFragment)) {
            EventBus.getDefault().unregister(this@CustomDetailDynamicStrucFragment)
        }
    }
}
