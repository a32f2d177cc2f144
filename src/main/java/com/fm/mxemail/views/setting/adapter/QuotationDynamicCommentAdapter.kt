/*
 * Shows activity entries with the author, formatted time, text, like and comment counts, avatar,
 * and a horizontal strip of attachments. Each holder builds its own FileAdapter once, in
 * onCreateViewHolder. On every bind, the entry's annexList is copied into FileResponse objects and
 * handed to that adapter. A tap on the open-comments area, which is visible only when the comment
 * count is non-zero, passes the row's position to an optional OnItemClickListener.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemQuotationDynamicStrucBinding
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.adapter.FileAdapter

/**
 * data is held by reference, so changes the caller makes become visible only after the caller
 * notifies the adapter.
 */
class QuotationDynamicCommentAdapter(var data: ArrayList<DynamicsBean.DynamicContent>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemQuotationDynamicStrucBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        // Each holder owns its FileAdapter and horizontal LinearLayoutManager, and they are reused
        // on every bind of that holder.
        val adapter = FileAdapter(1)
        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        inflate.list.adapter = adapter
        return MyHolder(inflate, adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data[position]
        LG.i("bean " + data[position])
        if (holder is MyHolder) {
            holder.inflate.tvName.text = bean.createName
            // createTime is turned into a Long before TimeUtil formats it with
            // TimeUtil.dateFormat.
            holder.inflate.tvTime.text =
                TimeUtil.formatData(TimeUtil.dateFormat, bean.createTime.toLong())
            holder.inflate.tvContent.text = bean.content
            // Blank likes and blank comments both show "0".
            holder.inflate.tvLike.text = if (StringUtil.isBlank(bean.likes)) "0" else bean.likes
            holder.inflate.tvComment.text =
                if (StringUtil.isBlank(bean.comments)) "0" else bean.comments
            // Only name, size and url are copied from each annex into a new FileResponse.
            if (bean.annexList.size > 0) {
                val files = ArrayList<FileResponse>()
                for (response in bean.annexList) {
                    val file = FileResponse()
                    file.name = response.name
                    file.size = response.size
                    file.url = response.url
                    files.add(file)
                }

                holder.adapter.appendDatas(files)
            } else {
                // With no attachments an empty list is passed, so the inner adapter is called on
                // every bind.
                holder.adapter.appendDatas(ArrayList())
            }
            // With a null avatar no load is started.
            if (bean.avatar != null) {
                if ("vendor" == "vendor") {
                    // The URL is avatarBaseUrl + "img/1024x1024/" + avatar, and default_pic is
                    // shown while it loads and on failure.
                    Glide.with(mContext).load(
                        App.getConfig().avatarBaseUrl + "img/1024x1024/" + bean.avatar
                    )
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into(holder.inflate.ivHeader)
                } else {
                    Glide.with(mContext).load(
                        "https://files.example/img/1024x1024/" + bean.avatar
                    )
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into(holder.inflate.ivHeader)
                }
            }
            // The open area shows for counts like "3" and hides for "0" or a blank count.
            if (!StringUtil.isBlank(bean.comments) && bean.comments != "0") {
                holder.inflate.llyOpen.visibility = View.VISIBLE
            } else {
                holder.inflate.llyOpen.visibility = View.GONE
            }
            // The position is captured at bind time and forwarded only when a listener is set.
            holder.inflate.llyOpen.setOnClickListener {
                if (mListener != null) {
                    mListener?.onItemCommentListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemQuotationDynamicStrucBinding, val adapter: FileAdapter) :
        RecyclerView.ViewHolder(inflate.root)

    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemCommentListener(position: Int)
    }
}
