/*
 * Lists the people who have read a daily report and shows each reader's name, read time and
 * avatar. The list is fixed when the adapter is built, and getItemCount follows its size. A
 * missing avatar resets the image to a default, so a reused holder never keeps the previous
 * reader's picture.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemDailyReadersBinding
import com.fm.mxemail.model.bean.DailyListBean
import com.fm.mxemail.utils.StringUtil

/**
 * 已读人员列表适配器
 */
class DailyReadersAdapter(val list: List<DailyListBean.DailyList.DailyReadList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    /**
     * Stored by setOnItemClickListener.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemDailyReadersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding does nothing for a position past the end of the list.
        if (position < list.size) {
            val bean = list[position]
            if (holder is MyHolder) {
                holder.inflate.tvName.text = bean.realName
                // A blank createTime clears tvTime.
                if (!StringUtil.isBlank(bean.createTime)) {
                    // Replaces every "T" (case-sensitive) with a space, so a value shaped like
                    // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss".
                    holder.inflate.tvTime.text = bean.createTime.replace("T", " ", false)
                } else {
                    holder.inflate.tvTime.text = ""
                }
                // A null avatar skips loading, and ivHeader shows the default image.
                if (bean.avatar != null) {
                    val isFuma = "fuma" == "fuma"
                    val headerUrl = if (isFuma) {
                        // The URL is avatarBaseUrl from App.getConfig(), then "img/1024x1024/",
                        // then the avatar value.
                        App.getConfig().avatarBaseUrl + "img/1024x1024/" + bean.avatar
                    } else {
                        "https://avatar.example/img/1024x1024/" + bean.avatar
                    }
                    Glide.with(mContext).load(headerUrl).placeholder(R.mipmap.hand_default).error(R.mipmap.hand_default)
                            .into(holder.inflate.ivHeader)
                } else {
                    // Clearing the view in Glide first cancels any load still pending from an
                    // earlier bind, so that load cannot overwrite the default image.
                    Glide.with(mContext).clear(holder.inflate.ivHeader)
                    holder.inflate.ivHeader.setImageResource(R.mipmap.hand_default)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemDailyReadersBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
