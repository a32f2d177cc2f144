package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ItemSessionReplaceReplyBinding
import com.fm.mxemail.model.bean.SessionAccountsBean
import com.fm.mxemail.utils.PatternUtil

import java.util.ArrayList

/**
 * Lists session accounts for choosing a reply account. Rows are bound straight from list, and
 * clicks are reported to the listener by adapter position.
 */
class SessionReplaceReplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<SessionAccountsBean.SessionAccountsList> = ArrayList()

    private lateinit var mContext: Context

    private var mListener: OnItemClickListener? = null

    /**
     * Keeps the caller's list reference and rebinds every row, so edits the caller later makes to
     * data show up on the next bind.
     */
    fun setDataNotify(data: ArrayList<SessionAccountsBean.SessionAccountsList>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // mContext is set only here, so binding and Glide rely on at least one holder having been
        // created first.
        mContext = parent.context
        val binding = ItemSessionReplaceReplyBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position){
            if (holder is MyHolder){
                val item = list[position]
                // type 0 shows the account name, other types show a tree indicator instead
                when(item.type){
                    0 -> {
                        holder.inflate.tvAccount.visibility = View.VISIBLE
                        holder.inflate.ivTree1.visibility = View.GONE
                        holder.inflate.ivTree2.visibility = View.GONE
                    }
                    1 -> {
                        holder.inflate.tvAccount.visibility = View.GONE
                        holder.inflate.ivTree1.visibility = View.VISIBLE
                        holder.inflate.ivTree2.visibility = View.GONE
                    }
                    else -> {
                        holder.inflate.tvAccount.visibility = View.GONE
                        holder.inflate.ivTree1.visibility = View.GONE
                        holder.inflate.ivTree2.visibility = View.VISIBLE
                    }
                }
                holder.inflate.tvAccount.text = item.realName
                holder.inflate.tvName.text = item.displayName + "(" + item.displayNum + ")"
                // The state label is set only for accType 0. State 3 gets the first colour and
                // label, and any other value gets the grey pair.
                if (item.accType == 0){
                    if (item.state == 3){
                        holder.inflate.tvState.setTextColor(Color.parseColor("#07AD71"))
                        holder.inflate.tvState.text = "(在线)"
                    }else{
                        holder.inflate.tvState.setTextColor(Color.parseColor("#999999"))
                        holder.inflate.tvState.text = "(离线)"
                    }
                }
                // The badge is hidden for zero or negative counts.
                if (item.unread > 0){
                    holder.inflate.tvCount.visibility = View.VISIBLE
                    holder.inflate.tvCount.text = item.unread.toString()
                }else{
                    holder.inflate.tvCount.visibility = View.GONE
                }
                if (item.accType == 0 || item.accType == 1){
                    // Avatar URL is the configured base plus "wapdata/avatars/profile_" plus the
                    // name PatternUtil derives from displayNum plus ".jpg". If loading fails, the
                    // default header is shown.
                    val icon = ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + PatternUtil.getGroupContactName(item.displayNum) + ".jpg"
                    Glide.with(mContext)
                        .load(icon)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.icon_session_header)
                        .error(R.mipmap.icon_session_header)
                        .into(holder.inflate.ivHeader)
                    // accType 1 shows the common badge and accType 0 shows none. Every other
                    // accType skips the network avatar and shows the vip badge.
                    if (item.accType == 1){
                        holder.inflate.ivVip.visibility = View.VISIBLE
                        holder.inflate.ivVip.setImageResource(R.mipmap.icon_session_common)
                    }else{
                        holder.inflate.ivVip.visibility = View.GONE
                    }
                }else{
                    holder.inflate.ivHeader.setImageResource(R.mipmap.icon_session_header)
                    holder.inflate.ivVip.visibility = View.VISIBLE
                    holder.inflate.ivVip.setImageResource(R.mipmap.icon_session_vip)
                }
                if (item.isCheck){
                    holder.inflate.llyItem.setBackgroundColor(Color.parseColor("#EEF0F4"))
                }
                // The position is captured at bind time. Items with state 1 swallow the click.
                holder.itemView.setOnClickListener {
                    if (item.state != 1){
                        mListener?.onItemClickListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSessionReplaceReplyBinding) : RecyclerView.ViewHolder(inflate.root){

    }

    interface OnItemClickListener{
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
