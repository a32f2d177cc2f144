/*
 * Shows a list of role beans as selectable chips and keeps each bean's isCheck flag in step with
 * taps. setDataNotify must run first, since binding reads the stored list and mode. Each bind
 * paints the role name red with the selected background when isCheck is set, or with the plain
 * style when it is not. A tap changes isCheck on the beans themselves, refreshes the affected rows
 * and then tells the listener the position.
 */
package com.fm.mxemail.views.mail.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding
import com.fm.mxemail.model.bean.RolesBean

class ApprovalNodeChoiceItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list by reference, so isCheck changes made on tap are visible to whoever
     * passed the list in.
     */
    private var list: ArrayList<RolesBean> = arrayListOf()
    /**
     * Only "0" gives single choice; any other string, including an empty one, lets items toggle on
     * their own.
     */
    private var type: String = "0"
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding a fresh holder, so
     * onBindViewHolder can use it safely.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    fun setDataNotify(data: ArrayList<RolesBean>, type: String) {
        list = data
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemFollowUpScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = list
        if (list.size > position) {
            if (holder is MyHolder) {
                val bean: RolesBean = list[position]
                holder.inflate.text.text = bean.roleName
                if (bean.isCheck) {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(mContext, R.color.red2)
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                } else {
                    holder.inflate.text.setTextColor(
                        ContextCompat.getColor(mContext, R.color.edit_color2)
                    )
                    holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
                }
                holder.inflate.text.setOnClickListener {
                    // type "0": single choice, only the clicked item stays checked
                    if (type == "0") {
                        // Example: with three roles and index 1 tapped, the flags become false,
                        // true, false, and the full refresh restyles the row that was checked
                        // before.
                        for (i in this.list.indices) {
                            this.list[i].isCheck = i == position
                        }
                        notifyDataSetChanged()
                    } else {
                        // Only this bean changes, so rebinding just this row is enough.
                        bean.isCheck = !bean.isCheck
                        notifyItemChanged(position)
                    }
                    // Runs after the flags change, so the listener reads the new selection.
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFollowUpScreenBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
