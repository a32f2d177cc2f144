/*
 * Shows quick-text entries filtered by range, with each creator's name and a checkbox for multiple
 * selection. data holds every entry supplied, while list is the filtered view that setShowType
 * rebuilds and that item count and binding read. selected is public and is not cleared when the
 * filter changes, so choices persist across tabs. On bind a row's tick comes from matching its id
 * against selected.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemFastTextListBinding
import com.fm.mxemail.model.bean.FastTextBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG

/**
 * 快捷文本列表
 */
class FastTextListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * A value of 0 keeps every entry, 1 keeps entries with suitableRange 0, and 2 keeps entries
     * with suitableRange 1. Any other value leaves list empty.
     */
    private var showType: Int = 0; //0-全部 1-个人 2-全员
    private var data: ArrayList<FastTextBean>  = ArrayList()
    private var list: ArrayList<FastTextBean>  = ArrayList()
    private var accountMap: MutableMap<String, PersonnelBean> = LinkedHashMap()
    var selected :ArrayList<FastTextBean> = ArrayList()

    fun setDataNotify(data: ArrayList<FastTextBean>) {
        this.data = data
        // The current filter is applied again so that new data appears under the active tab.
        setShowType(showType)
        notifyDataSetChanged()
    }

    fun setAccountMap(data: MutableMap<String, PersonnelBean>) {
        LG.i("setAccountMap")
        this.accountMap = data;
        notifyDataSetChanged()
    }


    fun setShowType(type: Int) {
        this.showType = type;
        // list is cleared before it is refilled so the rebuild does not duplicate entries.
        list.clear()
        when (type) {
            0 -> list.addAll(data)
            1 -> {
                for (bean in data) {
                    if (bean!!.suitableRange == 0) {
                        list.add(bean)
                    }
                }
            }
            2 -> {
                for (bean in data) {
                    if (bean!!.suitableRange == 1) {
                        list.add(bean)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding =
            ItemFastTextListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder && position < list.size) {
            val bean = list[position]
            holder.inflate.textName.text = bean.textName
            // The key is createCtid as a string, so 42 looks up "42". With no match the text is
            // cleared.
            if (accountMap.containsKey("${bean.createCtid}")) {
                holder.inflate.createName.text =
                    accountMap.get("${bean.createCtid}")?.realName ?: ""
            } else {
                holder.inflate.createName.text = ""
            }
            // The box is reset before matching because a recycled holder could still show the
            // previous row's tick.
            holder.inflate.checkBox.isChecked = false
            for (selectedBean in selected) {
                // Matching uses id rather than identity, so an entry from a reloaded data set
                // still shows as selected.
                if (bean.id == selectedBean.id) {
                    holder.inflate.checkBox.isChecked = true
                }
            }
            holder.inflate.root.setOnClickListener {
                // The toggle reads the checkbox's current state and updates selected and the box
                // together, so no refresh is needed.
                if (holder.inflate.checkBox.isChecked) {
                    selected.remove(bean)
                    holder.inflate.checkBox.isChecked = false
                } else {
                    selected.add(bean)
                    holder.inflate.checkBox.isChecked = true
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemFastTextListBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
