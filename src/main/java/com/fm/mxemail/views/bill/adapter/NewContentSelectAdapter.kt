/*
 * Lists NewScheduleBean records for the user to pick. Each row has a name line and an address line
 * whose sources depend on the type string passed to setDataNotify. The customer branch masks the
 * name with PatternUtil at the sensitiveName level. Other branches show contact name and address,
 * supplier name and bill code, or, for a long group of types, bill code and title. A blank field
 * falls back to the schedule_null string, and a tap reports the row position to the listener given
 * at construction.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemContentBinding
import com.fm.mxemail.model.bean.NewScheduleBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil

class NewContentSelectAdapter
    (val listener: ContentSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = arrayListOf<NewScheduleBean>()
    // Set in onCreateViewHolder, which RecyclerView runs before any bind on that holder, so
    // onBindViewHolder can read it safely.
    private lateinit var mContext: Context
    private var type = ""
    // Passed unchanged to PatternUtil.hideSensitiveCustomName to choose how much of the customer
    // name is hidden.
    private var sensitiveName = 0 //客户名称脱敏设置

    // Type and masking level arrive together with the data. A type that matches no branch in
    // onBindViewHolder, such as "", leaves the row texts unset.
    fun setDataNotify(data: ArrayList<NewScheduleBean>,type: String,sensitiveName: Int) {
        list = data
        this.type = type
        this.sensitiveName = sensitiveName
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of the list bind nothing at all, not even the click handler.
        if(list.size > position) {
            if (holder is MyHolder) {
                // The click handler is attached before the type switch, so rows stay selectable
                // even when their type matches no branch.
                holder.inflate.root.setOnClickListener { listener.onContentSelect(position) }
                val bean = list[position]
                // A type with no branch writes no text, so a recycled holder keeps whatever text
                // it showed before.
                when (type) {
                    "NewBF001" -> {
                        //客户名称
                        if (bean.custName.isNullOrBlank()) {
                            holder.inflate.name.text = mContext.getString(R.string.schedule_null)
                        } else {
                            // A non-blank customer name is shown masked according to
                            // sensitiveName, never raw.
                            holder.inflate.name.text = if (StringUtil.isBlank(bean.custName)) "" else  PatternUtil.hideSensitiveCustomName(bean.custName, sensitiveName)
                        }
                        //客户地址
                        if (bean.custAddr.isNullOrBlank()) {
                            holder.inflate.address.text = mContext.getString(R.string.schedule_null)
                        } else {
                            holder.inflate.address.text = bean.custAddr
                        }
                    }
                    "NewBF003" -> {
                        //联系人名称
                        if (bean.contName.isNullOrBlank()) {
                            holder.inflate.name.text = mContext.getString(R.string.schedule_null)
                        } else {
                            holder.inflate.name.text = bean.contName
                        }
                        //地址
                        if (bean.address.isNullOrBlank()) {
                            holder.inflate.address.text = mContext.getString(R.string.schedule_null)
                        } else {
                            holder.inflate.address.text = bean.address
                        }
                    }
                    "NewBF007" -> {
                        //供应商名称
                        if (bean.supplierName.isNullOrBlank()) {
                            holder.inflate.name.text = mContext.getString(R.string.schedule_null)
                        } else {
                            // The blank check reads bean.supplierName, but the text shown comes
                            // from the _convert object's supplierName.
                            holder.inflate.name.text = if (StringUtil.isBlank(bean.supplierName)) "" else  bean._convert.supplierName
                        }
                        //单号
                        if (bean.billCode.isNullOrBlank()) {
                            holder.inflate.address.text = mContext.getString(R.string.schedule_null)
                        } else {
                            holder.inflate.address.text = bean.billCode
                        }

                    }
                    "NewSC001","NewSC002","NewPS003","NewSC017","NewPC001","NewFA001","NewPC018","NewFA003","NewOF004","NewOF002","NewOF003","NewPC015",
                      "NewBF019","NewCP010", "NewSC026","NewSC027","NewDM001","NewDM002","NewDM003"-> {
                        //单号
                        if (bean.billCode.isNullOrBlank()) {
                            holder.inflate.name.text = mContext.getString(R.string.schedule_null)
                        } else {
                            holder.inflate.name.text = bean.billCode
                        }
                        //主题
                        if (bean.billTitle.isNullOrBlank()) {
                            holder.inflate.address.text = mContext.getString(R.string.schedule_null)
                        } else {
                            holder.inflate.address.text = bean.billTitle
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Wraps the row binding so onBindViewHolder can reach the name and address views directly.
    inner class MyHolder(val inflate: ItemContentBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface ContentSelectListener {
        fun onContentSelect(position: Int)
    }
}
