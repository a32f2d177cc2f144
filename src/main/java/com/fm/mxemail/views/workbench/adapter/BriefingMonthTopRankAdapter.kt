/*
 * Binds briefing ranking rows to one of two layouts chosen by classify: 0 gives the
 * target-progress list row, and any other value gives the compact top-rank row. setDataNotify
 * replaces the list together with classify, the language flag and cur, then redraws everything, so
 * all four arrive together before rows render. onCreateViewHolder captures the Context that
 * binding later uses for images, drawables and strings. Name taps reach the OnItemClickListener
 * only on classify-0 rows.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemBriefingMonthTopRankBinding
import com.fm.mxemail.databinding.ItemBriefingRankListBinding
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper

class BriefingMonthTopRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<BriefingRankBean> = arrayListOf()
    /**
     * Picks the layout for every row through getItemViewType, and in the progress row switches the
     * name text, its colour and the click handling.
     */
    private var classify: Int = 0
    private var isLanguageEn = false
    /**
     * Set in each onCreateViewHolder call; binding depends on it, and RecyclerView always creates
     * a holder before binding it.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Currency selector: 0 labels amounts USD, and any other value labels them CNY.
     */
    private var cur: Int = 0

    fun setDataNotify(data: ArrayList<BriefingRankBean>, classify: Int, isLanguageEn: Boolean, cur: Int) {
        this.list = data
        this.classify = classify
        this.isLanguageEn = isLanguageEn
        this.cur = cur
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        if (viewType == 0) {
            val inflate = ItemBriefingRankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Item1Holder(inflate)
        }
        val inflate = ItemBriefingMonthTopRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions beyond the current list are skipped, and the row keeps whatever it showed
        // before.
        if (position >= list.size) {
            return
        }
        val bean = list[position]
        if (holder is MyHolder) {
            holder.inflate.tvName.text = bean.nickName
            // Only non-blank avatars are loaded: the 65x65 size segment is appended to the
            // configured avatar base URL, with a rounded-corner transform and the default hand
            // icon as placeholder and error image.
            if (!StringUtil.isBlank(bean.avatar)) {
                val options = RequestOptions.bitmapTransform(RoundedCorners(50))
                // Build flavor check; this build is always "fuma"
                if ("fuma" == "fuma") {
                    Glide.with(mContext).load(App.config.avatarBaseUrl + "img/65x65/" + bean.avatar).apply(options).placeholder(
                        R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default).into(holder.inflate.ivHeader)
                } else {
                    Glide.with(mContext).load("https://img.example/img/65x65/" + bean.avatar).apply(options).placeholder(
                        R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default).into(holder.inflate.ivHeader)
                }
            }
            // Clears any badge background left on a recycled top-three row, because the else
            // branch below sets only the text colour.
            holder.inflate.tvRank.setBackgroundResource(0)
            // The first three positions get a filled badge with white text, and later positions
            // get plain dark text. The rank shown is position + 1, so the list has to arrive
            // already in rank order.
            when (position) {
                0 -> {
                    val rectangleDrawable = TextColorSizeHelper.createRectangleDrawable(
                        Color.parseColor("#FF5346"), Color.parseColor("#FF5346"), 1, 10f)
                    holder.inflate.tvRank.background = rectangleDrawable
                    holder.inflate.tvRank.setTextColor(Color.parseColor("#FFFFFF"))
                }
                1 -> {
                    val rectangleDrawable = TextColorSizeHelper.createRectangleDrawable(
                        Color.parseColor("#FFA510"), Color.parseColor("#FFA510"), 1, 10f)
                    holder.inflate.tvRank.background = rectangleDrawable
                    holder.inflate.tvRank.setTextColor(Color.parseColor("#FFFFFF"))
                }
                2 -> {
                    val rectangleDrawable = TextColorSizeHelper.createRectangleDrawable(
                        Color.parseColor("#48CE30"), Color.parseColor("#48CE30"), 1, 10f)
                    holder.inflate.tvRank.background = rectangleDrawable
                    holder.inflate.tvRank.setTextColor(Color.parseColor("#FFFFFF"))
                }
                else -> {
                    holder.inflate.tvRank.setTextColor(Color.parseColor("#111111"))
                }
            }
            holder.inflate.tvRank.text = (position + 1).toString()
            holder.inflate.tvCount.text = bean.count
            // Cleared so that only the trend icon shows.
            holder.inflate.tvComplete.text = ""
            // upOrDown is compared as a string: "1" shows the up icon, "-1" the down icon, and
            // anything else, null included, the zero icon. setBounds is required because
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
            // bounds.
            when (bean.upOrDown) {
                "1" -> {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_rank_up)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvComplete.setCompoundDrawables(drawable, null, null, null)
                }
                "-1" -> {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_rank_down)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvComplete.setCompoundDrawables(drawable, null, null, null)
                }
                else -> {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_rank_zero)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvComplete.setCompoundDrawables(drawable, null, null, null)
                }
            }
        } else if (holder is Item1Holder) {
            // classify 0 shows realName in a highlight colour as a tappable entry to details; any
            // other value shows nickName in black.
            holder.inflate.tvName.text = if (classify == 0) bean.realName else bean.nickName
            if (classify == 0) {
                holder.inflate.tvName.setTextColor(Color.parseColor("#1977FA"))
            } else {
                holder.inflate.tvName.setTextColor(Color.parseColor("#000000"))
            }
            holder.inflate.tvProgress.visibility = View.VISIBLE
            holder.inflate.progressBar.visibility = View.VISIBLE
            // Removes any compound drawable so the completion field shows only the formatted
            // amount.
            holder.inflate.tvComplete.setCompoundDrawables(null, null, null, null)
            holder.inflate.tvComplete.text = MathUtil.formatBigNum2(bean.completionValue, isLanguageEn)
            holder.inflate.tvTarget.text = MathUtil.formatBigNum2(bean.targetValue, isLanguageEn)
            val symbol = if (cur == 0) "USD" else "CNY"
            // Each title is the localized label followed by the currency in brackets, for example
            // label(USD); the trailing ${')'} just appends the closing bracket.
            holder.inflate.tvCompleteTitle.text = "${mContext.getString(R.string.briefing_performance)}($symbol${')'}"
            holder.inflate.tvTargetTitle.text = "${mContext.getString(R.string.briefing_target)}($symbol${')'}"
            // A zero on either side short-circuits to 0%, which also avoids dividing by a zero
            // target.
            if (bean.completionValue == 0.0 || bean.targetValue == 0.0) {
                holder.inflate.tvProgress.text = "0%"
                holder.inflate.progressBar.progress = 0
            } else {
                // Example: completion 45 and target 60 give 75.0, which takes the middle branch
                // with progress 75. Completion 130 and target 100 give 130.0, which picks the
                // full-bar drawable with progress held at 100 while the label still shows the real
                // percentage.
                val percent = MathUtil.keepPrecision((bean.completionValue / bean.targetValue) * 100,2)
                // The three drawables mark target reached (100 and up), 5 up to 100, and below 5;
                // toInt truncates, so 4.9 becomes progress 4.
                when {
                    percent >= 100.0 -> {
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal2)
                        holder.inflate.progressBar.progressDrawable = drawable
                        holder.inflate.progressBar.progress = 100
                    }
                    percent >= 5 -> {
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal3)
                        holder.inflate.progressBar.progressDrawable = drawable
                        holder.inflate.progressBar.progress = percent.toInt()
                    }
                    else -> {
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal4)
                        holder.inflate.progressBar.progressDrawable = drawable
                        holder.inflate.progressBar.progress = percent.toInt()
                    }
                }
                holder.inflate.tvProgress.text = MathUtil.doubleTransitionString(percent, 2) + "%"
            }
            // The top three rows swap the number for a medal image, and the others hide the image
            // and show position + 1. Both visibilities are set on every bind because views are
            // recycled.
            when (position) {
                0 -> {
                    holder.inflate.ivRank.visibility = View.VISIBLE
                    holder.inflate.tvRank.visibility = View.GONE
                    holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_first)
                }
                1 -> {
                    holder.inflate.ivRank.visibility = View.VISIBLE
                    holder.inflate.tvRank.visibility = View.GONE
                    holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_second)
                }
                2 -> {
                    holder.inflate.ivRank.visibility = View.VISIBLE
                    holder.inflate.tvRank.visibility = View.GONE
                    holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_third)
                }
                else -> {
                    holder.inflate.ivRank.visibility = View.GONE
                    holder.inflate.tvRank.visibility = View.VISIBLE
                    holder.inflate.tvRank.text = (position + 1).toString()
                }
            }
            // A listener is attached on every row but fires only for classify 0, handing back the
            // bean bound here.
            holder.inflate.tvName.setOnClickListener {
                if (classify == 0) {
                    mListener?.onItemDetailListener(bean)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    inner class MyHolder(val inflate: ItemBriefingMonthTopRankBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Every row shares one view type, so changing classify through setDataNotify swaps the layout
     * for the whole list.
     */
    override fun getItemViewType(position: Int): Int {
        return classify
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Receives the bean of a tapped name in classify-0 mode.
     */
    interface OnItemClickListener {
        fun onItemDetailListener(bean: BriefingRankBean)
    }

    inner class Item1Holder(val inflate: ItemBriefingRankListBinding) : RecyclerView.ViewHolder(inflate.root)


}
