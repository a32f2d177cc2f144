/*
 * Shows a feed of daily-detail dynamics in a RecyclerView, one row per DynamicContent, each with
 * author, time, HTML content, like and comment counters, an attachment strip and an expandable
 * nested comment list. A host fills it through setDataNotify and receives every user action
 * through the OnItemClickListener set with setOnItemClickListener. Each row's nested FileAdapter
 * and DailyDetailCommentListAdapter forward their clicks to that same listener, so the host sees
 * one callback surface. Row state such as open, isLikeFlag and likes is written back into the
 * DynamicContent objects, so it survives rebinding and is shared with the caller's list.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemDailyDetailDynamicBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DynamicsBean.DynamicContent
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.FileAdapter

class DailyDetailDynamicAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the row last refreshed by openItemCommentData; nothing else in this adapter reads
     * it.
     */
    private var itemIndex = 0
    /**
     * Captured in onCreateViewHolder; binding relies on it, which is safe because RecyclerView
     * creates a holder before binding it.
     */
    private lateinit var mContext: Context
    private var data = ArrayList<DynamicContent>()
    /**
     * Private copy of the comments last passed to openItemCommentData.
     */
    private var commentList = ArrayList<CommentsListBean>()
    /**
     * Keeps the caller's list itself rather than a copy, so the like and open flags this adapter
     * sets on its items are visible to the caller.
     */
    fun setDataNotify(list: ArrayList<DynamicContent>) {
        this.data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.getContext()
        val inflate = ItemDailyDetailDynamicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        // Starts each row with an empty horizontal file list; binding swaps in a filled adapter
        // only when the row has attachments.
        val adapter = FileAdapter(1)
        inflate.list.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
        inflate.list.setAdapter(adapter)

        val adapter2 = DailyDetailCommentListAdapter()
        inflate.listComment.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.VERTICAL, false))
        inflate.listComment.setAdapter(adapter2)
        // Bridges every nested comment callback to mListener, reading the field when the click
        // happens, so a listener set after the rows were created still receives events; with no
        // listener the clicks are dropped.
        adapter2.setOnItemClickListener(object : DailyDetailCommentListAdapter.OnItemClickListener {

            override fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String) {
                if (mListener != null) {
                    mListener!!.onItemSeeAnnexListener(fileName, fileSize, fileUrl)
                }
            }

            override fun onItemLikeDetailListener(id: String) {
                if (mListener != null) {
                    mListener!!.onItemLikeDetailListener(id)
                }
            }

            override fun onItemDeleteListener(
                commentId: String,
                isReply: Boolean,
                outerPosition: Int,
                insidePosition: Int
            ) {
                if (mListener != null) {
                    mListener!!.onItemDeleteListener(commentId, isReply, outerPosition, insidePosition)
                }
            }

            override fun onItemReCommentListener(commentId: String, position: Int, reName: String) {
                if (mListener != null) {
                    mListener!!.onItemReCommentListener(commentId, position, reName)
                }
            }

            override fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean) {
                if (mListener != null) {
                    mListener?.onItemCommentLikeListener(commentId, position, isReply)
                }
            }
        })
        return MyHolder(inflate, adapter, adapter2)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row expects createTime to be a non-null numeric string and content to be non-null,
        // since both are unwrapped with !! below.
        val bean: DynamicContent = data.get(position)
        LG.i("bean ${data.get(position)}")
        if (holder is MyHolder) {
            val myHolder = holder
            myHolder.inflate.tvName.text = bean.createName
            myHolder.inflate.tvTime.setText(TimeUtil.getfriendlyTime2(mContext, bean.createTime!!.toLong()))
            // Newlines become <br/> before HTML parsing because Html.fromHtml collapses plain line
            // breaks.
            myHolder.inflate.tvContent.setText(Html.fromHtml(bean.content!!.replace("\n", "<br/>")))
            // A blank or "0" count hides the number instead of showing zero; comments below follow
            // the same rule.
            if (StringUtil.isBlank(
                    bean.likes
                ) || bean.likes == "0"
            ) {
                myHolder.inflate.tvLike.visibility = View.GONE
            } else {
                myHolder.inflate.tvLike.visibility = View.VISIBLE
                myHolder.inflate.tvLike.text = bean.likes
            }
            if (StringUtil.isBlank(
                    bean.comments
                ) || bean.comments == "0"
            ) {
                myHolder.inflate.tvComment.visibility = View.GONE
            } else {
                myHolder.inflate.tvComment.visibility = View.VISIBLE
                myHolder.inflate.tvComment.text = bean.comments
            }

            // The open flag lives on the bean, so an expanded row stays expanded after it is
            // rebound.
            if (bean.open) {
                myHolder.inflate.tvOpen.setText(mContext.getString(R.string.daily_collect_reply))
                myHolder.inflate.ivOpen.setImageResource(R.mipmap.up_blue)
            } else {
                // Collapsed label: with comments "3" it reads dynamic_see + "3" +
                // dynamic_reply_count; with blank comments it reads dynamic_see + "0" and the
                // suffix is omitted.
                myHolder.inflate.tvOpen.setText(
                    mContext.getString(R.string.dynamic_see) + (if (StringUtil.isBlank(bean.comments)) "0" else bean.comments + mContext.getString(
                        R.string.dynamic_reply_count
                    ))
                )
                myHolder.inflate.ivOpen.setImageResource(R.mipmap.down_blue)
            }

            // Shown whenever likes is non-blank, even when it is "0".
            myHolder.inflate.ivLikeDetail.visibility = if (StringUtil.isBlank(bean.likes)) View.GONE else View.VISIBLE

            val annexList = bean.annexList
            // Each attachment is copied into a FileResponse because FileAdapter takes that type;
            // the index from a click maps straight back into annexList, since both lists share the
            // same order.
            if (annexList?.size!! > 0) {
                val fileResponseList = ArrayList<FileResponse>()
                for (dynamicAnnex in annexList) {
                    val fileResponse = FileResponse()
                    fileResponse.name = dynamicAnnex.name
                    fileResponse.size = dynamicAnnex.size
                    fileResponse.url = dynamicAnnex.url
                    fileResponseList.add(fileResponse)
                }
                // A fresh adapter per bind replaces the one held in MyHolder.adapter, so that
                // field no longer points at the adapter on screen.
                val fileAdapter = FileAdapter(1)
                myHolder.inflate.list.setAdapter(fileAdapter)
                fileAdapter.appendDatas(fileResponseList)
                fileAdapter.setOnItemClickListener { view, position ->
                    if (mListener != null) mListener?.onItemSeeAnnexListener(
                        annexList[position].name,
                        annexList[position].size,
                        annexList[position].url
                    )
                }
            }

            if (ListUtils.isEmpty(bean.commentList)) {
                myHolder.inflate.llyComment.visibility = View.GONE
            } else {
                myHolder.inflate.llyComment.visibility = View.VISIBLE
                // The row position is passed on as the outer position that the comment adapter
                // reports back in delete, reply and like callbacks; a null topicFlag is passed as
                // "".
                myHolder.adapter2.setDataNotify(bean.commentList, (if (bean.topicFlag == null) "" else bean.topicFlag)!!, position)
            }
            if (bean.avatar != null) {
                if ("vendor" == "vendor") {
                    Glide.with(mContext).load(App.config.avatarBaseUrl + "img/1024x1024/" + bean.avatar)
                        .placeholder(R.mipmap.hand_default).error(R.mipmap.hand_default).into(myHolder.inflate.ivHeader)
                } else {
                    Glide.with(mContext).load("https://static.cdn.example/img/1024x1024/" + bean.avatar)
                        .placeholder(R.mipmap.hand_default).error(R.mipmap.hand_default).into(myHolder.inflate.ivHeader)
                }
            }
            // The expand control exists only when there is at least one comment.
            if (StringUtil.isBlank(bean.comments) || bean.comments == "0") {
                myHolder.inflate.llyOpen.visibility = View.GONE
            } else {
                myHolder.inflate.llyOpen.visibility = View.VISIBLE
            }

            if (bean.isLikeFlag) {
                myHolder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
            } else {
                myHolder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            }

            // Toggles the comment panel. Opening a row with no loaded comments asks the host to
            // load them for this position and leaves the label as it is; opening with comments
            // already present just switches the label and arrow. Closing restores the collapsed
            // label. Nothing happens without a listener.
            myHolder.inflate.llyOpen.setOnClickListener {
                if (mListener != null) {
                    if (!bean.open) {
                        bean.open = true
                        myHolder.inflate.llyComment.visibility = View.VISIBLE
                        if (ListUtils.isEmpty(bean.commentList)) {
                            mListener!!.onItemLoadCommentListener(position)
                        } else {
                            myHolder.inflate.tvOpen.setText(mContext.getString(R.string.daily_collect_reply))
                            myHolder.inflate.ivOpen.setImageResource(R.mipmap.up_blue)
                        }
                    } else {
                        bean.open = false
                        myHolder.inflate.llyComment.visibility = View.GONE
                        myHolder.inflate.tvOpen.setText(
                            mContext.getString(R.string.dynamic_see) + (if (StringUtil.isBlank(bean.comments)) "0" else bean.comments + mContext.getString(
                                R.string.dynamic_reply_count))
                        )
                        myHolder.inflate.ivOpen.setImageResource(R.mipmap.down_blue)
                    }
                }
            }
            // A topicFlag of "1" blocks adding comments, whether from the icon or from tapping the
            // content text.
            myHolder.inflate.ivComment.setOnClickListener {
                if (mListener != null && bean.topicFlag != "1") {
                    mListener!!.onItemAddCommentListener(position)
                }
            }
            myHolder.inflate.tvContent.setOnClickListener {
                if (mListener != null && bean.topicFlag != "1") {
                    mListener!!.onItemAddCommentListener(position)
                }
            }
            // Updates the view and the bean optimistically before telling the host: likes "4"
            // becomes "5", blank becomes "1". A second tap on an already-liked row, or any tap
            // with no listener set, only shows the repeat-like toast.
            myHolder.inflate.llyLike.setOnClickListener {
                if (mListener != null && !bean.isLikeFlag) {
                    bean.isLikeFlag = true
                    myHolder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                    myHolder.inflate.tvLike.setText(if (StringUtil.isBlank(bean.likes)) "1" else (bean.likes.toInt() + 1).toString())
                    bean.likes = if (StringUtil.isBlank(bean.likes)) "1" else (bean.likes.toInt() + 1).toString()
                    notifyItemChanged(position + 2)
                    mListener!!.onItemGiveLikeListener(position)
                } else {
                    ToastUtil.show(mContext, mContext.getString(R.string.daily_repeat_like))
                }
            }
            // Opens the list of likers for this dynamic's id, only when a like count is present.
            myHolder.inflate.ivLikeDetail.setOnClickListener {
                if (mListener != null && !StringUtil.isBlank(bean.likes)) {
                    mListener!!.onItemLikeDetailListener(bean.id)
                }
            }
        }
    }

    /**
     * Giving each position its own view type means holders are never recycled between positions,
     * so onCreateViewHolder runs once per row and every row gets its own nested adapters.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * When null, every row action is ignored except the repeat-like toast.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    /**
     * Holds the row binding together with the nested attachment and comment adapters created for
     * it, so binding can reach them without looking them up again.
     */
    inner class MyHolder(
        val inflate: ItemDailyDetailDynamicBinding,
        val adapter: FileAdapter,
        val adapter2: DailyDetailCommentListAdapter
    ) : RecyclerView.ViewHolder(inflate.root) {

    }

    /**
     * Callbacks the host implements; positions are indexes into the list given to setDataNotify.
     */
    interface OnItemClickListener {
        fun onItemAddCommentListener(position: Int)
        fun onItemGiveLikeListener(position: Int)
        fun onItemCloseTopicListener(position: Int)
        fun onItemLoadCommentListener(position: Int)
        fun onItemDeleteListener(commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int)
        fun onItemReCommentListener(commentId: String, position: Int, reName: String)
        fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean)
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)
        fun onItemLikeDetailListener(id: String)
    }

    /**
     * Copies the given comments into commentList and redraws only the row at index;
     * onBindViewHolder itself takes comments from the row's bean.
     */
    fun openItemCommentData(list: List<CommentsListBean>, index: Int) {
        itemIndex = index
        commentList.clear()
        commentList.addAll(list)
        notifyItemChanged(itemIndex)
    }
}
