/*
 * Shows goods categories that the user can pick from, reusing a select-row layout. On every bind
 * the layout's account text and check icon are hidden, so each row shows only the category name in
 * a fixed dark colour. setLanguageEn chooses the English or the default name for both the
 * displayed text and the name passed on a tap. A tap hands that name and the category's catgId to
 * the listener set with setOnItemClickListener.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fm.mxemail.databinding.ItemQuotationMailSelectBinding
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean

class NewBillGoodsCategoryAdapter : RecyclerView.Adapter<ViewHolder>() {

    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private var list: ArrayList<NewBillGoodCategoryBean> = arrayListOf()
    private var isLanguageEn = false

    fun setDataNotify(lists: ArrayList<NewBillGoodCategoryBean>) {
        list = lists
        notifyDataSetChanged()
    }

    fun setLanguageEn(isLanguageEn: Boolean) {
        // This does not call notifyDataSetChanged, so rows that are already bound keep their old
        // language until the next rebind. Set it before setDataNotify.
        this.isLanguageEn = isLanguageEn
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemQuotationMailSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (list.size > position) {
            if (holder is MyHolder) {
                val bean = list[position]
                // Both views are hidden on every bind because this row type never shows them, and
                // the holder's views are reused.
                holder.inflate.tvAccount.visibility = View.GONE
                holder.inflate.ivCheck.visibility = View.GONE
                holder.inflate.tvName.text =
                    if (isLanguageEn) bean.enCatgName else bean.catgName
                holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))

                holder.inflate.root.setOnClickListener {
                    // The flag is read when the row is tapped, not when it was bound, so the name
                    // sent follows the current language even if the row still shows the old one. A
                    // tap before a listener is set does nothing.
                    mListener?.onItemSelectListener(
                        if (isLanguageEn) bean.enCatgName else bean.catgName,
                        bean.catgId
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemQuotationMailSelectBinding) : ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemSelectListener(name: String, catgId: String)
    }

}
