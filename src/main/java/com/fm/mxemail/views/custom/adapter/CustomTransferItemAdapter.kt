/*
 * Shows owners as chips whose text colour and background follow each owner's isCheck flag.
 * setDataNotify swaps in the list along with a status value. When status is non-zero, a tap flips
 * the owner's flag and redraws the whole list. The owner objects are the same ones held in the
 * parent's model, so toggles are visible there too.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomTransferItemBinding
import com.fm.mxemail.model.bean.CustomTransferBean

class CustomTransferItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: ArrayList<CustomTransferBean.TransferModuleList.OwnerInfoList> = arrayListOf()
    /**
     * Zero until setDataNotify sets it; the parent adapter passes 1 at both of its calls.
     */
    private var status = 0
    private lateinit var mContext: Context
    fun setDataNotify(data: ArrayList<CustomTransferBean.TransferModuleList.OwnerInfoList>, status: Int) {
        this.data = data
        this.status = status
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here for the colour lookups in onBindViewHolder.
        mContext = parent.context
        val inflate = ItemCustomTransferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position >= data.size) return
            val list = data[position]
            // A null name or count becomes empty text, so a count of 4 with a null name shows "
            // (4)".
            holder.inflate.text.text = (list.realName ?: "") + " (" + (list.count ?: "") + ")"
            if (list.isCheck) {
                holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)

            } else {
                holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.edit_color2))
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
            }
            // Selection can only be toggled when status is non-zero
            holder.inflate.text.setOnClickListener {
                if (status != 0) {
                    list.isCheck = !list.isCheck
                    // Redraws every chip, since the tapped flag was changed on the shared owner
                    // object.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemCustomTransferItemBinding) : RecyclerView.ViewHolder(inflate.root)

}
