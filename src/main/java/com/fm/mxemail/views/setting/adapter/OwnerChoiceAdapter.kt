/*
 * Renders a mixed list of department and staff entries for picking an owner, and reports taps to
 * OwnerSelectListener by position in that list. The caller supplies the list through setDataNotify
 * and picks the mode through setSingleSelect. In single-select mode (isSelectOn true), staff rows
 * show a select control. Otherwise, non-department rows show a checkbox whose state is kept in
 * StaffBean.isCheck. Department rows with child entries expose a next control that opens that
 * level through onNextSelect.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemOwnerChoiceBinding
import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.fm.mxemail.model.bean.StaffBean

class OwnerChoiceAdapter(val listener: OwnerSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Holds the caller's list by reference, not a copy, and every position passed to the listener
     * indexes into it.
     */
    private var list: ArrayList<Any> = arrayListOf()
    private var isSelectOn = true

    fun setDataNotify(data: ArrayList<Any>) {
        list = data
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag, and rows change at their next bind, so callers should follow it with
     * setDataNotify or another notify.
     */
    fun setSingleSelect(isSelectOn: Boolean) {
        this.isSelectOn = isSelectOn
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for Glide in onBindViewHolder; creation precedes binding, so the lateinit field is
        // set before it is read.
        mContext = parent.context
        val inflate = ItemOwnerChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size) {
            val item = list[position]
            if (holder is MyHolder) {
                // Visibility is set on every bind because holders are recycled between department
                // and staff rows.
                if (!isSelectOn && item !is DepartmentChoiceBean)
                    holder.inflate.checkbox.visibility = View.VISIBLE
                else
                    holder.inflate.checkbox.visibility = View.GONE
                if (item is DepartmentChoiceBean) {
                    holder.inflate.name.text = item.deptName
                    if (item.children.size > 0 || item.accountList.size > 0) {
                        holder.inflate.next.visibility = View.VISIBLE
                        holder.inflate.select.visibility = View.GONE
                    } else {
                        holder.inflate.next.visibility = View.GONE
                        holder.inflate.select.visibility = View.VISIBLE
                    }
                    // This block decides the final state: next shows when child or contacts is
                    // non-empty; otherwise select shows only when dkey is -1 or -3.
                    if (item.child.size > 0 || item.contacts.size > 0) {
                        holder.inflate.next.visibility = View.VISIBLE
                        holder.inflate.select.visibility = View.GONE
                    } else {
                        holder.inflate.next.visibility = View.GONE
                        if (item.dkey == -1 || item.dkey == -3) {
                            holder.inflate.select.visibility = View.VISIBLE
                        } else {
                            holder.inflate.select.visibility = View.GONE
                        }
                    }
                    // Hidden so that a recycled staff holder does not keep its avatar block on a
                    // department row.
                    holder.inflate.llyHeader.visibility = View.GONE
                    holder.inflate.next.setOnClickListener { listener.onNextSelect(position) }
                }
                if (item is StaffBean) {
                    holder.inflate.name.text = item.realName
                    holder.inflate.next.visibility = View.GONE
                    // In multi-select mode the checkbox takes the place of the select control.
                    holder.inflate.select.visibility = if (isSelectOn) View.VISIBLE else View.GONE
                    if (item.avatar != null) {
                        holder.inflate.llyHeader
                            .visibility = View.VISIBLE
                        if (item.status == -1) {
                            holder.inflate.ivQuit.visibility = View.VISIBLE
                        } else {
                            holder.inflate.ivQuit.visibility = View.GONE
                        }

                        if ("fuma" == "fuma") {
                            // The URL is avatarBaseUrl plus "img/1024x1024/" plus the avatar
                            // value, with the default image as placeholder, fallback and error
                            // image.
                            Glide.with(mContext)
                                .load(App.getConfig().avatarBaseUrl + "img/1024x1024/" + item.avatar)
                                .placeholder(R.mipmap.hand_default).fallback(R.mipmap.hand_default)
                                .error(R.mipmap.hand_default).into(holder.inflate.ivHeader)
                        } else {
                            Glide.with(mContext)
                                .load("https://files.example/img/1024x1024/" + item.avatar)
                                .placeholder(R.mipmap.hand_default).fallback(R.mipmap.hand_default)
                                .error(R.mipmap.hand_default).into(holder.inflate.ivHeader)
                        }
                    } else {
                        holder.inflate.llyHeader.visibility = View.GONE
                    }

                    if (!isSelectOn)
                        // Restores the check state from the bean, because a recycled checkbox
                        // keeps the previous row's state.
                        holder.inflate.checkbox.isChecked = item.isCheck
                }
                holder.inflate.select.setOnClickListener { listener.onContentSelect(position) }
                // The toggle is written to the bean first, then the row is rebound, then the
                // listener is told, so it can read the new isCheck at that position.
                holder.inflate.checkbox.setOnClickListener {
                    if (item is StaffBean) {
                        item.isCheck = !item.isCheck
                        notifyItemChanged(position)
                        listener.onContentSelect(position)
                    }
                }
            }
        }
    }

    inner class MyHolder(val inflate: ItemOwnerChoiceBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun getItemCount(): Int {
        return list.size
    }

    interface OwnerSelectListener {
        fun onNextSelect(position: Int)
        fun onContentSelect(position: Int)
    }
}
