/*
 * Lists departments and staff for an owner picker and forwards taps to OwnerSelectListener by list
 * position. Departments that have child or contacts entries show a next control that fires
 * onNextSelect, and the select control on every row fires onContentSelect. isSelectOn is a public
 * flag read at bind time; when it is false, each row shows a checkbox. Staff rows load an avatar
 * with Glide when one is set.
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
import com.fm.mxemail.databinding.ItemOwnerSelectItemBinding
import com.fm.mxemail.model.bean.DepartmentBean
import com.fm.mxemail.model.bean.StaffBean

class OwnerSelectAdapter(val listener: OwnerSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Replaced wholesale by setDataNotify; the caller's list is kept by reference.
     */
    private var list: ArrayList<Any> = arrayListOf()
    /**
     * Read only during binding, so a change shows after the next notify.
     */
    var isSelectOn = true

    fun setDataNotify(data: ArrayList<Any>) {
        list = data
        notifyDataSetChanged()
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemOwnerSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size) {
            val item = list[position]
            if (holder is MyHolder) {

                // Set on every bind since recycled holders carry the previous row's visibility.
                if (isSelectOn){
                    holder.inflate.checkbox.visibility = View.GONE
                }else{
                    holder.inflate.checkbox.visibility = View.VISIBLE
                }

                if (item is DepartmentBean) {
                    holder.inflate.name.text = item.deptName
                    if (item.child.size > 0 || item.contacts.size > 0) {
                        holder.inflate.next.visibility = View.VISIBLE
                    } else {
                        holder.inflate.next.visibility = View.GONE
                    }
                    // Departments show no avatar; hiding it here also clears one left by a
                    // recycled staff row.
                    holder.inflate.ivHeader.visibility = View.GONE
                    holder.inflate.next.setOnClickListener { listener.onNextSelect(position) }
                }
                if (item is StaffBean) {
                    holder.inflate.name.text = item.realName
                    holder.inflate.next.visibility = View.GONE

                    if (item.avatar != null) {
                        holder.inflate.ivHeader
                            .visibility = View.VISIBLE
                        if ("fuma" == "fuma") {
                            // Loads avatarBaseUrl plus "img/1024x1024/" plus the avatar value,
                            // with the default image as placeholder, fallback and error image.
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
                        // Staff without an avatar hide the image view rather than showing the
                        // default image.
                        holder.inflate.ivHeader.visibility = View.GONE
                    }
                }
                // Set for every row, departments included, with the position captured at bind
                // time.
                holder.inflate.select.setOnClickListener { listener.onContentSelect(position) }
            }
        }
    }

    inner class MyHolder(val inflate: ItemOwnerSelectItemBinding) : RecyclerView.ViewHolder(inflate.root)

    override fun getItemCount(): Int {
        return list.size
    }

    interface OwnerSelectListener {
        fun onNextSelect(position: Int)
        fun onContentSelect(position: Int)
    }
}
