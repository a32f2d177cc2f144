/*
 * Shows a paged feed of dynamics (posts) for one record, with their comments and replies, and
 * sends each user action on them to the server through the shared presenter. Every request carries
 * an integer code, and onSuccess switches on that code to decide how to update lists, the adapter
 * and the header count; codes of 100 and above mean "comments of the item at index code − 100".
 * Adapter callbacks first store the touched row in itemIndex, commentIndex or the reply fields,
 * and the later response handler reads that stored state, so a handler acts on whichever row was
 * chosen last. loadData must run first, since it reads the record ids from the arguments,
 * registers with EventBus and builds the adapter; onDestroy unregisters.
 */
package com.fm.mxemail.views.custom.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.BaseView
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentNewDynamicListBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CloseTopicDialog
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.DynamicsCommentBean
import com.fm.mxemail.model.bean.NewDynamicsListBean
import com.fm.mxemail.model.body.AddDynamicBody
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillDynamicListStrucAdapter
import com.fm.mxemail.views.setting.contract.AddDynamicContract
import com.fm.mxemail.views.setting.presenter.AddDynamicPresenter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives request results through the DefaultContract callbacks (showLoading, stopLoading,
 * showErrorMsg, onSuccess) and paging events through the XRecyclerView LoadingListener.
 */
class CustomDetailNewDynamicStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, AddDynamicContract.View, XRecyclerView.LoadingListener {

    private var adapter: NewBillDynamicListStrucAdapter? = null
    private var commentDialog: DynamicCommentDialog? = null
    private var closeTopicDialog: CloseTopicDialog? = null
    /**
     * Index into lists of the dynamic the last action targeted; the handlers for codes 2, 5, 6, 7
     * and 8 read it when the response arrives.
     */
    private var itemIndex = 0
    /**
     * Position, in the flattened comment list of the item at itemIndex, of the entry to remove
     * after a delete succeeds.
     */
    private var commentIndex = 0
    /**
     * Server-reported total of dynamics; onLoadMore stops requesting pages once lists holds this
     * many.
     */
    private var totalSize = 0
    /**
     * Text typed into the close-topic dialog, kept so the code 8 handler can show it on the item.
     */
    private var topicContent: String? = null
    /**
     * Name of the attachment last opened, paired with the URL that comes back under code 10.
     */
    private var fileName: String? = null
    /**
     * Comment being replied to, set together with reName and reUserId by onItemReCommentListener
     * before the reply dialog opens; addItemReCommentData requires it to be non-null.
     */
    private var reCommentId: String? = null
    private var reName: String? = null
    private var reUserId: String? = null
    /**
     * True after the user posts a comment or reply, so the reloaded comment list opens expanded;
     * reset to false when a list page loads, so comments fetched for paging stay collapsed.
     */
    private var isAddReply = false
    /**
     * Id of the record whose dynamics are shown, taken from the "quotaId" argument and sent as
     * parentId and billId.
     */
    private var serviceId = ""
    private val dynamicPresenter: AddDynamicPresenter by lazy {
        AddDynamicPresenter(this)
    }
    /**
     * Backing list handed to the adapter by reference; handlers edit it in place and then notify
     * the adapter.
     */
    private var lists: ArrayList<NewDynamicsListBean.DynamicContent> = ArrayList()
    private var quotaCode = ""
    private var saleCtId = ""
    /**
     * Mentioned user ids from the last dialog submission, deduplicated; each id produces one
     * notice and one mentionList entry.
     */
    private var noticeIdList = ArrayList<String>()
    /**
     * Module code sent as moduleCode; loadData also uses it to pick the dynamicSource label.
     */
    private var moduleFlag = "NewBF001"
    private var dynamicSource = ""
    private var sensitiveMail = 0
    private var isLanguageEn = false
    /**
     * 1-based page number sent as pageNum; when it is 1, the next list response replaces lists
     * instead of appending to it.
     */
    private var from = 1
    private val inflate by lazy {
        FragmentNewDynamicListBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // The check keeps a repeated call from registering this subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        inflate.llyHeader.setBackgroundColor(Color.WHITE)
        inflate.tvComment.setBackgroundResource(R.drawable.shape_solid_grey3)
        // Without a "quotaId" argument no request is made and only the no-data text shows. With
        // it, each getString(...).toString() turns a missing key into the text "null" rather than
        // failing.
        if (arguments != null && (requireArguments().containsKey("quotaId"))) {
            moduleFlag = requireArguments().getString("ModuleFlag").toString()
            serviceId = requireArguments().getString("quotaId").toString()
            quotaCode = requireArguments().getString("quotaCode").toString()
            saleCtId = requireArguments().getString("saleCtId").toString()
            sensitiveMail = requireArguments().getInt("SensitiveMailState", 0)
            isLanguageEn = requireArguments().getBoolean("IsLanguageEn", false)
            // Requests page `from` under code 1; the result arrives asynchronously in onSuccess.
            getDynamicList()
            // dynamicSource is the module label placed inside notice texts; for a flag other than
            // these three it stays empty.
            when (moduleFlag) {
                "NewBF001" -> {
                    dynamicSource = getString(R.string.customer_profile)
                }
                "NewSC001" -> {
                    dynamicSource = getString(R.string.quotation_list_title)
                }
                "NewSC002" -> {
                    dynamicSource = getString(R.string.sale_list_title)
                }
            }
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
        // Follow-up types come from the shared DataHolder cache under "DynamicFollowUpTypes"; when
        // absent, the adapter gets an empty list.
        var followDataList = arrayListOf<DictItemBean>()
        if (DataHolder.getInstance().retrieveData("DynamicFollowUpTypes") != null) {
            followDataList = DataHolder.getInstance().retrieveData("DynamicFollowUpTypes") as ArrayList<DictItemBean>
        }
        // The adapter keeps lists itself, so later edits to lists appear only after a notify call.
        adapter = NewBillDynamicListStrucAdapter(lists, followDataList, sensitiveMail)
        inflate.recycler.layoutManager = LinearLayoutManager(mContext)
        inflate.recycler.adapter = adapter
        //下拉刷新不显示
        inflate.recycler.setPullRefreshEnabled(false)
        //上拉加载时显示
        inflate.recycler.setLoadingMoreEnabled(true)
        //下拉刷新时loading类型
        inflate.recycler.setRefreshProgressStyle(22)
        //上拉加载时loading类型
        inflate.recycler.setLoadingMoreProgressStyle(2)
        //设置监听
        inflate.recycler.setLoadingListener(this)
        // Must come after the adapter is created, because initAdapter reaches it through adapter?.
        initAdapter()
        // The header comment button opens the dialog in state 0, which posts a new dynamic on the
        // record.
        inflate.tvComment.setOnClickListener {
            showCommentDialog(0)
        }
    }

    //请求动态列表
    private fun getDynamicList() {
        // Page body: 10 items per page, numbered by `from`, limited to the current year's time
        // range.
        val params = mutableMapOf<String, Any>()
        params["pageNum"] = from
        params["pageSize"] = 10
        params["moduleCode"] = moduleFlag
        params["parentId"] = serviceId
        params["cId"] = App.getConfig().getCid()
        // Index 0 is sent as startTime and index 1 as endTime.
        val timeArray = TimeUtil.getCurrentYearRangeStr()

        params["startTime"] = timeArray[0]
        params["endTime"] = timeArray[1]
        params["isNewArchCompany"] = true
        // Code 1 routes the response to the list handler, and showLoading skips the blocking
        // spinner for this code.
        mPresenter?.postRequestObjectAsBody(
            1,
            params,
            HttpManager.URLRequestObjectAsBodyKey.getNewSaleDetailDynamicList
        )
    }

    //添加动态
    private fun addDynimicData(content: String) {
        AddDynamicBody.AnnexList("", "", "")
        // The annex list is sent empty, so a dynamic posted here carries no attachments.
        val fileAnnexList = ArrayList<AddDynamicBody.AnnexList>()
        val billInfos = AddDynamicBody.BillInfos(serviceId, moduleFlag, quotaCode)
        val billInfoList = ArrayList<AddDynamicBody.BillInfos>()
        billInfoList.add(billInfos)
        val noticeList = ArrayList<AddDynamicBody.NoticeInfos>()
        // The record owner saleCtId is told the user commented, unless the current user is that
        // owner. The text uses the user's real name and falls back to a string resource when the
        // name is blank.
        if (App.getConfig().getCtId().toString() != saleCtId) {
            val notice = AddDynamicBody.NoticeInfos(
                serviceId, moduleFlag, if (StringUtil.isBlank(
                        App.getConfig().getRealName()
                    )
                ) {
                    getString(R.string.mail_list_flag5)
                } else App.getConfig()
                    .getRealName() + "在" + dynamicSource + "中评论了你的动态，快去看看吧！", saleCtId
            )
            noticeList.add(notice)
        }
        val noticeIds = ArrayList<String>()
        // Each mentioned id adds a notice with the @ text and the same id to noticeIds. For
        // example, mentions ["a","b"] plus the owner notice give three noticeInfos entries and a
        // mentionList of ["a","b"].
        if (noticeIdList.size > 0) {
            for (item in noticeIdList.indices) {
                val noticeAt = AddDynamicBody.NoticeInfos(
                    serviceId, moduleFlag, if (StringUtil.isBlank(
                            App.getConfig().getRealName()
                        )
                    ) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + "在" + dynamicSource + "动态中@了你，快去看看吧！",
                    noticeIdList[item]
                )
                noticeList.add(noticeAt)
                noticeIds.add(noticeIdList[item])
            }
        }
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(serviceId, moduleFlag, quotaCode)
        AddDynamicBody(
            fileAnnexList,
            billInfoList,
            noticeList,
            noticeIds,
            sourceBillInfo,
            content,
            fileAnnexList,
            "",
            "",
            "",
            "",
            App.getConfig().getComToken(),
            App.getConfig().getUserToken()
        )
        // This map is the body that is sent; on success, code 3 shows a toast and reloads page 1.
        val params = mutableMapOf<String, Any>()
        params["annexList"] = fileAnnexList
        params["billId"] = serviceId
        params["billInfos"] = billInfoList
        params["cId"] = App.getConfig().getCid()
        params["content"] = content
        params["ctId"] = App.getConfig().getCtId()
        params["moduleCode"] = moduleFlag
        params["noticeInfos"] = noticeList
        params["sourceBillInfo"] = sourceBillInfo
        params["isNewArchCompany"] = true
        params["mentionList"] = noticeIds
        mPresenter?.postNoResponseAsBody(3, params, HttpManager.URLNoResponseAsBodyKey.getNewAddDynamicData)
    }

    //添加动态评论
    private fun addItemCommentData(content: String) {
        // Makes the comment reload that follows this post open the item expanded.
        isAddReply = true
        val id = serviceId
        AddDynamicBody.AnnexList("", "", "")
        val fileAnnexList = ArrayList<Any>()
        val billInfos = AddDynamicBody.BillInfos(id, moduleFlag, quotaCode)
        val billInfoList = ArrayList<AddDynamicBody.BillInfos>()
        billInfoList.add(billInfos)
        val noticeList = ArrayList<AddDynamicBody.NoticeInfos>()
        // The creator of the dynamic at itemIndex is notified unless that is the current user. The
        // text is English when isLanguageEn is set and Chinese otherwise, and both end with
        // quotaCode.
        if (App.getConfig().getCtId().toString() != lists[itemIndex].getCreateCtId()) {
            val content = if (isLanguageEn) {
                if (StringUtil.isBlank(App.getConfig().getRealName())) {
                    getString(R.string.mail_list_flag5)
                } else App.getConfig().getRealName() + " replied to you in the $dynamicSource update, with the number:" + quotaCode
            } else {
                if (StringUtil.isBlank(App.getConfig().getRealName())) {
                    getString(R.string.mail_list_flag5)
                } else App.getConfig().getRealName() + "在$dynamicSource" + "动态中回复了你，编号：" + quotaCode
            }
            val notice = AddDynamicBody.NoticeInfos(
                id, moduleFlag, content, lists[itemIndex].getCreateCtId()
            )
            noticeList.add(notice)
        }
        val noticeIds = ArrayList<String>()
        if (noticeIdList.size > 0) {
            for (item in noticeIdList.indices) {
                val noticeContent = if (isLanguageEn) {
                    if (StringUtil.isBlank(App.getConfig().getRealName())) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + " @ you in the $dynamicSource update, go take a look!"
                } else {
                    if (StringUtil.isBlank(App.getConfig().getRealName())) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + "在$dynamicSource" + "动态中@了你，快去看看吧！"
                }
                val notice = AddDynamicBody.NoticeInfos(
                    id, moduleFlag, noticeContent,
                    noticeIdList[item]
                )
                noticeList.add(notice)
                noticeIds.add(noticeIdList[item])
            }
        }
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(id, moduleFlag, quotaCode)
        // dynamicId ties the comment to the dynamic at itemIndex, while billId stays the record id
        // serviceId.
        val dynamicId = lists[itemIndex].getKeyId()
        val params = mutableMapOf<String, Any>()
        params["fileList"] = fileAnnexList
        params["billId"] = id
        params["billInfos"] = billInfoList
        params["content"] = content
        params["mentionList"] = noticeIds
        params["noticeInfos"] = noticeList
        params["sourceBillInfo"] = sourceBillInfo
        params["dynamicId"] = dynamicId
        params["isNewArchCompany"] = true
        params["mentionList"] = noticeIds
        // On success, code 5 reloads this item's comments under code 2.
        mPresenter?.postNoResponseAsBody(5, params, HttpManager.URLNoResponseAsBodyKey.addQuoItemCommentData)
    }

    //回复动态评论
    private fun addItemReCommentData(content: String) {
        isAddReply = true
        // Replies use the dynamic's parentId as billId and in every notice, unlike top-level
        // comments, which use serviceId.
        val id = lists[itemIndex].getParentId()
        AddDynamicBody.AnnexList("", "", "")
        val fileAnnexList = ArrayList<Any>()
        val billInfos = AddDynamicBody.BillInfos(id, moduleFlag, quotaCode)
        val billInfoList = ArrayList<AddDynamicBody.BillInfos>()
        billInfoList.add(billInfos)
        val noticeList = ArrayList<AddDynamicBody.NoticeInfos>()
        // The replied-to user is notified only when their id is known (non-blank) and is not the
        // current user.
        if (!StringUtil.isBlank(reUserId)) {
            if (App.getConfig().getCtId().toString() != reUserId) {
                val content = if (isLanguageEn) {
                    if (StringUtil.isBlank(App.getConfig().getRealName())) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + " replied to you in the $dynamicSource update, with the number:" + quotaCode
                } else {
                    if (StringUtil.isBlank(App.getConfig().getRealName())) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + "在$dynamicSource" + "动态中回复了你，编号：" + quotaCode
                }
                val notice = AddDynamicBody.NoticeInfos(
                    id, moduleFlag, content, reUserId!!
                )
                noticeList.add(notice)
            }
        }
        val noticeIds = ArrayList<String>()
        if (noticeIdList.size > 0) {
            for (item in noticeIdList.indices) {
                val noticeContent = if (isLanguageEn) {
                    if (StringUtil.isBlank(App.getConfig().getRealName())) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + " @ you in the $dynamicSource update, go take a look!"
                } else {
                    if (StringUtil.isBlank(App.getConfig().getRealName())) {
                        getString(R.string.mail_list_flag5)
                    } else App.getConfig().getRealName() + "在$dynamicSource" + "动态中@了你，快去看看吧！"
                }
                val notice =
                    AddDynamicBody.NoticeInfos(
                        id,
                        moduleFlag,
                        noticeContent,
                        noticeIdList[item]
                    )
                noticeList.add(notice)
                noticeIds.add(noticeIdList[item])
            }
        }
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(id, moduleFlag, quotaCode)
        val dynamicId = lists[itemIndex].getKeyId()
        // Content is stored as HTML: the reply label, a coloured span holding @reName, a
        // full-width colon, then the text. For example, reName "Ann" and "ok" give label + "<span
        // …>@Ann</span>：ok".
        val reContent = getString(R.string.mail_detail_reply) + "<span style=\"color: #008CEE\">@" + reName + "</span>：" + content
        val params = mutableMapOf<String, Any>()
        params["fileList"] = fileAnnexList
        params["billId"] = id
        params["billInfos"] = billInfoList
        params["content"] = reContent
        params["mentionList"] = noticeIds
        params["noticeInfos"] = noticeList
        params["sourceBillInfo"] = sourceBillInfo
        // Set by onItemReCommentListener before the dialog opened; it is sent as replyId to
        // identify the comment being answered.
        params["replyId"] = reCommentId!!
        params["isNewArchCompany"] = true
        mPresenter?.postNoResponseAsBody(5, params, HttpManager.URLNoResponseAsBodyKey.addQuoItemReCommentData)
    }

    /**
     * Each callback records the row position before it sends anything, so the response handler can
     * find that row again.
     */
    private fun initAdapter() {
        adapter?.setOnItemClickListener(object : NewBillDynamicListStrucAdapter.OnItemClickListener {
            //加载评论
            override fun onItemLoadCommentListener(position: Int) {
                // Only records the position; no request is made here.
                itemIndex = position
            }

            //添加评论
            override fun onItemAddCommentListener(position: Int) {
                itemIndex = position
                showCommentDialog(1)
            }

            //删除评论、回复
            override fun onItemDeleteListener(
                commentId: String,
                isReply: Boolean,
                outerPosition: Int,
                insidePosition: Int
            ) {
                // outerPosition picks the dynamic. insidePosition picks the entry in its flattened
                // comment list, which the code 6 handler removes.
                itemIndex = outerPosition
                commentIndex = insidePosition
                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                    .setContent(getString(R.string.email_delete))
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {
                        // Replies are deleted by subReplyId on one endpoint and top-level comments
                        // by replyId on another; both report back under code 6.
                        if (isReply){
                            val params = mutableMapOf<String, Any>()
                            params["subReplyId"] = commentId
                            params["cId"] = App.getConfig().getCid()
                            params["ctId"] = App.getConfig().getCtId()
                            params["isNewArchCompany"] = true
                            mPresenter?.postNoResponseAsBody(
                                6,
                                params,
                                HttpManager.URLNoResponseAsBodyKey.deleteNewQuoItemReplyData
                            )
                            return@setRightCallBack
                        }
                        val params = mutableMapOf<String, Any>()
                        params["replyId"] = commentId
                        params["cId"] = App.getConfig().getCid()
                        params["ctId"] = App.getConfig().getCtId()
                        params["isNewArchCompany"] = true
                        mPresenter?.postNoResponseAsBody(
                            6,
                            params,
                            HttpManager.URLNoResponseAsBodyKey.deleteNewQuoItemCommentData
                        )
                    }.build()
            }

            //关闭话题
            override fun onItemCloseTopicListener(position: Int) {
                // Closing a topic first checks the edit permission (optCode "otEdit") on the
                // record; the close dialog opens only after code 7 succeeds.
                itemIndex = position
                val params = mutableMapOf<String, Any>()
                params["moduleCode"] = moduleFlag
                params["billId"] = serviceId
                params["optCode"] = "otEdit"
                mPresenter?.postNoResponseAsBody(
                    7,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation
                )
            }

            //点赞动态
            override fun onItemGiveLikeListener(position: Int) {
                // A like needs both keyId and parentId; if either is blank, the user sees a toast
                // and no request is sent.
                if (StringUtil.isBlank(lists[position].getKeyId()) || StringUtil.isBlank(lists[position].getParentId())) {
                    ToastUtil.show(
                        mContext,
                        getString(R.string.like_failed)
                    )
                    return
                }
                itemIndex = position
                val params = mutableMapOf<String, Any>()
                params["cId"] = App.getConfig().getCid()
                params["ctId"] = App.getConfig().getCtId()
                params["foreignId"] = lists[itemIndex].getKeyId()
                params["type"] = "dynamic"
                params["isNewArchCompany"] = true
                mPresenter?.postNoResponseAsBody(
                    9,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.quoNewDynamicGiveLike
                )
            }

            //点赞评论、回复
            override fun onItemCommentLikeListener(
                commentId: String,
                position: Int,
                isReply: Boolean
            ) {
                itemIndex = position
                val params = mutableMapOf<String, Any>()
                params["cId"] = App.getConfig().getCid()
                params["ctId"] = App.getConfig().getCtId()
                params["foreignId"] = commentId
                // type tells the server whether foreignId names a reply under a comment
                // ("subReply") or a top-level comment ("reply").
                params["type"] = if (isReply) "subReply" else "reply"
                params["isNewArchCompany"] = true
                mPresenter?.postNoResponseAsBody(
                    9,
                    params,
                    HttpManager.URLNoResponseAsBodyKey.quoNewDynamicGiveLike
                )
            }

            //回复评论
            override fun onItemReCommentListener(
                commentId: String,
                position: Int,
                name: String,
                userId: String
            ) {
                // The reply target is kept in fields because addItemReCommentData reads them when
                // the dialog is submitted.
                itemIndex = position
                reCommentId = commentId
                reName = name
                reUserId = userId
                showCommentDialog(2)
            }

            override fun onItemSeeAnnexListener(name: String, fileSize: String, fileUrl: String) {
                // fileName is kept for the code 10 handler; the request sends only the file key.
                fileName = name
                val params = mutableMapOf<String, Any>()
                params["key"] = fileUrl
                mPresenter?.getNoResponseAsQuery(
                    10,
                    params,
                    HttpManager.URLNoResponseAsQueryKey.getQuotationDynamicAnnexUrl
                )
            }
        })
    }

    //添加评论对话框
    private fun showCommentDialog(state: Int) {
        // The dialog is created once and reused for every open.
        if (commentDialog == null) {
            commentDialog = DynamicCommentDialog(mContext, activity)
            commentDialog?.setCancelable(true)
        }
        commentDialog?.show()
        // The listener is replaced on each open, so a submission uses the state of the most recent
        // call: 0 posts a dynamic, 1 comments on itemIndex, and any other value replies to the
        // stored comment.
        commentDialog?.setCreateListener { content, uids ->
            noticeIdList.clear()
            if (uids != null && uids.size > 0) {
                // The HashSet drops duplicate ids, so ["u1","u1","u2"] becomes two entries;
                // noticeIdList then follows the set's order, not the input order.
                val list: HashSet<String> = HashSet<String>()
                list.addAll(uids)
                noticeIdList.addAll(list)
            }
            when (state) {
                //添加动态
                0 -> {
                    addDynimicData(content)
                }
                //添加评论
                1 -> {
                    addItemCommentData(content)
                }
                //回复评论
                else -> {
                    addItemReCommentData(content)
                }
            }
        }
    }

    //处理获取AnnexUrl
    private fun handleAnnexUrl(data: String?) {
        // A null name or URL is replaced with an empty string before it is passed to MethodManage.
        MethodManage.handleAnnexUrl(mContext, fileName ?: "", data ?: "")
    }

    //刷新动态列表数据
    private fun refreshDynamicData() {
        // Query form of the list request, fetching the first page of 5; the code 4 handler inserts
        // only the first returned item at the top of lists.
        val params = mutableMapOf<String, Any>()
        params["pageNum"] = 0
        params["pageSize"] = 5
        params["serviceType"] = "2"
        params["businessType"] = "1"
        params["serviceId"] = serviceId
        params["displayType"] = "1"
        params["time"] = System.currentTimeMillis()
        mPresenter?.getRequestObjectAsQuery(
            4,
            params,
            HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList
        )
    }

    //获取动态评论列表
    private fun getDynamicReply(position: Int) {
        // position is a list index plus 100 and also serves as the request code, so onSuccess can
        // find the row again. For example, position 103 reads lists[3] and its reply comes back
        // under code 103.
        val dynamicId = lists[position - 100].getKeyId()
        val params = mutableMapOf<String, Any>()
        params["dynamicId"] = dynamicId
        params["billId"] = serviceId
        params["cId"] = App.getConfig().getCid()
        params["ctId"] = App.getConfig().getCtId()
        params["isNewArchCompany"] = true
        mPresenter?.postRequestObjectAsBody(
            position,
            params,
            HttpManager.URLRequestObjectAsBodyKey.getQuotationDynamicComments
        )
    }

    override fun showLoading(content: String?, code: Int) {
        // Code 1 relies on the recycler's own load-more footer; every other code shows the full
        // loading indicator.
        if (code != 1) {
            App.loadingDefault(mActivity)
        }
    }

    override fun stopLoading(code: Int) {
        // Every finished request also ends any load-more state, so the footer does not keep
        // spinning.
        App.hideLoading()
        inflate.recycler.loadMoreComplete()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // Errors also end the load-more state, so the user can try paging again.
        ToastUtil.show(mActivity, msg)
        inflate.recycler.loadMoreComplete()
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        when (code) {
            //添加动态
            3 -> {
                // After a new post, resets to page 1 so the reload replaces lists with the
                // server's current order.
                ToastUtil.show(mContext, getString(R.string.quotation_detail_add_success))
                from = 1
                getDynamicList()
            }
            //动态列表
            1 -> {
                val data =
                    GsonUtils.GsonToBean(response.toString(), NewDynamicsListBean::class.java)
                // The total arrives as a string and is parsed to give onLoadMore its upper bound.
                totalSize = data.getTotal().toInt()
                val result = data.getDynamicVoList()
                if (!ListUtils.isEmpty(result)) {
                    for (item in result) {
                        // Newly fetched dynamics start collapsed.
                        item.setOpen(false)
                    }
                    // Page 1 replaces lists and later pages append; an empty page leaves lists as
                    // it was.
                    if (from == 1) {
                        lists.clear()
                    }
                    lists.addAll(result)
                    adapter?.notifyDataSetChanged()
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                //没有数据
                if (lists.size == 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                }
                inflate.tvNum.text = data.getTotal()
                // Sends one comment request for each newly appended item, under code index+100.
                // For example, page 2 with 10 items after 10 existing ones gives lists.size 20,
                // start 10 and codes 110..119; with isAddReply reset, these load collapsed.
                if (result.size>0) {
                    isAddReply = false
                    var start = lists.size-result.size
                    for (item in start..<lists.size) {
                        getDynamicReply(item + 100)
                    }
                }
            }
            //当前动态评论列表
            2 -> {
                // Comments for itemIndex, reloaded after the user's own comment or reply.
                val data =
                    GsonUtils.GsonToBean(response.toString(), DynamicsCommentBean::class.java)
                val hasContent = data.getComments()?.getList()
                if (hasContent!!.size > 0) {
                    val newList = ArrayList<CommentsListBean>()
                    // Flattens the thread: each top-level comment, marked as not a reply, is
                    // followed by its replies marked as replies. A comment with 2 replies becomes
                    // 3 rows, and the comments count "3" includes the replies.
                    val temList = data.getComments().getList()
                    for (cell in temList) {
                        if (!ListUtils.isEmpty(cell.getReplyVos())) {
                            cell.setReply(false)
                            newList.add(cell)
                            val childList = cell.getReplyVos()
                            for (it in childList) {
                                it.setReply(true)
                                newList.add(it)
                            }
                        } else {
                            cell.setReply(false)
                            newList.add(cell)
                        }
                    }
                    lists[itemIndex].setCommentList(newList)
                    lists[itemIndex].setComments(newList.size.toString())
                    lists[itemIndex].setOpen(false)
                    // Expands the item only when the reload follows the user's own post.
                    if (isAddReply) {
                        lists[itemIndex].setOpen(true)
                    }
                    // The adapter position is one past the list index, here and in every
                    // notifyItemChanged call in this class.
                    adapter?.notifyItemChanged(itemIndex+1)
                }
            }
            //刷新动态列表
            4 -> {
                val data =
                    GsonUtils.GsonToBean(response.toString(), NewDynamicsListBean::class.java)
                val result = data.getDynamicVoList()
                if (!ListUtils.isEmpty(result)) {
                    // Inserts only the first returned dynamic at position 0 and leaves the rest of
                    // lists in place.
                    lists.add(0, result[0])
                    adapter?.notifyDataSetChanged()
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
                inflate.tvNum.text = data.getTotal()
            }
            //获取有评论的动态
            5 -> {
                // After adding a comment or reply, fetches the comments of itemIndex under code 2,
                // whose handler writes the result back to itemIndex.
                val dynamicId = lists[itemIndex].getKeyId()
                val params = mutableMapOf<String, Any>()
                params["dynamicId"] = dynamicId
                params["billId"] = serviceId
                params["cId"] = App.getConfig().getCid()
                params["ctId"] = App.getConfig().getCtId()
                params["isNewArchCompany"] = true
                mPresenter?.postRequestObjectAsBody(
                    2,
                    params,
                    HttpManager.URLRequestObjectAsBodyKey.getQuotationDynamicComments
                )
            }
            //删除回复、评论
            6 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // Updates the row locally instead of reloading: the count string drops by one ("4"
                // becomes "3") and the entry at commentIndex is removed.
                lists[itemIndex].setComments((lists[itemIndex].getComments().toInt() - 1).toString())
                lists[itemIndex].getCommentList().removeAt(commentIndex)
                adapter?.notifyItemChanged(itemIndex+1)
            }
            //关闭话题验证
            7 -> {
                // The dialog is created once; its submit listener is replaced each time validation
                // passes.
                if (closeTopicDialog == null) {
                    closeTopicDialog = CloseTopicDialog(mContext)
                    closeTopicDialog?.setCancelable(true)
                }
                closeTopicDialog?.show()
                closeTopicDialog?.setCreateListener {
                    topicContent = it
                    val params = mutableMapOf<String, Any>()
                    params["topicContent"] = it
                    params["cId"] = App.getConfig().getCid()
                    params["ctId"] = App.getConfig().getCtId()
                    // The dynamic id is read when the dialog is submitted, so it uses itemIndex as
                    // it stands then.
                    params["dynamicId"] = lists[itemIndex].getKeyId()
                    params["moduleCode"] = moduleFlag
                    params["isNewArchCompany"] = true
                    mPresenter?.postNoResponseAsBody(
                        8,
                        params,
                        HttpManager.URLNoResponseAsBodyKey.quoNewDynamicCloseTopic
                    )
                }
            }
            //关闭话题
            8 -> {
                ToastUtil.show(mContext, getString(R.string.dynamic_topic_over))
                // A topic flag of "1" marks the topic closed; blank closing text is replaced by a
                // placeholder string.
                lists[itemIndex].setTopicFlag("1")
                if (StringUtil.isBlank(topicContent)) {
                    lists[itemIndex].setTopicContent(getString(R.string.dynamic_no_data))
                } else lists[itemIndex].setTopicContent(topicContent)
                adapter?.notifyItemChanged(itemIndex+1)
            }
            //点赞动态
            9 -> {
                // A like shows only a toast; the item in lists is not updated.
                ToastUtil.show(mContext, getString(R.string.dynamic_like_success))
            }
            //文件地址
            10 -> {
                handleAnnexUrl(response.toString())
            }
            //每条动态评论列表
            else -> {
                // Codes outside [100, 100 + lists.size) are ignored. With lists.size 5, code 104
                // updates item 4, while code 105 is dropped.
                if (code < 100 || code >= (100 + lists.size)) return
                val item = code - 100
                val data =
                    GsonUtils.GsonToBean(response.toString(), DynamicsCommentBean::class.java)
                val hasContent = data.getComments()?.getList()
                if (hasContent!!.size > 0) {
                    var newList: ArrayList<CommentsListBean>
                    newList = ArrayList()
                    val temList = data.getComments().getList()
                    for (cell in temList) {
                        if (!ListUtils.isEmpty(cell.getReplyVos())) {
                            cell.setReply(false)
                            newList.add(cell)
                            val childList = cell.getReplyVos()
                            for (it in childList) {
                                it.setReply(true)
                                newList.add(it)
                            }
                        } else {
                            cell.setReply(false)
                            newList.add(cell)
                        }
                    }
                    lists[item].setCommentList(newList)
                    lists[item].setComments(newList.size.toString())
                    // Per-item comment lists stay collapsed unless the user has just posted.
                    lists[item].setOpen(false)
                    if (isAddReply) {
                        lists[item].setOpen(true)
                    }
                    adapter?.notifyItemChanged(item+1)
                }
            }
        }
    }

    override fun onRefresh() {
        // Reloads from page 1 so the result replaces lists.
        from = 1
        getDynamicList()
    }

    override fun onLoadMore() {
        // Requests the next page while fewer items are loaded than the total. For example, a total
        // of 23 with 20 loaded asks for page 3; at 23 it only closes the footer.
        if (lists.size < totalSize) {
            from += 1
            getDynamicList()
        } else {
            inflate.recycler.loadMoreComplete()
        }
    }

    /**
     * 收到eventBus跟进到列表页面刷新动态数据事件
     * @param event CustomFollowUpToPageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomFollowUpToPageEvent) {
        // When a follow-up event arrives, reloads page 1 after a 1500 ms delay on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            from = 1
            getDynamicList()
        }, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in loadData so this fragment receives no more events once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
