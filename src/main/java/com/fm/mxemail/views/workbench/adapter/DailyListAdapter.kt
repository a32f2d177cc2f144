/*
 * Shows a list of daily reports with one row per DailyList entry, and each row holds three nested
 * RecyclerViews: a vertical list of report details, a horizontal strip of summary counts, and a
 * vertical list of likes and comments. The nested adapters are created once per holder in
 * onCreateViewHolder and are only refilled in onBindViewHolder. Clicks from the nested adapters
 * and from the row's own views all go to the one OnItemClickListener stored by
 * setOnItemClickListener, and each call is skipped while no listener is set. setDataNotify and
 * setMoreViewState both store their value and then redraw every row.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemDailyListBinding
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DailyListBean
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils

class DailyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list = ArrayList<DailyListBean.DailyList>()
    /**
     * Filled only by openItemCommentData, which clears it and copies the given comments into it on
     * each call.
     */
    private var commentList = ArrayList<CommentsListBean>()
    private var mListener: OnItemClickListener? = null
    /**
     * A value of 0 shows the flyMore button on every row, and any other value hides it.
     */
    private var state = 0
    /**
     * Row index from the last openItemCommentData call, used to redraw just that row.
     */
    private var itemIndex = 0

    /**
     * 设置数据
     */
    fun setDataNotify(list: ArrayList<DailyListBean.DailyList>) {
        // Keeps the caller's list by reference rather than copying it.
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * 是否显示操作更多
     */
    fun setMoreViewState(state: Int) {
        this.state = state
        notifyDataSetChanged()
    }

    /**
     * Each position is its own view type, so a holder is reused only for the row at that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stored here so that onBindViewHolder can use it for strings and Glide.
        mContext = parent.context
        val inflate = ItemDailyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        //初始化数据列表
        val adapter = DailyContentAdapter()
        inflate.rvContent.layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        inflate.rvContent.adapter = adapter
        adapter.setOnItemClickListener(object : DailyContentAdapter.OnItemClickListener {
            // The inner position goes to onItemDetailListener, the same callback that the row's
            // own click calls with the outer row position.
            override fun onItemClickListener(position:Int) {
                mListener?.onItemDetailListener(position)
            }

            override fun onItemSeeAnnexListener(fileName:String,fileSize:String,fileUrl:String) {
                mListener?.onItemSeeAnnexListener(fileName,fileSize,fileUrl)
            }

            override fun onItemClickTableListener(position:Int,outerPosition:Int) {
                mListener?.onItemClickTableListener(position,outerPosition)
            }
        })
        //初始化统计汇总列表
        val adapter1 = DailyCountSummaryAdapter()
        inflate.rvCount.layoutManager = LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false)
        inflate.rvCount.adapter = adapter1
        //初始化点赞/评语列表
        val adapter2 = DailyDynamicAdapter()
        inflate.listDynamic.layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        inflate.listDynamic.adapter = adapter2
        adapter2.setOnItemClickListener(object :DailyDynamicAdapter.OnItemClickListener{
            override fun onItemGiveLikeListener(position:Int,id:String,parentId:String) {
                mListener?.onItemGiveLikeListener(position,id,parentId)
            }

            override fun onItemSeeAnnexListener(fileName:String,fileSize:String,fileUrl:String) {
                mListener?.onItemSeeAnnexListener(fileName,fileSize,fileUrl)
            }

            override fun onItemLikeDetailListener(id:String) {
                mListener?.onItemLikeDetailListener(id)
            }

            override fun onItemDetailListener(position:Int) {
                mListener?.onItemDetailListener(position)
            }

        })
        // The holder keeps all three nested adapters, so binding refills them and never recreates
        // them.
        return MyHolder(inflate,adapter,adapter1,adapter2)
    }

    inner class MyHolder(val inflate: ItemDailyListBinding, val adapter: DailyContentAdapter, val adapter1: DailyCountSummaryAdapter, val adapter2: DailyDynamicAdapter) : RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        LG.i("bean $bean")
        if (holder is MyHolder) {
            // The title joins realName, the daily_of string and name; for example, realName "A"
            // and name "B" give "A" + daily_of + "B".
            holder.inflate.tvName.text = bean.realName + mContext.getString(R.string.daily_of) + bean.name
            holder.inflate.tvTime.text = bean.createDate
            //设置统计汇总数据
            if (bean.index.size > 0) {
                holder.inflate.rvCount.visibility = View.VISIBLE
                holder.adapter1.setDataNotify(bean.index)
            } else {
                holder.inflate.rvCount.visibility = View.GONE
            }
            //设置列表数据
            holder.adapter.setDataNotify(bean.details, position)

            if (state == 0) {
                holder.inflate.flyMore.visibility = View.VISIBLE
            } else {
                holder.inflate.flyMore.visibility = View.GONE
            }
            // Status 0 gets the unread text and style, and any other status is shown as read.
            if (bean.status == 0) {
                holder.inflate.tvRead.text = mContext.getString(R.string.daily_unread)
                holder.inflate.tvRead.setTextColor(Color.parseColor("#F92545"))
                holder.inflate.tvRead.setBackgroundResource(R.drawable.shape_follow_up_item_selected3)
            } else {
                holder.inflate.tvRead.text = mContext.getString(R.string.daily_read)
                holder.inflate.tvRead.setTextColor(Color.parseColor("#606266"))
                holder.inflate.tvRead.setBackgroundResource(R.drawable.shape_solid_grey_frame_grey3)
            }
            // An empty viewer list (as ListUtils.isEmpty judges it) gives "0" plus
            // daily_person_read, while 3 viewers give "3" plus the same suffix.
            holder.inflate.tvReadCount.text = if (ListUtils.isEmpty(bean.viewer)) "0" + mContext.getString(R.string.daily_person_read) else bean.viewer.size.toString() + mContext.getString(R.string.daily_person_read)
            // Each click handler captures the position at bind time, so it reports the index that
            // the row had when it was last bound.
            holder.inflate.tvReadCount.setOnClickListener {
                mListener?.onItemSeeReadPersonListener(position)
            }
            holder.inflate.flyMore.setOnClickListener {
                mListener?.onItemMoreListener(position)
            }

            //设置点赞和评语列表
            if (!ListUtils.isEmpty(bean.dynamics)) {
                //有动态数据时显示 展示全部view
                holder.inflate.llyAllComment.visibility = View.VISIBLE
                // The count in the label comes from dynamicSize on the bean, not from the size of
                // dynamics.
                holder.inflate.tvOpen.text = mContext.getString(R.string.daily_all_comments) + bean.dynamicSize + mContext.getString(R.string.daily_strip)
                holder.inflate.llyComment.visibility = View.VISIBLE
                holder.adapter2.setDataNotify(bean.dynamics, position)
            } else {
                //无动态数据时隐藏 展示全部view
                holder.inflate.llyAllComment.visibility = View.GONE
                //无动态数据时隐藏评语列表
                holder.inflate.llyComment.visibility = View.GONE
            }
            holder.inflate.tvDynamic.setOnClickListener {
                mListener?.onItemAddDynamicListener(position)
            }
            holder.inflate.root.setOnClickListener {
                mListener?.onItemDetailListener(position)
            }
            // A null avatar starts no load and leaves ivHeader showing whatever it already had.
            if (bean.avatar != null) {
                val headerUrl = if ("fuma" == "fuma") {
                    // The URL is avatarBaseUrl from App.getConfig(), then "img/1024x1024/", then
                    // the avatar value.
                    App.getConfig().avatarBaseUrl + "img/1024x1024/" + bean.avatar
                } else {
                    "https://avatar.example/img/1024x1024/" + bean.avatar
                }
                // hand_default is shown while the image loads and also if the load fails.
                Glide.with(mContext).load(headerUrl).placeholder(R.mipmap.hand_default).error(R.mipmap.hand_default)
                        .into(holder.inflate.ivHeader)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Callbacks for the host; most of them carry the outer row position, and
     * onItemClickTableListener carries both positions.
     */
    interface OnItemClickListener {
        fun onItemAddDynamicListener(position: Int)
        fun onItemGiveLikeListener(position: Int,id:String,parentId:String)
        fun onItemDetailListener(position: Int)
        fun onItemMoreListener(position: Int)
        fun onItemLikeDetailListener(id:String)
        fun onItemSeeAnnexListener(fileName: String,fileSize:String,fileUrl: String)
        fun onItemClickTableListener(position: Int,outerPosition:Int)
        fun onItemSeeReadPersonListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


    /**
     * Replaces the stored comments with a copy of the given list, then redraws only the row at
     * index.
     */
    fun openItemCommentData(list: List<CommentsListBean>,index: Int){
        itemIndex = index
        commentList.clear()
        commentList.addAll(list)
        notifyItemChanged(itemIndex)
    }
}
