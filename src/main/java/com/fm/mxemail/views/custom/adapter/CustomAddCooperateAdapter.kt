/*
 * Shows a list of cooperate entries, each row carrying its own four-column grid of permission
 * items. onCreateViewHolder builds a fresh CustomAddCooperateItemAdapter for each holder and keeps
 * it in MyHolder, so onBindViewHolder only has to refill that grid with the row's permission list
 * and status. Row state is written back into the CooperateListBean objects themselves: the mail
 * toggle flips mailState here, and grid taps flip isCheck in the inner adapter, so the caller
 * reads choices from the same list it passed to setDataNotify.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomAddCooperateBinding
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil

class CustomAddCooperateAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by reference in setDataNotify, not copied, so bean changes made while binding or
     * clicking show up in the caller's list.
     */
    private var data = ArrayList<CooperateListBean>()
    /**
     * Set from the parent in onCreateViewHolder; onBindViewHolder reads it for string lookups,
     * which works because RecyclerView creates a holder before it binds one.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<CooperateListBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemCustomAddCooperateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One inner adapter per holder, reused for whichever row that holder is bound to next.
        val cooperateItemAdapter = CustomAddCooperateItemAdapter()
        inflate.list.layoutManager = GridLayoutManager(mContext, 4)
        inflate.list.adapter = cooperateItemAdapter
        return MyHolder(inflate, cooperateItemAdapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Binding is skipped when the position is past the current list, so the holder keeps
            // its earlier content.
            if (position >= data.size) {
                return
            }
            val bean = data[position]
            holder.inflate.tvName.setText(
                if (StringUtil.isBlank(bean.cooperateName)) {
                    ""
                } else {
                    bean.cooperateName
                }
            )

            // Only the first two rows show the classification label; every other row hides it, so
            // a recycled holder does not carry one over.
            if (position == 0 || position == 1) {
                holder.inflate.tvClassify.setVisibility(View.VISIBLE)
                holder.inflate.tvClassify.setText(bean.cooperateCtId ?: "")

            } else {
                holder.inflate.tvClassify.setVisibility(View.GONE)
            }

            // The mail toggle appears only when the permission list is non-empty and its first
            // entry has module code EM001; the icon then mirrors mailState.
            if (!ListUtils.isEmpty(bean.permission)) {
                if (bean.permission[0].moduleCode == "EM001") {
                    holder.inflate.llyMailAuthority.setVisibility(View.VISIBLE)
                    holder.inflate.ivMailAuthority.setImageResource(
                        if (bean.mailState)
                            R.mipmap.round_click
                        else R.mipmap.round_noclick_grey
                    )
                } else {
                    holder.inflate.llyMailAuthority.setVisibility(View.GONE)
                }
            } else {
                holder.inflate.llyMailAuthority.setVisibility(View.GONE)
            }

            // Statuses 0, 1 and 2 pick the full, partial or business access label; other values
            // set no text. The same status is handed to the inner grid, which ignores taps while
            // it is 0.
            when (bean.status) {

                0 -> holder.inflate.tvPermission.setText(mContext.getString(R.string.full_access))

                1 -> holder.inflate.tvPermission.setText(mContext.getString(R.string.part_access))

                2 -> holder.inflate.tvPermission.setText(mContext.getString(R.string.business_access))

            }

            /**
             *     权限状态
             *     0表示全部，1表示部分
             */
            holder.adapter.setDataNotify(bean.permission ?: ArrayList(), bean.status)
            // A tap on the permission label only reports the row position to the listener; nothing
            // in this adapter changes.
            holder.inflate.tvPermission.setOnClickListener {
                mListener?.onItemPermissionListener(position)
            }
            // Flips mailState on the bean and rebinds just this row, so the icon switches between
            // round_click and round_noclick_grey.
            holder.inflate.llyMailAuthority.setOnClickListener {
                bean.mailState = !bean.mailState
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(
        val inflate: ItemCustomAddCooperateBinding,
        val adapter: CustomAddCooperateItemAdapter
    ) : RecyclerView.ViewHolder(inflate.root)


    interface OnItemClickListener {
        fun onItemPermissionListener(position: Int)
    }

}
