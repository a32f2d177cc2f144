/*
 * Renders a list of JSON node objects as rows, each with a status-colored dot, a progress bar,
 * name and state labels, and an expand arrow. The caller hands in a JsonArray and a module flag
 * through setDataNotify, which redraws everything. onCreateViewHolder stores the Context that
 * onBindViewHolder later uses for color lookups. Binding reads fields such as progress, strucId_2,
 * taskStatus and commentFlag from each object to choose colors and visibility, and the flag
 * "SC017" changes both the arrow rule and the click rule. Taps go to the registered
 * OnItemClickListener with either the row's strucId_2 child array or the whole object.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSaleDetailNotesBinding
import com.fm.mxemail.model.bean.CommentsBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SaleDetailNotesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing rows; each element is read by position as a JsonObject, and binding may write into
     * those same objects.
     */
    var data = JsonArray()
    private lateinit var mContext: Context
    /**
     * Compared against "SC017" during binding and click handling; it stays empty until
     * setDataNotify runs.
     */
    private var moduleFlag = ""

    /**
     * Replaces the list and the flag together and redraws every row, since any row's arrow, colors
     * and click target can depend on the flag.
     */
    fun setDataNotify(data: JsonArray, moduleFlag: String) {
        this.data = data
        this.moduleFlag = moduleFlag
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Kept for color lookups in onBindViewHolder; a holder is always created before it is
        // bound, so the field is set by then.
        mContext = parent.context
        val inflate = ItemSaleDetailNotesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val item = data[position].asJsonObject
            // Reset first because holders are recycled; without this, a row lacking both progress
            // and strucId_2 would show the previous row's bar and text.
            holder.inflate.progress.progress = 0
            holder.inflate.tvProgress.text = ""
            if (item.has("progress")) {
                // The bar gets the double truncated to an int, so 42.7 gives 42, while the label
                // keeps the raw value as "42.7%".
                holder.inflate.progress.progress = item["progress"].asDouble.toInt()
                // Writes into the shared JsonObject, so the when below colors any row that has
                // progress as status 2, on this bind and every later one.
                item.addProperty("taskStatus", "2")
                holder.inflate.tvProgress.text = "${item["progress"].asDouble}%"
            } else if (item.has("strucId_2")) {
                if (item["strucId_2"].asJsonArray.size() > 0) {
                    // Only reached without progress: a row with at least one strucId_2 child shows
                    // a full bar, and an empty array leaves it at 0.
                    holder.inflate.progress.progress = 100
                }
            }
            // Under SC017 the arrow follows the presence of changeTimes rather than the presence
            // of children.
            if (moduleFlag == "SC017") {
                if (item.has("changeTimes")) {
                    holder.inflate.ivShow.visibility = View.VISIBLE
                } else {
                    holder.inflate.ivShow.visibility = View.GONE
                }
            } else {
                // 有子项才显示箭头
                if (item.has("strucId_2")) {
                    if (item["strucId_2"].asJsonArray.size() > 0) {
                        holder.inflate.ivShow.visibility = View.VISIBLE
                    } else {
                        holder.inflate.ivShow.visibility = View.GONE

                    }
                } else {
                    holder.inflate.ivShow.visibility = View.GONE
                }
            }
            if (item.has("nodeName")) {
                holder.inflate.tvState.text = item["nodeName"].asString
            }
            if (item.has("chargeCtId")) {
                holder.inflate.tvName.text = item["chargeCtId"].asString
            }
            holder.inflate.progress.visibility = View.VISIBLE
            // Chooses one color for icon, bar and state text by status; values outside 1 to 4 set
            // no colors here. The commentFlag check that follows runs later and can still override
            // the icon color.
            when (item["taskStatus"].asInt) {
                1 -> {
                    (holder.inflate.icon.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.approve_4
                        )
                    )
                    holder.inflate.progress.progressTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext,
                            R.color.approve_4
                        )
                    )
                    holder.inflate.tvState.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.approve_4
                        )
                    )
                }
                2 -> {
                    (holder.inflate.icon.background as GradientDrawable).setColor(
                        ContextCompat.getColor(mContext, R.color.approve_2)
                    )
                    holder.inflate.progress.progressTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext,
                            R.color.approve_2
                        )
                    )
                    holder.inflate.tvState.setTextColor(
                        ContextCompat.getColor(mContext, R.color.approve_2)
                    )
                }
                3 -> {
                    // Under SC017, status 3 colors the icon and text with approve_1 but keeps
                    // approve_3 on the bar.
                    if (moduleFlag == "SC017") {
                        (holder.inflate.icon.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.approve_1)
                        )
                        holder.inflate.progress.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mContext,
                                R.color.approve_3
                            )
                        )
                        holder.inflate.tvState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.approve_1)
                        )
                    } else {
                        (holder.inflate.icon.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.approve_3)
                        )
                        holder.inflate.progress.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mContext,
                                R.color.approve_3
                            )
                        )
                        holder.inflate.tvState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.approve_3)
                        )
                    }
                }
                4 -> {
                    (holder.inflate.icon.background as GradientDrawable).setColor(
                        ContextCompat.getColor(mContext, R.color.approve_1)
                    )
                    // Status 4 hides the bar. Other statuses show it again.
                    holder.inflate.progress.visibility = View.GONE
                    holder.inflate.tvState.setTextColor(
                        ContextCompat.getColor(mContext, R.color.approve_1)
                    )
                }
            }
            //评论小圆点
            if (item.has("commentFlag") && item["commentFlag"].asInt < CommentsBean.commentColor.size) {
                (holder.inflate.icon.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        CommentsBean.commentColor[item["commentFlag"].asInt]
                    )
                )
            }

            // The listener captures this row's item. Under SC017, a row with changeTimes reports
            // the whole object. Otherwise only a row with a non-empty strucId_2 reports that child
            // array, and any other row ignores the tap.
            holder.inflate.llyShow.setOnClickListener {
                if (moduleFlag == "SC017" && item.has("changeTimes")) {
                    mListener?.onBusinessItemClickListener(item)
                } else {
                    if (mListener != null) {
                        if (item.has("strucId_2")) {
                            if (item["strucId_2"].asJsonArray.size() > 0) {
                                val items = item["strucId_2"].asJsonArray
                                mListener?.onItemClickListener(items)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size()
    }

    inner class ItemHolder(val inflate: ItemSaleDetailNotesBinding) :
        RecyclerView.ViewHolder(inflate.root)

    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    /**
     * The two callbacks match the two click outcomes: the child array for rows that have children,
     * and the whole object for SC017 rows that have changeTimes.
     */
    interface OnItemClickListener {
        fun onItemClickListener(data: JsonArray)

        fun onBusinessItemClickListener(data: JsonObject)
    }
}
