/*
 * Shows sales-target rows, each with a nickname, completion and target amounts labelled with the
 * row's own currency, and a percentage progress bar. setDataNotify replaces the rows and redraws
 * all of them. onBindViewHolder reads the stored list and classify, and uses the Context captured
 * in onCreateViewHolder for drawables. Name taps reach the registered listener only while classify
 * is 0.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemBriefingSalesTargetBinding
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.MathUtil

class BriefingSalesTargetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<BriefingRankBean>()

    private var classify = 0
    private var isLanguageEn = false

    /**
     * Keeps the list passed in without copying it, and redraws every row. isLanguageEn is only
     * forwarded to the number formatting.
     */
    fun setDataNotify(data: ArrayList<BriefingRankBean>, classify:Int, isLanguageEn:Boolean) {
        this.list = data
        this.classify = classify
        this.isLanguageEn = isLanguageEn
        notifyDataSetChanged()
    }


    private lateinit var mContext: Context
    inner class MyHolder(val inflate: ItemBriefingSalesTargetBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        MyHolder(ItemBriefingSalesTargetBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            return it
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= list.size) {
            return
        }
        list[position].apply {
            if (holder is MyHolder) {
                // Unlike the rank list, the name here is always the nickname in a single colour,
                // whatever classify holds.
                holder.inflate.tvName.text = nickName
                holder.inflate.tvName.setTextColor(Color.parseColor("#1977FA"))

                holder.inflate.tvProgress.visibility = View.VISIBLE
                holder.inflate.progressBar.visibility = View.VISIBLE
                holder.inflate.tvComplete.setCompoundDrawables(null,null,null,null)
                holder.inflate.tvComplete.text = MathUtil.formatBigNum2(completionValue, isLanguageEn)
                holder.inflate.tvTarget.text = MathUtil.formatBigNum2(targetValue, isLanguageEn)
                // The titles are fixed literals with the row's currency field placed inside the
                // parentheses. They are not string resources, so they do not change with the app
                // language.
                holder.inflate.tvCompleteTitle.text = "完成值($currency)"
                holder.inflate.tvTargetTitle.text = "目标值($currency)"

                // If either value is zero, the row shows 0% and avoids dividing by a zero target.
                if (completionValue == 0.0 || targetValue == 0.0) {
                    holder.inflate.tvProgress.text = "0%"
                    holder.inflate.progressBar.progress = 0
                } else {
                    val result1 = (completionValue / targetValue) * 100
                    val formatDouble = MathUtil.keepPrecision(result1, 2)
                    // These are the same thresholds as the rank list. A share of 100 or more caps
                    // the bar at 100 with its own drawable; a share of at least 5 gets one
                    // drawable and a share below 5 gets another. The bar takes the integer part of
                    // the share.
                    if (formatDouble >= 100) {
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal2)
                        holder.inflate.progressBar.progressDrawable = drawable
                        holder.inflate.progressBar.progress = 100
                    } else {
                        val drawable = if (formatDouble >= 5) {
                            ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal3)
                        } else {
                            ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal4)
                        }
                        holder.inflate.progressBar.progressDrawable = drawable
                        holder.inflate.progressBar.progress = formatDouble.toInt()
                    }

                    holder.inflate.tvProgress.text = MathUtil.doubleTransitionString(formatDouble, 2) + "%"
                }

                // Here this is the row's bean. The click is ignored unless classify is 0 and a
                // listener is set.
                holder.inflate.tvName.setOnClickListener {
                    if (classify == 0){
                        mListener?.onItemDetailListener(this)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onItemDetailListener(bean: BriefingRankBean)
    }
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

}
