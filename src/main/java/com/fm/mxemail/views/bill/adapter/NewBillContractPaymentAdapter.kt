/*
 * Shows contract payment records as rows with six text columns: description, registrant name,
 * receipt date, bank account, amount and payment mode. The registrant and payment-mode columns
 * come from lookup maps that the caller supplies apart from the records. Each of the three setters
 * replaces its data and redraws all rows, so they can be called in any order. A record bound
 * before its map arrives is shown again with the real value once that map is set.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fm.mxemail.databinding.ItemNewBillContractPaymentBinding
import com.fm.mxemail.model.bean.ContractPaymentRecordBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.StringUtil

class NewBillContractPaymentAdapter : RecyclerView.Adapter<ViewHolder>() {

    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private var data: ArrayList<ContractPaymentRecordBean> = arrayListOf()
    /**
     * Maps a record's payment value to the text shown in the sixth column.
     */
    private var map: Map<String, String> = mutableMapOf()
    /**
     * Maps a record's register id to the person whose realName is shown in the second column.
     */
    private var accountMap: Map<String, PersonnelBean> = mutableMapOf()
    fun setDataNotify(data: ArrayList<ContractPaymentRecordBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setPayModeMap(map: Map<String, String>) {
        this.map = map
        notifyDataSetChanged()
    }

    fun setAccountMap(data: Map<String, PersonnelBean>) {
        accountMap = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemNewBillContractPaymentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MyHolder) {
            data[position].let {
                holder.inflate.tvContent1.text =
                    if (StringUtil.isBlank(it.receiptDesc)) "-" else it.receiptDesc


                // A blank register shows "-" in tvContent2.
                if (!StringUtil.isBlank(it.register)){
                    val register = it.register
                    // A register id that is present but missing from accountMap shows empty text,
                    // not "-". This also holds for every such row until setAccountMap has been
                    // called.
                    if (accountMap.containsKey(register)){

                        // If the matching PersonnelBean has a null realName, the cell is set to
                        // null and shows as empty.
                        holder.inflate.tvContent2.text = accountMap[register]?.realName
                    }else{
                        holder.inflate.tvContent2.text = ""
                    }
                }else{
                    holder.inflate.tvContent2.text = "-"
                }

                holder.inflate.tvContent3.text =
                    if (StringUtil.isBlank(it.receiptDate)) "-" else it.receiptDate.split(" ")[0]

                holder.inflate.tvContent4.text =
                    if (StringUtil.isBlank(it.bankAccount)) "-" else it.bankAccount

                holder.inflate.tvContent5.text =
                    if (StringUtil.isBlank(it.proceeds)) "-" else it.proceeds

               // Payment values with no entry show "-". Before setPayModeMap is called the map is
               // empty, so every row shows "-".
               if (map.containsKey(it.payment)) holder.inflate.tvContent6.text = map[it.payment]
                else holder.inflate.tvContent6.text = "-"
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyHolder(val inflate: ItemNewBillContractPaymentBinding) : ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(
            position: Int,
            lists: ArrayList<QuotationListRowBean>,
            imageUrl: String
        )
    }

}
