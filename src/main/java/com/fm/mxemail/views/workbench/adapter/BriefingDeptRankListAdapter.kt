/*
 * Renders a ranking list of salespeople or departments in one of two modes, both set through
 * setDataNotify. The sales mode shows completion against target as a progress bar, and the general
 * mode shows a ranking value with an up, down or flat arrow. Each bind rewrites the views that the
 * other mode changes, because holders are recycled across modes and rows. The top three rows get
 * medal images and later rows get a number, salesperson rows load an avatar through Glide, and
 * tapping a name in sales mode passes that row's bean to the listener set with
 * setOnItemClickListener.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemBriefingDeptRankListBinding
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.Tool

class BriefingDeptRankListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<BriefingRankBean> = ArrayList<BriefingRankBean>()
    private lateinit var mContext: Context
    private var type = 0 //0 业务员 1部门
    private var classify = 0 //0 销售额排名 1其他榜单

    /**
     * Stores the caller's list object rather than a copy, and sets both mode values before the
     * full refresh so every visible row rebinds under the new combination.
     */
    fun setDataNotify(data: ArrayList<BriefingRankBean>, classify: Int, type: Int) {
        list = data
        this.classify = classify
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for drawable lookups and Glide calls in onBindViewHolder; RecyclerView creates a
        // holder before binding it, so this lateinit field is set by then.
        mContext = parent.context
        return MyHolder(
            ItemBriefingDeptRankListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class MyHolder(val inflate: ItemBriefingDeptRankListBinding) : RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // A position beyond the current list leaves the row unbound instead of throwing.
            if (position < list.size) {
                list[position].let { bean ->
                    holder.inflate.tvName.text = if (type == 0) bean.realName else bean.deptName
                    // Only salespeople have an avatar, so department rows remove the image view
                    // from the layout.
                    holder.inflate.ivHeader.visibility = if (type == 0) VISIBLE else GONE
                    if (classify == 0) {
                        holder.inflate.tvName.setTextColor(Color.parseColor("#1977FA"))
                        holder.inflate.llyProgress.visibility = VISIBLE
                        holder.inflate.tvTarget.visibility = GONE
                        holder.inflate.flyComplete.visibility = GONE
                        // Removes any arrow that the general mode left on this recycled row.
                        holder.inflate.tvComplete.setCompoundDrawables(null, null, null, null)
                        holder.inflate.tvComplete.text = Tool.toFFDouble(bean.completionValue)
                        holder.inflate.tvTarget.text = Tool.toFFDouble(bean.targetValue)
                        // A zero on either side skips the division and shows 0%; with a zero
                        // target, the division would give infinity.
                        if (bean.completionValue != 0.0 && bean.targetValue != 0.0) {
                            // Worked example: completion 3 and target 40 give 7.5, which falls in
                            // the middle band, so the bar shows 7 and the label is built from 7.5.
                            // Completion 50 and target 40 give 125, which fills the bar at 100
                            // while the label still shows 125%.
                            var double = bean.completionValue / bean.targetValue * 100
                            double = MathUtil.keepPrecision(double, 2)
                            // Three bands choose the bar drawable: 100 and above, from 5 up to
                            // just below 100, and below 5.
                            if (double >= 100) {
                                holder.inflate.progressBar.progressDrawable =
                                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal2)
                                holder.inflate.progressBar.progress = 100
                            } else if (double >= 5) {
                                holder.inflate.progressBar.progressDrawable =
                                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal3)
                                holder.inflate.progressBar.progress = double.toInt()
                            } else {
                                holder.inflate.progressBar.progressDrawable =
                                    ContextCompat.getDrawable(mContext, R.drawable.progressbar_horizontal4)
                                holder.inflate.progressBar.progress = double.toInt()
                            }
                            holder.inflate.tvProgress.text = "${MathUtil.doubleTransitionString(double, 2)}%"
                        } else {
                            holder.inflate.tvProgress.text = "0%"
                            holder.inflate.progressBar.progress = 0
                        }
                    } else {
                        holder.inflate.tvName.setTextColor(Color.parseColor("#000000"))
                        holder.inflate.llyProgress.visibility = GONE
                        holder.inflate.tvTarget.visibility = VISIBLE
                        holder.inflate.flyComplete.visibility = VISIBLE
                        holder.inflate.tvTarget.text = bean.ranking
                        holder.inflate.tvComplete.text = ""
                        // The arrow follows the row's change flag: "1" gives up, "-1" gives down,
                        // and anything else, null included, gives the flat marker.
                        when (bean.upOrDown) {
                            "1" -> {
                                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_rank_up)!!
                                // setCompoundDrawables draws the icon using the drawable's current
                                // bounds, so the bounds must be set first for the icon to appear
                                // at its natural size.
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
                    }
                    // The first three positions show a medal image and hide the number; the else
                    // branch sets both visibilities back, since the row may have been recycled
                    // from a medal position.
                    when (position) {
                        0 -> {
                            holder.inflate.ivRank.visibility = VISIBLE
                            holder.inflate.tvRank.visibility = GONE
                            holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_first)
                        }
                        1 -> {
                            holder.inflate.ivRank.visibility = VISIBLE
                            holder.inflate.tvRank.visibility = GONE
                            holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_second)
                        }
                        2 -> {
                            holder.inflate.ivRank.visibility = VISIBLE
                            holder.inflate.tvRank.visibility = GONE
                            holder.inflate.ivRank.setBackgroundResource(R.mipmap.icon_rank_third)
                        }
                        else -> {
                            holder.inflate.ivRank.visibility = GONE
                            holder.inflate.tvRank.visibility = VISIBLE
                            // In sales mode the list order is the ranking, so position 3 shows
                            // "4"; the other lists show the rank that the bean carries.
                            if (classify == 0) {
                                holder.inflate.tvRank.text = "${position + 1}"
                            } else {
                                holder.inflate.tvRank.text = bean.rank
                            }
                        }
                    }
                    // An avatar is loaded only for salesperson rows with a non-null avatar. The
                    // fuma flavour builds the URL from the configured base, while other flavours
                    // use a fixed host, and both request the same image path.
                    if (bean.avatar != null&&type==0) {
                        if(BuildConfig.FLAVOR =="fuma"){
                            Glide.with(mContext).load("${App.config.avatarBaseUrl}img/1024x1024/${bean.avatar}")
                                .placeholder(R.mipmap.icon_hand_default)
                                .fallback(R.mipmap.icon_hand_default)
                                .error(R.mipmap.icon_hand_default)
                                .into(holder.inflate.ivHeader)
                        }else{
                            Glide.with(mContext).load("https://avatars.example/img/1024x1024/${bean.avatar}")
                                .placeholder(R.mipmap.icon_hand_default)
                                .fallback(R.mipmap.icon_hand_default)
                                .error(R.mipmap.icon_hand_default)
                                .into(holder.inflate.ivHeader)
                        }
                    } else {
                        // Cancels any Glide load still pending for this recycled view, so it
                        // cannot replace the default image set on the next line.
                        Glide.with(mContext).clear(holder.inflate.ivHeader)
                        holder.inflate.ivHeader.setImageResource(R.mipmap.icon_hand_default)
                    }
                    // Set again on every bind so a tap acts on this row's current bean. classify
                    // is read at tap time, so only sales mode reports clicks, and a null listener
                    // makes the tap do nothing.
                    holder.inflate.tvName.setOnClickListener {
                        if (classify == 0) { //排名
                            mListener?.onItemDetailListener(bean)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var mListener: OnItemClickListener? = null

    /**
     * 定义回调接口
     */
    interface OnItemClickListener {
        fun onItemDetailListener(bean: BriefingRankBean)//点击详情
    }

    // 暴露一个方法给调用者，传入回调监听
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        // Passing null removes the listener, after which taps on a name are ignored.
        mListener = onItemClickListener
    }
}
