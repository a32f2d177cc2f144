/*
 * Shows a ranked list of performance rows, each with a name, completion and target amounts, a
 * percentage progress bar and a rank marker. The caller hands in the rows and display switches
 * through setDataNotify, which stores them and redraws the whole list; onBindViewHolder then reads
 * those switches for every row. onCreateViewHolder captures the parent's Context, which binding
 * later uses for strings and drawables, so binding relies on a holder having been created first.
 * Taps on a name go to the listener registered through setOnItemClickListener, but only while
 * classify is 0.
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
import com.fm.mxemail.databinding.ItemBriefingRankListBinding
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.MathUtil

class BriefingRankListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. The adapter does not sort them, so rank markers follow the order of
     * this list.
     */
    private var list = ArrayList<BriefingRankBean>()

    private var type = 0
    private var classify = 0
    private var isLanguageEn = false
    private var cur = 0 //币种

    /**
     * Stores the list reference passed in rather than a copy, so later changes by the caller show
     * up at the next bind. Every row is redrawn because notifyDataSetChanged gives no finer change
     * information.
     */
    fun setDataNotify(data: ArrayList<BriefingRankBean>,
                      classify:Int, type: Int, isLanguageEn:Boolean,cur:Int) {
        this.list = data
        this.classify = classify
        this.type = type
        this.isLanguageEn = isLanguageEn
        this.cur = cur
        notifyDataSetChanged()
    }


    private lateinit var mContext: Context
    inner class MyHolder(val inflate: ItemBriefingRankListBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        MyHolder(ItemBriefingRankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            return it
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a bind for a position beyond the current list, and leaves the holder as
        // it was.
        if (position >= list.size) {
            return
        }
        // Inside apply, this is the row's bean, which is what the name click later passes to the
        // listener.
        list[position].apply {
            if (holder is MyHolder) {
                // A type of 0 shows the person's name; any other value shows the department name.
                holder.inflate.tvName.text = if (type == 0) realName else deptName

                if (classify == 0){
                    holder.inflate.tvName.setTextColor(Color.parseColor("#1977FA"))
                }else{
                    holder.inflate.tvName.setTextColor(Color.parseColor("#000000"))
                }
                holder.inflate.tvProgress.visibility = View.VISIBLE
                holder.inflate.progressBar.visibility = View.VISIBLE
                // Clears any compound drawables left on the completion text.
                holder.inflate.tvComplete.setCompoundDrawables(null,null,null,null)
                holder.inflate.tvComplete.text = MathUtil.formatBigNum2(completionValue, isLanguageEn)
                holder.inflate.tvTarget.text = MathUtil.formatBigNum2(targetValue, isLanguageEn)
                // A cur of 0 labels the amounts USD and any other value labels them CNY; the
                // amounts themselves are not converted here.
                val currency = if (cur == 0) "USD" else "CNY"
                holder.inflate.tvCompleteTitle.text = mContext.getString(R.string.briefing_performance) + "(" + currency + ")"
                holder.inflate.tvTargetTitle.text = mContext.getString(R.string.briefing_target) + "(" + currency + ")"

                // A zero on either side shows 0% and skips the division, so a zero target never
                // divides by zero.
                if (completionValue == 0.0 || targetValue == 0.0) {
                    holder.inflate.tvProgress.text = "0%"
                    holder.inflate.progressBar.progress = 0
                } else {
                    // For example, 30 completed of a 200 target gives 15, and 250 of 200 gives
                    // 125.
                    val result1 = (completionValue / targetValue) * 100
                    val formatDouble = MathUtil.keepPrecision(result1, 2)
                    // At or above 100, the bar gets its own drawable and is capped at 100, while
                    // the label still shows the full percentage from formatDouble, such as 125.
                    if (formatDouble >= 100) {
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal2)
                        holder.inflate.progressBar.progressDrawable = drawable
                        holder.inflate.progressBar.progress = 100
                    } else {
                        // Below 100, the drawable depends on whether the share reaches 5. The bar
                        // takes only the integer part, so 15.7 sets progress 15.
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
                // The first three positions get medal images. Later positions show their 1-based
                // number, so position 3 reads 4.
                when(position){
                    0 ->{
                        holder.inflate.ivRank.visibility = View.VISIBLE
                        holder.inflate.tvRank.visibility = View.GONE
                        holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_first)
                    }
                    1 ->{
                        holder.inflate.ivRank.visibility = View.VISIBLE
                        holder.inflate.tvRank.visibility = View.GONE
                        holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_second)
                    }
                    2 ->{
                        holder.inflate.ivRank.visibility = View.VISIBLE
                        holder.inflate.tvRank.visibility = View.GONE
                        holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_third)
                    }
                    else ->{
                        holder.inflate.ivRank.visibility = View.GONE
                        holder.inflate.tvRank.visibility = View.VISIBLE
                        holder.inflate.tvRank.text = (position+1).toString()
                    }
                }

                // The listener is set on every bind but fires only while classify is 0, which is
                // the same case that picks the first text colour above.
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
    /**
     * Null until it is set; with no listener, name taps do nothing.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

}
