/*
 * Shows one daily log in detail. The log's author, summary counts, field contents and read state
 * sit in a header view inside an XRecyclerView, and the rows below it are the dynamics (comments)
 * posted on the log. The log comes either as a serialized item from the caller's list or, when a
 * detail id is passed, from a single-item fetch that lands in onSuccess code 12. Both presenters
 * tag each request with an integer code, and onSuccess dispatches on that code, so a request and
 * its handler are paired only by that number. Fields such as itemIndex, commentIndex, reCommentId
 * and fileName carry the target of a user action from the click handler to the response that
 * completes it, and results go back to the list screen through EventBus events carrying the log's
 * index.
 */
package com.fm.mxemail.views.workbench.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityDailyDetailBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.DailyMoreDialog
import com.fm.mxemail.dialog.DailyReadersDialog
import com.fm.mxemail.dialog.DailyTableDialog
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.events.EventUtils.DailyDeleteItemIndexEvent
import com.fm.mxemail.events.EventUtils.DailyDetailIndexEvent
import com.fm.mxemail.events.EventUtils.DailyListReadEvent
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.bean.DailyLikesDetailBean
import com.fm.mxemail.model.bean.DailyListBean
import com.fm.mxemail.model.bean.DailyListBean.DailyList
import com.fm.mxemail.model.bean.DailyListBean.DailyList.DailyReadList
import com.fm.mxemail.model.bean.DailyTemplateListBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.bean.DynamicsBean.DynamicContent
import com.fm.mxemail.model.bean.DynamicsCommentBean
import com.fm.mxemail.model.body.AddDynamicBody
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.main.activity.WebEmlActivity
import com.fm.mxemail.views.setting.contract.AddDynamicContract
import com.fm.mxemail.views.setting.presenter.AddDynamicPresenter
import com.fm.mxemail.views.workbench.adapter.DailyContentAdapter
import com.fm.mxemail.views.workbench.adapter.DailyCountSummaryAdapter
import com.fm.mxemail.views.workbench.adapter.DailyDetailDynamicAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view for the default presenter (loading, errors, onSuccess), the XRecyclerView
 * paging listener and the add-dynamic view, so results from both presenters come back through this
 * class.
 */
class DailyDetailActivity: BaseActivity<DefaultPresenter>(), DefaultContract.View,
    XRecyclerView.LoadingListener, AddDynamicContract.View {

    /**
     * Binding is inflated on first use; getLayoutId returns its root, so it exists before any view
     * is touched.
     */
    private val inflate by lazy { ActivityDailyDetailBinding.inflate(layoutInflater) }
    /**
     * Separate presenter that posts dynamics, comments and replies; its results arrive in
     * onSuccess with codes 3 and 5.
     */
    private val dynamicPresenter by lazy { AddDynamicPresenter(this) }

    /**
     * Zero-based page number sent as pageNum; onRefresh resets it to 0 and onLoadMore advances it.
     */
    private var from = 0
    /**
     * Page size for dynamics; with 50 per page and a server total of 120, pages 0, 1 and 2 are
     * needed to load everything.
     */
    private var size = 50
    /**
     * Dynamics shown in the main list, in adapter order; the positions that adapter callbacks hand
     * back index into this list.
     */
    private var lists = arrayListOf<DynamicContent>()

    /**
     * Adapter for the dynamics rows below the header.
     */
    private val adapter = DailyDetailDynamicAdapter()
    /**
     * Adapter for the horizontal summary counts in the header.
     */
    private val adapter1 = DailyCountSummaryAdapter()
    /**
     * Adapter for the log's field contents in the header; its taps open tables and attachments.
     */
    private val adapter2 = DailyContentAdapter()

    /**
     * Detail id from the intent; blank means the log arrived as a serialized item and does not
     * need to be fetched.
     */
    private var id = ""
    /**
     * The log being shown, set either in loadData or in the code 12 response; most handlers
     * dereference it with !!, so they must not run before it is set.
     */
    var data: DailyList? = null
    /**
     * Created on first use and reused for both the viewer list and the likers list.
     */
    private var readersDialog: DailyReadersDialog? = null
    private var moreDialog: DailyMoreDialog? = null
    /**
     * When the screen is opened from the caller's list, holds the log's index there. The dynamic
     * click handlers overwrite it with the position of the dynamic acted on, and the responses use
     * it to find that row.
     */
    private var itemIndex = 0
    /**
     * Position, inside the expanded comment list, of the comment being deleted; the code 6
     * response reads it.
     */
    private var commentIndex = 0

    /**
     * One comment dialog shared by new dynamics, comments and replies; showCommentDialog sets what
     * it submits.
     */
    private var commentDialog: DynamicCommentDialog? = null
    /**
     * Set once a comment or reply is posted; after that, the code 2 response overwrites the
     * dynamic's comment count with the size of the loaded list.
     */
    private var isAddReply = false
    /**
     * Target comment id and author name for a reply, captured by onItemReCommentListener and read
     * when the reply body is built.
     */
    private var reCommentId: String? = null
    private var reName: String? = null
    /**
     * Name of the attachment being opened; its extension picks the preview route, and the name
     * becomes the preview title.
     */
    private var fileName = ""
    /**
     * Original PDF address, kept as the download link while the preview address is fetched under
     * code 10.
     */
    private var pdfUrl = ""
    /**
     * Deduplicated ids of the users mentioned in the last comment-dialog submission; each one gets
     * its own notice.
     */
    private var noticeIdList: ArrayList<String> = arrayListOf()

    /**
     * Server total of dynamics from the last page response; onLoadMore compares it with
     * lists.size.
     */
    private var listSize = 0

    /**
     * Views inside the list header, bound in loadData after the header is inflated; they stay null
     * until then.
     */
    private var ivHeader: ImageView? = null
    private var tvName: TextView? = null
    private var tvTime: TextView? = null
    private var rvCount: RecyclerView? = null
    private var rvContent: RecyclerView? = null
    private var tvRead: TextView? = null
    private var tvReadCount: TextView? = null
    private var tvAllComment: TextView? = null
    private var rlyNoData: RelativeLayout? = null
    private var flyMore: FrameLayout? = null
    /**
     * Field whose table was last requested; its fieldType chooses the column labels in code 13,
     * and its name titles the table dialog.
     */
    private var tableData = DailyListBean().DailyList().DailyDeatailList()

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Reads where the log comes from, builds the list and its header, then either renders the log
     * at once or waits for the code 12 fetch to render it.
     */
    override fun loadData() {
        StatusBarUtil.immersive(this)
        mTitle.setTitle(getString(R.string.daily_log_detail))
        // Wrapped in a string template so the field always holds a String.
        id = "${intent.getStringExtra("DailyDetailId")}"
        if (StringUtil.isBlank(id)) {
            // The caller passes the whole log and its position in its list, so nothing needs to be
            // fetched.
            this.data = intent.getSerializableExtra("DailyDetailItem") as DailyList
            itemIndex = intent.getIntExtra("DailyDetailIndex", 0)
        }else {
            // A log opened by id has no position in a caller list, so 0 is used.
            itemIndex = 0
            //显示日志内容
            getListSet()
        }
        inflate.recyclerView.layoutManager = linearLayoutManager
        inflate.recyclerView.adapter = adapter
        //设置刷新和加载模式
        inflate.recyclerView.setLoadingMoreEnabled(true)
        // Only bottom paging is used; pull-to-refresh is turned off on the list.
        inflate.recyclerView.setPullRefreshEnabled(false)
        inflate.recyclerView.setRefreshProgressStyle(22)
        inflate.recyclerView.setLoadingMoreProgressStyle(2)
        // Routes the list's load-more events to onLoadMore.
        inflate.recyclerView.setLoadingListener(this)

        // The log itself is rendered as a list header, so it scrolls together with the dynamics.
        // Because this header and the list's own refresh header come first, each adapter row sits
        // two positions later in the list, which is why rows are notified at itemIndex + 2.
        val headView = LayoutInflater.from(mContext)
            .inflate(R.layout.view_header_daily_detail, inflate.recyclerView, false)
        inflate.recyclerView.addHeaderView(headView)
        ivHeader = headView.findViewById(R.id.iv_header)
        tvName = headView.findViewById(R.id.tv_name)
        tvTime = headView.findViewById(R.id.tv_time)
        rvCount = headView.findViewById(R.id.rv_count)
        rvContent = headView.findViewById(R.id.rv_content)
        tvRead = headView.findViewById(R.id.tv_read)
        tvReadCount = headView.findViewById(R.id.tv_read_count)
        tvAllComment = headView.findViewById(R.id.tv_all_comment)
        rlyNoData = headView.findViewById(R.id.noData)
        flyMore = headView.findViewById(R.id.fly_more)

        // Summary counts scroll sideways in a single row.
        rvCount?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvCount?.adapter = adapter1

        rvContent?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rvContent?.adapter = adapter2

        // Listeners are attached after the header views are found; before that, the null views
        // would make these calls do nothing.
        setOnClick()
        initAdapter()
        // Only a log that was passed in can be rendered here; a fetched log is rendered from the
        // code 12 response.
        if (StringUtil.isBlank(id)) {
            initView()
            loadDynamicData()
            // Status 0 marks the log as unread for this user, so the read is reported to the
            // server under code 7.
            if (data!!.status == 0) {
                loadMarkReadData()
            }
        }
    }


    /**
     * Fills the header from data: the title line, summary counts, field contents, read badge,
     * reader count and avatar.
     */
    private fun initView() {
        // The author's realName, the daily_of string and the log's name are joined with no
        // separators.
        tvName?.text = "${data?.realName}${getString(R.string.daily_of)}${data?.name}"
        tvTime?.text = data?.createDate

        adapter1.setDataNotify(data!!.index)
        adapter2.setDataNotify(data!!.details, 0)

        // Status 0 gets the red unread badge and anything else the grey read badge; the code 7
        // response applies the same read style after marking the log read.
        if (data?.status == 0) {
            tvRead?.text = getString(R.string.daily_unread)
            tvRead?.setTextColor(Color.parseColor("#F92545"))
            tvRead?.setBackgroundResource(R.drawable.shape_follow_up_item_selected3)
        }else {
            tvRead?.text = getString(R.string.daily_read)
            tvRead?.setTextColor(Color.parseColor("#606266"))
            tvRead?.setBackgroundResource(R.drawable.shape_solid_grey_frame_grey3)
        }

        // Example: three viewers give 3 followed by the daily_person_read string; an empty or
        // missing viewer list gives 0.
        tvReadCount?.text = if (ListUtils.isEmpty(data?.viewer)) "0${getString(R.string.daily_person_read)}" else "${data?.viewer?.size}${getString(R.string.daily_person_read)}"

        //设置用户头像
        if (data?.avatar != null) {
            if ("fuma" == "fuma") {
                // Loads the avatar from the configured avatar base address at the 1024x1024 path,
                // showing the default hand image while loading and on error.
                Glide.with(this)
                    .load("${App.getConfig().avatarBaseUrl}img/1024x1024/${data?.avatar}")
                    .placeholder(R.mipmap.hand_default)
                    .error(R.mipmap.hand_default)
                    .into(ivHeader!!)
            }else {
                Glide.with(mContext)
                    .load("https://avatar.example/img/1024x1024/${data?.avatar}")
                    .placeholder(R.mipmap.hand_default)
                    .error(R.mipmap.hand_default)
                    .into(ivHeader!!)
            }
        }

    }
    /**
     * Wires the header's reader-count and more buttons, the compose bar and the title bar's back
     * button.
     */
    private fun setOnClick() {
        // Tapping the reader count lists the log's viewers in mode 0; the same dialog lists likers
        // in mode 1 from the code 8 response. Nothing opens when there are no viewers.
        tvReadCount?.setOnClickListener {
            //显示阅读人员
            if (!ListUtils.isEmpty(data!!.viewer)) {
                if (readersDialog == null) {
                    readersDialog = DailyReadersDialog(mContext)
                    readersDialog!!.setCancelable(true)
                }
                readersDialog!!.show()
                readersDialog!!.setParameter(data!!.viewer, 0)
            }
        }
        flyMore?.setOnClickListener {
            //更多按钮
            if (moreDialog == null) {
                moreDialog = DailyMoreDialog(mContext)
                moreDialog!!.setCancelable(true)
            }
            moreDialog!!.show()
            // A blank author name is passed to the more dialog as an empty string.
            val userName = when (StringUtil.isBlank(data?.realName)) {
                true -> ""
                else -> data?.realName
            }
            moreDialog!!.setParameter(userName, 1)
            // A fresh listener wrapping this activity is set each time the dialog opens.
            moreDialog!!.setCreateListener(DailyDetailClickListener(this))
        }
        // Opens the comment dialog in state 0, which posts a new dynamic on the log itself.
        inflate.tvDynamic.setOnClickListener {
            //发表评论按钮
            data?.let { it1 -> showCommentDialog(0, it1.realName) }
        }
        // Reports itemIndex to the caller through a DailyDetailIndexEvent, after clearing any
        // sticky event of that type, and then closes the screen.
        mTitle.left.setOnClickListener {
            EventBus.getDefault().removeStickyEvent(DailyDetailIndexEvent::class.java)
            EventBus.getDefault().post(DailyDetailIndexEvent(itemIndex))
            finish()
        }
    }
    /**
     * Routes row actions from the dynamics list, and table and attachment taps from the content
     * list, to network requests. Each handler stores the positions first so the response can find
     * the row.
     */
    private fun initAdapter() {
        //动态列表适配器
        adapter.setOnItemClickListener(object : DailyDetailDynamicAdapter.OnItemClickListener {

            // Loads every comment of one dynamic under code 2; that response expands the row.
            override fun onItemLoadCommentListener(position: Int) {
                //展示全部评论
                itemIndex = position
                val mainId = lists[position].id
                val parentId = lists[position].parentId
                val ownerId = lists[position].ownerId
                // billSubId is the dynamic's id, billId is its parentId and ownerCtid is its
                // ownerId.
                val body = hashMapOf<String, Any?>()
                body["billSubId"] = mainId
                body["billId"] = parentId
                body["ownerCtid"] = ownerId
                mPresenter?.getRequestObjectAsQuery(
                    2,
                    body,
                    HttpManager.URLRequestObjectAsQueryMap.getQuotationDynamicComments
                )
            }

            // State 1 posts a comment under the dynamic at this position, addressed to its
            // creator.
            override fun onItemAddCommentListener(position: Int) {
                itemIndex = position
                showCommentDialog(1, lists[position].createName)
            }

            // Asks for confirmation, then deletes a comment or a reply. Both report back as code
            // 6, which removes insidePosition from the expanded list of outerPosition.
            override fun onItemDeleteListener(commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int) {
                itemIndex = outerPosition
                commentIndex = insidePosition

                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                    .setContent(getString(R.string.email_delete))
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {
                        // Replies and top-level comments use different delete endpoints with the
                        // same commentId parameter.
                        if (isReply) {
                            val body1 = hashMapOf<String, Any?>()
                            body1["commentId"] = commentId
                            mPresenter?.getNoResponseAsQuery(
                                6,
                                body1,
                                HttpManager.URLNoResponseAsQueryKey.deleteQuoItemReplyData
                            )

                        }else {
                            val body2 = hashMapOf<String, Any?>()
                            body2["commentId"] = commentId
                            mPresenter?.getNoResponseAsQuery(
                                6,
                                body2,
                                HttpManager.URLNoResponseAsQueryKey.deleteQuoItemCommentData
                            )
                        }
                    }.build()

            }

            // Likes the dynamic itself: type 2 marks the target as a dynamic, while comment likes
            // send 3 and reply likes send 4.
            override fun onItemGiveLikeListener(position: Int) {
                itemIndex = position
                val body = hashMapOf<String, Any?>()
                body["moduleCode"] = "BF005"
                body["billCode"] = lists[itemIndex].code
                body["foreignId"] = lists[itemIndex].id
                body["billId"] = lists[itemIndex].parentId
                body["type"] = "2"
                // The code 9 response only shows a toast, so the row is not updated here.
                mPresenter?.postNoResponseAsBody(
                    9,
                    body,
                    HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike
                )

            }

            override fun onItemCloseTopicListener(position: Int) {
            }

            // Likes a comment or reply; here foreignId is the comment's id, not the dynamic's.
            override fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean) {
                itemIndex = position
                val body = hashMapOf<String, Any?>()
                body["moduleCode"] = "BF005"
                body["billCode"] = lists[itemIndex].code
                body["foreignId"] = commentId
                body["billId"] = lists[itemIndex].parentId
                if (isReply) {
                    body["type"] = "4"
                }else {
                    body["type"] = "3"
                }
                mPresenter?.postNoResponseAsBody(
                    9,
                    body,
                    HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike
                )
            }

            // Stores the comment being replied to and its author's name, then opens the dialog in
            // the reply state.
            override fun onItemReCommentListener(commentId: String, position: Int, name: String) {
                itemIndex = position
                reCommentId = commentId
                reName = name
                showCommentDialog(2, name)
            }

            // The name is stored first because handleAnnexUrl reads the extension from fileName.
            override fun onItemSeeAnnexListener(name: String, fileSize: String ,fileUrl: String) {
                fileName = name
                handleAnnexUrl(fileUrl)
            }

            // Fetches the list of who liked an item, under code 8.
            override fun onItemLikeDetailListener(id: String) {
                val body = hashMapOf<String, Any?>()
                body["foreignId"] = id
                mPresenter?.getRequestObjectAsQuery(
                    8,
                    body,
                    HttpManager.URLRequestObjectAsQueryMap.getDailyItemLikesDetail
                )
            }

        })
        //表格列表适配器
        adapter2.setOnItemClickListener(object : DailyContentAdapter.OnItemClickListener {

            override fun onItemClickListener(position: Int) {
            }

            // Requests the rows of a table field. tableData is kept so the code 13 response knows
            // the field's type and name.
            override fun onItemClickTableListener(position: Int, outerPosition: Int) {
                tableData = data!!.details[position]
                // The loading indicator is shown here directly, before the request is sent.
                App.loadingDefault(mActivity as Activity)
                val body = hashMapOf<String, Any?>()
                body["detailId"] = data!!.detailId
                body["paperId"] = data!!.paperId
                body["fieldId"] = data!!.details[position].fieldId
                mPresenter?.getRequestObjectAsQuery(
                    13,
                    body,
                    HttpManager.URLRequestObjectAsQueryMap.getDailyItemTableContent
                )
            }

            // Same route as for attachments on dynamics: fileName is stored, then handleAnnexUrl
            // opens the file.
            override fun onItemSeeAnnexListener(name: String, fileSize: String, fileUrl: String) {
                fileName = name
                handleAnnexUrl(fileUrl)
            }
        })
    }

    /**
     * Requests page number from of the log's dynamics, size entries per page, under code 0; the
     * log is identified by its detailId.
     */
    private fun loadDynamicData() {
        val body = hashMapOf<String, Any?>()
        body["pageNum"] = from
        body["pageSize"] = size
        body["serviceType"] = "2"
        body["businessType"] = "3"
        body["serviceId"] = data!!.detailId
        body["displayType"] = "2"
        body["time"] = System.currentTimeMillis()
        mPresenter?.getRequestObjectAsQuery(
            0,
            body,
            HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList
        )
    }

    private fun refreshDynamicData() {
        val body = hashMapOf<String, Any?>()
        body["pageNum"] = 0
        body["pageSize"] = 5
        body["serviceType"] = "2"
        body["businessType"] = "3"
        body["serviceId"] = data!!.detailId
        body["displayType"] = "2"
        body["time"] = System.currentTimeMillis()
        mPresenter?.getRequestObjectAsQuery(
            4,
            body,
            HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList
        )
    }

    /**
     * Reports the log as read under code 7; the body is a one-element viewDetail array holding
     * this log's paperId and detailId.
     */
    private fun loadMarkReadData() {
        val body = mutableMapOf<String, Any?>()
        val viewDetail = arrayListOf<DailyTemplateListBean>()
        val listBean = DailyTemplateListBean()
        listBean.paperId = data!!.paperId
        listBean.detailId = data!!.detailId
        viewDetail.add((listBean))
        body["viewDetail"] = viewDetail
        mPresenter?.postRequestArrayAsBody(
            7,
            body,
            HttpManager.URLRequestArrayAsBodyKey.getDailyMarkReadData
        )
    }

    /**
     * Fetches only this log by its detailId, from 0 with size 1, under code 12.
     */
    private fun getListSet() {
        val body = mutableMapOf<String, Any?>()
        body["from"] = 0
        body["size"] = 1
        body["type"] = "all"
        body["detailId"] = id
        mPresenter?.getRequestObjectAsQuery(
            12,
            body,
            HttpManager.URLRequestObjectAsQueryMap.getDailyDataList
        )
    }
    /**
     * Shows the shared loading indicator whenever the presenter starts a request.
     */
    override fun showLoading(content: String?, code: Int) {
        App.loadingDefault(mActivity)
    }

    /**
     * Ends the load-more state and hides the indicator when the presenter reports that a request
     * has finished.
     */
    override fun stopLoading(code: Int) {
        inflate.recyclerView.loadMoreComplete()
        App.hideLoading()
    }

    /**
     * Hides the indicator and shows a toast only when the message isn't blank.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg)
        }
    }

    /**
     * Dispatches on the code given when each request was sent; each case parses the JSON response
     * into its own bean type.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            // A page of dynamics: page 0 replaces the list, and later pages append to it.
            0 -> {
                val contents = GsonUtils.GsonToBean(response.toString(), DynamicsBean::class.java)
                listSize = contents.totalElements.toInt()
                val content = contents.content
                // A first page with a total of 0 shows the empty view inside the header.
                if (from == 0) {
                    lists.clear()
                    if (listSize == 0) {
                        rlyNoData?.visibility = View.VISIBLE
                    }
                }
                if(!ListUtils.isEmpty(content)) {
                    // Rows start collapsed; the code 2 response expands one when its comments
                    // arrive.
                    content.forEach {
                        it.isOpen = false
                    }
                    lists.addAll(content)
                    adapter.setDataNotify(lists)
                }
                // The heading shows the server total, not the number of dynamics loaded.
                tvAllComment?.text = "${getString(R.string.daily_all_comments2)}（${contents.totalElements}）"
            }

            // All comments of the dynamic at itemIndex, flattened so each reply directly follows
            // its parent comment.
            2 -> {
                val commentAllData = GsonUtils.GsonToBean(response.toString(), DynamicsCommentBean::class.java)
                if (commentAllData.comments.list.size > 0) {
                    val list = ArrayList<CommentsListBean>()
                    // Example: comment A with replies r1 and r2, then comment B with no replies,
                    // gives A, r1, r2, B, with isReply true only on r1 and r2.
                    commentAllData.comments.list.forEach {
                        if (!ListUtils.isEmpty(it.replyVos)) {
                            it.isReply = false
                            list.add(it)
                            it.replyVos.forEach {item ->
                                item.isReply = true
                                list.add(item)
                            }
                        }else {
                            it.isReply = false
                            list.add(it)
                        }
                    }
                    // Replaces the row's comments with the flattened list and marks the row
                    // expanded.
                    lists[itemIndex].commentList = list
                    lists[itemIndex].isOpen = true
                    // After a post, the count is set to the flattened size, which counts replies
                    // too: A, r1, r2, B gives 4.
                    if (isAddReply) {
                        lists[itemIndex].comments = lists[itemIndex].commentList.size.toString()
                    }
                    // The + 2 skips the refresh header and the log header that come before the
                    // adapter's rows.
                    adapter.notifyItemChanged(itemIndex + 2)
                }
            }

            // A new top-level dynamic was posted: the first returned item goes to the top of the
            // list, carrying the current user's avatar, or an empty string when none is set.
            3 -> {
                ToastUtil.show(mContext, getString(R.string.daily_comment_success))
                val contents = GsonUtils.GsonToObject<ArrayList<DynamicContent>>(
                    response.toString(),
                    object : TypeToken<ArrayList<DynamicContent>>() {}.type
                )
                if (!ListUtils.isEmpty(contents)) {
                    if (rlyNoData?.visibility == View.VISIBLE) {
                        rlyNoData?.visibility = View.GONE
                    }
                    contents[0].avatar = if (!StringUtil.isBlank(App.getConfig().avatar)) App.getConfig().avatar else ""
                    lists.add(0, contents[0])
                    adapter.setDataNotify(lists)
                }
                // Example: a total of 4 from the last page load shows 5; listSize itself is not
                // changed here.
                tvAllComment?.text = "${getString(R.string.daily_all_comments2)}（${listSize + 1}）"
            }

            4 -> {
                val contents = GsonUtils.GsonToBean(response.toString(), DynamicsBean::class.java)
                val content = contents.content
                if(!ListUtils.isEmpty(content) && content[0].id != lists[0].id) {
                    if (rlyNoData?.visibility == View.VISIBLE) {
                        rlyNoData?.visibility = View.GONE
                    }
                    lists.add(0, content[0])
                    adapter.setDataNotify(lists)
                }
                tvAllComment?.text = "${getString(R.string.daily_all_comments2)}（${contents.totalElements}）"
            }
            // A comment or reply was posted: reloads that dynamic's comments under code 2. Since
            // isAddReply is now set, that response also refreshes the comment count.
            5 -> {
                ToastUtil.show(mContext, getString(R.string.daily_comment_success))
                val mainId = lists[itemIndex].id
                val parentId = lists[itemIndex].parentId
                val ownerId = lists[itemIndex].ownerId
                val body = hashMapOf<String, Any?>()
                body["billSubId"] = mainId
                body["billId"] = parentId
                body["ownerCtid"] = ownerId
                mPresenter?.getRequestObjectAsQuery(
                    2,
                    body,
                    HttpManager.URLRequestObjectAsQueryMap.getQuotationDynamicComments
                )
            }

            // A comment was deleted: the count string drops by one (for example 3 becomes 2), the
            // entry at commentIndex leaves the expanded list, and the row is redrawn.
            6 -> {
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                lists[itemIndex].comments = (lists[itemIndex].comments.toInt() - 1).toString()
                lists[itemIndex].commentList.removeAt(commentIndex)
                adapter.notifyItemChanged(itemIndex + 2)
            }

            // The log was marked read: status becomes 1, the current user is added to the viewers
            // and the badge switches to the read style. The list screen is then told through a
            // DailyListReadEvent carrying itemIndex and the updated viewers.
            7 -> {
                data!!.status = 1
                data!!.viewer.add(DailyListBean().DailyList().DailyReadList().apply {
                    this.avatar = if (StringUtil.isBlank(App.getConfig().avatar)) "" else App.getConfig().avatar
                    this.realName = if (StringUtil.isBlank(App.getConfig().realName)) "" else App.getConfig().realName
                })
                tvRead?.text = getString(R.string.daily_read)
                tvRead?.setTextColor(Color.parseColor("#606266"))
                tvRead?.setBackgroundResource(R.drawable.shape_solid_grey_frame_grey3)
                tvReadCount?.text = if (ListUtils.isEmpty(data?.viewer)) "0${getString(R.string.daily_person_read)}" else "${data?.viewer?.size}${getString(R.string.daily_person_read)}"
                EventBus.getDefault().removeStickyEvent(DailyListReadEvent::class.java)
                EventBus.getDefault().post(DailyListReadEvent(itemIndex, data!!.viewer))
            }

            // Likers of an item are mapped to reader entries (nickname, avatar, time) and shown in
            // the readers dialog in mode 1; nothing opens when the list is empty.
            8 -> {
                val bean = GsonUtils.GsonToBean(response.toString(), DailyLikesDetailBean::class.java)
                val list = bean.list
                if (!ListUtils.isEmpty(list)) {
                    val list2 = ArrayList<DailyReadList>()
                    for (i in list.indices) {
                        val dailyReadList = DailyListBean().DailyList().DailyReadList()
                        dailyReadList.realName = list[i].userInfoVo.nickname
                        dailyReadList.avatar = list[i].userInfoVo.avatar
                        dailyReadList.createTime = list[i].createTime
                        list2.add(dailyReadList)
                    }
                    if (readersDialog == null) {
                        readersDialog = DailyReadersDialog(mContext)
                        readersDialog!!.setCancelable(true)
                    }
                    readersDialog!!.show()
                    readersDialog!!.setParameter(list2, 1)
                }
            }

            9 -> ToastUtil.show(mContext, getString(R.string.dynamic_like_success))
            
            // The PDF preview address arrived. Opens WebActivity with a viewer page whose file
            // parameter is the returned url, escaped and then encoded, and passes pdfUrl as the
            // download link.
            10 -> {
                val jsonObject = GsonUtils.StringToGson(response.toString())
                val url = jsonObject["url"].asString

                val intent = Intent(mContext, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", fileName)
                bundle.putBoolean("isShare", true)
                val previewUrl = when ("alph") {
                    "fuma" -> "https://pdf-viewer.example/pdf/web/viewer.html?file=${Uri.encode(url.replace(" ", "%20"))}"
                    else -> "${App.getConfig().pdfBaseUrl}pdf/web/viewer.html?file=${Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}"
                }
                bundle.putString("url", previewUrl)
                bundle.putString("downloadUrl", pdfUrl)
                bundle.putString("fileName", fileName)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Closes the screen. When it was opened from the caller's list, the caller is first
            // told which index to remove.
            11 -> {
                if (StringUtil.isBlank(id)) {
                    EventBus.getDefault().removeStickyEvent(DailyDeleteItemIndexEvent::class.java)
                    EventBus.getDefault().post(DailyDeleteItemIndexEvent(itemIndex))
                }
                this.finish()
            }

            // The log fetched by id is the first entry of detail. It is then rendered, its
            // dynamics are loaded and it is marked read, as loadData does for a log that was
            // passed in.
            12 -> {
                data = GsonUtils.GsonToObject<DailyListBean>(
                    response.toString(),
                    object : TypeToken<DailyListBean>() {}.type
                ).detail[0]
                initView()
                loadDynamicData()
                if (data!!.status == 0) {
                    loadMarkReadData()
                }
            }
            
            // Table rows for the field in tableData; table1 maps each accepted response key to its
            // column label.
            13 -> {
                val table1 = linkedMapOf<String, Any?>()
                 // Field type 5 uses a wider column set; every other type uses five columns.
                 if (tableData.fieldType == 5) {
                     table1["belongDepart"] = mContext.getString(R.string.daily_table_header6)
                     table1["visitDate"] = mContext.getString(R.string.daily_table_header7)
                     table1["followedUpMethods"] = mContext.getString(R.string.daily_table_header8)
                     table1["custId"] = mContext.getString(R.string.daily_table_header9)
                     table1["country_id"] = mContext.getString(R.string.daily_table_header10)
                     table1["customtext2"] = mContext.getString(R.string.daily_table_header11)
                     table1["customtext1"] = mContext.getString(R.string.daily_table_header12)
                     table1["releClue"] = mContext.getString(R.string.daily_table_header13)
                     table1["businessId"] = mContext.getString(R.string.daily_table_header14)
                     table1["lastNodeStatus"] = mContext.getString(R.string.daily_table_header15)
                     table1["progressiveStage"] = mContext.getString(R.string.daily_table_header16)
                     table1["contid"] = mContext.getString(R.string.daily_table_header17)
                     table1["phone"] = mContext.getString(R.string.daily_table_header18)
                     table1["position"] = mContext.getString(R.string.daily_table_header19)
                     table1["visitContent"] = mContext.getString(R.string.daily_table_header20)
                     table1["keyAction"] = mContext.getString(R.string.daily_table_header21)
                     table1["confident"] = mContext.getString(R.string.daily_table_header22)
                     table1["custSort"] = mContext.getString(R.string.daily_table_header23)
                     table1["attachments"] = mContext.getString(R.string.daily_table_header5)
                } else {
                    table1["customint9"] = mContext.getString(R.string.daily_table_header1)
                    table1["content"] = mContext.getString(R.string.daily_table_header2)
                    table1["startTime"] = mContext.getString(R.string.daily_table_header3)
                    table1["endTime"] = mContext.getString(R.string.daily_table_header4)
                    table1["attachments"] = mContext.getString(R.string.daily_table_header5)
                }

                val list = arrayListOf<CooperateListBean>()
                // The content field holds a JSON string, which is parsed a second time into a list
                // of row maps.
                val body = response as JsonObject
                if (!PatternUtil.isJsonBlank(body, "content")) {
                    val content = GsonUtils.GsonToObject<List<Map<String, Any?>>>(
                        body["content"].asString,
                        object : TypeToken<List<Map<String, Any?>>>() {}.type
                    )
                    // Each row becomes one CooperateListBean whose permission list holds its label
                    // and value cells. Keys missing from table1 are dropped, and the cells follow
                    // the row's own key order.
                    content.forEach {
                        val bean = CooperateListBean()
                        val list2 = arrayListOf<CooperateListBean.CooperateList>()
                        it.forEach { (key, value) ->
                            if (table1.containsKey(key)) {
                                // A custId object fills the bean's name and id fields instead of
                                // becoming a cell.
                                if (key == "custId" && value is Map<*, *>) {
                                    val json = value as Map<String, Any?>
                                    bean.cooperateName = json["label"].toString()
                                    bean.cooperateCtId = json["value"].toString()
                                }else {
                                    val cooperateList = CooperateListBean().CooperateList()
                                    cooperateList.name = table1[key].toString()
                                    // Object values show their label; list values are attachments,
                                    // kept as JSON with rights set to attachments; any other value
                                    // uses toString.
                                    if (value is Map<*, *>) {
                                        val json = value as Map<String, Any?>
                                        cooperateList.content = json["label"].toString()
                                    } else if (value is List<*>) {
                                        cooperateList.rights = "attachments"
                                        cooperateList.content = Gson().toJson(value)
                                    } else {
                                        cooperateList.content = value.toString()
                                    }
                                    list2.add(cooperateList)
                                }
                            }
                        }
                        bean.permission = list2
                        list.add(bean)
                    }
                    // The table dialog opens only when at least one row was built.
                    if (!ListUtils.isEmpty(list)) {
                        val dialog = DailyTableDialog(mContext, tableData.name)
                        dialog.show()
                        dialog.setParameter(list, mActivity as Activity)
                    }
                }

            }
        }
    }

    /**
     * Opens the shared comment dialog, titled with a reply prefix and the name. The state decides
     * what submitting does: 0 posts a dynamic on the log, 1 comments on the dynamic at itemIndex,
     * and any other value replies to reCommentId.
     */
    fun showCommentDialog(state: Int, name: String?) {
        if (commentDialog == null) {
            commentDialog = DynamicCommentDialog(mContext, this)
            commentDialog!!.setCancelable(true)
        }
        commentDialog!!.show()
        commentDialog!!.setParameter("${getString(R.string.mail_detail_reply)} $name:")

        // The keyboard is opened 300 ms later, once the dialog is showing.
        Handler(Looper.getMainLooper()).postDelayed({ commentDialog?.openKeyboard() }, 300)

        // The listener is set again on every open, so it captures the current state.
        commentDialog!!.setCreateListener { content, sendIds ->

            noticeIdList.clear()
            // Mentioned ids are deduplicated through a set, so a user picked twice gets one
            // notice.
            if (sendIds != null && sendIds.size > 0) {
                val hashSet = HashSet<String>()
                hashSet.addAll(sendIds)
                noticeIdList.addAll(hashSet)
            }
            when (state) {
                0 -> addDynimicData(content)
                1 -> addItemCommentData(content)
                else -> addItemReCommentData(content)
            }
        }
    }

    /**
     * Posts a new dynamic on the log under code 3. The bill info and the source bill both use the
     * log's detailId, with a name built from the author, the log name and the creation date.
     */
    private fun addDynimicData(content: String) {
        val annexList = AddDynamicBody.AnnexList("","","")
        val annexArray = arrayListOf<Any?>()
        val billId = data!!.detailId
        // Example: realName R, name N and createDate D give R followed directly by N, a space,
        // then D.
        val billName = data!!.realName + data!!.name + " " + data!!.createDate
        val billInfos = AddDynamicBody.BillInfos(billId, "BF005", billName)
        val billInfoArray = arrayListOf<AddDynamicBody.BillInfos>()
        billInfoArray.add(billInfos)
        val notices = arrayListOf<AddDynamicBody.NoticeInfos>()
        // The log's author gets a notice unless the current user is the author; the ids are
        // compared as strings.
        if (App.getConfig().ctId.toString() != data!!.ctId) {
            val noticeId = data!!.detailId
            val noticeName = if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}评论了你的日志，快去看看吧！"
            val uniqueCode = data!!.ctId
            notices.add(AddDynamicBody.NoticeInfos(noticeId, "BF005", noticeName, uniqueCode))
        }
        val sendIds = arrayListOf<String>()
        // One notice per mentioned user, each pointing at the log, and their ids are also sent as
        // sendIds. Example: two mentions on someone else's log give three notices.
        if (noticeIdList.size > 0) {
            for (i in 0 until noticeIdList.size) {
                val noticeId = data!!.detailId
                val noticeName = if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}在日志中@了你，快去看看吧！"
                val uniqueCode = noticeIdList[i]
                notices.add(AddDynamicBody.NoticeInfos(noticeId, "BF005", noticeName, uniqueCode))
                sendIds.add(noticeIdList[i])
            }
        }

        val sourceBillId = data!!.detailId
        val sourceBillName = data!!.realName + data!!.name + " " + data!!.createDate
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(sourceBillId, "BF005", sourceBillName)
        val comToken = App.getConfig().comToken
        val userToken = App.getConfig().userToken
        // The four empty strings fill the slots where comments and replies pass mainId, parentId,
        // a type value and replyId.
        val body = AddDynamicBody(
            annexArray,
            billInfoArray,
            notices,
            sendIds,
            sourceBillInfo,
            content,
            annexArray,
            "",
            "",
            "",
            "",
            comToken,
            userToken
        )
        dynamicPresenter.quoAddDynamicData(3, body)
    }

    /**
     * Comments on the dynamic at itemIndex under code 5: mainId is the dynamic's parentId,
     * parentId is the dynamic's own id, and the type slot is 5.
     */
    private fun addItemCommentData(content: String) {
        isAddReply = true
        val mainId = lists[itemIndex].parentId
        val annexList = AddDynamicBody.AnnexList("","","")
        val annexArray = arrayListOf<Any?>()
        val billId = mainId
        val billName = ""
        val billInfos = AddDynamicBody.BillInfos(billId, "BF005", billName)
        val billInfoArray = arrayListOf<AddDynamicBody.BillInfos>()
        billInfoArray.add(billInfos)
        val notices = arrayListOf<AddDynamicBody.NoticeInfos>()
        // The dynamic's creator gets a notice unless that creator is the current user.
        if (App.getConfig().ctId.toString() != lists[itemIndex].createId) {
            val noticeId = mainId
            val noticeName = if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}在日志中回复了你"
            val uniqueCode = lists[itemIndex].createId
            notices.add(AddDynamicBody.NoticeInfos(noticeId, "BF005", noticeName, uniqueCode))
        }
        val sendIds = arrayListOf<String>()
        if (noticeIdList.size > 0) {
            for (i in 0 until noticeIdList.size) {
                // Mention notices point at the log's detailId, not at the dynamic.
                val noticeId = data!!.detailId
                val noticeName = if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}在日志中@了你，快去看看吧！"
                val uniqueCode = noticeIdList[i]
                notices.add(AddDynamicBody.NoticeInfos(noticeId, "BF005", noticeName, uniqueCode))
                sendIds.add(noticeIdList[i])
            }
        }

        val sourceBillId = mainId
        val sourceBillName = ""
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(sourceBillId, "BF005", sourceBillName)
        val parentId = lists[itemIndex].id
        val comToken = App.getConfig().comToken
        val userToken = App.getConfig().userToken
        val body = AddDynamicBody(
            annexArray,
            billInfoArray,
            notices,
            sendIds,
            sourceBillInfo,
            content,
            annexArray,
            mainId,
            parentId,
            "5",
            "",
            comToken,
            userToken
        )
        dynamicPresenter.quoAddItemCommentData(5, body)
    }

    /**
     * Replies to comment reCommentId in the dynamic at itemIndex. It works like a comment, except
     * the type slot is empty, replyId is set, and the creator's notice points at the comment.
     */
    private fun addItemReCommentData(content: String) {
        isAddReply = true
        val mainId = lists[itemIndex].parentId
        val annexList = AddDynamicBody.AnnexList("","","")
        val annexArray = arrayListOf<Any?>()
        val billId = mainId
        val billName = ""
        val billInfos = AddDynamicBody.BillInfos(billId, "BF005", billName)
        val billInfoArray = arrayListOf<AddDynamicBody.BillInfos>()
        billInfoArray.add(billInfos)
        val notices = arrayListOf<AddDynamicBody.NoticeInfos>()
        // The creator of the dynamic is notified here, not the author of the comment being replied
        // to.
        if (App.getConfig().ctId.toString() != lists[itemIndex].createId) {
            val noticeId = reCommentId
            val noticeName = if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}在日志中回复了你"
            val uniqueCode = lists[itemIndex].createId
            notices.add(AddDynamicBody.NoticeInfos(noticeId, "BF005", noticeName, uniqueCode))
        }
        val sendIds = arrayListOf<String>()
        if (noticeIdList.size > 0) {
            for (i in 0 until noticeIdList.size) {
                val noticeId = data!!.detailId
                val noticeName = if (StringUtil.isBlank(App.getConfig().realName)) "同事" else "${App.getConfig().realName}在日志中@了你，快去看看吧！"
                val uniqueCode = noticeIdList[i]
                notices.add(AddDynamicBody.NoticeInfos(noticeId, "BF005", noticeName, uniqueCode))
                sendIds.add(noticeIdList[i])
            }
        }

        val sourceBillId = mainId
        val sourceBillName = ""
        val sourceBillInfo = AddDynamicBody.SourceBillInfo(sourceBillId, "BF005", sourceBillName)
        // The text is prefixed with an HTML span naming reName in colour #008CEE, so the reply
        // shows a highlighted mention.
        val content2 = "回复<span style=\"color: #008CEE\">@$reName</span>：$content"
        val parentId = lists[itemIndex].id
        val replyId = reCommentId
        val comToken = App.getConfig().comToken
        val userToken = App.getConfig().userToken
        val body = AddDynamicBody(
            annexArray,
            billInfoArray,
            notices,
            sendIds,
            sourceBillInfo,
            content2,
            annexArray,
            mainId,
            parentId,
            "",
            replyId,
            comToken,
            userToken
        )
        // Reported as code 5, like a comment, so the comment list reloads afterwards.
        dynamicPresenter.quoAddItemReCommentData(5, body)
    }

    /**
     * Opens an attachment by its extension: office files go through an embedded web viewer, PDFs
     * through a preview address fetched from the server, eml and txt through WebEmlActivity, and
     * everything else through WebActivity. A blank name or url only shows a toast.
     */
    private fun handleAnnexUrl(fileUrl: String) {
        if (!StringUtil.isBlank(fileName) && !StringUtil.isBlank(fileUrl)) {
            var intent = Intent(mContext, WebActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", fileName)
            bundle.putBoolean("isShare", true)
            var previewUrl = fileUrl

            val fileNames = fileName!!
            // Takes the text after the last dot, provided that dot isn't the first character.
            // Example: a.b.docx gives docx, while .env and README give an empty extension, which
            // falls to the else branch.
            val fileNameTypes = when {
                fileNames.lastIndexOf(".") > 0 -> fileNames.substring(fileNames.lastIndexOf(".") + 1)
                else -> ""
            }
            when {
                // The checks are substring matches taken in order, so docx also matches doc and
                // pptx matches ppt; the first match wins.
                fileNameTypes.contains("docx") || fileNameTypes.contains("doc") -> {
                    // Spaces, # and + in the file url are escaped, then the whole url is encoded
                    // as the src parameter of the viewer page.
                    val officeUrl = "https://view.officeapps.live.com/op/embed.aspx?src=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
                    previewUrl = officeUrl
                }

                fileNameTypes.contains("xml") || fileNameTypes.contains("xmls") || fileNameTypes.contains("xlsx") || fileNameTypes.equals("xls", true) -> {
                    val officeUrl = "https://view.officeapps.live.com/op/embed.aspx?src=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
                    previewUrl = officeUrl
                }

                fileNameTypes.contains("ppt") || fileNameTypes.contains("ppts") || fileNameTypes.contains("PPT") || fileNameTypes.contains("PPTS") -> {
                    val officeUrl = "https://view.officeapps.live.com/op/embed.aspx?src=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
                    previewUrl = officeUrl
                }

                // PDFs need a preview address from the server first; the activity opens in the
                // code 10 response, so the method returns here.
                fileNameTypes.contains("pdf") -> {
                    pdfUrl = fileUrl
                    val body = hashMapOf<String, Any?>()
                    body["type"] = "pdf"
                    body["fileUrl"] = fileUrl
                    mPresenter?.postRequestObjectAsBody(
                        10,
                        body,
                        HttpManager.URLRequestObjectAsBodyKey.getAnnexPDFUrl
                    )
                    return
                }

                // Images set isImage and keep the raw file url as the preview.
                fileNameTypes.equals("jpeg", true) || fileNameTypes.equals("png", true) || fileNameTypes.equals("jpg", true) || fileNameTypes.contains("GIF") || fileNameTypes.contains("gif") || fileNameTypes.equals("webp", true) -> {
                    bundle.putBoolean("isImage", true)
                }

                fileNameTypes.equals("mp4", true) || fileNameTypes.equals("MOV", true) || fileNameTypes.equals("WMV", true) || fileNameTypes.equals("AVI", true) || fileNameTypes.equals("webm", true) -> {
                    // videos are opened from the original file url
                }

                // eml and txt open in WebEmlActivity, with the escaped url as emlPreviewUrl and
                // the extension as urlType.
                fileNameTypes.contains("eml") || fileNameTypes.equals("txt", true) -> {
                    intent = Intent(mContext, WebEmlActivity::class.java)
                    bundle.putString("emlPreviewUrl", fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                    bundle.putString("mId", "")
                    bundle.putString("urlType", fileNameTypes)
                }

                else -> {
                    // Unrecognised types still open WebActivity, flagged with isNoShow.
                    bundle.putBoolean("isNoShow", true)
                }
            }

            // Every route that reaches this point passes the preview url, the original url for
            // download, and the file name.
            bundle.putString("url", previewUrl)
            bundle.putString("downloadUrl", fileUrl)
            bundle.putString("fileName", fileName)
            intent.putExtras(bundle)
            startActivity(intent)
        }else {
            ToastUtil.showToast(getString(R.string.filenolook))
        }
    }




    /**
     * Reloads from page 0; the code 0 response then clears the list and fills it again.
     */
    override fun onRefresh() {
        from = 0
        loadDynamicData()
    }

    /**
     * Requests the next page only while fewer items are loaded than the server total: a total of
     * 120 with 100 loaded moves from from 1 to 2. Otherwise it just stops the load-more footer.
     */
    override fun onLoadMore() {
        if (listSize > lists.size) {
            from++
            loadDynamicData()
        }else {
            inflate.recyclerView.loadMoreComplete()
        }
    }

    /**
     * Hardware back reports itemIndex to the caller, as the title bar's back button does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().removeStickyEvent(DailyDetailIndexEvent::class.java)
        EventBus.getDefault().post(DailyDetailIndexEvent(itemIndex))
        finish()
    }
}
