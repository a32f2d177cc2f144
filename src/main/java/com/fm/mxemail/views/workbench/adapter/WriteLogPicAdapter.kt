/*
 * Shows uploaded images loaded with Glide, each with an optional delete button, and reports taps
 * to one listener. setDataNotify replaces the list and the delete flag together and redraws every
 * row. mContext, which Glide uses, is set in onCreateViewHolder, and RecyclerView runs that before
 * any bind. Tapping an image asks for a preview with its name, url and position. Tapping delete
 * passes the position and the ossKey, or an empty string when StringUtil.isBlank rejects it.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.databinding.ItemWriteLogPicBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil

class WriteLogPicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = arrayListOf<FileResponse>()
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Applies to every row at once; false hides all delete buttons.
     */
    private var isDelete = false

    fun setDataNotify(list: ArrayList<FileResponse>, isDelete: Boolean) {
        this.list = list
        this.isDelete = isDelete
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemWriteLogPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips positions past the end of the list and holders of other types.
        if (list.size > position && holder is MyHolder) {
            val response = list[position]
            Glide.with(mContext)
                .load(response.url)
                .into(holder.inflate.ivPic)
            // Set on every bind, both ways, so a recycled row never keeps the previous item's
            // visibility.
            holder.inflate.ivDelete.visibility = if (isDelete) View.VISIBLE else View.GONE
            // 预览图片
            holder.inflate.ivPic.setOnClickListener {
                if (mListener != null) {
                    // The position is captured at bind time, not read when the tap happens.
                    mListener?.onItemLookListener(response.name, response.url, position)
                }
            }
            // 删除
            holder.inflate.ivDelete.setOnClickListener {
                if (mListener != null) {
                    // 获取key
                    var key = ""
                    if (!StringUtil.isBlank(response.ossKey)) {
                        key = response.ossKey
                    }
                    mListener?.onItemDeleteListener(position, key)
                }
            }
        }
    }

    inner class MyHolder(val inflate: ItemWriteLogPicBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mListener = itemClickListener
    }

    interface OnItemClickListener {
        // 预览图片
        fun onItemLookListener(name: String, url: String, position: Int)

        // 删除图片
        fun onItemDeleteListener(position: Int, key: String)
    }
}
