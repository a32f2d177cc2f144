/*
 * Lists session templates, each row with a name, a check icon and a view button. setDataNotify
 * supplies the list, and the check icons reflect the beans' isCheck flags. A row click leaves
 * exactly that template checked, redraws every row and then tells the listener the position. The
 * view button opens SessionLookUpTemplateActivity with the row's template code.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSessionTemplateListBinding
import com.fm.mxemail.model.bean.SessionEntTemplateBean
import com.fm.mxemail.views.whatsapp.activity.SessionLookUpTemplateActivity

import java.util.ArrayList

class SessionTemplateListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<SessionEntTemplateBean.SessionEntTemplateList> = ArrayList()

    /**
     * Set in onCreateViewHolder and later used to start the preview activity.
     */
    private lateinit var mContext: Context

    private var mListener: OnItemClickListener? = null

    /**
     * The caller's list is kept by reference, so the selection changes made here show up in the
     * caller's beans.
     */
    fun setDataNotify(data: ArrayList<SessionEntTemplateBean.SessionEntTemplateList>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemSessionTemplateListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position){
            if (holder is MyHolder){
                val item = list[position]
                holder.inflate.tvName.text = item.templateName
                if (item.isCheck){
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                }else{
                    holder.inflate.ivCheck.setImageResource(R.mipmap.icon_not_click2)
                }
                // single selection: only the clicked template stays checked
                holder.itemView.setOnClickListener {
                    // Clicking position 2 of four templates leaves the flags as false, false,
                    // true, false.
                    for (count in 0 until list.size){
                        list[count].isCheck = count == position
                    }
                    // A full refresh is needed because the previously checked row may be anywhere
                    // in the list.
                    notifyDataSetChanged()
                    // The listener runs after the flags are updated, so the bean at this position
                    // already reads as checked.
                    mListener?.onItemClickListener(position)
                }
                holder.inflate.tvSee.setOnClickListener {
                    val intent = Intent(mContext,SessionLookUpTemplateActivity::class.java)
                    // The template is the item captured when the row was bound.
                    intent.putExtra("TemplateCode",item.templateCode)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSessionTemplateListBinding) : RecyclerView.ViewHolder(inflate.root){

    }

    /**
     * Only the position is passed; the caller reads the selected bean from its own list.
     */
    interface OnItemClickListener{
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
