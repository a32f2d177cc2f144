/*
 * Draws a customer's or bill's dynamics rows by handing each adapter call to a
 * QuotationDynamicStrucAdapter built over the data list. View creation, binding and view types
 * come from that inner adapter. The item count comes from data itself. Clicks reach the caller
 * through this class's own listener interface. setOnItemClickListener bridges that interface to
 * the inner one callback by callback. follows and sensitiveMail are held but not read by any code
 * here.
 */
package com.fm.mxemail.views.bill.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.views.setting.adapter.QuotationDynamicStrucAdapter

/**
 * 动态列表适配器 (old dynamics, DynamicsBean): the rows of a customer's or bill's dynamics, drawn as
 * the quotation dynamics are. follows (follow-up types) and sensitiveMail come from the caller;
 * DynamicsBean rows carry no follow-up type or mail address for them to apply to.
 */
class NewBillDynamicStrucAdapter(
    var data: ArrayList<DynamicsBean.DynamicContent>,
    var follows: ArrayList<DictItemBean>,
    var sensitiveMail: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The inner adapter does all row drawing; it gets data once, at construction.
     */
    private val rows = QuotationDynamicStrucAdapter(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        rows.onBindViewHolder(holder, position)

    /**
     * The count is read from data, while binding goes through rows, so both must see the same
     * rows.
     */
    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = rows.getItemViewType(position)

    /** Passing null detaches the listener. */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Null is passed straight through to detach. Otherwise an anonymous object forwards each
        // of the eight callbacks with unchanged arguments.
        rows.setOnItemClickListener(if (listener == null) null else object : QuotationDynamicStrucAdapter.OnItemClickListener {
            override fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean) =
                listener.onItemCommentLikeListener(commentId, position, isReply)

            override fun onItemDeleteListener(commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int) =
                listener.onItemDeleteListener(commentId, isReply, outerPosition, insidePosition)

            // The inner listener's reName arrives here as the name argument.
            override fun onItemReCommentListener(commentId: String, position: Int, reName: String) =
                listener.onItemReCommentListener(commentId, position, reName)

            override fun onItemLoadCommentListener(position: Int) = listener.onItemLoadCommentListener(position)

            override fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String) =
                listener.onItemSeeAnnexListener(fileName, fileSize, fileUrl)

            override fun onItemAddCommentListener(position: Int) = listener.onItemAddCommentListener(position)

            override fun onItemGiveLikeListener(position: Int) = listener.onItemGiveLikeListener(position)

            override fun onItemCloseTopicListener(position: Int) = listener.onItemCloseTopicListener(position)
        })
    }

    /**
     * These are the same eight callbacks as QuotationDynamicStrucAdapter.OnItemClickListener, so
     * callers implement only this interface.
     */
    interface OnItemClickListener {
        fun onItemLoadCommentListener(position: Int)//请求数据
        fun onItemAddCommentListener(position: Int)//添加评论
        fun onItemDeleteListener(commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int)//删除自己的评论
        fun onItemCloseTopicListener(position: Int)//关闭主题
        fun onItemGiveLikeListener(position: Int)//点赞
        fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean)//评论点赞
        fun onItemReCommentListener(commentId: String, position: Int, name: String)//回复
        fun onItemSeeAnnexListener(name: String, fileSize: String, fileUrl: String)//查看附件
    }
}
