/*
 * Shows a row's permission entries as selectable chips and lets the user toggle them.
 * setDataNotify takes the list by reference together with the row's permission status, and
 * onBindViewHolder paints each chip red with the selected background when isCheck is set, grey
 * with the plain background otherwise. A tap flips isCheck directly on the shared bean and rebinds
 * that chip, but does nothing while status is 0, so a row with that status keeps its entries as
 * they were.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding
import com.fm.mxemail.model.bean.CooperateListBean

class CustomAddCooperateItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data = ArrayList<CooperateListBean.CooperateList>()
    //    权限状态
    private var status = 0
    /**
     * Taken from the parent in onCreateViewHolder and used for the colour lookups during binding.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<CooperateListBean.CooperateList>, status: Int) {
        this.data = data
        this.status = status
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemFollowUpScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Positions past the current list are left unbound.
            if (position >= data.size) {
                return
            }
            val bean = data[position]
            holder.inflate.text.text = bean.content ?: ""
            if (bean.isCheck) {//选中
                holder.inflate.text.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.red2
                    )
                )
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
            } else {
                holder.inflate.text.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.edit_color2
                    )
                )
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
            }
            holder.inflate.text.setOnClickListener {
                if (status == 0) {
                    return@setOnClickListener
                }
                // Changing isCheck on the bean itself, not a copy, means the outer adapter's
                // CooperateListBean carries the selection.
                bean.isCheck = !bean.isCheck
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemFollowUpScreenBinding) :
        RecyclerView.ViewHolder(inflate.root)

}
