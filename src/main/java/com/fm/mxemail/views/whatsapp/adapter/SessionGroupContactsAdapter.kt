/*
 * Shows a group's members in a list where some rows are plain title rows and the rest are people
 * with an avatar. setDataNotify replaces the list and redraws it. onCreateViewHolder stores the
 * context that onBindViewHolder later uses for Glide. A non-blank title marks a row as a heading.
 * Other rows show a name with an optional red "@customer" suffix and a round avatar whose URL is
 * built from mxWhatsapp. Taps on any row, heading or not, go to the listener by position.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ItemDailyReadersBinding
import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.fm.mxemail.utils.StringUtil

class SessionGroupContactsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<SessionContactInfoBean.SessionGroupContactsBean>()
    /**
     * lateinit, set when the first holder is created. Binding uses it for image loads.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<SessionContactInfoBean.SessionGroupContactsBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemDailyReadersBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            var bean = list[position]
            // A title row hides the avatar and uses larger text. Both branches set visibility and
            // text size, because holders are recycled between the two kinds of row.
            if (!StringUtil.isBlank(bean.title)) {
                holder.inflate.tvName.text = bean.title
                holder.inflate.ivHeader.visibility = View.GONE
                holder.inflate.tvName.textSize = 17f
            }else{
                // Falls back to mxWhatsapp when pushName is blank.
                var name = if (!StringUtil.isBlank(bean.pushName)) bean.pushName else bean.mxWhatsapp
                // Builds HTML such as "Ann <span style="color: #FB2248">@Acme</span>". With a
                // blank custName, the span is left empty and only the name is visible.
                name += " <span style=\"color: #FB2248\">"
                name += if(!StringUtil.isBlank(bean.custName))"@${bean.custName}" else ""
                name += "</span>"
                holder.inflate.tvName.text = Html.fromHtml(name)
                holder.inflate.ivHeader.visibility = View.VISIBLE
                holder.inflate.tvName.textSize = 16f
                // Uses mxWhatsapp directly in the file name, for example "123" gives
                // profile_123.jpg.
                var headerUrl = ConfigUtil.getWhatAppHeaderPic()+"wapdata/avatars/profile_${bean.mxWhatsapp}.jpg"
                Glide.with(mContext)
                    .load(headerUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.mipmap.icon_session_header)
                    .error(R.mipmap.icon_session_header)
                    .into(holder.inflate.ivHeader)
            }

            // The shared item layout has a time field that this list never fills, so it is cleared
            // on every bind.
            holder.inflate.tvTime.text = ""
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemDailyReadersBinding) : RecyclerView.ViewHolder(inflate.root) {

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Null until setOnItemClickListener is called, and row taps do nothing until then.
     */
    private var mListener : OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position : Int)
    }

}
