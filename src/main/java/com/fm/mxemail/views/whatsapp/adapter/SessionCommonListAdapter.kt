/*
 * Shows WhatsApp contacts as a list of round avatars and reports a tapped row by its position.
 * setDataNotify swaps in the caller's list and redraws every row. onCreateViewHolder stores the
 * parent's context, and onBindViewHolder later uses it for the Glide avatar load, so binding
 * relies on a holder having been created first. The avatar URL is the configured base address plus
 * a file name built from the contact's chat id.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ItemSessionCommonListBinding
import com.fm.mxemail.model.bean.WAContactsBean

class SessionCommonListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list object itself, so later changes to that list appear only after the
     * next setDataNotify or redraw.
     */
    private var list = ArrayList<WAContactsBean>()
    /**
     * Set in onCreateViewHolder; lateinit, so reading it before any holder exists throws.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<WAContactsBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemSessionCommonListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the list or the holder is of another
        // type.
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            // Keeps the part of chat before the first '@'. For example, "123@abc" gives
            // profile_123.jpg, and a chat with no '@' uses the whole string.
            var headerUrl = ConfigUtil.getWhatAppHeaderPic()+"wapdata/avatars/profile_${bean.chat.split("@")[0]}.jpg"
            Glide.with(mContext)
                .load(headerUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_session_header)
                .error(R.mipmap.icon_session_header)
                .into(holder.inflate.ivHeader)
            // The listener captures the position passed to this bind call.
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSessionCommonListBinding) : RecyclerView.ViewHolder(inflate.root) {

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private var mListener : OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position : Int)
    }

}
