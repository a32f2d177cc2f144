/*
 * Renders a vertical timeline of SaleNodeNotesBean entries, each with a time, an HTML-rendered
 * description, a colored dot and a connecting line below it. The list comes in through the
 * constructor or setData, and onCreateViewHolder stores the Context that binding needs for colors
 * and strings. Each row takes its state from taskStatus, which maps to a color and a label. When
 * taskStatus is blank, the row shows the proceeds text as a title instead.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSaleNodeNotesBinding
import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.fm.mxemail.utils.StringUtil
import com.google.gson.JsonArray

/**
 * The constructor takes the initial list, and getData returns the same reference that binding
 * reads.
 */
class SaleNodeNotesAdapter(private var data: List<SaleNodeNotesBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getData(): List<SaleNodeNotesBean> {
        return data
    }

    /**
     * Swaps the list reference only; nothing here notifies the adapter, so the caller must trigger
     * a refresh for rows to change.
     */
    fun setData(data: List<SaleNodeNotesBean>) {
        this.data = data
    }

    private lateinit var mContext: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Stored for color and string lookups in onBindViewHolder, which runs only after a holder
        // has been created.
        mContext = parent.context
        val inflate = ItemSaleNodeNotesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val item = data[position]
            holder.inflate.tvTime.text = item.modifyDate
            // followDesc is parsed as HTML, so its tags are rendered rather than shown as text.
            holder.inflate.tvName.text = Html.fromHtml(item.followDesc)
            // 最后一个圆点下线段隐藏
            if (position == data.size - 1) {
                holder.inflate.viewPro.visibility = View.GONE
            } else {
                // Set explicitly because holders are recycled; a view that last held the final row
                // would otherwise keep its line hidden.
                holder.inflate.viewPro.visibility = View.VISIBLE
            }
            // taskStatus takes priority over proceeds; when it is set, the title is cleared and
            // only the state label carries text.
            if (!StringUtil.isBlank(item.taskStatus)) {
                holder.inflate.tvStateTitle.text = ""
                // The string is parsed to an int. Each of 1 to 4 gives the dot, the connector line
                // and the state text one matching color plus its own label; for example "3" gives
                // approve_3 with mail_list_tag9.
                when (item.taskStatus.toInt()) {
                    1 -> {
                        (holder.inflate.icon.background as GradientDrawable).setColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.approve_4
                            )
                        )
                        holder.inflate.viewPro.setBackgroundResource(R.color.approve_4)
                        holder.inflate.tvState.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.approve_4
                            )
                        )
                        holder.inflate.tvState.text =
                            mContext.getString(R.string.mail_list_tag8)
                    }
                    2 -> {
                        (holder.inflate.icon.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.approve_2)
                        )
                        holder.inflate.viewPro.setBackgroundResource(R.color.approve_2)
                        holder.inflate.tvState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.approve_2)
                        )
                        holder.inflate.tvState.text =
                            mContext.getString(R.string.mail_list_tag4)
                    }
                    3 -> {
                        (holder.inflate.icon.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.approve_3)
                        )
                        holder.inflate.viewPro.setBackgroundResource(R.color.approve_3)
                        holder.inflate.tvState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.approve_3)
                        )
                        holder.inflate.tvState.text =
                            mContext.getString(R.string.mail_list_tag9)
                    }
                    4 -> {
                        (holder.inflate.icon.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.approve_1)
                        )
                        holder.inflate.viewPro.setBackgroundResource(R.color.approve_1)
                        holder.inflate.tvState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.approve_1)
                        )
                        holder.inflate.tvState.text =
                            mContext.getString(R.string.done)
                    }
                }
            } else if (!StringUtil.isBlank(item.proceeds)) {
                // With a blank status, the state label is cleared and proceeds appears as the
                // title in a fixed color.
                holder.inflate.tvState.text = ""
                holder.inflate.tvStateTitle.text = item.proceeds
                holder.inflate.tvStateTitle.setTextColor(Color.parseColor("#303133"))
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemHolder(val inflate: ItemSaleNodeNotesBinding) :
        RecyclerView.ViewHolder(inflate.root)

    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }


interface OnItemClickListener {
    fun onItemClickListener(data: JsonArray)
}}
