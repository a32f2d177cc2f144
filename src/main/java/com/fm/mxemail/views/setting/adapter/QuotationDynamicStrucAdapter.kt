/*
 * Binds a list of dynamic posts to rows that each show an author, a time, HTML content, counts, a
 * horizontal attachment strip and a nested comment list. Each row's holder owns its own
 * FileAdapter and DynamicCommentListAdapter, created once in onCreateViewHolder and refilled in
 * onBindViewHolder. Clicks from both child adapters and from the row's own views go to a single
 * OnItemClickListener. Bind also writes the open and isLikeFlag state back into the bean. Because
 * of that, a rebound row keeps the "see more" bar hidden and the like icon filled.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemQuotationDynamicStrucBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.adapter.FileAdapter

/**
 * The list is held by reference, so the caller must change data and notify the adapter itself.
 */
class QuotationDynamicStrucAdapter(var data: ArrayList<DynamicsBean.DynamicContent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when a click happens, not at bind time, so setting it after binding still takes effect.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * Taken from the parent in onCreateViewHolder, so onBindViewHolder relies on a holder having
     * been created first.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate: ItemQuotationDynamicStrucBinding = ItemQuotationDynamicStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        //附件列表
        val adapter = FileAdapter(1)
        inflate.list.layoutManager= LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        inflate.list.adapter = adapter
        //评论列表
        val adapter2 = DynamicCommentListAdapter()
        inflate.listComment.layoutManager= LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        inflate.listComment.adapter = adapter2
        // Comment-row events are passed on unchanged to this adapter's listener, which keeps both
        // outer and inner positions.
        adapter2.setOnItemClickListener(object : DynamicCommentListAdapter.OnItemClickListener {
            override fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String) {
                mListener?.onItemSeeAnnexListener(fileName, fileSize, fileUrl)
            }

            override fun onItemReCommentListener(commentId: String, position: Int, reName: String) {
                mListener?.onItemReCommentListener(commentId,position,reName)
            }

            override fun onItemDeleteListener(
                commentId: String,
                isReply: Boolean,
                outerPosition: Int,
                insidePosition: Int
            ) {
                mListener?.onItemDeleteListener(commentId,isReply,outerPosition,insidePosition)
            }

            override fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean) {
                mListener?.onItemCommentLikeListener(commentId, position, isReply)
            }
        })
        return MyHolder(inflate, adapter, adapter2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data[position]
        LG.i("bean "+data[position])
        if (holder is MyHolder) {
            holder.inflate.tvName.text=bean.createName
            // createTime is parsed with toLong, so a non-numeric value throws
            // NumberFormatException during binding.
            holder.inflate.tvTime.text=TimeUtil.formatData(TimeUtil.dateFormat,bean.createTime.toLong())
            // Newlines are turned into <br/> first, because HTML parsing would otherwise collapse
            // them into spaces.
            holder.inflate.tvContent.text=if(StringUtil.isBlank(bean.content)) "" else Html.fromHtml(bean.content.replace("\n", "<br/>"))
            holder.inflate.tvLike.text=if(StringUtil.isBlank(bean.likes)) "0" else bean.likes
            holder.inflate.tvComment.text=if(StringUtil.isBlank(bean.comments)) "0" else bean.comments
            // Builds the label from two string resources around the count, falling back to "0"
            // when comments is blank.
            holder.inflate.tvOpen.text=mContext.getString(R.string.dynamic_see)+(if(StringUtil.isBlank(bean.comments)) "0" else bean.comments)+mContext.getString(R.string.dynamic_reply_count)
            //附件
            val annexList = if (bean.annexList == null) ArrayList<FileResponse>() else bean.annexList
            if (annexList.size > 0) {
                val tempList = ArrayList<FileResponse>()
                // 转换数据
                for (i in annexList.indices) {
                    val file = FileResponse()
                    file.name = if (StringUtil.isBlank(annexList[i].name)) "未命名" else annexList[i].name
                    file.size = annexList[i].size
                    file.url = annexList[i].url
                    tempList.add(file)
                }
                holder.adapter.appendDatas(tempList)
                // The click handler reads the original annexList by index, not tempList. A blank
                // size is reported as "0", and a blank name again becomes "未命名".
                holder.adapter.setOnItemClickListener { view, i ->
                    if (mListener != null) {
                        var size = "0"
                        if (!StringUtil.isBlank(annexList[i].size)) {
                            size = annexList[i].size
                        }
                        mListener!!.onItemSeeAnnexListener(if (StringUtil.isBlank(annexList[i].name)) "未命名" else annexList[i].name,
                            size, annexList[i].url)
                    }
                }
            } else {
                holder.adapter.appendDatas(ArrayList())
            }
            //评论列表
            if (!ListUtils.isEmpty(bean.commentList)) {
                holder.inflate.llyComment.visibility=View.VISIBLE
                // The outer position is handed down, so delete events from inside the comment list
                // can report both indexes.
                holder.adapter2.setDataNotify(bean.commentList,if(bean.topicFlag==null) "" else bean.topicFlag,position)
            } else {
                holder.inflate.llyComment.visibility=View.GONE
            }
            //头像
            if (bean.avatar!=null) {
                if("vendor"=="vendor"){
                    Glide.with(mContext)
                        .load(App.getConfig().getAvatarBaseUrl() + "img/1024x1024/" + bean.avatar)
                        .placeholder(R.mipmap.hand_default)
                        .error(R.mipmap.hand_default)
                        .into(holder.inflate.ivHeader)
                } else{
                    Glide.with(mContext)
                        .load("https://avatar-host.example/img/1024x1024/" + bean.avatar)
                        .placeholder(R.mipmap.hand_default)
                        .error(R.mipmap.hand_default)
                        .into(holder.inflate.ivHeader)
                }
            }
            // A topicFlag of "1" marks a closed topic. The summary is shown, the close label
            // switches to the "over" text and is greyed out.
            if (!StringUtil.isBlank(bean.topicFlag) && bean.topicFlag == "1") {
                holder.inflate.llySummary.visibility=View.VISIBLE
                holder.inflate.tvSummary.text=if(StringUtil.isBlank(bean.topicContent)) mContext.getString(R.string.dynamic_no_data) else bean.topicContent
                //已关闭
                holder.inflate.tvCloseTopic.text=mContext.getString(R.string.dynamic_topic_over)
                holder.inflate.tvCloseTopic.setTextColor(Color.parseColor("#909399"))
            } else {
                holder.inflate.llySummary.visibility=View.GONE
                holder.inflate.tvCloseTopic.text=mContext.getString(R.string.dynamic_close_topic)
                holder.inflate.tvCloseTopic.setTextColor(Color.parseColor("#303133"))
            }

            //查看更多
            if (!StringUtil.isBlank(bean.comments) && bean.comments != "0" && !bean.open) {
                holder.inflate.llyOpen.visibility=View.VISIBLE
            } else {
                holder.inflate.llyOpen.visibility=View.GONE
            }
            if (bean.isLikeFlag) {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
            } else {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            }
            /*
            查看评论数据
             */
            holder.inflate.llyOpen.setOnClickListener{
                // Setting open before the callback means the next bind of this row hides the bar.
                if (mListener!=null) {
                    bean.open = true
                    mListener?.onItemLoadCommentListener(position)
                }
            }
            /*
            添加评论
             */
            holder.inflate.ivComment.setOnClickListener{
                // Adding a comment is ignored for a closed topic, that is when topicFlag is "1".
                if (mListener!=null && bean.topicFlag != "1") {
                    mListener?.onItemAddCommentListener(position)
                }
            }
            /*
            关闭话题
             */
            holder.inflate.llyCloseTopic.setOnClickListener{
                // Closing is ignored when the topic is already closed.
                if (mListener!=null && bean.topicFlag != "1") {
                    mListener?.onItemCloseTopicListener(position)
                }
            }
            /*
            点赞
             */
            holder.inflate.ivLike.setOnClickListener{
                // A like is counted only once per bean. For example, likes "4" becomes "5" and the
                // view updates at once, before the listener is told.
                if (mListener!=null && !bean.isLikeFlag) {
                    bean.isLikeFlag = true
                    holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                    // toInt throws NumberFormatException if likes is not blank and not numeric.
                    bean.likes = if(StringUtil.isBlank(bean.likes)) "1" else (bean.likes.toInt()+1).toString()
                    holder.inflate.tvLike.text = bean.likes
                    mListener?.onItemGiveLikeListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView recycles holders
     * only within the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private var itemIndex = 0
    /**
     * Replaces the stored comment list with the given one and redraws the item at index.
     */
    fun openItemCommentData(list: List<CommentsListBean>, index: Int) {
        itemIndex = index
        commentList.clear()
        commentList.addAll(list)
        notifyItemChanged(itemIndex)
    }
    private val commentList= arrayListOf<CommentsListBean>() //评论列表

    /**
     * Keeps the binding and both child adapters together, so bind can reach them without looking
     * them up again.
     */
    inner class MyHolder(val inflate: ItemQuotationDynamicStrucBinding,
                         val adapter: FileAdapter,
                         val adapter2: DynamicCommentListAdapter) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Callbacks for this list: comment-level events forwarded from the nested adapter, and
     * row-level events from this adapter.
     */
    interface OnItemClickListener {
        fun onItemCommentLikeListener(commentId: String,
                                      position: Int,
                                      isReply: Boolean
        )

        fun onItemDeleteListener(
            commentId: String,
            isReply: Boolean,
            outerPosition: Int,
            insidePosition: Int
        )

        fun onItemReCommentListener(
            commentId: String,
            position: Int,
            reName: String
        )

        fun onItemLoadCommentListener(position: Int)

        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)

        fun onItemAddCommentListener(position: Int)

        fun onItemGiveLikeListener(position: Int)

        fun onItemCloseTopicListener(position: Int)
    }

    /**
     * Passing null turns off every click action in the rows, since each handler first checks the
     * listener.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }
}
