/*
 * Renders the comments and replies on a summary: author, HTML-rendered text, like count, friendly
 * time and an optional horizontal strip of attachments. setDataNotify copies the data and records
 * topicFlag and outerPosition, the index of the enclosing item in an outer list, which the
 * callbacks pass back so the host can locate the comment. A tap on the row either deletes an own
 * entry or starts a reply. The like area likes an entry once, updating the bean locally before
 * telling the listener, and the like-detail icon asks for the list of likers.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemDailyDetailCommentListBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.FileAdapter

/**
 * @description: 总结评论列表
 */
class DailyDetailCommentListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy of the rows.
     */
    private var list = ArrayList<CommentsListBean>()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * When it equals "1", the delete/reply label is hidden on every row.
     */
    private var topicFlag = ""
    /**
     * Passed unchanged to the callbacks that take a position, so the host knows which outer item
     * the comment belongs to.
     */
    private var outerPosition = 0

    fun setDataNotify(data: List<CommentsListBean>, topicFlag: String, outerPosition: Int) {
        // Copying means later changes to the caller's collection don't alter the rows until the
        // next call.
        list = ArrayList(data)
        this.topicFlag = topicFlag
        this.outerPosition = outerPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemDailyDetailCommentListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder sets up its horizontal attachment strip once, and binds with attachments give
        // it a fresh adapter.
        val adapter = FileAdapter(1)
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        inflate.list.adapter = adapter
        return MyHolder(inflate, adapter)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.userInfoVo.nickname
            // Html.fromHtml treats raw line breaks as whitespace, so newlines become <br/> first
            // to keep the author's line breaks.
            holder.inflate.tvContent.text = Html.fromHtml(bean.content.replace("\n", "<br/>"))
            holder.inflate.tvLike.text =
                if (StringUtil.isBlank(bean.likes)) "0" else {
                    bean.likes
                }
            // createTimestamp is a string parsed with toLong; a non-numeric value throws
            // NumberFormatException.
            holder.inflate.tvTime.text =
                TimeUtil.getfriendlyTime2(mContext, bean.createTimestamp.toLong())
            // The like-detail icon appears only when there is at least one like, meaning likes is
            // neither blank nor "0".
            holder.inflate.ivLikeDetail.visibility =
                if (StringUtil.isBlank(bean.likes) || bean.likes == "0") View.GONE else View.VISIBLE

            val fileList = bean.fileList
            if (fileList.size > 0) {
                holder.inflate.list.visibility = View.VISIBLE
                val pictureList = ArrayList<FileResponse>()
                // The loop variable shadows the comment bean; here bean is an attachment entry,
                // and its file field becomes the url.
                for (bean in fileList) {
                    val response = FileResponse()
                    response.name = bean.name
                    response.size = bean.size
                    response.url = bean.file
                    pictureList.add(response)
                }
                val fileAdapter = FileAdapter(1)
                holder.inflate.list.adapter = fileAdapter
                fileAdapter.appendDatas(pictureList)
                // The fresh adapter holds only this bean's entries, so the index always refers to
                // this bean's fileList.
                fileAdapter.setOnItemClickListener { _, i ->
                    mListener?.onItemSeeAnnexListener(
                        fileList[i].name,
                        fileList[i].size,
                        fileList[i].file
                    )
                }
            } else {
                holder.inflate.list.visibility = View.GONE
            }


            if (bean.isLikeFlag) {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
            } else {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            }

            // One TextView serves two roles: "delete" on the user's own entries and "reply" on
            // everyone else's.
            if (bean.isMineFlag) {
                holder.inflate.tvDelete.text = mContext.getString(R.string.delete)
                holder.inflate.tvDelete.setTextColor(Color.parseColor("#000000"))
            } else {
                holder.inflate.tvDelete.text = mContext.getString(R.string.mail_detail_reply)
                holder.inflate.tvDelete.setTextColor(Color.parseColor("#303133"))
            }
            if (!StringUtil.isBlank(topicFlag) && topicFlag.equals("1")) {
                holder.inflate.tvDelete.visibility = View.GONE
            } else {
                holder.inflate.tvDelete.visibility = View.VISIBLE
            }

            // Own entries call delete with replyId for a reply and commentId otherwise; other
            // entries call re-comment with commentId and the author's nickname. The position is
            // the one captured when the row was bound.
            holder.inflate.root.setOnClickListener {
                mListener?.apply {
                    if (bean.isMineFlag) {
                        if (bean.isReply) {
                            onItemDeleteListener(
                                bean.replyId,
                                bean.isReply,
                                outerPosition,
                                position
                            )
                        } else {
                            onItemDeleteListener(
                                bean.commentId,
                                bean.isReply,
                                outerPosition,
                                position
                            )
                        }

                    } else {
                        onItemReCommentListener(bean.commentId, outerPosition, bean.userInfoVo.nickname)
                    }
                }
            }
            holder.inflate.llyLike.setOnClickListener {

                // Continues only when a listener is set and the bean is not yet liked; otherwise
                // the repeat-like toast shows, even when the cause is a missing listener.
                if (mListener != null && !bean.isLikeFlag) {
                    bean.isLikeFlag = true
                    holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                    // Computed from the old value: likes "4" shows "5", and blank likes show "1".
                    // A non-numeric likes value throws in toInt.
                    holder.inflate.tvLike.text =
                        if (StringUtil.isBlank(bean.likes)) "1" else "${bean.likes.toInt() + 1}"
                    // The bean is updated as well, so the rebind below shows the new count and
                    // later taps hit the isLikeFlag guard.
                    bean.likes = if (StringUtil.isBlank(bean.likes)) "1" else "${bean.likes.toInt() + 1}"
                    notifyItemChanged(position)

                    // For a reply, commentId stands in when replyId is blank.
                    if (bean.isReply) {
                        mListener?.apply {
                            onItemCommentLikeListener(
                                if (StringUtil.isBlank(bean.replyId)) bean.commentId else bean.replyId,
                                outerPosition,
                                bean.isReply
                            )
                        }
                    } else {
                        mListener?.apply {
                            onItemCommentLikeListener(bean.commentId, outerPosition, bean.isReply)
                        }
                    }

                } else {

                    ToastUtil.show(mContext, mContext.getString(R.string.daily_repeat_like))
                }
            }

            holder.inflate.ivLikeDetail.setOnClickListener {

                // Requires a listener and non-blank likes; always sends commentId, whether the row
                // is a comment or a reply.
                if (mListener != null && !StringUtil.isBlank(bean.likes)) {
                    mListener?.apply {
                        onItemLikeDetailListener(bean.commentId)
                    }
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * adapter is the one made in onCreateViewHolder; binds with attachments put a new adapter on
     * the list and leave this field unchanged.
     */
    inner class MyHolder(
        val inflate: ItemDailyDetailCommentListBinding,
        val adapter: FileAdapter
    ) :
        RecyclerView.ViewHolder(inflate.root)


    /**
     * Host callbacks: outerPosition locates the enclosing item, and position or insidePosition
     * gives the row within this list.
     */
    interface OnItemClickListener {
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)
        fun onItemReCommentListener(commentId: String, position: Int, reName: String)
        fun onItemLikeDetailListener(id: String)
        fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean)
        fun onItemDeleteListener(
            commentId: String,
            isReply: Boolean,
            outerPosition: Int,
            insidePosition: Int
        )
    }

}
