/*
 * Lists per-module notification settings as rows with a name and an on/off icon. setDataNotify
 * holds the caller's list as given and redraws. onBindViewHolder reads each bean to pick the icon
 * and the module's display name, and taps on the icon are passed by position to the
 * OnItemClickListener. The adapter never changes a bean itself, so a new icon appears only after
 * the caller updates the data and rebinds.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSetNotificationsBinding
import com.fm.mxemail.model.bean.SetNotificationsBean

class SetNotificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<SetNotificationsBean> = arrayListOf()
    private lateinit var mContext: Context

    fun setDataNotify(list: ArrayList<SetNotificationsBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemSetNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    inner class MyHolder(val inflate: ItemSetNotificationsBinding) :
        RecyclerView.ViewHolder(inflate.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Positions past the end of the current list are skipped without binding.
         */
        if (list.size > position) {
            if(holder is MyHolder) {
                val setNotificationsBean = list[position]
                // Only a flag of exactly 1 shows the checked icon; 0 or any other value shows the
                // unchecked one.
                holder.inflate.ivState.setImageResource(if (setNotificationsBean.appNotificationFlag == 1) R.mipmap.email_check else R.mipmap.email_check_n)
                // Map the module code to its display name
                when (setNotificationsBean.refModuleCode) {
                    "BF001" -> {
                        holder.inflate.tvName.text = mContext.getString(R.string.schedule_content_type1)
                    }
                    "BF005" -> {
                        holder.inflate.tvName.text = mContext.getString(R.string.calender_tab2)
                    }
                    "EM001" -> {
                        holder.inflate.tvName.text = mContext.getString(R.string.notification_mail)
                    }
                    "SC002" -> {
                        holder.inflate.tvName.text = mContext.getString(R.string.notification_order)
                    }
                    "WF001" -> {
                        holder.inflate.tvName.text = mContext.getString(R.string.calender_tab3)
                    }
                }
                holder.inflate.ivState.setOnClickListener {
                    // The position is captured at bind time and refreshed whenever the rows are
                    // rebound, so it matches the list held at that bind.
                    mListener?.onItemClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    /**
     * Passing null stops taps from being reported; only one listener is held, and a later call
     * replaces it.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }
}
