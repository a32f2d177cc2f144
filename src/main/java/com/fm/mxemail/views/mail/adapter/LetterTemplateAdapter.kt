/*
 * Binds letter templates to rows that show a name, an optional description, an attachment marker
 * and a thumbnail loaded with Glide, and it passes row taps and preview taps to one listener as
 * adapter positions. setDataNotify replaces the whole list and redraws it. onCreateViewHolder
 * saves the parent context, which onBindViewHolder later hands to Glide, so binding depends on a
 * holder having been created first.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemLetterTemplateBinding
import com.fm.mxemail.model.bean.LetterTemplateBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil

class LetterTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    /**
     * setDataNotify stores the caller's list itself rather than a copy, so later changes the
     * caller makes to it appear at the next redraw.
     */
    private var list: ArrayList<LetterTemplateBean.LetterTemplateList> = ArrayList<LetterTemplateBean.LetterTemplateList>()
    private var mListener: OnItemClickListener? = null


    fun setDataNotify(data: ArrayList<LetterTemplateBean.LetterTemplateList>) {
        this.list = data
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemLetterTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    inner class MyHolder(val inflate: ItemLetterTemplateBinding) : RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position < list.size) {
                val item = list[position]
                holder.inflate.tvName.text = item.name
                // Both branches set visibility because a recycled row keeps the previous item's
                // state; a blank description collapses the view with GONE instead of leaving an
                // empty gap.
                if (!StringUtil.isBlank(item.description)) {
                    holder.inflate.tvDescription.visibility = View.VISIBLE
                    holder.inflate.tvDescription.text = item.description
                } else {
                    holder.inflate.tvDescription.visibility = View.GONE
                }
                // The attachment icon is shown only when the template's attachment list is not
                // empty.
                holder.inflate.ivAnnex.visibility = if (ListUtils.isEmpty(item.attachmentList)) View.GONE else View.VISIBLE
                // The same image serves as the placeholder while loading and as the fallback when
                // the load fails.
                Glide.with(mContext)
                        .load(item.thumbnail)
                        .placeholder(R.mipmap.icon_mask_pic)
                        .error(R.mipmap.icon_mask_pic)
                        .into(holder.inflate.ivPic)
                // Each handler captures the position at bind time and reads mListener at click
                // time, so a listener set after binding still gets the tap; taps before any
                // listener is set are ignored.
                holder.inflate.tvPreview.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.onItemPreviewListener(position)
                    }
                }
                holder.inflate.root.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.onItemClickListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemPreviewListener(position: Int)
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }

    interface OnClickListener {
        fun onClick()
    }
}
