/*
 * Lists contacts with a name, an address in parentheses, a company line and a delete icon that
 * reports the row's position to a registered listener. The adapter never removes rows itself. The
 * listener's owner changes the list and passes it back through setDataNotify, which redraws
 * everything.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemContactsDelBinding
import com.fm.mxemail.utils.StringUtil

class ContactsDelItemAdapter(private val mContext: Context,private var list: ArrayList<CheckBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun setDataNotify(list: ArrayList<CheckBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps on the delete icon before then
     * do nothing.
     */
    private var mListener: OnItemClickListener? = null //点击监听器

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemContactsDelBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the current list leaves the holder unbound instead of
        // throwing.
        if (list.size > position) {
            if (holder is MyHolder){
                val bean = list[position]
                // A blank name or company shows "-" rather than empty text.
                holder.inflate.name.text = if (StringUtil.isBlank(bean.name)){"-"}else{bean.name}
                holder.inflate.emial.text = "("+ bean.content+")"
                holder.inflate.company.text =if (StringUtil.isBlank(bean.order)){"-"}else{bean.order}
                // The position is captured when the row binds, so it matches the list only as long
                // as every change goes through setDataNotify.
                holder.inflate.ivDel.setOnClickListener {
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    /*设置item的Click监听事件的方法*/
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

    inner class MyHolder (val inflate: ItemContactsDelBinding) :  RecyclerView.ViewHolder(inflate.root)

}
