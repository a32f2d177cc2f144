/*
 * Shows a list of cooperate entries, each a header row with a numbered name and an arrow above a
 * nested vertical list of its permission rows. The caller supplies data with setDataNotify and a
 * listener with setOnItemClickListener. Every bind builds a fresh ListAdapter for the nested list
 * and fills it from the entry's permission list. The arrow flips the entry's status and rebinds
 * that row, so the expanded or collapsed state is stored in the beans themselves. Nested rows
 * whose rights equal "attachments" parse their content as files and show them in a horizontal
 * FileAdapter.
 */
package com.fm.mxemail.views.workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemDailyTableBinding
import com.fm.mxemail.databinding.ItemDailyTableItemRowBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.mail.adapter.FileAdapter
import com.google.gson.reflect.TypeToken

class DailyTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list object itself, so status changes made by the arrow are written into
     * the caller's beans.
     */
    private var list: ArrayList<CooperateListBean> = arrayListOf()
    /**
     * Set in onCreateViewHolder and also read by the nested ListAdapter. ListAdapter is only
     * created during this adapter's binds, so this is initialised before ListAdapter uses it.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<CooperateListBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemCustomerDetailListener(customerId: String)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding =
            ItemDailyTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < list.size) {
            val bean = list[position]
            // Numbers rows from 1: position 0 with name "X" shows "1.X", and a blank name shows
            // just "1.".
            holder.inflate.tvName.text =
                "${(position + 1)}.${if (!StringUtil.isBlank(bean.cooperateName)) bean.cooperateName else ""}"

            // A non-blank name is drawn in R.color.link_click and a blank one in a fixed color,
            // matching whether the text has a name after the number.
            holder.inflate.tvName.setTextColor(
                if (!StringUtil.isBlank(bean.cooperateName)) {
                    ContextCompat.getColor(mContext, R.color.link_click)
                } else {
                    "#0F172A".toColorInt()
                }
            )
            // The nested list gets a new layout manager and ListAdapter on every bind, so nothing
            // from a recycled holder's previous entry carries over.
            val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.inflate.list.layoutManager = manager
            val onClickListener = object : OnClickListener {
                override fun onClick() {

                }

                override fun onClickCustomer(id: String, key: String) {
                }
            }
            val adapter = ListAdapter(onClickListener)
            holder.inflate.list.adapter = adapter
            adapter.setDataNotify(bean.permission)
            // status 0 shows the permission rows expanded, any other value collapses them
            if (bean.status == 0) {
                holder.inflate.ivArrow.setImageResource(R.mipmap.icon_down_black_arrow)
                holder.inflate.list.visibility = View.VISIBLE
            } else {
                holder.inflate.ivArrow.setImageResource(R.mipmap.icon_up_black_arrow)
                holder.inflate.list.visibility = View.GONE
            }

            holder.inflate.tvName.setOnClickListener {
                // The customer callback fires only when Tool.isFastDoubleClicktwo() returns false
                // and the entry has a non-blank cooperateCtId. Otherwise the tap is ignored.
                if (!Tool.isFastDoubleClicktwo() && !StringUtil.isBlank(bean.cooperateCtId)) {
                    mListener?.onItemCustomerDetailListener(bean.cooperateCtId)
                }
            }

            holder.inflate.ivArrow.setOnClickListener {
                // Toggles 0 to 1 and every other value to 0. For example, a status of 2 becomes 0
                // and the list expands. notifyItemChanged then rebinds this row with the new
                // state.
                bean.status = when (bean.status) {
                    0 -> 1
                    else -> 0
                }
                notifyItemChanged(position)
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }


    inner class MyHolder(val inflate: ItemDailyTableBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Nested adapter for one entry's permission rows. Its list field shadows the outer list, and
     * it reads the outer mContext for layout managers and attachment clicks.
     */
    inner class ListAdapter(val listener: OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var list: List<CooperateListBean.CooperateList> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setDataNotify(data: ArrayList<CooperateListBean.CooperateList>) {
            this.list = data
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                ItemDailyTableItemRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ItemHolder(binding)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemHolder && position < list.size) {
                // A tap anywhere on a row reports through the listener passed in at construction.
                holder.inflate.root.setOnClickListener {
                    listener.onClick()
                }
                val item = this.list[position]
                holder.inflate.name.text = item.name
                // Blank content shows "-". This text is set even for attachment rows, where the
                // view is then hidden.
                holder.inflate.content.text =
                    if (StringUtil.isBlank(item.content)) "-" else item.content


                // Only rights equal to "attachments" switch the row to the horizontal file strip.
                // Any other value, including blank, shows the plain content text and hides the
                // strip.
                if (!StringUtil.isBlank(item.rights) && item.rights == "attachments") {
                    holder.inflate.content.visibility = View.GONE
                    holder.inflate.rvAnnex.visibility = View.VISIBLE
                    val mAdapter = FileAdapter(1)
                    val manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    holder.inflate.rvAnnex.layoutManager = manager
                    holder.inflate.rvAnnex.adapter = mAdapter
                    // the content of an attachments row is a JSON list of files
                    val fileList = GsonUtils.GsonToObject<ArrayList<FileResponse>>(
                        this.list[position].content,
                        object : TypeToken<ArrayList<FileResponse?>?>() {}.type
                    )
                    mAdapter.appendDatas(fileList)
                    // The click index pos is looked up in the same parsed fileList that filled
                    // mAdapter, and that file's name and url go to MethodManage.handleAnnexUrl.
                    mAdapter.setOnItemClickListener { _, pos ->
                        MethodManage.handleAnnexUrl(mContext, fileList[pos].name, fileList[pos].url)
                    }
                } else {
                    holder.inflate.content.visibility = View.VISIBLE
                    holder.inflate.rvAnnex.visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ItemHolder(val inflate: ItemDailyTableItemRowBinding) :
            RecyclerView.ViewHolder(inflate.root)

    }

    /**
     * Callbacks handed to each ListAdapter; onClick is called when a nested row is tapped.
     */
    interface OnClickListener {
        fun onClick()
        fun onClickCustomer(id: String, key: String)
    }


}
