/*
 * Binds reminder history entries to rows showing the recipients' names, the delivery time, the
 * reminder text and a delete icon. Recipient ids are resolved to names through accountMap, keyed
 * by id. setDataNotify installs the entries and the map together before redrawing. Tapping the
 * delete icon passes the row's position to the registered listener.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemSalesFollowUpNotesRemindBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

/**
 * 跟进记录 - 提醒
 */
class SalesFollowUpNotesRemindAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list: ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList.TModuleProcessRemindHistoryVos> =
        ArrayList()
    private var mListener: OnItemClickListener? = null
    private var accountMap: MutableMap<String, PersonnelBean> = mutableMapOf()

    /**
     * List and map are replaced in one step, so the redraw resolves names against the map that
     * belongs to these entries.
     */
    fun setDataNotify(
        data: ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList.TModuleProcessRemindHistoryVos>,
        accountMap: MutableMap<String, PersonnelBean>
    ) {
        this.list = data
        this.accountMap = accountMap
        notifyDataSetChanged()
    }

    /**
     * Only stores the map. Rows already on screen keep their names until they are bound again.
     */
    fun setAccountMap(data: MutableMap<String, PersonnelBean>) {
        this.accountMap = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemSalesFollowUpNotesRemindBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position < list.size) {
                val bean = list[position]
                var desc = ""
                if (!StringUtil.isBlank(bean.targetId)) {
                    // targetId holds comma-separated ids, and ids absent from the map are skipped.
                    // E.g. "a,b,c" with only a and c mapped to Ann and Cy builds "Ann,Cy," and
                    // then shows "Ann,Cy" once the trailing comma is cut.
                    var nameArray = bean.targetId.split(",")
                    var sbName = StringBuilder()
                    for (i in nameArray.indices) {
                        if (accountMap.containsKey(nameArray[i])) {
                            var beanM = accountMap.get(nameArray[i])
                            sbName.append(beanM?.realName)
                            sbName.append(",")
                        }
                    }
                    // drop the trailing separator
                    holder.inflate.tvName.text =
                        if (sbName.isNotEmpty()) sbName.substring(0, sbName.length - 1) else ""
                }else{
                    // desc is still empty here, so a blank targetId clears any name left in a
                    // recycled row.
                    holder.inflate.tvName.text = desc
                }

                holder.inflate.tvTime.text =
                    if (!StringUtil.isBlank(bean.deliveryTime)) bean.deliveryTime else ""
                holder.inflate.tvContent.text =
                    if (!StringUtil.isBlank(bean.remindContent)) bean.remindContent else ""

                // The delete icon is shown only while the parsed delivery time is later than now.
                // E.g. a reminder due in one hour shows it, and one due an hour ago hides it; a
                // blank time also hides it.
                if (!StringUtil.isBlank(bean.deliveryTime)) {
                    val timestamp =
                        TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, bean.deliveryTime)
                    if (timestamp > System.currentTimeMillis()) {
                        holder.inflate.ivDelete.visibility = View.VISIBLE
                    } else {
                        holder.inflate.ivDelete.visibility = View.GONE
                    }
                } else {
                    holder.inflate.ivDelete.visibility = View.GONE
                }
                // The position passed is the one captured at bind time. The listener is looked up
                // at click time, so it may be registered after binding.
                holder.inflate.ivDelete.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.onItemDeleteRemindListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSalesFollowUpNotesRemindBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemDeleteRemindListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


}
