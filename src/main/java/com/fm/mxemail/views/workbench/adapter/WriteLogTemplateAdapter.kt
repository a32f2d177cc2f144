/*
 * Shows DailyTemplateListBean entries in a RecyclerView, one row each with the name and an icon
 * chosen from paperId, and reports row taps to a registered listener. setDataNotify swaps the list
 * and redraws all rows. onBindViewHolder reads that list by position and ties each tap to
 * mListener, so the listener may be set before or after data arrives.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemWriteLogTemplateBinding
import com.fm.mxemail.model.bean.DailyTemplateListBean

class WriteLogTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext:Context

    private var list: ArrayList<DailyTemplateListBean> = ArrayList()

    /**
     * The passed list object is kept as is, not copied, so later edits by the caller reach the
     * rows on the next redraw.
     */
    fun setDataNotify(data: ArrayList<DailyTemplateListBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemWriteLogTemplateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < -1 || position > list.size - 1) {
            return
        }
        if (holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.name
            // paperId "1", "2" and "3" pick the daily, weekly and monthly icons; any other value,
            // null included, gets the other-report icon.
            if (bean.paperId == "1"){
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_daily)
            }else if (bean.paperId == "2"){
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_weekly)
            }else if (bean.paperId == "3"){
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_monthly)
            }else{
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_other_report)
            }
            // The tap reports the position it was bound with; while mListener is null the tap is
            // ignored.
            holder.inflate.root.setOnClickListener {
                mListener?.onItemListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemWriteLogTemplateBinding) :
        RecyclerView.ViewHolder(inflate.root)

}
