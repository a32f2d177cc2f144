/*
 * Flattens a tree of folders into rows. getItemCount sums each top-level folder's showCount, and
 * getItem walks those counts to find the folder and its depth for a row. Taps on a folder icon
 * toggle isShowChild and redraw everything. Taps on a row update the isSelected flags and
 * selectBean first, then call the listener, so the listener reads the choice from selectBean. The
 * counts map, when given, takes precedence over each bean's own unRead.
 */
package com.fm.mxemail.views.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemUserMailBoxBinding
import com.fm.mxemail.model.bean.MailBoxBean
import com.fm.mxemail.model.bean.MailBoxCountBean
import com.fm.mxemail.utils.Utils
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter

/**
 * The mail folder tree as rows (the mail drawer, and the folder picker of MailMoveDialog). Each
 * top-level folder shows its visible rows (MailBoxBean.showCount); the icon of a folder with
 * sub-folders opens or closes it. type 0 shows each folder's unread count from the count map
 * (keyed by boxId), type 1 shows no counts.
 */
class DrawerUserMailBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<MailBoxBean> = ArrayList()
    /**
     * Keyed by boxId as a string; when the map is null or has no entry, the bean's own unRead is
     * shown.
     */
    private var counts: Map<String, MailBoxCountBean>? = null
    private var type = 0
    /**
     * true: a tap clears every mark and marks only the tapped folder; false: a tap toggles the
     * tapped folder's mark.
     */
    private var selectOne = true
    private var listener: BaseRecyclerAdapter.OnItemClick? = null
    private lateinit var mContext: Context

    /** The folder tapped last (single selection). */
    var selectBean: MailBoxBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<MailBoxBean>, counts: Map<String, MailBoxCountBean>?, type: Int) {
        list = data
        this.counts = counts
        this.type = type
        notifyDataSetChanged()
    }

    fun setSelectOne(selectOne: Boolean) {
        this.selectOne = selectOne
    }

    fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
        this.listener = listener
    }

    /** The folder shown at the given row. */
    fun getItem(position: Int): MailBoxBean? {
        // Walks the top-level folders, subtracting each one's showCount. For example, with
        // showCounts 3 and 2, row 4 skips the first folder (rest becomes 1) and is row 1 of the
        // second.
        var rest = position
        for (top in list) {
            if (rest < top.showCount) {
                val bean = top.getShowBean(rest)
                // The depth is written onto the bean itself; onBindViewHolder uses it for the
                // indent and the icon.
                bean?.rank = top.getShowBeanRank(rest, 0)
                return bean
            }
            rest -= top.showCount
        }
        // A row past every folder's range gives null, and onBindViewHolder then leaves the holder
        // unchanged.
        return null
    }

    /** Marks the folder of the given id as the selected one (no callback). */
    @SuppressLint("NotifyDataSetChanged")
    fun select(boxId: Int) {
        list.forEach { it.clearSelected() }
        // When no folder has the id, selectBean becomes null and nothing stays marked;
        // EmailFragment uses this with Int.MIN_VALUE to clear the highlight.
        selectBean = find(list, boxId)
        selectBean?.isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Depth-first, parent before children; the first match wins, and null child lists are skipped.
     */
    private fun find(boxes: List<MailBoxBean>?, boxId: Int): MailBoxBean? {
        boxes?.forEach {
            if (it.boxId == boxId) return it
            val found = find(it.child, boxId)
            if (found != null) return found
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemUserMailBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyHolder) return
        val bean = getItem(position) ?: return
        holder.inflate.txtBoxName.text = bean.boxName
        val lp = holder.inflate.ImgBoxIcon.layoutParams as LinearLayout.LayoutParams
        // Indent of 15dp per depth level plus 5dp; for example, depth 2 gives 35dp.
        lp.marginStart = Utils.dp2px(mContext, bean.rank * 15 + 5)
        holder.inflate.ImgBoxIcon.layoutParams = lp
        val hasChild = bean.child != null && bean.child.size > 0
        // Only folders below the top level that have children show an open or closed icon.
        // Top-level folders always get an icon chosen by boxId 0 to 6, and other ids get the
        // generic icon. Deeper leaf folders pass -1 to the when, which also gives the generic
        // icon.
        if (hasChild && bean.rank > 0) {
            holder.inflate.ImgBoxIcon.setImageResource(if (bean.isShowChild) R.mipmap.icon_mail_box_open else R.mipmap.icon_mail_box_close)
        } else {
            holder.inflate.ImgBoxIcon.setImageResource(
                when (if (bean.rank == 0) bean.boxId else -1) {
                    0 -> R.mipmap.icon_mail_box_wait
                    1 -> R.mipmap.icon_mail_box_inbox
                    2 -> R.mipmap.icon_mail_box_sended
                    3 -> R.mipmap.icon_mail_box_send
                    4 -> R.mipmap.icon_mail_box_recovery
                    5 -> R.mipmap.icon_mail_box_garbage
                    6 -> R.mipmap.icon_mail_box_draft
                    else -> R.mipmap.icon_mail_box_else
                }
            )
        }
        holder.inflate.ImgBoxIcon.setOnClickListener {
            if (hasChild) {
                // Toggling can change how many rows the tree shows, so the whole list is redrawn
                // and getItemCount and getItem are asked again.
                bean.isShowChild = !bean.isShowChild
                notifyDataSetChanged()
            } else {
                // On a folder without children, the icon acts like a tap on the row.
                holder.inflate.boxBg.performClick()
            }
        }
        val unRead = counts?.get(bean.boxId.toString())?.unRead ?: bean.unRead
        // type 1 hides counts even when they are known; type 0 hides only zero counts.
        if (type == 0 && unRead > 0) {
            holder.inflate.txtNum.visibility = View.VISIBLE
            holder.inflate.txtNum.text = unRead.toString()
        } else {
            holder.inflate.txtNum.visibility = View.GONE
        }
        holder.inflate.boxBg.setBackgroundResource(if (bean.isSelected) R.color.mailBoxSelect else R.color.white)
        holder.inflate.boxBg.setOnClickListener {
            if (selectOne) {
                // Only the top-level beans are passed to clearSelected; the tapped bean is then
                // marked, whatever its depth.
                list.forEach { it.clearSelected() }
                bean.isSelected = true
            } else {
                bean.isSelected = !bean.isSelected
            }
            // Set even when a multi-select tap has just unmarked the bean.
            selectBean = bean
            notifyDataSetChanged()
            // Called after the redraw; callers read selectBean rather than trusting the position.
            listener?.onItemClick(holder.itemView, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = list.sumOf { it.showCount }

    inner class MyHolder(val inflate: ItemUserMailBoxBinding) : RecyclerView.ViewHolder(inflate.root)
}
