/*
 * Shows searched WhatsApp contacts and groups as rows with a name, a "+"-prefixed subtitle, a
 * check mark and a circular avatar loaded through Glide. setDataNotify supplies the list, the
 * account type and the forward flag, and these three values then decide how each row binds and how
 * a click behaves. In forward mode with account type 0, the adapter toggles isCheck on the beans
 * itself and allows at most five to be checked. Forward clicks for account type 1, and every click
 * outside forward mode, go to the listener by position. Checked state lives in the beans, so the
 * caller's list sees every toggle.
 */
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
import com.fm.mxemail.databinding.ItemSessionContactsBinding
import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil

import java.util.ArrayList

class SessionSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setDataNotify assigns the caller's list to this field, so isCheck changes made here land in
     * the caller's own bean objects.
     */
    private var list: ArrayList<WAContactsBean> = ArrayList()

    /**
     * Set in onCreateViewHolder, so it is ready before any bind; Glide and the toast in the click
     * handler both use it.
     */
    private lateinit var mContext: Context

    private var mListener: OnItemClickListener? = null

    /**
     * Binding and click code branch only on 0 and 1; any other value takes the else branch when
     * binding and does nothing on a forward click.
     */
    private var accountType = 0

    private var isForward = false

    /**
     * All rows are redrawn because the subtitle, the check mark's visibility and the click
     * behaviour all depend on these values.
     */
    fun setDataNotify(data: ArrayList<WAContactsBean>,accountType: Int,isForward: Boolean) {
        list = data
        this.accountType = accountType
        this.isForward = isForward
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemSessionContactsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position){
            if (holder is MyHolder){
                val item = list[position]
                // A group with a blank name gets a fixed fallback label; a contact's name comes
                // from PatternUtil.getContactName.
                val name = if (item.isGroup){
                    if (StringUtil.isBlank(item.groupName)) "群聊消息" else item.groupName
                } else {
                    PatternUtil.getContactName(item)
                }
                holder.inflate.tvName.text = name
                holder.inflate.tvCont.text = if (StringUtil.isBlank(item.contName)) "" else "@" + item.contName
                if (accountType == 0){
                    if (!StringUtil.isBlank(item.chat)) {
                        // Only the part before the first "@" is kept, so a chat of "12345@x" shows
                        // "+12345".
                        if (item.chat.contains("@")) {
                            holder.inflate.tvContent.text = "+" + item.chat.split("@")[0]
                        } else {
                            holder.inflate.tvContent.text = "+" + item.chat
                        }
                    } else {
                        holder.inflate.tvContent.text = "+$name"
                    }
                    // Check marks appear only in forward mode for account type 0, but the name
                    // colour below still follows isCheck in every mode.
                    holder.inflate.ivCheck.visibility = if (isForward) View.VISIBLE else View.GONE
                }else{
                    holder.inflate.tvContent.text = "+$name"
                    holder.inflate.ivCheck.visibility = View.GONE
                }

                if (item.isCheck){
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                    holder.inflate.tvName.setTextColor(Color.parseColor("#FB2248"))
                }else{
                    holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
                    holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))
                }
                // Type 1 builds the avatar file name from fullName; other types use the chat
                // before "@", so chat "555@x" loads ".../wapdata/avatars/profile_555.jpg".
                val icon = if (item.type == 1) {
                    ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + item.fullName + ".jpg"
                } else {
                    ConfigUtil.getWhatAppHeaderPic() + "wapdata/avatars/profile_" + item.chat.split("@")[0] + ".jpg"
                }
                Glide.with(mContext)
                    .load(icon)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(if (!item.isGroup) R.mipmap.icon_session_header else R.mipmap.icon_group_header)
                    .error(if (item.isGroup)R.mipmap.icon_group_header else R.mipmap.icon_session_header)
                    .into(holder.inflate.ivHeader)
                // The handler uses the position captured when the row was bound, both for
                // notifyItemChanged and for the listener calls.
                holder.inflate.root.setOnClickListener {
                    if (isForward){
                        if (accountType == 0){
                            // forwarding allows at most 5 checked contacts
                            if (item.isCheck){
                                // Unchecking is always allowed and never counts the other checked
                                // items.
                                item.isCheck = !item.isCheck
                            }else{
                                // The count covers the whole list, not only the rows on screen.
                                var checkCount = 0
                                for (count in list){
                                    if (count.isCheck){
                                        checkCount ++
                                    }
                                }
                                // With five beans already checked, a sixth click only shows a
                                // toast and leaves every bean unchanged.
                                if (checkCount >= 5){
                                    ToastUtil.show(mContext,"最多可以选择5个")
                                    return@setOnClickListener
                                }
                                item.isCheck = !item.isCheck
                            }
                            // Redraws just this row, since only its bean changed.
                            notifyItemChanged(position)
                        } else if (accountType == 1){
                            // For account type 1, the adapter changes no state and leaves the
                            // selection to the listener.
                            mListener?.onItemForwardClickListener(position)
                        }
                    } else {
                        mListener?.onItemClickListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views.
     */
    inner class MyHolder(val inflate: ItemSessionContactsBinding) : RecyclerView.ViewHolder(inflate.root){

    }

    /**
     * Callbacks get only the adapter position, so the caller must look up the bean in its own
     * list.
     */
    interface OnItemClickListener{
        fun onItemClickListener(position: Int)

        fun onItemForwardClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
