/*
 * Shows one history keyword per row and reports the tapped keyword to a listener. setDataNotify
 * swaps in the rows and a type that decides which keyword a tap sends. The row text prefers the
 * first entry of multiKeywordList and falls back to keyword.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFindHistoryRecordBinding
import com.fm.mxemail.model.bean.FindHistoryRecordBean.FindHistoryList
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil

/**
 *<pre>
 *     desc   : 发现-历史记录适配器
 *</pre>
 */
class FindHistoryRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<FindHistoryList>()
    private lateinit var mContext: Context
    /**
     * With 0, taps send the first multi keyword; with any other value, they send the plain
     * keyword.
     */
    private var type = 0
    fun setDataNotify(
        list: ArrayList<FindHistoryList>, type: Int
    ) {
        this.list = list
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemNoticeBinding = ItemFindHistoryRecordBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return MyHolder(itemNoticeBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips positions past the end of the list.
        if (list.size <= position) {
            return
        }
        if (holder is MyHolder) {
            val bean = list[position]
            // The label uses the first multi keyword whenever the list has one, whatever the type.
            if (!ListUtils.isEmpty(bean.multiKeywordList)) {
                holder.inflate.tvName.text = bean.multiKeywordList[0].keyword
            } else {
                holder.inflate.tvName.text = bean.keyword
            }
            holder.inflate.tvName.setOnClickListener {
                // With type 0, an empty multiKeywordList sends nothing, even though the row shows
                // bean.keyword. For other types, a blank keyword sends nothing.
                if (type == 0) {
                    //原始数据点击
                    if (!ListUtils.isEmpty(bean.multiKeywordList)) {
                        mListener?.onItemClickListener(bean.multiKeywordList[0].keyword)
                    }
                } else {
                    if (!StringUtil.isBlank(bean.keyword)) {
                        mListener?.onItemClickListener(bean.keyword)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFindHistoryRecordBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Null until setOnItemClickListener is called, so taps are ignored before that.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        //历史关键词点击
        fun onItemClickListener(name: String)
    }
}
