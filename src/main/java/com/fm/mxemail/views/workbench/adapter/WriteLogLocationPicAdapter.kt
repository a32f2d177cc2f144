/*
 * Shows images where a final entry with a blank url acts as an "add photo" tile instead of a
 * picture. setDataNotify swaps in the whole list and decides whether real images show delete
 * buttons. Binding loads each url with Glide, using the context captured in onCreateViewHolder.
 * Taps go to one OnItemClickListener: the add tile calls onItemAddListener, other images call
 * onItemLookListener, and delete sends the position with the ossKey, or an empty string.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemWriteLogLocationPicBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil

class WriteLogLocationPicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = arrayListOf<FileResponse>()
    /**
     * Set during holder creation and used by Glide during binding.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Applies only to image rows; the add tile hides its delete button whatever this flag says.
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
            ItemWriteLogLocationPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            val response = list[position]
            // 如果最后一张为空
            if (StringUtil.isBlank(response.url) && position == list.size - 1) {
                // 加载本地图片
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_add_photo_pic)
                holder.inflate.ivDelete.visibility = View.GONE
            } else {
                // 加载网络图片
                Glide.with(mContext)
                    .load(response.url)
                    .into(holder.inflate.ivPic)
                holder.inflate.ivDelete.visibility = if (isDelete) View.VISIBLE else View.GONE
            }
            // 预览、添加图片
            holder.inflate.ivPic.setOnClickListener {
                if (mListener != null) {
                    // 如果最后一张为空
                    if (StringUtil.isBlank(response.url) && list.isNotEmpty() && position == list.size - 1) {
                        if (mListener != null) {
                            mListener?.onItemAddListener(position)
                        }
                    } else {
                        if (mListener != null) {
                            // The position lets the host know which image in the list was opened.
                            mListener?.onItemLookListener(response.name, response.url, position)
                        }
                    }
                }
            }
            // 删除
            holder.inflate.ivDelete.setOnClickListener {
                if (mListener != null) {
                    // 获取key
                    var key = ""
                    // A key that StringUtil.isBlank rejects is sent as an empty string rather than
                    // as the raw value.
                    if (!StringUtil.isBlank(response.ossKey)) {
                        key = response.ossKey
                    }
                    mListener?.onItemDeleteListener(position, key)
                }
            }
        }
    }

    inner class MyHolder(val inflate: ItemWriteLogLocationPicBinding) :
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

        // 添加图片
        fun onItemAddListener(position: Int)

        // 删除图片
        fun onItemDeleteListener(position: Int, key: String)
    }
}
