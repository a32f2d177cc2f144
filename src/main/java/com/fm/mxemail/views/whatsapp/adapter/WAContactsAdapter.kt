package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ItemSessionBinding
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil

/**
 * The session rows of one WhatsApp account: avatar, name, "@customer contact", last message, time
 * and unread count. A tap reports the row position; a long press does too once setLongClickState(true).
 */
class WAContactsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<WAContactsBean>()
    private lateinit var mContext: Context
    private var longClickState = false
    private var mListener: OnItemClickListener? = null

    /** Keeps the caller's list itself, so the caller's later changes show on the next bind. */
    fun setDataNotify(data: ArrayList<WAContactsBean>) {
        list = data
        notifyDataSetChanged()
    }

    fun setLongClickState(state: Boolean) {
        longClickState = state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            val item = list[position]
            holder.inflate.tvName.text = if (item.isGroup) {
                if (StringUtil.isBlank(item.groupName)) mContext.getString(R.string.wa_group_message) else item.groupName
            } else {
                PatternUtil.getContactName(item)
            }
            holder.inflate.tvCont.text = if (StringUtil.isBlank(item.contName)) "" else "@" + item.contName
            holder.inflate.tvContent.text = item.content
            // "yyyy-MM-dd HH:mm:ss" is shown without the seconds
            holder.inflate.tvTime.text = if (item.time.length > 16) item.time.substring(0, 16) else item.time
            if (item.count > 0) {
                holder.inflate.tvCount.visibility = View.VISIBLE
                holder.inflate.tvCount.text = if (item.count > 99) "99+" else item.count.toString()
            } else {
                holder.inflate.tvCount.visibility = View.GONE
            }
            holder.inflate.ivTop.visibility = if (item.isTop == 1) View.VISIBLE else View.GONE
            holder.inflate.ivBlock.visibility = if (item.archived) View.VISIBLE else View.GONE
            Glide.with(mContext)
                .load(ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + item.chat.split("@")[0] + ".jpg")
                .apply(RequestOptions.circleCropTransform())
                .placeholder(if (!item.isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
                .error(if (!item.isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
                .into(holder.inflate.ivHeader)
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
            holder.inflate.root.setOnLongClickListener {
                if (longClickState) {
                    mListener?.onItemLongClickListener(position)
                }
                longClickState
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSessionBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)

        fun onItemLongClickListener(position: Int)
    }
}
