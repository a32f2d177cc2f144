/*
 * Lists personnel by real name and reports the tapped row's position through onItemSelectListener.
 * The type passed with each data set is stored next to the list, but binding reads only realName.
 * A holder whose position falls outside the list is left unbound.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemLetterTemplateScreenBinding
import com.fm.mxemail.model.bean.PersonnelBean

class LetterTemplateSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var type: Int = 0
    private var list: ArrayList<PersonnelBean> = ArrayList<PersonnelBean>()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null


    fun setDataNotify(lists: ArrayList<PersonnelBean>, type: Int) {
        this.list = lists
        this.type = type
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemLetterTemplateScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    inner class MyHolder(val inflate: ItemLetterTemplateScreenBinding) : RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.realName
            holder.inflate.root.setOnClickListener {
                // If no listener is set, the safe call drops the tap.
                mListener?.onItemSelectListener(position)
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onItemSelectListener(position: Int)
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }
}
