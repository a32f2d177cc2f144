/*
 * Shows a list of payment-plan rows. Each row's bean carries a fieldList of field entries, and
 * binding picks out four of them by fieldName and writes each one's caption and value into a pair
 * of text views. setDataNotify replaces the whole data set and redraws every row. Taps on a row's
 * edit or remove control are passed to the registered OnItemClickListener along with the row
 * position.
 */
package com.fm.mxemail.views.bill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemNewBillPaymentPlanBinding
import com.fm.mxemail.model.bean.NewBillGoodsBean
import com.fm.mxemail.utils.StringUtil

class NewBillPaymentPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListener: OnItemClickListener? = null
    /**
     * Holds the same list object that was passed to setDataNotify, not a copy, so later changes
     * the caller makes to it appear on the next redraw.
     */
    private var list = ArrayList<NewBillGoodsBean>()
    private lateinit var mContext: Context

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<NewBillGoodsBean>) {
        // Swaps in the caller's list and redraws every row, since no finer change information is
        // passed in.
        this.list = data
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onClick()
    }

    /**
     * Both callbacks receive the position that was captured when the row was last bound.
     */
    interface OnItemClickListener {
        fun onItemEditListener(position: Int)
        fun onItemRemoveListener(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemNewBillPaymentPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past the end of the list leave the holder untouched.
        if (holder is MyHolder && position < list.size) {
            val bean = list[position]
            // Holders are recycled, so all eight texts are cleared first; otherwise a field
            // missing from this bean would keep the previous row's text.
            holder.inflate.tvTitle1.text = ""
            holder.inflate.tvName.text = ""
            holder.inflate.tvTitle2.text = ""
            holder.inflate.tvPayMode.text = ""
            holder.inflate.tvTitle3.text = ""
            holder.inflate.tvPrice.text = ""
            holder.inflate.tvTitle4.text = ""
            holder.inflate.tvTime.text = ""
            // Entries with other field names are ignored. If a name occurs twice, the later entry
            // overwrites the earlier one's caption and value.
            for(i in bean.fieldList.indices){
                if(bean.fieldList[i].fieldName == "planClassId") {
                    holder.inflate.tvTitle1.text = bean.fieldList[i].cnFieldCaption
                    // When StringUtil.isBlank reports the value blank, an empty text is shown;
                    // otherwise the value's toString is shown.
                    holder.inflate.tvName.text =
                        if (StringUtil.isBlank(bean.fieldList[i].inDefaultValue))
                            ""
                        else
                            bean.fieldList[i].inDefaultValue.toString()
                }
                if(bean.fieldList[i].fieldName == "payMode") {
                    holder.inflate.tvTitle2.text = bean.fieldList[i].cnFieldCaption
                    holder.inflate.tvPayMode.text =
                        if (StringUtil.isBlank(bean.fieldList[i].inDefaultValue))
                            ""
                        else
                            bean.fieldList[i].inDefaultValue.toString()
                }
                if(bean.fieldList[i].fieldName == "planAmt") {
                    holder.inflate.tvTitle3.text = bean.fieldList[i].cnFieldCaption
                    holder.inflate.tvPrice.text =
                        if (StringUtil.isBlank(bean.fieldList[i].inDefaultValue))
                            ""
                        else
                            bean.fieldList[i].inDefaultValue.toString()
                }
                if(bean.fieldList[i].fieldName == "planDate") {
                    holder.inflate.tvTitle4.text = bean.fieldList[i].cnFieldCaption
                    holder.inflate.tvTime.text =
                        if (StringUtil.isBlank(bean.fieldList[i].inDefaultValue))
                            ""
                        else
                            bean.fieldList[i].inDefaultValue.toString()
                }
            }

            // The listeners are re-set on every bind, so each tap reports the position from this
            // bind.
            holder.inflate.tvRemove.setOnClickListener {
                mListener?.onItemRemoveListener(position)
            }
            holder.inflate.tvEdit.setOnClickListener {
                mListener?.onItemEditListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Passing null removes the listener, and taps then do nothing.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemNewBillPaymentPlanBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
