/*
 * Renders a list of comments, each row showing the author, HTML-formatted content, like count,
 * times and a nested horizontal list of attachments. Callers push rows with setDataNotify along
 * with a topic flag and the index of the enclosing outer item. That outer index is passed back in
 * every delete, reply and like callback, so the host can tell which parent the comment belongs to.
 * Only liking changes data here: it updates the bean and the row in place before calling the
 * listener. Deleting and replying are left entirely to the registered OnItemClickListener.
 */
package com.fm.mxemail.views.bill.adapter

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
import com.fm.mxemail.views.mail.adapter.FileAdapter

class NewDynamicCommentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var list:ArrayList<CommentsListBean> = arrayListOf()
    private var mListener:OnItemClickListener? = null
    private var outerPosition = 0
    private var topicFlag = ""

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data:List<CommentsListBean>,topicFlag:String,outerPosition:Int){
        // Copies the list into a new ArrayList, but the beans are the same objects, so like
        // changes made in this adapter show up in the caller's beans too.
        list = ArrayList(data)
        this.topicFlag = topicFlag
        this.outerPosition = outerPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for getString in onBindViewHolder; RecyclerView creates a holder before binding it,
        // so this is set by the time any bind runs.
        mContext = parent.context
        val inflate = ItemDynamicCommentListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // Each row owns one attachment adapter, stored in the holder and reused whenever the row
        // is rebound.
        val adapter = FileAdapter(1)
        inflate.list.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        inflate.list.adapter = adapter
        return MyHolder(inflate,adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder){
            val bean = list[position]
            holder.inflate.tvName.text = bean.userInfoVo.realname
            // Newlines become <br/> because Html.fromHtml would otherwise collapse them into plain
            // spaces.
            holder.inflate.tvContent.text = Html.fromHtml(bean.content.replace("\n", "<br/>"))
            holder.inflate.tvLike.text = if (StringUtil.isBlank(bean.likes)) "0" else bean.likes
            // For example createTime "10:00" with updateTime "10:05" shows "10:00 (编辑于10:05)",
            // while a blank updateTime shows "10:00" alone.
            holder.inflate.tvTime.text = bean.createTime + if (StringUtil.isBlank(bean.updateTime)) "" else " (编辑于${bean.updateTime})"
            if (bean.fileList.size > 0){
                holder.inflate.list.visibility = View.VISIBLE
                // Attachments are rebuilt as FileResponse in the same order as bean.fileList, so
                // index i from the nested click maps straight back to bean.fileList[i].
                val arrayList: ArrayList<FileResponse> = ArrayList<FileResponse>()
                for (bean1 in bean.fileList) {
                    val response = FileResponse()
                    response.name = bean1.name
                    response.size = bean1.size
                    response.url = bean1.file
                    arrayList.add(response)
                }
                holder.adapter.appendDatas(arrayList)
                holder.adapter.setOnItemClickListener { _, i ->
                    mListener?.onItemSeeAnnexListener(bean.fileList[i].name,bean.fileList[i].size,bean.fileList[i].file)
                }
            }else{
                holder.inflate.list.visibility = View.GONE
            }
            if (bean.isLikeFlag) holder.inflate.ivLike.setImageResource(R.mipmap.give_liked) else holder.inflate.ivLike.setImageResource(R.mipmap.give_like)
            // Own comments offer delete and others' comments offer reply, both through the same
            // tvDelete view.
            if (bean.isMineFlag){
                holder.inflate.tvDelete.text = mContext.getString(R.string.delete)
                holder.inflate.tvDelete.setTextColor(Color.parseColor("#008CEE"))
            }else{
                holder.inflate.tvDelete.text = mContext.getString(R.string.mail_detail_reply)
                holder.inflate.tvDelete.setTextColor(Color.parseColor("#303133"))
            }
            //topicFlag 为 1 时隐藏删除/回复
            if (StringUtil.isBlank(topicFlag) || topicFlag != "1"){
                holder.inflate.tvDelete.visibility = View.VISIBLE
            }else{
                holder.inflate.tvDelete.visibility = View.GONE
            }

            // The click handler captures this bind's bean and position; the position is the one
            // the row had when it was bound.
            holder.inflate.tvDelete.setOnClickListener {
                if (bean.isMineFlag){
                    //删除
                    if (bean.isReply){
                        //是2级回复  传subReplyId
                        mListener?.onItemDeleteListener(bean.subReplyId,bean.isReply,outerPosition,position)
                    }else{
                        mListener?.onItemDeleteListener(bean.replyId,bean.isReply,outerPosition,position)
                    }
                }else{
                    //回复
                    mListener?.onItemReCommentListener(bean.replyId,outerPosition,bean.userInfoVo.realname,bean.userInfoVo.userId)
                }
            }
            holder.inflate.ivLike.setOnClickListener {
                //点赞
                if (mListener != null){
                    // Only the first tap counts: an already liked comment ignores taps and there
                    // is no unlike. For example likes "4" becomes "5", and a blank count becomes
                    // "1".
                    if (!bean.isLikeFlag){
                        bean.isLikeFlag = true
                        holder.inflate.ivLike.setImageResource(R.mipmap.give_liked)
                        bean.likes = if (StringUtil.isBlank(bean.likes)) "1" else (bean.likes.toInt() + 1).toString()
                        holder.inflate.tvLike.text = bean.likes //点赞
                        if (bean.isReply){
                            //是2级回复  传subReplyId
                            val replyId = if (StringUtil.isBlank(bean.subReplyId)) bean.replyId else bean.subReplyId
                            mListener?.onItemCommentLikeListener(replyId,outerPosition,bean.isReply)
                        }else{
                            mListener?.onItemCommentLikeListener(bean.replyId,outerPosition,bean.isReply)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
    interface OnItemClickListener{
        fun onItemSeeAnnexListener(fileName:String,fileSize:String,fileUrl:String) //查看附件
        fun onItemDeleteListener(commentId:String,isReply:Boolean,outerPosition: Int,insidePosition: Int) //删除回复
        fun onItemReCommentListener(commentId:String,position: Int,reName:String,userId:String) //回复
        fun onItemCommentLikeListener(commentId:String,position: Int,isReply:Boolean) //回复点赞
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate:ItemDynamicCommentListBinding,val adapter: FileAdapter) : RecyclerView.ViewHolder(inflate.root)

}
