/*
 * Lists package options, styling the first row as the main package with its storage space, a red
 * name and a red frame, and every other row with a grey frame and the space line hidden. Data
 * arrives through setDataNotify, which swaps the reference and redraws all rows. The context
 * captured in onCreateViewHolder supplies the text appended to each count.
 */
package com.fm.mxemail.views.manage.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSetMealInfoBinding
import com.fm.mxemail.model.bean.SetMealInfoBean

import java.util.ArrayList

class SetMealInfoAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    constructor() : super() {
        data = ArrayList()
    }

    /**
     * Assigned in onCreateViewHolder and read in onBindViewHolder for the count suffix, so it is
     * set before any bind.
     */
    private lateinit var mContext: Context
    private var data: ArrayList<SetMealInfoBean.PackageOptions>
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<SetMealInfoBean.PackageOptions>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemSetMealInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position < data.size) {
                val optionsBean = data[position]

                holder.inflate.tvName.text = optionsBean.cnName
                // Shows authCount with the pending_person string appended directly, with no
                // separator.
                holder.inflate.tvCount.text = "${optionsBean.authCount}${mContext.getString(R.string.pending_person)}"

                // Both branches set the same views, so a recycled holder moving between the first
                // and other positions is fully restyled. tvSpace is written only for the first row
                // because it is hidden elsewhere.
                if (position == 0) {
                    holder.inflate.llySpace.visibility = View.VISIBLE
                    holder.inflate.viewLine.visibility = View.VISIBLE
                    holder.inflate.tvSpace.text = "${optionsBean.spacecount}G"
                    holder.inflate.tvName.setTextColor(Color.parseColor("#FB2248"))
                    holder.inflate.rlyItem.setBackgroundResource(R.drawable.shape_solid_white_frame_red)
                    holder.inflate.flyName.setBackgroundResource(R.mipmap.icon_set_meal_main)
                } else {
                    holder.inflate.llySpace.visibility = View.GONE
                    holder.inflate.viewLine.visibility = View.GONE
                    holder.inflate.tvName.setTextColor(Color.parseColor("#111111"))
                    holder.inflate.rlyItem.setBackgroundResource(R.drawable.shape_solid_white_frame_grey7)
                    holder.inflate.flyName.setBackgroundResource(R.mipmap.icon_set_meal)
                }

                // expireTime must be non-null here or !! throws. Values longer than 10 characters
                // keep only the text before the first space, so a date-plus-time string becomes
                // just its date part; shorter values are shown unchanged.
                holder.inflate.tvTime.text = if (optionsBean.expireTime!!.length > 10) optionsBean.expireTime!!.split(" ")[0] else optionsBean.expireTime
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    // 设置点击事件
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    inner class MyHolder(val inflate: ItemSetMealInfoBinding) : RecyclerView.ViewHolder(inflate.root) {

    }
}
