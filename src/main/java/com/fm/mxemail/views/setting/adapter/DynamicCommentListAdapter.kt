/*
 * Shows a list of comments or replies, each with author, HTML-formatted text, like count,
 * formatted time, an optional horizontal strip of attachments and an action button, and hands user
 * actions to one OnItemClickListener. The host fills it through setDataNotify, which also sets the
 * topic flag that decides whether the action button shows and the outer position that every
 * delete, reply and like callback passes back unchanged. Liking updates the bound bean and the row
 * in place before the callback fires.
 */
package com.fm.mxemail.views.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemDynamicCommentListBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.adapter.FileAdapter

class DynamicCommentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds its own copy of the data, so later changes to the caller's list do not show until
     * setDataNotify runs again.
     */
    private var list = ArrayList<CommentsListBean>()
    private var topicFlag = ""
    private var mListener: OnItemClickListener? = null
    private var outerPosition = 0
    /**
     * Taken from the parent in onCreateViewHolder and used during binding for string lookups;
     * RecyclerView creates a holder before binding it, so it is set by then.
     */
    private lateinit var mContext: Context
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: List<CommentsListBean>,topicFlag :String ,outerPosition:Int) {
        list = ArrayList(data)
        this.topicFlag = topicFlag
        this.outerPosition = outerPosition
        notifyDataSetChanged()
    }

    /**
     * Builds one row and gives it a dedicated FileAdapter on a horizontal LinearLayoutManager,
     * kept in the holder so each bind can refill that row's attachment strip.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemDynamicCommentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val adapter = FileAdapter(1)
        inflate.list.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        inflate.list.adapter = adapter
        return MyHolder(inflate,adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val data = list[position]
            holder.inflate.tvName.text = data.userInfoVo.nickname
            // Newlines become <br/> before HTML parsing, since fromHtml would otherwise fold them
            // into spaces.
            holder.inflate.tvContent.text = Html.fromHtml(data.content.replace("\n", "<br/>"))
            // A blank like count shows as 0.
            holder.inflate.tvLike.text = if (StringUtil.isBlank(data.likes)) {
                "0"
            } else {
                data.likes
            }
            val stringByFormat =
                TimeUtil.getStringByFormat(data.createTimestamp.toLong(), "yyyy-MM-dd HH:mm:ss")
            holder.inflate.tvTime.text = stringByFormat
            val fileList = data.fileList
            // Each attachment is copied into a FileResponse, with its file field mapped to url;
            // the strip is hidden when there are none.
            if (fileList.isNotEmpty()) {
                holder.inflate.list.visibility = View.VISIBLE
                val list = arrayListOf<FileResponse>()
                for (item in fileList) {
                    val response = FileResponse()
                    response.name = item.name
                    response.size = item.size
                    response.url = item.file
                    list.add(response)
                }
                holder.adapter.appendDatas(list)
                // The click position from FileAdapter indexes the original fileList, which relies
                // on the converted list keeping the same order.
                holder.adapter.setOnItemClickListener { view, position ->
                    mListener?.apply {
                        onItemSeeAnnexListener(
                            fileList[position].name,
                            fileList[position].size,
                            fileList[position].file
                        )
                    }
                }
            } else {
                holder.inflate.list.visibility = View.GONE
            }
            if (data.isLikeFlag) {
                holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
            } else {

                holder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            }
            // The action button reads delete on the user's own items and reply on others; the
            // click handler below branches on the same flag.
            if (data.isMineFlag) {
                holder.inflate.tvDelete.text = mContext.getString(R.string.delete)
                holder.inflate.tvDelete.setTextColor(Color.parseColor("#008CEE"))
            } else {
                holder.inflate.tvDelete.text = mContext.getString(R.string.mail_detail_reply)
                holder.inflate.tvDelete.setTextColor(Color.parseColor("#303133"))
            }
            // A topic flag of 1 hides the action button; any other value, blank included, shows
            // it.
            if (!StringUtil.isBlank(topicFlag)) {
                if (topicFlag == "1"){
                    holder.inflate.tvDelete.visibility =View.GONE
                }else{
                    holder.inflate.tvDelete.visibility = View.VISIBLE
                }
            }else{
                holder.inflate.tvDelete.visibility = View.VISIBLE
            }
            // For own items the delete callback gets replyId when the item is a reply and
            // commentId otherwise; for others the reply callback gets commentId and the author's
            // nickname. position is the bind-time index in this list.
            holder.inflate.tvDelete.setOnClickListener {
                mListener?.apply {
                    if (data.isMineFlag) {
                        if (data.isReply) {
                            onItemDeleteListener(
                                data.replyId,
                                data.isReply,
                                outerPosition,
                                position
                            )
                        }else{
                            onItemDeleteListener(
                                data.commentId,
                                data.isReply,
                                outerPosition,
                                position
                            )
                        }
                    } else {
                        onItemReCommentListener(
                            data.commentId,
                            outerPosition,
                            data.userInfoVo.nickname
                        )
                    }
                }

            }
            // Likes only go up: a tap on an already liked item does nothing, and with no listener
            // set nothing changes either. The bean itself is updated so a rebind keeps the new
            // state; a blank count becomes 1, and 4 becomes 5.
            holder.inflate.ivLike.setOnClickListener {
                mListener?.apply {
                    if (!data.isLikeFlag) {
                        data.isLikeFlag = true
                        holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                        data.likes = if (StringUtil.isBlank(data.likes)) {
                            1.toString()
                        } else {
                            (data.likes.toInt().plus(1)).toString()
                        }
                        holder.inflate.tvLike.text = data.likes
                        // Replies report replyId, falling back to commentId when replyId is blank.
                        if (data.isReply){
                            mListener?.onItemCommentLikeListener(
                                    if (StringUtil.isBlank(data.replyId)) data.commentId else data.replyId,
                                    outerPosition,
                                    data.isReply
                            )
                        }else{
                            mListener?.onItemCommentLikeListener(
                                data.commentId,
                                outerPosition,
                                data.isReply
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemDynamicCommentListBinding,val adapter: FileAdapter) : RecyclerView.ViewHolder(
        inflate.root
    )

    fun setOnItemClickListener(
        onItemClickListener: OnItemClickListener?
    ) {
        mListener = onItemClickListener
    }

    /**
     * outerPosition and position carry the value given to setDataNotify; insidePosition is the row
     * index in this list.
     */
    interface OnItemClickListener {
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)
        fun onItemDeleteListener(commentId: String,isReply: Boolean,outerPosition :Int,insidePosition :Int)
        fun onItemReCommentListener(commentId: String,position :Int,reName :String)
        fun onItemCommentLikeListener(commentId: String,position: Int,isReply :Boolean)
    }
}
