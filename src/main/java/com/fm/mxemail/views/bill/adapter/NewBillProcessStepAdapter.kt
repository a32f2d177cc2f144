/*
 * Lists process-stage templates. Each row shows the template name, how many nodes its templateInfo
 * holds, and those nodes as a numbered chain joined by " > ". Tapping a row reports that
 * template's templateId to the registered listener. setDataNotify replaces the whole list and
 * redraws it.
 */
package com.fm.mxemail.views.bill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemNewBillProcessStepBinding
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.utils.ListUtils

class NewBillProcessStepAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListener: OnItemClickListener? = null
    private var intentLevel = 0
    private var list: ArrayList<NewBillStageBean.NewBillStageRows> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<NewBillStageBean.NewBillStageRows>) {
        this.list = data
        this.intentLevel = intentLevel
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewBillProcessStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        mContext = parent.context
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder && list.size > position) {
            val bean = list[position]
            holder.inflate.tvName.text = bean.templateName
            if (!ListUtils.isEmpty(bean.templateInfo)) {
                // The count text reports the number of templateInfo entries.
                holder.inflate.tvCount.text = "共${bean.templateInfo.size}个环节"
                // Inside this block, this local list shadows the adapter's list field.
                val list = bean.templateInfo
                val builder = StringBuilder()
                // Each node adds "n.name > ". For nodes A and B the builder holds "1.A > 2.B > ",
                // which becomes "1.A > 2.B" after trimming.
                for (i in list.indices) {
                    builder.append("${i + 1}.")
                    builder.append(list[i].nodeName)
                    builder.append(" > ")
                }
                // drop the trailing " > "
                holder.inflate.tvLink.text =
                    builder.substring(0, builder.length - 3)
            } else {
                // When ListUtils.isEmpty reports no nodes, both texts are cleared so a recycled
                // row does not keep an earlier template's chain.
                holder.inflate.tvCount.text = ""
                holder.inflate.tvLink.text = ""
            }

            holder.inflate.root.setOnClickListener {
                // Reports the templateId of the bean captured at bind time.
                mListener?.onItemClickStageListener(bean.templateId)
            }
        }

    }

    private lateinit var mContext: Context

    /**
     * Passing null removes the listener, and row taps are then ignored.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickStageListener(id: String)
    }

    inner class ItemHolder(val inflate: ItemNewBillProcessStepBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
