/*
 * Lists translation results, each row showing a bean's country and its dst text. setDataNotify
 * swaps in a new list and redraws all rows. Tapping a row passes that row's dst string to the
 * listener registered through setOnItemClickListener.
 */
package com.fm.mxemail.views.find.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFindTranslateListBinding
import com.fm.mxemail.model.bean.TranslateBean
import java.util.ArrayList

class FindTranslateListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    private var list = ArrayList<TranslateBean>()

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Replaces the list reference and redraws every row, because no difference between the old and
     * new data is worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<TranslateBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemFindTranslateListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.country
            holder.inflate.tvContent.text = bean.dst
            holder.inflate.root.setOnClickListener {
                // If no listener has been set, the tap does nothing. The bean captured at bind
                // time supplies the text.
                mListener?.onItemClickListener(bean.dst)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemFindTranslateListBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        /**
         * Receives the dst text of the tapped row.
         */
        fun onItemClickListener(content:String)
    }
}
