/*
 * Lists log reports with the creator's name, the creation date and a colored status badge, and
 * forwards row taps to an OnItemClickListener. setDataNotify keeps the caller's list object and
 * redraws all rows. onBindViewHolder picks the badge text from string resources and builds a
 * rounded background for each status.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemLogReportListBinding
import com.fm.mxemail.model.bean.LogReportListBean
import com.fm.mxemail.utils.StringUtil

class LogReportListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<LogReportListBean.LogReportList> = arrayListOf()
    /**
     * Taken from the parent in onCreateViewHolder and used to read the status strings, so it is
     * set before any bind.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(list: ArrayList<LogReportListBean.LogReportList>) {
        this.list = list
        notifyDataSetChanged()
    }

    interface OnItemClickListener{
        fun onItemClickListener(position: Int)
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemLogReportListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (this.list.size > position && holder is MyHolder){
            val item = list[position]
            holder.inflate.tvName.text = item.creator
            // The tap passes the position captured at bind time. Nothing happens until
            // setOnItemClickListener has been called with a listener.
            holder.itemView.setOnClickListener { mListener?.onItemClickListener(position) }

            // A blank date hides the time with INVISIBLE rather than GONE, so the view keeps its
            // space in the layout.
            if (!StringUtil.isBlank(item.createDate)) {
                holder.inflate.tvTime.visibility = View.VISIBLE
                holder.inflate.tvTime.text = item.createDate
            } else {
                holder.inflate.tvTime.visibility = View.INVISIBLE
            }
            // Only statuses 1, 3 and 4 have a branch. For any other value, tvState is not touched
            // in this bind, so its text, background and color stay as they were.
            when (item.status) {
                1 -> {
                    holder.inflate.tvState.text = mContext.getString(R.string.daily_has_submit)
                    // A new GradientDrawable is made on each bind. Its cornerRadius of 16 is in
                    // pixels, since GradientDrawable takes the radius in pixels.
                    holder.inflate.tvState.background = GradientDrawable().apply {
                        setColor("#ECFDF5".toColorInt())
                        cornerRadius = 16f
                    }
                    holder.inflate.tvState.setTextColor("#0A976B".toColorInt())
                }

                3 -> {
                    holder.inflate.tvState.text = mContext.getString(R.string.daily_system_submit)
                    holder.inflate.tvState.background = GradientDrawable().apply {
                        setColor("#FFFCE8".toColorInt())
                        cornerRadius = 16f
                    }
                    holder.inflate.tvState.setTextColor("#F7BA1E".toColorInt())
                }

                4 -> {
                    holder.inflate.tvState.text = mContext.getString(R.string.daily_not_submit)
                    holder.inflate.tvState.background = GradientDrawable().apply {
                        setColor("#FFF1F2".toColorInt())
                        cornerRadius = 16f
                    }
                    holder.inflate.tvState.setTextColor("#E11D48".toColorInt())
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?){
        this.mListener=onItemClickListener
    }


    inner class MyHolder(val inflate: ItemLogReportListBinding) : RecyclerView.ViewHolder(inflate.root)
}
