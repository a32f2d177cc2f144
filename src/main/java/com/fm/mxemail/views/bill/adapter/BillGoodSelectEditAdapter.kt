/*
 * Shows an editable list of product spec rows and writes the quantities the user types straight
 * back into the row objects. Each row shows up to three spec labels, chosen by a shared
 * structCount, along with one shared price text. setDataNotify supplies the list, count and price
 * together and redraws every row. Each bind attaches a fresh TextWatcher to the quantity field,
 * and that watcher copies non-empty text into the bean's saleQty. The caller therefore reads
 * entered quantities from the same list it passed in.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemBillGoodSelectEditBinding
import com.fm.mxemail.model.bean.BillGoodStructBean

class BillGoodSelectEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    /**
     * Replaced by reference in setDataNotify and never copied, so saleQty edits made by the
     * watchers land in the caller's own objects.
     */
    private var list = ArrayList<BillGoodStructBean.GoodChildStructList>()
    /**
     * Number of spec labels to show: 3 or more shows all three, 2 shows two, 1 shows one, and 0 or
     * a negative value hides all of them.
     */
    private var structCount = 0
    /**
     * One price text shown unchanged on every row, not a per-row value.
     */
    private var inSalePrice = "0"
    private var mListener: OnItemClickListener? = null

    /**
     * All three values affect every row, so they are set together and followed by a full
     * notifyDataSetChanged rather than ranged updates.
     */
    fun setDataNotify(data: ArrayList<BillGoodStructBean.GoodChildStructList>, structCount: Int, inSalePrice: String) {
        list = data;
        this.structCount = structCount;
        this.inSalePrice = inSalePrice;
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemBillGoodSelectEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position < list.size) {
                val bean = list[position]
                // Every branch sets all three visibilities because holders are recycled; a holder
                // last bound with structCount 3 and now bound with 1 must hide tvSpec2 and tvSpec3
                // again. Hidden labels keep their old text, but it cannot be seen.
                if (structCount >= 3) {
                    holder.inflate.tvSpec1.visibility = View.VISIBLE
                    holder.inflate.tvSpec2.visibility = View.VISIBLE
                    holder.inflate.tvSpec3.visibility = View.VISIBLE
                    holder.inflate.tvSpec1.text = bean._convert.spec1
                    holder.inflate.tvSpec2.text = bean._convert.spec2
                    holder.inflate.tvSpec3.text = bean._convert.spec3
                } else if (structCount == 2) {
                    holder.inflate.tvSpec1.visibility = View.VISIBLE
                    holder.inflate.tvSpec2.visibility = View.VISIBLE
                    holder.inflate.tvSpec3.visibility = View.GONE
                    holder.inflate.tvSpec1.text = bean._convert.spec1
                    holder.inflate.tvSpec2.text = bean._convert.spec2
                } else if (structCount == 1) {
                    holder.inflate.tvSpec1.visibility = View.VISIBLE
                    holder.inflate.tvSpec2.visibility = View.GONE
                    holder.inflate.tvSpec3.visibility = View.GONE
                    holder.inflate.tvSpec1.text = bean._convert.spec1
                } else {
                    holder.inflate.tvSpec1.visibility = View.GONE
                    holder.inflate.tvSpec2.visibility = View.GONE
                    holder.inflate.tvSpec3.visibility = View.GONE
                }
                holder.inflate.tvPrice1.text = inSalePrice
                // The watcher of the previous binding is kept in the tag so it can be detached on rebind
                if (holder.inflate.etCount.tag is TextWatcher) {
                    holder.inflate.etCount.removeTextChangedListener(holder.inflate.etCount.tag as TextWatcher)
                }
                // The old watcher is already removed and the new one not yet added, so loading the
                // saved quantity fires no watcher and writes nothing back into this or the
                // previous row's bean.
                holder.inflate.etCount.setText(bean.saleQty)
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Clearing the field leaves saleQty at its last non-empty value; typing
                        // "5" and then deleting it keeps "5" in the bean, not "".
                        if (s.isNotEmpty()) {
                            bean.saleQty = s.toString()
                        }
                    }
                }
                holder.inflate.etCount.addTextChangedListener(textWatcher)
                holder.inflate.etCount.tag = textWatcher
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    inner class MyHolder(val inflate: ItemBillGoodSelectEditBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemRemoveListener(position: Int)
    }

    interface OnClickListener {
        fun onClick()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }
}
