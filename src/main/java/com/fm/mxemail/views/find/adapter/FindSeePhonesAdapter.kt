/*
 * Lists contact entries by name and, when the type passed to setDataNotify is 1, also shows an
 * icon picked by PatternUtil.getProfilesIcon from each entry's email. Row taps are passed to the
 * listener as the bound position.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFindSeePhonesBinding
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.utils.PatternUtil

class FindSeePhonesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<ContansBean> = arrayListOf()
    private lateinit var mContext: Context
    /**
     * Set together with the list in setDataNotify, so a type change always comes with a full
     * redraw.
     */
    private var type = 0


    fun setDataNotify(data: ArrayList<ContansBean>, type: Int) {
        list = data
        this.type = type
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context

        val inflate = ItemFindSeePhonesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.name
            // Other type values leave ivDefault as it is, with no visibility or image set in this
            // method.
            if (type == 1) {
                holder.inflate.ivDefault.visibility = View.VISIBLE
                holder.inflate.ivDefault.setImageResource(PatternUtil.getProfilesIcon(bean.email))
            }

            // With no listener set, taps are ignored; the position passed is the one captured at
            // bind time.
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFindSeePhonesBinding) : RecyclerView.ViewHolder(inflate.root)

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
