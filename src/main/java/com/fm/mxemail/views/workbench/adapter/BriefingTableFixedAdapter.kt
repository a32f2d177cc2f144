/*
 * Draws the fixed column of a ranking table, where each row shows a rank marker, a name and, for
 * person rows, an avatar. setDataNotify stores the rows together with classify and type, then
 * redraws all of them. onBindViewHolder uses those values and the Context captured in
 * onCreateViewHolder. The classify rules here are the reverse of the rank list's: classify 0 uses
 * one text colour and ignores taps, other values use the second colour, and only 1 sends taps to
 * the registered listener.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.BuildConfig
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemBriefingTableFixedBinding
import com.fm.mxemail.model.bean.BriefingRankBean

class BriefingTableFixedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<BriefingRankBean>()
    private var type = 0
    private var classify = 0

    /**
     * Keeps the passed list without copying it. A type of 2 shows department names with no avatar,
     * 0 and 1 show the person's name with an avatar, and values above 2 show the person's name
     * without an avatar.
     */
    fun setDataNotify(data: ArrayList<BriefingRankBean>, classify:Int, type: Int) {
        this.list = data
        this.classify = classify
        this.type = type
        notifyDataSetChanged()
    }

    private lateinit var mContext: Context
    inner class MyHolder(val inflate: ItemBriefingTableFixedBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        MyHolder(ItemBriefingTableFixedBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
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
                //根据类型显示名称 员工 或 部门
                holder.inflate.tvName.text = if (type == 2) deptName else realName
                // The avatar view is visible only for a type below 2, which is also the only case
                // in which an image is loaded below.
                holder.inflate.ivHeader.visibility = if (type < 2) View.VISIBLE else View.GONE
                if (classify == 0){
                    holder.inflate.tvName.setTextColor(Color.parseColor("#000000"))
                }else{
                    holder.inflate.tvName.setTextColor(Color.parseColor("#1977FA"))
                }
                if (type < 2){
                    // The avatar base address depends on the build channel. Either way, the path
                    // adds a 28x28 size segment and the avatar field, and the default icon stands
                    // in while loading or when loading fails.
                    if (BuildConfig.channel == "fuma") {
                        Glide.with(mContext).load(App.config.avatarBaseUrl + "img/28x28/" + avatar)
                            .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default).into(holder.inflate.ivHeader)
                    } else {
                        Glide.with(mContext).load("https://avatars.example/img/28x28/" + avatar)
                            .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default).into(holder.inflate.ivHeader)
                    }
                }


                // Rank markers follow list order: images for the first three positions, then a
                // 1-based number, so position 5 shows 6.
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

                // Only a classify of 1 passes this row's bean to the listener. Any other value, or
                // a missing listener, leaves the tap without effect.
                holder.inflate.tvName.setOnClickListener {
                    if (classify == 1){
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
     * Null until setOnItemClickListener is called.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

}
