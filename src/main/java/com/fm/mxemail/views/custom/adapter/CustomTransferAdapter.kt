/*
 * Renders a list of transferable modules. Each row shows a name, a styled total, a check icon, an
 * owners summary and a nested chip list of owners driven by a CustomTransferItemAdapter. Click
 * handlers flip isExpand, isCheck and isAll on the model objects, and the next bind reads these
 * flags back to decide which operation panels are visible. onCreateViewHolder must run before
 * binding, because it captures the Context used for string lookup.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomTransferBinding
import com.fm.mxemail.model.bean.CustomTransferBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.widget.view.MyLayoutManager

class CustomTransferAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by setDataNotify, while the click handlers change its elements in place,
     * so row state survives rebinding.
     */
    private var data: ArrayList<CustomTransferBean.TransferModuleList> = arrayListOf()
    /**
     * Captured from the parent in onCreateViewHolder and read in onBindViewHolder for resource
     * strings.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<CustomTransferBean.TransferModuleList>) {
        this.data = data
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemCustomTransferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each row gets its own owner-chip adapter, kept in the holder so a recycled row rebinds
        // it instead of building a new one.
        val mAdapter = CustomTransferItemAdapter()
        inflate.list.layoutManager = MyLayoutManager(mContext, true)
        inflate.list.adapter = mAdapter
        return MyHolder(inflate, mAdapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // A position past the end of the current list leaves the row unchanged.
            if (position >= data.size) return
            val list = data[position]
            holder.inflate.tvName.text = if (StringUtil.isBlank(list.moduleName)) "" else list.moduleName
            // Builds an HTML label from the localized prefix plus the total in grey full-width
            // brackets. A total of 12 gives prefix + （12）, and a null total leaves the brackets
            // empty.
            val ss = mContext.getString(R.string.can_transfer) + "<span style=\"color: #333333\">（" + (list.moduleTotal
                    ?: "") + "）</span>"
            holder.inflate.tvCount.text = Html.fromHtml(ss)
            holder.inflate.ivClassify.setImageResource(if (list.isCheck) R.mipmap.round_click else R.mipmap.round_noclick_grey)
            // Collapsed hides panels 2, 3 and 4 and the divider. Expanded shows panel 2 and the
            // divider, adds panel 3 only when checked, and adds panel 4 only when checked and
            // isAll is false.
            if (list.isExpand) {
                holder.inflate.llyOperate2.visibility = View.VISIBLE
                holder.inflate.viewOperate1.visibility = View.VISIBLE
                holder.inflate.ivExplain.setImageResource(R.mipmap.up_page)
                if (list.isCheck) {
                    holder.inflate.llyOperate3.visibility = View.VISIBLE
                    holder.inflate.llyOperate4.visibility = View.GONE
                    if (list.isAll) {
                        holder.inflate.llyOperate4.visibility = View.GONE
                    } else {
                        holder.inflate.llyOperate4.visibility = View.VISIBLE
                    }
                } else {
                    holder.inflate.llyOperate3.visibility = View.GONE
                    holder.inflate.llyOperate4.visibility = View.GONE
                }
            } else {
                holder.inflate.llyOperate2.visibility = View.GONE
                holder.inflate.llyOperate3.visibility = View.GONE
                holder.inflate.viewOperate1.visibility = View.GONE
                holder.inflate.llyOperate4.visibility = View.GONE
                holder.inflate.ivExplain.setImageResource(R.mipmap.down_page)
            }
            // Owners summary: "name（count）、" per owner, trailing separator dropped
            val stringBuilder = StringBuilder()
            for (j in 0 until list.ownerInfoList.size) {
                stringBuilder.append(list.ownerInfoList[j].realName)
                stringBuilder.append("（")
                stringBuilder.append(list.ownerInfoList[j].count)
                stringBuilder.append("）、")
            }
            // With owners A(3) and B(5) the builder holds A（3）、B（5）、 and the substring yields
            // A（3）、B（5）.
            holder.inflate.tvOwners.text = if (stringBuilder.isNotEmpty()) stringBuilder.substring(0, stringBuilder.length - 1) else ""
            // Status 1 makes the owner chips toggleable in the nested adapter.
            holder.adapter.setDataNotify(list.ownerInfoList ?: arrayListOf(), 1)
            holder.inflate.llyOperate1.setOnClickListener {
                // The flag is kept on the model, so the next bind of this row picks up the new
                // state.
                list.isExpand = !list.isExpand
                notifyItemChanged(position + 2)
            }
            holder.inflate.ivClassify.setOnClickListener {
                list.isCheck = !list.isCheck
                notifyItemChanged(position + 2)
            }
            holder.inflate.rbSelect1.setOnClickListener {
                // Acts only when not already in all mode. It hides panel 4, swaps the two buttons'
                // highlight and marks every owner checked.
                if (!list.isAll) {
                    list.isAll = true
                    holder.inflate.llyOperate4.visibility = View.GONE
                    holder.inflate.rbSelect1.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                    holder.inflate.rbSelect1.setTextColor(Color.parseColor("#F92545"))
                    holder.inflate.rbSelect2.setBackgroundResource(R.drawable.shape_follow_up_item)
                    holder.inflate.rbSelect2.setTextColor(Color.parseColor("#111111"))
                    list.ownerInfoList.forEach { i ->
                        i.isCheck = true
                    }
                }
            }
            holder.inflate.rbSelect2.setOnClickListener {
                // Leaving all mode clears every owner's check and shows panel 4 so owners can be
                // picked one by one. It then rebinds the nested list so the cleared chips redraw.
                if (list.isAll) {
                    list.isAll = false
                    holder.inflate.llyOperate4.visibility = View.VISIBLE
                    holder.inflate.rbSelect2.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
                    holder.inflate.rbSelect2.setTextColor(Color.parseColor("#F92545"))
                    holder.inflate.rbSelect1.setBackgroundResource(R.drawable.shape_follow_up_item)
                    holder.inflate.rbSelect1.setTextColor(Color.parseColor("#111111"))
                    list.ownerInfoList.forEach { i ->
                        i.isCheck = false
                    }
                    holder.adapter.setDataNotify(list.ownerInfoList ?: arrayListOf(), 1)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Keeps the row binding and that row's nested adapter together for reuse.
     */
    inner class MyHolder(val inflate: ItemCustomTransferBinding, val adapter: CustomTransferItemAdapter) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemPermissionListener(position: Int)
    }

    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mListener = onItemClickListener
    }

}
