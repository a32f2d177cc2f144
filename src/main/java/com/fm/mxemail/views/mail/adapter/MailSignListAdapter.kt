/*
 * Shows mail signatures as a single-choice list, where each item's bo flag marks the selected one
 * and sets the check icon and name color. Tapping a row moves the selection to it, redraws all
 * rows and then tells the listener.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationTemplateBinding
import com.fm.mxemail.model.bean.MailSignBean

class MailSignListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, so the bo flags set on click are written into the caller's
     * objects.
     */
    private var data : ArrayList<MailSignBean.MailSignList> = arrayListOf()

    fun setDataNotify(data : ArrayList<MailSignBean.MailSignList>){
        this.data = data
        notifyDataSetChanged()
    }

    private var mContext: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemQuotationTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MyHolder(val inflate: ItemQuotationTemplateBinding) : RecyclerView.ViewHolder(inflate.root)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < data.size){
            val temp = data[position]
            holder.inflate.tvName.text = temp.signName

            // Both branches set icon and color, so a recycled row does not keep the look of its
            // previous item.
            if (temp.bo){
                holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                holder.inflate.tvName.setTextColor(Color.parseColor("#FB2248"))
            }else{
                holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
                holder.inflate.tvName.setTextColor(Color.parseColor("#303133"))

            }



            // The handler is attached only if a listener exists when the row binds, so rows bound
            // before setOnItemClickListener is called ignore taps until they are bound again.
            if (null != mListener){
                holder.itemView.setOnClickListener {
                    // For 3 rows and a tap on position 1, bo becomes false, true, false, and the
                    // listener then sees that selection in data.
                    for (i in data.indices){
                        data[i].bo = i == position
                    }
                    notifyDataSetChanged()
                    mListener!!.onItemClickListener(position)
                }

            }

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

}
